/*
 * Builds each request as an ordered string map and posts it through BlogRestClient. The map holds
 * an action name, the stored user id and token key, the blog and category ids, and the reader's
 * display name and picture, followed by the action's own keys. send turns the reply into a single
 * callback call. Success gives true with the parsed "data", or null when no result type is asked.
 * A rejected, unparsable or failed request gives false with null. One Gson instance parses every
 * answer.
 */
package com.fenririx.app.megoblogs.social;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.models.Comment;
import com.syrofen.models.Reply;
import com.syrofen.rest.incoming.CommentLikeResponse;
import com.syrofen.rest.incoming.CommentReplyResponse;
import com.fenririx.app.blogsocket.BlogIResponse;
import com.fenririx.app.blogsocket.BlogRestClient;
import com.fenririx.app.blogsocket.BlogRestController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reader's own actions on blogs, sent to the blog service as the signed-in device's user:
 * favourites, comments, replies and likes of replies. Each callback gets success and the parsed
 * answer (null on failure).
 */
public class SocialDataFetcher {

    public interface SocialDataFetcherCallback {
        void onDone(boolean success, Object data);
    }

    /**
     * Request code handed to BlogRestClient with every call made here.
     */
    private static final int SOCIAL_REQUEST = 16;
    private final Context context;
    private final Gson gson = new Gson();

    public SocialDataFetcher(Context context) {
        this.context = context;
    }

    public void markFavourite(SocialDataFetcherCallback callback, String blogId, String categoryId) {
        send(request("markFavourite", blogId, categoryId), null, callback);
    }

    public void removeFavourite(SocialDataFetcherCallback callback, String blogId, String categoryId) {
        send(request("removeFavourite", blogId, categoryId), null, callback);
    }

    /** Answers an ArrayList of Comment, each with its replies. */
    public void getComments(SocialDataFetcherCallback callback, String categoryId, String blogId) {
        // The TypeToken keeps the generic ArrayList<Comment> type that a plain class literal would
        // lose, so Gson builds Comment objects rather than maps.
        send(request("getComments", blogId, categoryId), new TypeToken<ArrayList<Comment>>() {}.getType(), callback);
    }

    public void addComment(SocialDataFetcherCallback callback, String comment, String categoryId, String blogId) {
        Map<String, String> request = request("addComment", blogId, categoryId);
        request.put("comment", comment);
        send(request, null, callback);
    }

    /** Answers a CommentReplyResponse. */
    public void addReply(SocialDataFetcherCallback callback, String reply, String categoryId, String blogId, String commentId) {
        // Same base request as a comment, plus the id of the comment being answered and the reply
        // text.
        Map<String, String> request = request("addReply", blogId, categoryId);
        request.put("comment_id", commentId);
        request.put("reply", reply);
        send(request, CommentReplyResponse.class, callback);
    }

    /** type is "like" or "dislike"; answers a CommentLikeResponse with the reply's new counts. */
    public void addlikedislikeOncommentReply(SocialDataFetcherCallback callback, Reply reply, String type) {
        // A reply is liked by its own id, so the blog and category entries go in as null.
        Map<String, String> request = request("likeReply", null, null);
        request.put("reply_id", reply.replyid);
        request.put("type", type);
        send(request, CommentLikeResponse.class, callback);
    }

    private Map<String, String> request(String action, String blogId, String categoryId) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        MegoUserData user = MegoUserData.getInstance(context);
        // LinkedHashMap keeps keys in the order they are put, so every request lists them in the
        // same order.
        Map<String, String> request = new LinkedHashMap<>();
        request.put("action", action);
        request.put("mewardid", preference.getMewardId());
        request.put("tokenkey", preference.getTokenKey());
        request.put("blog_id", blogId);
        request.put("category_id", categoryId);
        // a name that is not set ("NA" while unset) is left out
        String name = "";
        // Each set part is appended after a space and the result trimmed: first "Ann", last "NA"
        // gives "Ann"; first "NA", last "Lee" gives "Lee"; both set gives "Ann Lee"; neither gives
        // an empty name.
        for (String part : new String[]{user.getUserFirstName(), user.getUserLastName()})
            if (part != null && !"NA".equals(part)) name = (name + " " + part).trim();
        request.put("username", name);
        request.put("profilepic", user.getUser_ImgPath());
        return request;
    }

    /**
     * A reply counts as done when its "status" is "1"; its "data" is then parsed as resultType
     * (none for a plain acknowledgement).
     */
    private void send(Map<String, String> request, final Type resultType, final SocialDataFetcherCallback callback) {
        // A stored "megoblogkey" longer than five characters is used as the base and gets the
        // blogs path appended; a shorter one falls back to BlogRestController.BLOG_CONFIG_URL.
        String base = new AuthorisedPreference(context).getString("megoblogkey");
        String url = base.length() > 5 ? base + "me_base/Blogs/mebase" : BlogRestController.BLOG_CONFIG_URL;
        new BlogRestClient(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object object, int responseType, boolean iscache) {
                try {
                    // The answer is read as text and must be a JSON object; anything else throws
                    // and ends in the catch below.
                    JsonObject answer = JsonParser.parseString(object.toString()).getAsJsonObject();
                    // A status of "1", given as a string or as the number 1, marks success; a
                    // missing status makes get return null, which throws and also counts as
                    // failure.
                    if (!"1".equals(answer.get("status").getAsString())) {
                        callback.onDone(false, null);
                    } else {
                        // With no result type, "data" is ignored and success carries null;
                        // otherwise "data" is converted straight from the parsed tree.
                        callback.onDone(true, resultType == null ? null : gson.fromJson(answer.get("data"), resultType));
                    }
                } catch (RuntimeException e) {
                    // Malformed JSON, a non-object answer or data that doesn't fit the type all
                    // report failure instead of throwing into the client.
                    callback.onDone(false, null);
                }
            }

            @Override
            public void onErrorObtained(String message, int responseType) {
                // A transport error gives the same false-and-null result as a rejected request, so
                // callers can't tell the two apart.
                callback.onDone(false, null);
            }
        }).Communicate(url, request, SOCIAL_REQUEST);
    }
}
