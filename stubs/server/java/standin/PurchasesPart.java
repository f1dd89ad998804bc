/*
 * The backend stand-in's in-app purchase requests (merchandising): the catalogue of Pro features, shop
 * and coin items, coin balances, box purchases with coins or through the app store, subscriptions and
 * their auto-renewal, coin packs, coin settings and Pro usage counts. The catalogue and coin packs come
 * from stubs/server/data/purchases/catalogue.json; coins are the user's credits in the base part's ledger
 * (BasePart.credit/spend/balance, which also answers Getcoins), purchases are kept per meward id in
 * Backend.store ("purchases:<mewardid>", "autorenew:<mewardid>").
 * A store purchase is recorded as the app reports it: the app sends it only after the app store's
 * answer, and the billing stand-in on the device answers unpaid.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PurchasesPart {

    private static final String[] TABLES = {"mepro", "meshop", "mecoin", "meshop_full", "mecoin_full"};
    /** Fields the app reads as numbers; "0" when an item leaves them out. */
    private static final String[] NUMBERS = {"partialPeriod", "subscriptionPeriod", "subscriptionRemain", "partialRemain",
            "freeTrial", "freeTrialRemain", "gracePeriod", "gracePeriodRemain", "graceStatus", "discount", "connect",
            "autoRenew", "autorenew", "paritalPeriod", "trialPeriod", "periodLeft", "totalCount", "countLeft", "startDays",
            "maxCount", "maxCountLeft", "limitPeriod", "limitPeriodLeft", "limitValue", "limitValueLeft", "unlockWithAds",
            "lockStatus", "seasonalStatus", "ownShopStatus", "limitStatus"};
    /** Text fields the app compares; "NA" when an item leaves them out. */
    private static final String[] TEXTS = {"description", "icon", "currencyType", "discountType", "seasonalFromDate",
            "seasonalToDate", "purchaseFrom", "subscribedFrom", "maxType", "maxUnit", "limitUnit", "deepLinkUrl",
            "countLastUsedTime", "purchaseTime"};

    private PurchasesPart() {
    }

    private static Backend backend;

    public static void register(Backend b) {
        backend = b;
        JsonObject data = JsonParser.parseString(Backend.data("purchases/catalogue.json")).getAsJsonObject();

        b.on("unified", "InappAuthentication", call -> withUser(call, m -> catalogue(b, data, m)));
        b.on("unified", "UpdateCoins", call -> withUser(call, m -> updateCoins(call, m)));
        b.on("unified", "DeactivateAutoRenew", call -> withUser(call, m -> {
            if (!set(b, "autorenew:", m).remove(plain(call, "boxid"))) {
                JsonObject o = reply("msg", "No auto-renewing subscription for this box");
                o.addProperty("status", 1);
                return o;
            }
            JsonObject o = reply("msg", "Thank you. Status updated successfully");
            o.addProperty("status", 0);
            return o;
        }));
        b.on("unified", "MissingFigure", call -> withUser(call, m -> reply("msg", "Missing purchases noted")));
        b.on("megocoin", "BoxPurchase", call -> withUser(call, m -> purchase(b, data, call, m)));
        b.on("megocoin", "CoinsSetting", call -> withUser(call, m -> {
            JsonObject setting = data.getAsJsonObject("coinsetting").deepCopy();
            setting.addProperty("server_current_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            return setting;
        }));
        b.on("megoshop", "BoxPurchaseThroughInApp", call -> withUser(call, m -> purchase(b, data, call, m)));
        b.on("megoshop", "SubscriptionPurchase", call -> withUser(call, m -> {
            if (!set(b, "purchases:", m).contains(plain(call, "boxid"))) return reply("msg", "Sorry ! box is not purchased");
            b.store.put("token:" + m + ":" + plain(call, "boxid"), call.str("purchasetoken"));
            return reply("msg", "Subscription details saved successfully");
        }));
        b.on("megoshop", "BuyCoinsList", call -> withUser(call, m -> data.getAsJsonObject("coinpacks")));
        b.on("megoshop", "GoogleAccessToken", call -> withUser(call, m -> reply("msg", "No store account on this server")));
        b.on("megopro", "UpdateCount", call -> withUser(call, m -> {
            JsonObject counts = new JsonObject();
            for (String k : new String[]{"count_used", "limit_used", "max_used"}) counts.addProperty(k, call.str(k));
            b.store.put("counts:" + m + ":" + plain(call, "boxid"), counts);
            return reply("msg", "Count updated successfully");
        }));
    }

    private interface UserRoute {
        Object answer(String mewardId) throws Exception;
    }

    /** Answers for the user whose meward id and token the request carries, once base authorised them. */
    @SuppressWarnings("unchecked")
    private static Object withUser(Backend.Call call, UserRoute route) throws Exception {
        String m = plain(call, "mewardid");
        Map<String, String> users = (Map<String, String>) backend.store.get(BasePart.USERS);
        if (m.isEmpty() || users == null || !m.equals(users.get(plain(call, "tokenkey")))) {
            return Backend.reply(401, reply("msg", "Unauthorized request"));
        }
        return route.answer(m);
    }

    /**
     * A field as sent: requests to the encrypted endpoints carry their values encrypted with the master
     * service's key from the host lookup (AES/CBC, zero IV, Base64).
     */
    static String plain(Backend.Call call, String field) {
        String value = call.str(field);
        if (!call.path.contains("Encryption") && !call.path.contains("encryption") || value.isEmpty()) return value;
        JsonObject host = JsonParser.parseString(Backend.data("base/host.json")).getAsJsonObject();
        if (!host.getAsJsonObject("settings").get("isencryption").getAsBoolean()) return value;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(host.getAsJsonObject("encryptionkeys").get("unified").getAsString()
                    .getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(field + " is not encrypted with the master service's key");
        }
    }

    private static JsonObject reply(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(Backend b, String prefix, String m) {
        return (Set<String>) b.store.computeIfAbsent(prefix + m, k -> java.util.Collections.synchronizedSet(new HashSet<String>()));
    }

    private static JsonObject find(JsonObject data, String table, String id) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Every box the purchase of this one unlocks: a full unlock all of them, else the box and its descendants. */
    private static Set<String> unlocked(JsonObject data, String box) {
        Set<String> ids = new HashSet<>();
        boolean full = find(data, "meshop_full", box) != null || find(data, "mecoin_full", box) != null;
        ids.add(box);
        for (int grown = -1; grown != ids.size(); ) {
            grown = ids.size();
            for (String table : TABLES) {
                for (JsonElement e : data.getAsJsonArray(table)) {
                    JsonObject item = e.getAsJsonObject();
                    if (full || ids.contains(item.get("groupId").getAsString())) ids.add(item.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /** A box bought with coins (action BoxPurchase, not paid in the store) or through the store. */
    private static JsonObject purchase(Backend b, JsonObject data, Backend.Call call, String m) {
        String box = plain(call, "boxid");
        JsonObject coinItem = find(data, "mecoin", box);
        JsonObject coinFull = find(data, "mecoin_full", box);
        JsonObject shopItem = find(data, "meshop", box) != null ? find(data, "meshop", box) : find(data, "meshop_full", box);
        boolean store = "BoxPurchaseThroughInApp".equals(call.action()) || "Inapp".equals(call.str("skuid"));
        if (store ? shopItem == null && coinItem == null : coinItem == null && coinFull == null) {
            return reply("msg", "Sorry ! invalid box");
        }
        Set<String> purchases = set(b, "purchases:", m);
        synchronized (b.store) {
            if (purchases.contains(box)) return reply("msg", "Sorry ! box is already purchase");
            if (!store) {
                int price = Integer.parseInt(coinItem != null ? coinItem.get("totalCredits").getAsString() : coinFull.get("totalCredit").getAsString());
                String name = (coinItem != null ? coinItem : coinFull).get("name").getAsString();
                if (!BasePart.spend(m, price, name, "purchase")) return reply("msg", "Sorry ! not enough coins");
            }
            purchases.addAll(unlocked(data, box));
        }
        JsonObject item = shopItem != null ? shopItem : coinItem;
        if (item != null && item.has("inappType") && "subscription".equals(item.get("inappType").getAsString())) {
            set(b, "autorenew:", m).add(box);
        }
        return reply("msg", "Box purchased successfully");
    }

    private static JsonObject updateCoins(Backend.Call call, String m) {
        int amount = Integer.parseInt(plain(call, "coins").isEmpty() ? "0" : plain(call, "coins"));
        if ("debit".equals(plain(call, "mode"))) {
            if (!BasePart.spend(m, amount, "Redeemed at checkout", "checkout")) return reply("msg", "Sorry ! not enough coins");
        } else {
            BasePart.credit(m, amount, "Coins bought", "coins", "");
        }
        JsonObject o = reply("msg", "Coins updated successfully");
        o.addProperty("coins", String.valueOf(BasePart.balance(m)));
        return o;
    }

    /** The catalogue with this user's purchases marked, and the user's coin balance. */
    private static JsonObject catalogue(Backend b, JsonObject data, String m) {
        Set<String> purchases = set(b, "purchases:", m);
        Set<String> renewing = set(b, "autorenew:", m);
        JsonObject out = new JsonObject();
        for (String table : TABLES) {
            JsonArray items = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(table)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                for (String k : NUMBERS) if (!item.has(k)) item.addProperty(k, "0");
                for (String k : TEXTS) if (!item.has(k)) item.addProperty(k, "NA");
                String id = item.get("id").getAsString();
                item.addProperty("purchaseStatus", purchases.contains(id) ? "1" : "0");
                if (item.has("inappType") && "subscription".equals(item.get("inappType").getAsString()) && purchases.contains(id)) {
                    item.addProperty("autoRenew", renewing.contains(id) ? "1" : "0");
                }
                String price = item.has("inappPrice") ? "inappPrice" : item.has("totalCredits") ? "totalCredits" : "totalCredit";
                if (!item.has("discountedPrice") && item.has(price)) item.add("discountedPrice", item.get(price));
                items.add(item);
            }
            out.add(table, items);
        }
        out.addProperty("coins", String.valueOf(BasePart.balance(m)));
        return out;
    }
}
