/*
 * Stand-in for the blog service (part of the backend stand-in, see Backend): one endpoint,
 * /megoblog/me_base/Blogs/mebase, routed on the JSON body's "action". Tabs, categories, tags, authors,
 * seeded blogs and the home page's sections come from stubs/server/data/blogs/blogs.json; what users do
 * is kept: a published blog (with its uploaded images and custom fields) is listed and opens, an edit
 * changes it, and favourites, comments, replies and reply likes stay with their blog and user. Lists come
 * a page of 12 at a time. Only users that the base part authorised are answered.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class BlogsPart {

    private static final String MODULE = "megoblog";
    private static final String MEDIA = "/megoblog/media/";
    private static final int PAGE_SIZE = 12;

    private static Backend backend;
    private static JsonObject data;
    private static final Map<String, JsonObject> blogs = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> replyLikes = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> replyDislikes = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(500);

    public static void register(Backend b) {
        backend = b;
        data = JsonParser.parseString(Backend.data("blogs/blogs.json")).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("blogs")) {
            JsonObject blog = e.getAsJsonObject();
            blogs.put(s(blog, "blog_id"), blog);
            List<JsonObject> list = new ArrayList<>();
            if (blog.has("comments")) {
                for (JsonElement c : blog.getAsJsonArray("comments")) list.add(seedComment(blog, c.getAsJsonObject()));
            }
            comments.put(s(blog, "blog_id"), list);
        }
        route("getTabs", call -> obj("tabs", data.get("tabs")));
        route("getCategories", BlogsPart::categories);
        route("getTags", call -> obj("tags", data.get("tags")));
        route("getProfiles", BlogsPart::profiles);
        route("getProfileDetails", BlogsPart::profileDetails);
        route("getBlogs", BlogsPart::blogList);
        route("getBlogDetails", BlogsPart::blogDetails);
        route("getHomeconfig", BlogsPart::home);
        route("search", BlogsPart::search);
        route("addBlog", call -> saveBlog(call, null));
        route("editBlog", call -> saveBlog(call, blogs.get(call.str("blog_id"))));
        route("addBlogImage", call -> blogImage(call, true));
        route("editBlogImage", call -> blogImage(call, "image".equals(call.str("type"))));
        route("addCustomImage", call -> customImage(call, true));
        route("editCustomImage", call -> customImage(call, "image".equals(call.str("type"))));
        route("markFavourite", call -> favourite(call, true));
        route("removeFavourite", call -> favourite(call, false));
        route("getComments", BlogsPart::commentsOf);
        route("addComment", BlogsPart::addComment);
        route("addReply", BlogsPart::addReply);
        route("likeReply", BlogsPart::likeReply);
        b.onPath(MEDIA, BlogsPart::media);
    }

    /** Answers only an authorised user; image paths in the answer become URLs of this server. */
    private static void route(String action, Backend.Route route) {
        backend.on(MODULE, action, call -> {
            @SuppressWarnings("unchecked")
            Map<String, String> users = (Map<String, String>) backend.store.get(BasePart.USERS);
            String meward = users == null ? null : users.get(call.str("tokenkey"));
            if (meward == null || !meward.equals(call.str("mewardid"))) return refuse("Invalid user");
            Object answer = route.answer(call);
            return answer instanceof JsonElement
                    ? answer.toString().replace("\"" + MEDIA, "\"http://" + Backend.HOST + MEDIA) : answer;
        });
    }

    // ---- catalogue --------------------------------------------------------------------------

    private static Object categories(Backend.Call call) {
        boolean profile = "profile".equalsIgnoreCase(call.str("type"));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "tab_id").equals(call.str("tab_id")) || profile != "profile".equals(s(c, "type"))) continue;
            Predicate<JsonObject> inCategory = profile
                    ? blog -> s(profile(s(blog, "author_id")), "category_id").equals(s(c, "category_id"))
                    : blog -> s(blog, "category_id").equals(s(c, "category_id"));
            out.add(category(c, blogs().stream().filter(inCategory).count()));
        }
        return obj("categories", out);
    }

    private static JsonObject category(JsonObject c, long count) {
        JsonObject out = new JsonObject();
        out.addProperty("category_id", s(c, "category_id"));
        out.addProperty("category_title", s(c, "category_title"));
        out.addProperty("no_of_blogs", String.valueOf(count));
        return out;
    }

    private static Object profiles(Backend.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("profiles")) {
            if (s(e.getAsJsonObject(), "tab_id").equals(call.str("tab_id"))) out.add(profileRow(e.getAsJsonObject()));
        }
        return obj("profiles", out);
    }

    private static JsonObject profileRow(JsonObject p) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"profile_id", "profile_name", "lastname", "subtitle", "address", "profile_icon"})
            out.addProperty(k, s(p, k));
        List<JsonObject> own = byAuthor(s(p, "profile_id"));
        out.addProperty("last_post_time", own.isEmpty() ? "NA" : s(own.get(0), "created"));
        out.addProperty("no_of_blogs", String.valueOf(own.size()));
        return out;
    }

    private static Object profileDetails(Backend.Call call) {
        String id = call.str("profile_id");
        JsonObject p = profile(id);
        List<JsonObject> own = byAuthor(id);
        if (p.size() == 0 && own.isEmpty()) return Backend.reply(404, "{\"status\":\"0\",\"msg\":\"No such profile\"}");
        JsonObject out = new JsonObject();
        out.addProperty("profile_id", id);
        out.addProperty("name", p.size() == 0 ? s(own.get(0), "author_name") : s(p, "profile_name"));
        for (String k : new String[]{"lastname", "subtitle", "description", "facebook", "twitter", "email"})
            out.addProperty(k, s(p, k));
        out.add("web", new JsonArray());
        out.addProperty("image", s(p, "profile_icon"));
        JsonObject details = new JsonObject();
        details.addProperty("email", s(p, "email"));
        details.addProperty("address", s(p, "address"));
        out.add("details", details);
        JsonObject stats = new JsonObject();
        stats.addProperty("thumbs_up", String.valueOf(own.stream().mapToInt(BlogsPart::likes).sum()));
        stats.addProperty("last_activity_time", own.isEmpty() ? "NA" : s(own.get(0), "created"));
        stats.addProperty("member_since", p.size() == 0 ? s(own.get(own.size() - 1), "created") : s(p, "member_since"));
        out.add("vital_stats", stats);
        return out;
    }

    // ---- blogs ------------------------------------------------------------------------------

    private static Object blogList(Backend.Call call) {
        String category = call.str("category_id"), profile = call.str("profile_id"), blogId = call.str("blog_id");
        String tag = tagTitle(call.str("tag_id"));
        Set<String> mine = favourites.getOrDefault(call.str("mewardid"), Set.of());
        List<JsonObject> found;
        switch (call.str("type").toLowerCase(Locale.ROOT)) {
            case "recent":
            case "all":
                found = blogs();
                break;
            case "popular":
                found = blogs();
                found.sort(Comparator.comparingInt(BlogsPart::likes).reversed());
                break;
            case "category":
                found = filter(blog -> s(blog, "category_id").equals(category));
                break;
            case "related":
                found = filter(blog -> s(blog, "category_id").equals(category) && !s(blog, "blog_id").equals(blogId));
                break;
            case "tag":
                found = filter(blog -> tags(blog).contains(tag));
                break;
            case "profile":
                found = byAuthor(profile);
                break;
            case "favourite":
                found = filter(blog -> mine.contains(s(blog, "blog_id")));
                break;
            default:
                found = new ArrayList<>();
        }
        return page(call, found);
    }

    /** Page "page" (from 1) of the list, and how many blogs the whole list holds. */
    private static JsonObject page(Backend.Call call, List<JsonObject> found) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(call.str("page")));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++)
            rows.add(listItem(found.get(i), call));
        JsonObject out = obj("blogs", rows);
        out.addProperty("total_blogs", String.valueOf(found.size()));
        return out;
    }

    private static JsonObject listItem(JsonObject blog, Backend.Call call) {
        JsonObject author = profile(s(blog, "author_id"));
        JsonObject out = new JsonObject();
        out.addProperty("blog_id", s(blog, "blog_id"));
        out.addProperty("category_id", s(blog, "category_id"));
        out.addProperty("title", s(blog, "title"));
        out.addProperty("subtitle", s(blog, "subtitle"));
        out.addProperty("description", s(blog, "description"));
        out.addProperty("created", s(blog, "created"));
        List<String> images = images(blog);
        out.addProperty("image", images.isEmpty() ? "" : images.get(0));
        out.addProperty("author_id", s(blog, "author_id"));
        out.addProperty("author_name", author.size() == 0 ? s(blog, "author_name")
                : s(author, "profile_name") + " " + s(author, "lastname"));
        out.addProperty("profilepic", s(author, "profile_icon"));
        out.addProperty("email", s(author, "email"));
        out.addProperty("tags", s(blog, "tags"));
        out.addProperty("total_likes", String.valueOf(likes(blog)));
        out.addProperty("total_comments", String.valueOf(comments.getOrDefault(s(blog, "blog_id"), List.of()).size()));
        out.addProperty("total_shares", s(blog, "shares"));
        out.addProperty("is_favourite", favourites.getOrDefault(call.str("mewardid"), Set.of()).contains(s(blog, "blog_id")));
        return out;
    }

    private static Object blogDetails(Backend.Call call) {
        JsonObject blog = blogs.get(call.str("blog_id"));
        if (blog == null) return Backend.reply(404, "{\"status\":\"0\",\"msg\":\"No such blog\"}");
        JsonObject item = listItem(blog, call);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"blog_id", "title", "created", "description", "author_name", "tags", "total_shares"})
            out.add(k, item.get(k));
        out.addProperty("no_Of_comments", s(item, "total_comments"));
        out.addProperty("author_image", s(item, "profilepic"));
        out.addProperty("profile_cube_id", s(blog, "author_id"));
        JsonArray images = new JsonArray();
        for (String image : images(blog)) images.add(image);
        out.add("image", images);
        out.addProperty("share_link", "http://" + Backend.HOST + "/megoblog/blog/" + s(blog, "blog_id"));
        JsonObject details = new JsonObject();
        details.addProperty("placement", blog.has("placement") ? s(blog, "placement") : "bottom");
        out.add("details", details);
        out.add("external", blog.has("external") ? blog.get("external") : new JsonArray());
        if (blog.has("segmentid")) out.add("segmentid", blog.get("segmentid"));
        if (blog.has("custom_field")) out.add("custom_field", withoutEmptyFields(blog.getAsJsonObject("custom_field")));
        return out;
    }

    /** A custom image that was never uploaded is left out of the blog's fields. */
    private static JsonObject withoutEmptyFields(JsonObject custom) {
        JsonObject out = custom.deepCopy();
        JsonArray fields = new JsonArray();
        for (JsonElement f : custom.getAsJsonArray("fields")) {
            if (f.getAsJsonObject().getAsJsonArray("fieldValue").size() > 0) fields.add(f);
        }
        out.add("fields", fields);
        return out;
    }

    private static Object home(Backend.Call call) {
        JsonArray sections = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("home")) {
            JsonObject section = e.getAsJsonObject();
            List<JsonObject> found = new ArrayList<>();
            if (section.has("blog_ids")) {
                for (JsonElement id : section.getAsJsonArray("blog_ids"))
                    if (blogs.containsKey(id.getAsString())) found.add(blogs.get(id.getAsString()));
            } else {
                found = blogs();
                if ("popular".equals(s(section, "list"))) found.sort(Comparator.comparingInt(BlogsPart::likes).reversed());
                found = found.subList(0, Math.min(found.size(), section.get("count").getAsInt()));
            }
            JsonArray rows = new JsonArray();
            for (JsonObject blog : found) {
                JsonObject row = listItem(blog, call);
                row.addProperty("profile_cube_id", s(blog, "author_id"));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("title", s(section, "title"));
            out.addProperty("view_type", s(section, "view_type"));
            out.add("blogs", rows);
            sections.add(out);
        }
        return obj("home_config", sections);
    }

    /** Finds categories, profiles, tags or blogs whose name holds the keyword (ignoring case). */
    private static Object search(Backend.Call call) {
        String word = call.str("keyword").toLowerCase(Locale.ROOT);
        Predicate<String> matches = text -> text.toLowerCase(Locale.ROOT).contains(word);
        String tab = call.str("tab_id");
        JsonArray out = new JsonArray();
        switch (call.str("type")) {
            case "category":
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (matches.test(s(c, "category_title")) && (!valid(tab) || s(c, "tab_id").equals(tab)))
                        out.add(category(c, filter(blog -> s(blog, "category_id").equals(s(c, "category_id"))).size()));
                }
                return obj("categories", out);
            case "profile":
                for (JsonElement e : data.getAsJsonArray("profiles")) {
                    JsonObject p = e.getAsJsonObject();
                    if (matches.test(s(p, "profile_name") + " " + s(p, "lastname"))) out.add(profileRow(p));
                }
                return obj("profiles", out);
            case "tag":
                for (JsonElement e : data.getAsJsonArray("tags"))
                    if (matches.test(s(e.getAsJsonObject(), "tag_title"))) out.add(e);
                return obj("tags", out);
            default:
                String category = call.str("category_id"), tag = tagTitle(call.str("tag_id"));
                return page(call, filter(blog -> matches.test(s(blog, "title") + " " + s(blog, "subtitle"))
                        && (!valid(category) || s(blog, "category_id").equals(category))
                        && (!valid(tag) || tags(blog).contains(tag))));
        }
    }

    // ---- publishing -------------------------------------------------------------------------

    /**
     * A new blog (editing null), or an edit of the user's own blog. Title and a known category are needed;
     * an edit that names no category keeps the blog's.
     */
    private static Object saveBlog(Backend.Call call, JsonObject editing) {
        String categoryId = !valid(call.str("category_id")) && editing != null ? s(editing, "category_id") : call.str("category_id");
        JsonObject category = null;
        for (JsonElement e : data.getAsJsonArray("categories"))
            if (s(e.getAsJsonObject(), "category_id").equals(categoryId)) category = e.getAsJsonObject();
        if (!valid(call.str("title")) || category == null || !"blog".equals(s(category, "type")))
            return refuse("A blog needs a title and a category");
        if ("editBlog".equals(call.action()) && (editing == null || !s(editing, "author_id").equals(call.str("tokenkey"))))
            return refuse("No such blog of yours");
        JsonArray fields = new JsonArray();
        JsonElement custom = call.json.get("custom_field");
        if (custom != null && custom.isJsonArray()) {
            for (JsonElement e : custom.getAsJsonArray()) {
                JsonObject field = customField(e.getAsJsonObject());
                if (field == null) return refuse("A custom field needs an image, a text or a video");
                fields.add(field);
            }
        }
        JsonObject blog = editing;
        if (blog == null) {
            blog = new JsonObject();
            blog.addProperty("blog_id", String.valueOf(ids.incrementAndGet()));
            blog.addProperty("author_id", call.str("tokenkey"));
            blog.addProperty("author_name", "Member " + call.str("mewardid"));
            blog.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            blog.addProperty("likes", 0);
            blog.addProperty("shares", "0");
            comments.put(s(blog, "blog_id"), new ArrayList<>());
        }
        for (String k : new String[]{"title", "subtitle", "description", "tags"}) blog.addProperty(k, call.str(k));
        blog.addProperty("category_id", categoryId);
        blog.add("images", new JsonArray());
        JsonObject customField = new JsonObject();
        customField.addProperty("format", "Table");
        customField.add("fields", fields);
        blog.add("custom_field", customField);
        synchronized (blogs) {
            blogs.put(s(blog, "blog_id"), blog);
        }
        return obj("blog_id", new com.google.gson.JsonPrimitive(s(blog, "blog_id")));
    }

    /** A posted custom field: an image (its file follows), a text, or a YouTube video id; null when it is none. */
    private static JsonObject customField(JsonObject upload) {
        JsonObject field = new JsonObject();
        JsonArray value = new JsonArray();
        if (upload.has("customImage")) {
            field.addProperty("fieldType", "3");
            field.addProperty("fieldTypeName", "image");
            field.addProperty("fieldName", "Image");
        } else if (upload.has("customText")) {
            field.addProperty("fieldType", "6");
            field.addProperty("fieldTypeName", "text");
            field.addProperty("fieldName", "Note");
            value.add(s(upload, "customText"));
        } else if (upload.has("customVideo")) {
            field.addProperty("fieldType", "2");
            field.addProperty("fieldTypeName", "video");
            field.addProperty("fieldName", "Video");
            value.add(s(upload, "customVideo"));
        } else {
            return null;
        }
        field.add("fieldValue", value);
        return field;
    }

    /** Image image_id (from 1) of the user's blog: a file sent in Base64 (isFile), else a URL kept. */
    private static Object blogImage(Backend.Call call, boolean isFile) {
        JsonObject blog = ownBlog(call);
        if (blog == null) return refuse("No such blog of yours");
        int slot = Integer.parseInt(call.str("image_id")) - 1;
        JsonArray images = blog.getAsJsonArray("images");
        while (images.size() <= slot) images.add(JsonNull.INSTANCE);
        images.set(slot, new com.google.gson.JsonPrimitive(isFile
                ? store(s(blog, "blog_id") + "_" + (slot + 1), call.str("image")) : call.str("image")));
        return ok();
    }

    /** The image of custom field customfieldid (its position among the blog's custom fields, from 0). */
    private static Object customImage(Backend.Call call, boolean isFile) {
        JsonObject blog = ownBlog(call);
        if (blog == null) return refuse("No such blog of yours");
        JsonArray fields = blog.getAsJsonObject("custom_field").getAsJsonArray("fields");
        int index = Integer.parseInt(call.str("customfieldid"));
        if (index < 0 || index >= fields.size()) return refuse("No such custom field");
        JsonArray value = new JsonArray();
        value.add(isFile ? store(s(blog, "blog_id") + "_c" + index, call.str("image")) : call.str("image"));
        fields.get(index).getAsJsonObject().add("fieldValue", value);
        return ok();
    }

    private static String store(String name, String base64) {
        uploads.put(name, Base64.getMimeDecoder().decode(base64));
        return "http://" + Backend.HOST + MEDIA + name;
    }

    private static Object media(Backend.Call call) throws Exception {
        String name = Paths.get(call.path).getFileName().toString();
        if (uploads.containsKey(name)) return uploads.get(name);
        Path file = Paths.get(System.getProperty("standin.data", "stubs/server/data"), "blogs/media").resolve(name);
        return Files.exists(file) ? Files.readAllBytes(file) : Backend.reply(404, "{\"status\":\"0\",\"msg\":\"no image\"}");
    }

    // ---- the reader's actions ---------------------------------------------------------------

    private static Object favourite(Backend.Call call, boolean mark) {
        if (!blogs.containsKey(call.str("blog_id"))) return refuse("No such blog");
        Set<String> mine = favourites.computeIfAbsent(call.str("mewardid"), k -> ConcurrentHashMap.newKeySet());
        if (mark) mine.add(call.str("blog_id"));
        else mine.remove(call.str("blog_id"));
        return ok();
    }

    /** The blog's comments, each with its replies and their likes as this user sees them. */
    private static Object commentsOf(Backend.Call call) {
        List<JsonObject> list = comments.get(call.str("blog_id"));
        if (list == null) return refuse("No such blog");
        JsonArray out = new JsonArray();
        for (JsonObject comment : list) {
            JsonObject c = comment.deepCopy();
            for (JsonElement r : c.getAsJsonArray("replies")) {
                r.getAsJsonObject().add("replyExpression", expression(s(r.getAsJsonObject(), "replyid"), call.str("mewardid")));
            }
            out.add(c);
        }
        JsonObject answer = ok();
        answer.add("data", out);
        return answer;
    }

    private static Object addComment(Backend.Call call) {
        List<JsonObject> list = comments.get(call.str("blog_id"));
        if (list == null || !valid(call.str("comment"))) return refuse("Nothing to post");
        JsonObject c = new JsonObject();
        c.addProperty("commentid", "c" + ids.incrementAndGet());
        c.addProperty("cubeid", call.str("category_id"));
        c.addProperty("postid", call.str("blog_id"));
        c.addProperty("username", userName(call));
        c.addProperty("comment", call.str("comment"));
        c.addProperty("profilepic", call.str("profilepic"));
        c.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        c.add("replies", new JsonArray());
        list.add(c);
        return ok();
    }

    private static Object addReply(Backend.Call call) {
        JsonObject comment = null;
        for (JsonObject c : comments.getOrDefault(call.str("blog_id"), List.of()))
            if (s(c, "commentid").equals(call.str("comment_id"))) comment = c;
        if (comment == null || !valid(call.str("reply"))) return refuse("Nothing to reply to");
        comment.getAsJsonArray("replies").add(reply(s(comment, "commentid"), userName(call), call.str("reply")));
        JsonObject answer = ok();
        answer.addProperty("msg", "Reply posted");
        return answer;
    }

    /** A like (or dislike) of a reply replaces this user's earlier choice; answers the new counts. */
    private static Object likeReply(Backend.Call call) {
        String reply = call.str("reply_id"), user = call.str("mewardid");
        boolean like = "like".equals(call.str("type"));
        if (!replyLikes.containsKey(reply)) return refuse("No such reply");
        (like ? replyLikes : replyDislikes).get(reply).add(user);
        (like ? replyDislikes : replyLikes).get(reply).remove(user);
        JsonObject counts = new JsonObject();
        counts.addProperty("status", "1");
        counts.addProperty("likeCount", String.valueOf(replyLikes.get(reply).size()));
        counts.addProperty("dislikeCount", String.valueOf(replyDislikes.get(reply).size()));
        JsonObject answer = ok();
        answer.add("data", counts);
        return answer;
    }

    private static JsonObject seedComment(JsonObject blog, JsonObject seed) {
        JsonObject c = new JsonObject();
        c.addProperty("commentid", "c" + ids.incrementAndGet());
        c.addProperty("cubeid", s(blog, "category_id"));
        c.addProperty("postid", s(blog, "blog_id"));
        for (String k : new String[]{"username", "comment", "created"}) c.addProperty(k, s(seed, k));
        JsonArray replies = new JsonArray();
        for (JsonElement r : seed.getAsJsonArray("replies")) {
            JsonObject reply = reply(s(c, "commentid"), s(r.getAsJsonObject(), "username"), s(r.getAsJsonObject(), "reply"));
            for (int i = 0; i < r.getAsJsonObject().get("likes").getAsInt(); i++)
                replyLikes.get(s(reply, "replyid")).add("seed" + i);
            replies.add(reply);
        }
        c.add("replies", replies);
        return c;
    }

    private static JsonObject reply(String commentId, String user, String text) {
        JsonObject r = new JsonObject();
        r.addProperty("replyid", "r" + ids.incrementAndGet());
        r.addProperty("commentid", commentId);
        r.addProperty("username", user);
        r.addProperty("reply", text);
        replyLikes.put(s(r, "replyid"), ConcurrentHashMap.newKeySet());
        replyDislikes.put(s(r, "replyid"), ConcurrentHashMap.newKeySet());
        return r;
    }

    private static JsonObject expression(String reply, String user) {
        JsonObject e = new JsonObject();
        e.addProperty("count", replyLikes.get(reply).size());
        e.addProperty("isclicked", replyLikes.get(reply).contains(user));
        e.addProperty("dislikeCount", replyDislikes.get(reply).size());
        e.addProperty("isDisLikeclick", replyDislikes.get(reply).contains(user));
        return e;
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Every blog, newest first. */
    private static List<JsonObject> blogs() {
        synchronized (blogs) {
            List<JsonObject> all = new ArrayList<>(blogs.values());
            all.sort(Comparator.comparing((JsonObject blog) -> s(blog, "created")).reversed());
            return all;
        }
    }

    private static List<JsonObject> filter(Predicate<JsonObject> keep) {
        return blogs().stream().filter(keep).collect(Collectors.toList());
    }

    private static List<JsonObject> byAuthor(String authorId) {
        return filter(blog -> s(blog, "author_id").equals(authorId));
    }

    private static JsonObject ownBlog(Backend.Call call) {
        JsonObject blog = blogs.get(call.str("blog_id"));
        return blog != null && s(blog, "author_id").equals(call.str("tokenkey")) ? blog : null;
    }

    private static JsonObject profile(String id) {
        for (JsonElement e : data.getAsJsonArray("profiles"))
            if (s(e.getAsJsonObject(), "profile_id").equals(id)) return e.getAsJsonObject();
        return new JsonObject();
    }

    private static int likes(JsonObject blog) {
        int marked = 0;
        for (Set<String> mine : favourites.values()) if (mine.contains(s(blog, "blog_id"))) marked++;
        return blog.get("likes").getAsInt() + marked;
    }

    private static List<String> tags(JsonObject blog) {
        List<String> out = new ArrayList<>();
        for (String t : s(blog, "tags").split(",")) if (!t.trim().isEmpty()) out.add(t.trim().toLowerCase(Locale.ROOT));
        return out;
    }

    private static String tagTitle(String tagId) {
        for (JsonElement e : data.getAsJsonArray("tags"))
            if (s(e.getAsJsonObject(), "tag_id").equals(tagId)) return s(e.getAsJsonObject(), "tag_title").toLowerCase(Locale.ROOT);
        return "";
    }

    private static List<String> images(JsonObject blog) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : blog.getAsJsonArray("images")) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    private static String userName(Backend.Call call) {
        return valid(call.str("username")) ? call.str("username") : "";
    }

    private static boolean valid(String text) {
        return text != null && !text.trim().isEmpty() && !text.trim().equalsIgnoreCase("NA");
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        return o;
    }

    private static Backend.Reply refuse(String message) {
        return Backend.reply(400, "{\"status\":\"0\",\"msg\":\"" + message + "\"}");
    }
}
