/*
 * Backend stand-in, segment part: the segments of the segment pages and the page builder's forms (mebase
 * module), and the help desk (helper module): module switches, help, FAQ, feedback and rating settings,
 * tutorial, user queries with their comments, and surveys. Settings come from stubs/server/data/segment;
 * what the app sends (forms, ratings, comments, survey answers) is kept and shown back.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SegmentPart {

    private static final String HELPER = "megohelper";
    /** Mails sent by page-builder forms, newest last. */
    public static final List<JsonObject> mails = new ArrayList<>();
    /** Ratings and feedback sent to the developer, newest last. */
    public static final List<JsonObject> reviews = new ArrayList<>();
    /** Survey answers, newest last. */
    public static final List<JsonObject> surveys = new ArrayList<>();
    /** Segments answered a second late, as over a slow network (a test sets them). */
    public static final Set<String> late = ConcurrentHashMap.newKeySet();
    /** Comments on user queries, by query id. */
    private static final Map<String, JsonArray> comments = new ConcurrentHashMap<>();

    private SegmentPart() {
    }

    public static void register(Backend b) {
        JsonObject segments = JsonParser.parseString(Backend.data("segment/segments.json")).getAsJsonObject();
        JsonObject helper = JsonParser.parseString(Backend.data("segment/helper.json")).getAsJsonObject();
        b.on("megobase", "GetSegment", call -> {
            if (late.contains(call.str("segmentid"))) Thread.sleep(1000);
            JsonElement segment = segments.get(call.str("segmentid"));
            return segment != null ? segment : Backend.reply(404, msg("Segment not found"));
        });
        b.on("megobase", "submitform", call -> {
            if (!call.str("type").contains("@") || !call.json.has("fieldsSubs")) return msg("Mail not sent: no recipient");
            synchronized (mails) {
                mails.add(call.json);
            }
            return msg("Mail send successfully");
        });
        for (String action : new String[]{"modulestatus", "help", "faq", "feedback", "tutorial", "review", "userquery", "survey", "surveymenu"}) {
            b.on(HELPER, action, call -> helper.get(action));
        }
        b.on(HELPER, "surveymenuitem", call -> call.str("master_box_id").equals(helper.getAsJsonObject("survey").get("master_box_id").getAsString())
                ? helper.get("survey") : Backend.reply(404, msg("Survey not found")));
        b.on(HELPER, "reviewsubmit", call -> {
            synchronized (reviews) {
                reviews.add(call.json);
            }
            return massage("Rating saved successfully");
        });
        b.on(HELPER, "fetchcomments", call -> {
            JsonObject reply = new JsonObject();
            reply.add("comments", comments.getOrDefault(call.str("queryid"), new JsonArray()));
            return reply;
        });
        b.on(HELPER, "submitcomment", call -> {
            if (call.str("queryid").isEmpty() || call.str("usercomments").trim().isEmpty()) return massage("Comment not saved");
            JsonObject comment = new JsonObject();
            comment.addProperty("userid", call.str("mewardid"));
            comment.addProperty("username", call.str("name").isEmpty() ? "You" : call.str("name"));
            comment.addProperty("userpic", "NA");
            comment.addProperty("comments", call.str("usercomments"));
            comment.addProperty("commentstatus", "open");
            comment.addProperty("attachment", call.str("attaichimage").equals("NA") ? "NA" : "attachment." + call.str("extension"));
            comment.addProperty("created", String.valueOf(System.currentTimeMillis()));
            comments.computeIfAbsent(call.str("queryid"), k -> new JsonArray()).add(comment);
            return massage("Your message has been successfully sent. We will contact you very soon!");
        });
        b.on(HELPER, "postsurvey", call -> {
            synchronized (surveys) {
                surveys.add(call.json);
            }
            return massage("Survey Submitted");
        });
    }

    private static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }

    private static JsonObject massage(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Massage", text);
        return o;
    }
}
