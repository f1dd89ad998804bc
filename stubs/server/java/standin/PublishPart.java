/*
 * Stand-in for the catalogue's server (part of the backend stand-in, see Backend): the boxes of
 * workouts and gear and their items, one page of 12 at a time (rootlevel, nextlevel), an item's detail
 * (nextlevel type "item") and its row (type "webitem"), search and suggestions (searchdata,
 * suggestionlist), filter tags and filtered lists (getfilter, filtersearch, filtersearchhome), tags
 * (gettag, tagdata), the favourites of each user (markFavourite: Add, Delete, Getlist), variant price
 * and stock (productstock), and the tracker's records (senddataserver, getdataserver). Favourites and
 * records are kept per user (the meward id of an authorised token); priced items are handed to the
 * cart (WalletPart.CATALOGUE).
 * Data: stubs/server/data/publish/ (catalogue.json; media/ for images and videos, served under
 * /megopublish/media/).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PublishPart {

    private static final String MODULE = "megobase";
    private static final String MEDIA = "/megopublish/media/";
    private static final int PAGE = 12;

    private static Backend backend;
    private static JsonObject boxes, items;
    private static final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private static final Map<String, JsonArray> records = new ConcurrentHashMap<>();

    public static void register(Backend b) {
        backend = b;
        JsonObject catalogue = JsonParser.parseString(Backend.data("publish/catalogue.json")).getAsJsonObject();
        boxes = catalogue.getAsJsonObject("boxes");
        items = catalogue.getAsJsonObject("items");
        Map<String, String> prices = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : items.entrySet()) {
            JsonObject item = e.getValue().getAsJsonObject();
            if (item.has("variants")) {
                for (JsonElement v : item.getAsJsonObject("variants").getAsJsonArray("options")) {
                    JsonObject o = v.getAsJsonObject();
                    prices.put(o.get("cubeid").getAsString(), sellable(item.get("title").getAsString() + " (" + o.get("name").getAsString() + ")", o));
                }
            }
            if (item.has("price")) prices.put(e.getKey(), sellable(item.get("title").getAsString(), item));
        }
        b.store.put(WalletPart.CATALOGUE, prices);
        b.on(MODULE, "rootlevel", call -> withUser(call, (c, u) -> page(children(c.str("boxid")), c, u, c.str("boxid"))));
        b.on(MODULE, "nextlevel", call -> withUser(call, PublishPart::nextLevel));
        b.on(MODULE, "searchdata", call -> withUser(call, (c, u) -> page(matching(c.str("searchdata")), c, u, null)));
        b.on(MODULE, "suggestionlist", call -> withUser(call, PublishPart::suggestions));
        b.on(MODULE, "getfilter", call -> withUser(call, (c, u) -> filterTags(c.str("boxid"))));
        b.on(MODULE, "filtersearch", call -> withUser(call, (c, u) -> page(tagged(children(c.str("boxid")), values(c.json.get("filter"))), c, u, c.str("boxid"))));
        b.on(MODULE, "filtersearchhome", call -> withUser(call, PublishPart::filterHome));
        b.on(MODULE, "gettag", call -> withUser(call, (c, u) -> tags()));
        b.on(MODULE, "tagdata", call -> withUser(call, (c, u) -> page(tagged(new ArrayList<>(items.keySet()), values(c.json.get("tags"))), c, u, null)));
        b.on(MODULE, "markFavourite", call -> withUser(call, PublishPart::favourite));
        b.on(MODULE, "productstock", call -> withUser(call, PublishPart::stock));
        b.on(MODULE, "senddataserver", call -> withUser(call, PublishPart::saveRecords));
        b.on(MODULE, "getdataserver", call -> withUser(call, (c, u) -> {
            JsonObject o = status(true);
            o.add("calander_data", records.getOrDefault(u, new JsonArray()));
            return o;
        }));
        b.onPath(MEDIA, call -> Files.readAllBytes(Paths.get(System.getProperty("standin.data", "stubs/server/data"),
                "publish", "media", Paths.get(call.path.substring(MEDIA.length())).getFileName().toString())));
    }

    private interface UserRoute {
        Object answer(Backend.Call call, String meward) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static Object withUser(Backend.Call call, UserRoute route) throws Exception {
        Map<String, String> users = (Map<String, String>) backend.store.get(BasePart.USERS);
        String meward = call.str("mewardid");
        if (users == null || meward.isEmpty() || !meward.equals(users.get(call.str("tokenkey")))) {
            JsonObject o = status(false);
            o.addProperty("msg", "Invalid user");
            return o;
        }
        return route.answer(call, meward);
    }

    private static JsonObject status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        return o;
    }

    private static String sellable(String name, JsonObject from) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        String discounted = from.has("discounted_price") ? from.get("discounted_price").getAsString() : "";
        o.addProperty("price", Double.parseDouble(discounted.isEmpty() ? from.get("price").getAsString() : discounted));
        o.addProperty("currency", "USD");
        o.addProperty("quantityLeft", Integer.parseInt(from.get("stock").getAsString()));
        return o.toString();
    }

    private static List<String> children(String boxId) {
        List<String> ids = new ArrayList<>();
        if (boxes.has(boxId))
            for (JsonElement e : boxes.getAsJsonObject(boxId).getAsJsonArray("children")) ids.add(e.getAsString());
        return ids;
    }

    /** A box (category) or an item as a row of a list. */
    private static JsonObject row(String id, String meward, String parent) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("boxid", id);
        r.addProperty("product_cubeid", id);
        if (parent != null) r.addProperty("catId", parent);
        r.addProperty("favourite", favourites.getOrDefault(meward, Set.of()).contains(id) ? 1 : 0);
        if (boxes.has(id)) {
            JsonObject box = boxes.getAsJsonObject(id);
            r.addProperty("type", "category");
            r.addProperty("title", box.get("title").getAsString());
            r.addProperty("subtitle", box.get("subtitle").getAsString());
            r.addProperty("imageurl", media(box.get("image").getAsString()));
            return r;
        }
        JsonObject item = items.getAsJsonObject(id);
        r.addProperty("type", "item");
        r.addProperty("title", item.get("title").getAsString());
        r.addProperty("subtitle", item.get("subtitle").getAsString());
        r.addProperty("imageurl", media(item.has("price") ? "gear.png" : "exercise.png"));
        r.addProperty("inapp_price", str(item, "price"));
        r.addProperty("discounted_price", str(item, "discounted_price"));
        r.addProperty("stock_quantity", item.has("stock") ? item.get("stock").getAsString() : "-1");
        r.addProperty("stockstatus", "0".equals(str(item, "stock")) ? "not available" : "Available");
        JsonArray tags = new JsonArray();
        for (JsonElement t : item.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("label", t.getAsString());
            tag.addProperty("type", "text");
            tag.addProperty("color", "#26A69A");
            tag.addProperty("boxid", id);
            tags.add(tag);
        }
        r.add("customTag", tags);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String media(String name) {
        return "http://" + Backend.HOST + MEDIA + name;
    }

    /** One page (12 rows) of a list; past the end, "Data Not found". */
    private static JsonObject page(List<String> ids, Backend.Call call, String meward, String boxId) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(call.str("page")));
        } catch (NumberFormatException ignored) {
            // a request without a page asks for the first
        }
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(ids.size(), page * PAGE); i++) data.add(row(ids.get(i), meward, boxId));
        JsonObject box = boxId != null && boxes.has(boxId) ? boxes.getAsJsonObject(boxId) : null;
        o.addProperty("msg", data.size() == 0 ? "Data Not found" : "success");
        o.addProperty("pagetitle", box != null ? box.get("title").getAsString() : "");
        o.add("data", data);
        o.addProperty("show_image", box != null ? box.get("show_image").getAsString() : "0");
        o.addProperty("product_view", box != null ? box.get("product_view").getAsString() : "0");
        // "0": the list can be filtered (its box has filter tags)
        o.addProperty("custom_field", filterTags(boxId == null ? "" : boxId).getAsJsonArray("filtertags").size() > 0 ? "0" : "1");
        o.addProperty("totlecount", ids.size());
        return o;
    }

    /** type "item": the item's detail; "webitem": the item as a one-row list; otherwise the box's next level. */
    private static Object nextLevel(Backend.Call call, String meward) {
        String id = call.str("boxid"), type = call.str("type");
        if (type.equals("item")) {
            JsonObject item = items.has(id) ? items.getAsJsonObject(id) : null;
            if (item == null) return status(false);
            JsonObject o = new JsonObject();
            o.addProperty("msg", "success");
            if (item.has("gallery")) {
                // pictures only: no description, no custom fields
                JsonArray pictures = new JsonArray();
                for (JsonElement e : item.getAsJsonArray("gallery")) pictures.add(media(e.getAsString()));
                o.add("media", pictures);
                return o;
            }
            o.addProperty("description", "<p>" + item.get("title").getAsString() + ": " + item.get("subtitle").getAsString() + ".</p>");
            JsonArray media = new JsonArray();
            media.add(media(item.has("price") ? "gear.png" : "exercise.png"));
            o.add("media", media);
            JsonObject custom = new JsonObject();
            custom.addProperty("format", "Table");
            JsonArray fields = new JsonArray();
            if (!item.has("price")) fields.add(field("2", "Video", "mp4", media("exercise.mp4")));
            fields.add(field("6", "Level", null, item.getAsJsonArray("tags").get(0).getAsString()));
            if (item.has("variants")) {
                JsonObject v = item.getAsJsonObject("variants");
                JsonObject f = field("7", v.get("label").getAsString(), null, null);
                JsonArray names = new JsonArray(), keys = new JsonArray();
                for (JsonElement e : v.getAsJsonArray("options")) {
                    names.add(e.getAsJsonObject().get("name"));
                    keys.add(e.getAsJsonObject().get("itemid"));
                }
                f.add("fieldValue", names);
                f.add("fields_keys", keys);
                f.addProperty("dropdown_id", v.get("dropdown_id").getAsString());
                fields.add(f);
            }
            custom.add("fields", fields);
            o.add("custom", custom);
            return o;
        }
        if (type.equals("webitem")) {
            JsonObject o = page(items.has(id) || boxes.has(id) ? List.of(id) : List.of(), call, meward, null);
            return o;
        }
        return page(children(id), call, meward, id);
    }

    private static JsonObject field(String type, String name, String format, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("fieldType", type);
        f.addProperty("fieldName", name);
        if (format != null) f.addProperty("format", format);
        if (value != null) {
            JsonArray values = new JsonArray();
            values.add(value);
            f.add("fieldValue", values);
        }
        return f;
    }

    private static List<String> matching(String text) {
        List<String> ids = new ArrayList<>();
        String q = text.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return ids;
        for (Map.Entry<String, JsonElement> e : items.entrySet()) {
            JsonObject item = e.getValue().getAsJsonObject();
            if ((item.get("title").getAsString() + " " + item.get("subtitle").getAsString()).toLowerCase(Locale.ROOT).contains(q))
                ids.add(e.getKey());
        }
        return ids;
    }

    /** Categories and items whose title holds the text. */
    private static Object suggestions(Backend.Call call, String meward) {
        String q = call.str("searchdata").trim().toLowerCase(Locale.ROOT);
        JsonArray data = new JsonArray();
        for (JsonObject source : new JsonObject[]{boxes, items}) {
            for (Map.Entry<String, JsonElement> e : source.entrySet()) {
                String title = e.getValue().getAsJsonObject().get("title").getAsString();
                if (!q.isEmpty() && title.toLowerCase(Locale.ROOT).contains(q)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("boxid", e.getKey());
                    s.addProperty("title", title);
                    s.addProperty("type", source == boxes ? "category" : "item");
                    data.add(s);
                }
            }
        }
        JsonObject o = status(true);
        o.add("data", data);
        return o;
    }

    private static List<String> values(JsonElement list) {
        List<String> values = new ArrayList<>();
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) values.add(e.getAsString());
        return values;
    }

    /** The items among ids that carry any of the values. */
    private static List<String> tagged(List<String> ids, List<String> values) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            if (!items.has(id)) continue;
            for (JsonElement t : items.getAsJsonObject(id).getAsJsonArray("tags")) {
                if (values.contains(t.getAsString())) {
                    out.add(id);
                    break;
                }
            }
        }
        return out;
    }

    /** The levels and the equipment of a box's items, each with its values. */
    private static JsonObject filterTags(String boxId) {
        Set<String> level = new LinkedHashSet<>(), equipment = new LinkedHashSet<>();
        for (String id : children(boxId)) {
            if (!items.has(id)) continue;
            JsonArray t = items.getAsJsonObject(id).getAsJsonArray("tags");
            level.add(t.get(0).getAsString());
            for (int i = 1; i < t.size(); i++) equipment.add(t.get(i).getAsString());
        }
        JsonArray tags = new JsonArray();
        if (!level.isEmpty()) tags.add(tag("Level", level));
        if (!equipment.isEmpty()) tags.add(tag("Equipment", equipment));
        JsonObject o = new JsonObject();
        o.add("filtertags", tags);
        return o;
    }

    private static JsonObject tag(String name, Set<String> values) {
        JsonObject o = new JsonObject();
        o.addProperty("filtername", name);
        JsonArray v = new JsonArray();
        for (String s : values) v.add(s);
        o.add("filtersegmentvalues", v);
        return o;
    }

    /** A home-page card's filters: the items carrying every filter's values. */
    private static Object filterHome(Backend.Call call, String meward) {
        List<String> ids = new ArrayList<>(items.keySet());
        JsonElement filters = call.json.get("filter");
        if (filters != null && filters.isJsonArray())
            for (JsonElement f : filters.getAsJsonArray()) ids = tagged(ids, values(f.getAsJsonObject().get("value")));
        return page(ids, call, meward, null);
    }

    private static Object tags() {
        Set<String> all = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> e : items.entrySet())
            for (JsonElement t : e.getValue().getAsJsonObject().getAsJsonArray("tags")) all.add(t.getAsString());
        JsonObject o = status(true);
        JsonArray tags = new JsonArray();
        for (String t : all) tags.add(t);
        o.add("tags", tags);
        return o;
    }

    private static Object favourite(Backend.Call call, String meward) {
        Set<String> mine = favourites.computeIfAbsent(meward, k -> ConcurrentHashMap.newKeySet());
        String cube = call.str("cube_id");
        switch (call.str("type")) {
            case "Add":
                if (!items.has(cube)) return status(false);
                mine.add(cube);
                return status(true);
            case "Delete":
                return status(mine.remove(cube));
            default:
                return page(new ArrayList<>(mine), call, meward, null);
        }
    }

    /** The price and stock of the chosen options of an item (the first option whose key is chosen). */
    private static Object stock(Backend.Call call, String meward) {
        JsonObject item = items.has(call.str("parentboxid")) ? items.getAsJsonObject(call.str("parentboxid")) : null;
        if (item == null || !item.has("variants")) return status(false);
        for (JsonElement chosen : call.json.getAsJsonArray("id")) {
            String key = chosen.getAsJsonObject().has("itemid") ? chosen.getAsJsonObject().get("itemid").getAsString() : "";
            for (JsonElement e : item.getAsJsonObject("variants").getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("itemid").getAsString().equals(key)) {
                    JsonObject r = new JsonObject();
                    r.add("cubeid", o.get("cubeid"));
                    r.add("price", o.get("price"));
                    r.add("discounted_price", o.get("discounted_price"));
                    r.add("stockquantity", o.get("stock"));
                    r.addProperty("stockstatus", "0".equals(o.get("stock").getAsString()) ? "not available" : "Available");
                    r.addProperty("pricecurrency", "USD");
                    JsonArray images = new JsonArray();
                    images.add(media("gear.png"));
                    r.add("images", images);
                    return r;
                }
            }
        }
        return status(false);
    }

    /**
     * The tracker's records sent by the app are added to the user's. The app sends all its records each
     * time: each record the user has stands for one equal record sent, which is not added again.
     */
    private static Object saveRecords(Backend.Call call, String meward) {
        JsonArray mine = records.computeIfAbsent(meward, k -> new JsonArray());
        JsonElement sent = call.json.get("calander_data");
        if (sent != null && sent.isJsonArray()) synchronized (mine) {
            JsonArray held = mine.deepCopy();
            for (JsonElement record : sent.getAsJsonArray())
                if (!held.remove(record)) mine.add(record);
        }
        return status(true);
    }
}
