/*
 * Stand-in for the base SDK's servers (part of the backend stand-in, see Backend): the host lookup
 * (GetHostName), the master service (Authentication, SellerAdminAuth, SetDevice, DeviceUpdate,
 * CurrentServerDate, EarnHistory, RedeemHistory, Getcoins, referral status) and the event rules of the
 * in-app rewards (rule sync, ProcessEvent, ProcessCoupon, PerformElseCondition, unique ids). It keeps each
 * user's one ledger of credits, which the other parts' credits and coins go through too (credit, spend).
 * Data: stubs/server/data/base/ (registered apps, host settings, reward rules).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BasePart {

    /** b.store key of the authorised users: token key -> meward id. Other parts check tokens with it. */
    public static final String USERS = "base.users";
    /** b.store keys "host:<name>": extra settings that another part adds to the host lookup's answer. */
    public static final String HOST_EXTRA = "host:";
    /** b.store keys "earned:<mewardid>" and "redeemed:<mewardid>": the user's ledger, a list of entries each. */
    public static final String EARNED = "earned:", REDEEMED = "redeemed:";

    private static Backend backend;
    private static JsonObject host, rules;
    private static final Map<String, String> devices = new ConcurrentHashMap<>();

    public static void register(Backend b) {
        backend = b;
        host = JsonParser.parseString(Backend.data("base/host.json")).getAsJsonObject();
        rules = JsonParser.parseString(Backend.data("base/rules.json")).getAsJsonObject();
        b.store.put(USERS, new ConcurrentHashMap<String, String>());
        b.on("host_manager", "GetHostName", BasePart::hostName);
        b.on("unified", "Authentication", call -> authenticate(call, false));
        b.on("unified", "SellerAdminAuth", call -> authenticate(call, true));
        b.on("unified", "EarnHistory", call -> history(call, EARNED));
        b.on("unified", "RedeemHistory", call -> history(call, REDEEMED));
        b.on("unified", "Getcoins", BasePart::coins);
        b.on("unified", "CurrentServerDate", call -> user(call) == null ? refused("Invalid user")
                : ok().put("date", now()).json);
        b.on("unified", "SetDevice", call -> user(call) == null ? refused("Invalid user") : ok().json);
        b.on("unified", "DeviceUpdate", call -> user(call) == null ? refused("Invalid user") : ok().json);
        b.on("megorewardsinapp", "GetRuleVersion", call -> ok().put("version", rules.get("version").getAsString()).json);
        b.on("megorewardsinapp", "GetEvents", call -> ok().put("events", rules.get("events")).json);
        b.on("megorewardsinapp", "GetProperties", call -> ok().put("properties", rules.get("properties")).json);
        b.on("megorewardsinapp", "ProcessEvent", BasePart::processEvent);
        b.on("megorewardsinapp", "ProcessCoupon", BasePart::processCoupon);
        b.on("megorewardsinapp", "PerformElseCondition", call -> user(call) == null ? refused("Invalid user") : ok().json);
        b.on("megorewardsinapp", "RegisterUniqueIds", call -> user(call) == null ? refused("Invalid user") : ok().json);
        b.on("megorewardsinapp", "UniqueCoinGenerator", call -> user(call) == null ? refused("Invalid user") : ok().json);
        b.on("megorewardsinapp", "GetUniqueSuccess", call -> ok().put("msg", new JsonArray()).json);
    }

    /** The host of every module under the stand-in, its version, key and status, and the app's settings. */
    private static Object hostName(Backend.Call call) {
        if (!knownApp(call.str("appid"), call.str("secretkey"), call.str("devid"))) {
            return refused("Invalid app credentials");
        }
        JsonObject data = new JsonObject();
        JsonObject keys = host.getAsJsonObject("encryptionkeys");
        for (Map.Entry<String, JsonElement> m : host.getAsJsonObject("modules").entrySet()) {
            String module = m.getKey();
            data.addProperty(module + "key", backend.url(module));
            data.addProperty(module + "versionkey", m.getValue().getAsString());
            data.addProperty(module + "_status", true);
            if (keys.has(module)) data.add(module + "encryptionkey", keys.get(module));
        }
        for (Map.Entry<String, JsonElement> s : host.getAsJsonObject("settings").entrySet()) data.add(s.getKey(), s.getValue());
        for (Map.Entry<String, Object> e : backend.store.entrySet()) {
            if (e.getKey().startsWith(HOST_EXTRA)) data.add(e.getKey().substring(HOST_EXTRA.length()), JsonParser.parseString(String.valueOf(e.getValue())));
        }
        return ok().put("data", data).json;
    }

    /** A registered app's device gets its meward id (the same one again for the same device) and a new token. */
    private static Object authenticate(Backend.Call call, boolean seller) {
        String appid = plain(call, "appid", "unified"), secret = plain(call, "secretkey", "unified"), devid = plain(call, "devid", "unified");
        String macid = plain(call, "macid", "unified");
        if (!knownApp(appid, secret, devid) || macid.isEmpty()) {
            return refused("Invalid app credentials");
        }
        String meward = devices.computeIfAbsent(appid + "|" + macid + (seller ? "|seller" : ""),
                k -> "MW" + (100000 + devices.size()));
        String token = UUID.randomUUID().toString().replace("-", "");
        users().put(token, meward);
        return ok().put("mewardid", meward).put("tokenkey", token).put("app_installed_date", now()).json;
    }

    private static Object history(Backend.Call call, String ledger) {
        String meward = user(call);
        if (meward == null) return refused("Invalid user");
        return ok().put("data", entries(ledger, meward)).json;
    }

    private static Object coins(Backend.Call call) {
        String meward = user(call);
        if (meward == null) return refused("Invalid user");
        return ok().put("coins", String.valueOf(balance(meward))).json;
    }

    /** Books credits the user earned (a reward event, an offer, a gift, bought coins). */
    public static void credit(String meward, int credits, String title, String type, String icon) {
        synchronized (backend.store) {
            ledger(EARNED, meward).add(entry(credits, title, type, icon));
        }
    }

    /** Books credits the user spends, if the balance covers them; false (and nothing booked) if not. */
    public static boolean spend(String meward, int credits, String title, String type) {
        synchronized (backend.store) {
            if (balance(meward) < credits) return false;
            ledger(REDEEMED, meward).add(entry(credits, title, type, ""));
            return true;
        }
    }

    public static int balance(String meward) {
        synchronized (backend.store) {
            int sum = 0;
            for (JsonElement e : entries(EARNED, meward)) sum += e.getAsJsonObject().get("coins").getAsInt();
            for (JsonElement e : entries(REDEEMED, meward)) sum -= e.getAsJsonObject().get("coins").getAsInt();
            return sum;
        }
    }

    /** The user's entries of one side of the ledger, oldest first. */
    public static JsonArray entries(String ledger, String meward) {
        JsonArray list = new JsonArray();
        synchronized (backend.store) {
            for (JsonObject o : ledger(ledger, meward)) list.add(o);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> ledger(String ledger, String meward) {
        return (List<JsonObject>) backend.store.computeIfAbsent(ledger + meward, k -> new ArrayList<JsonObject>());
    }

    /** A history row as both of its readers take it: the history screen and the rewards' earned list. */
    private static JsonObject entry(int credits, String title, String type, String icon) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("credits", String.valueOf(credits));
        entry.addProperty("coins", credits);
        entry.addProperty("date", now());
        entry.addProperty("datetime", System.currentTimeMillis());
        entry.addProperty("type", type);
        entry.addProperty("icon", icon);
        return entry;
    }

    /** The rewards of the matched rules of the event: their messages, recorded as earned. */
    private static Object processEvent(Backend.Call call) {
        String meward = userOf(plain(call, "mewardid", "megorewardsinapp"), plain(call, "tokenkey", "megorewardsinapp"));
        if (meward == null) return refused("Invalid user");
        String eventId = plain(call, "eventid", "megorewardsinapp");
        JsonArray msgs = new JsonArray();
        for (JsonObject rule : matchedRules(call, eventId)) {
            JsonObject reward = rule.getAsJsonObject("reward");
            if (reward == null) continue;
            msgs.add(reward);
            credit(meward, reward.get("creadits").getAsInt(), reward.get("msg").getAsString(), "event", "");
        }
        if (msgs.size() == 0) return refused("Unknown event");
        return ok().put("msg", msgs).json;
    }

    /** The discount of the coupon's rule on every product sent. */
    private static Object processCoupon(Backend.Call call) {
        String meward = userOf(plain(call, "mewardid", "megorewardsinapp"), plain(call, "tokenkey", "megorewardsinapp"));
        if (meward == null) return refused("Invalid user");
        List<JsonObject> matched = matchedRules(call, plain(call, "eventid", "megorewardsinapp"));
        if (matched.isEmpty() || !matched.get(0).has("discount")) return refused("Invalid coupon");
        JsonObject discount = matched.get(0).getAsJsonObject("discount");
        JsonArray products = new JsonArray();
        JsonElement sent = call.json.get("products");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement p : sent.getAsJsonArray()) {
                JsonObject d = discount.deepCopy();
                d.add("cubeid", p.getAsJsonObject().get("cubeid"));
                products.add(d);
            }
        }
        return ok().put("discountedProductses", products).json;
    }

    private static List<JsonObject> matchedRules(Backend.Call call, String eventId) {
        List<String> ruleIds = new ArrayList<>();
        JsonElement ids = call.json.get("ruleids");
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) ruleIds.add(id.getAsString());
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : rules.getAsJsonArray("events")) {
            JsonObject rule = e.getAsJsonObject();
            if (rule.get("eventId").getAsString().equals(eventId) && ruleIds.contains(rule.get("ruleId").getAsString())) matched.add(rule);
        }
        return matched;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> users() {
        return (Map<String, String>) backend.store.get(USERS);
    }

    /** The meward id of the request's user (plain mewardid and tokenkey), or null. */
    private static String user(Backend.Call call) {
        return userOf(call.str("mewardid"), call.str("tokenkey"));
    }

    private static String userOf(String meward, String token) {
        String known = users().get(token);
        return known != null && known.equals(meward) ? meward : null;
    }

    private static boolean knownApp(String appid, String secret, String devid) {
        for (JsonElement e : JsonParser.parseString(Backend.data("base/apps.json")).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("appid").getAsString().equals(appid) && a.get("secretkey").getAsString().equals(secret)
                    && a.get("devid").getAsString().equals(devid)) return true;
        }
        return false;
    }

    /** A field as the app encrypted it with the module's key from the host lookup (AES/CBC, zero IV, Base64). */
    private static String plain(Backend.Call call, String field, String module) {
        String value = call.str(field);
        JsonObject keys = host.getAsJsonObject("encryptionkeys");
        if (value.isEmpty() || !host.getAsJsonObject("settings").get("isencryption").getAsBoolean() || !keys.has(module)) return value;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keys.get(module).getAsString().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(field + " is not encrypted with the " + module + " key");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static Json ok() {
        return new Json().put("status", "1").put("msg", "success");
    }

    private static Backend.Reply refused(String msg) {
        return Backend.reply(400, new Json().put("status", "0").put("msg", msg).put("response", msg).json);
    }

    /** A JSON object built field by field. */
    private static final class Json {
        final JsonObject json = new JsonObject();

        Json put(String key, String value) {
            json.addProperty(key, value);
            return this;
        }

        Json put(String key, JsonElement value) {
            json.add(key, value);
            return this;
        }
    }
}
