/*
 * Stand-in for the rewards servers (part of the backend stand-in, see Backend): the rewards service
 * (me_wards: MewardsConfig, GetCampaignList, UpdateCoins, SendGift, ReciveGift, InstallRefferal), the master
 * service's credits (Getcoins, EarnHistory) as the cross promotion reaches them, its host lookup (gethost.php)
 * and the campaigns' images and pages. Credits go through each user's one ledger that the base part keeps
 * (BasePart.credit/spend): an offer pays once, a gift moves credits from the sender to whoever redeems its code,
 * a new user's install pays its referrer once.
 * Data: stubs/server/data/rewards/ (settings, campaigns, images).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RewardsPart {

    private static Backend backend;
    private static JsonObject config;
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** The users whose install a referral was paid for. */
    private static final Set<String> referred = ConcurrentHashMap.newKeySet();
    /** Gift code -> {coins, email, from, redeemed}. */
    private static final Map<String, JsonObject> gifts = new ConcurrentHashMap<>();

    public static void register(Backend b) {
        backend = b;
        config = JsonParser.parseString(Backend.data("rewards/config.json")).getAsJsonObject();
        b.on("me_wards", "MewardsConfig", call -> user(call) == null ? refused()
                : ok("success").put("allowgifting", config.get("allowgifting")).put("mingiftcredits", config.get("mingiftcredits")).json);
        // a two-way share's link names the user who shares it, as the install referrer of the friend's install
        b.on("me_wards", "GetCampaignList", call -> user(call) == null ? refused() : ok("success").put("isuserconnet", false)
                .put("data", JsonParser.parseString(Backend.data("rewards/campaigns.json").replace("{referrer}", user(call)))).json);
        b.on("me_wards", "UpdateCoins", RewardsPart::updateCoins);
        b.on("me_wards", "SendGift", RewardsPart::sendGift);
        b.on("me_wards", "ReciveGift", RewardsPart::receiveGift);
        b.on("me_wards", "InstallRefferal", RewardsPart::referral);
        b.on("MasterService", "Getcoins", call -> user(call) == null ? refused()
                : ok("success").put("status", true).put("coins", String.valueOf(BasePart.balance(user(call)))).json);
        b.on("MasterService", "EarnHistory", RewardsPart::history);
        b.onPath("/gethost.php", call -> ok("success").put("ip", Backend.HOST).put("erlang", Backend.HOST).json);
        b.onPath("/me_wards/images/", call -> Files.readAllBytes(dataFile(call.path.substring("/me_wards/images/".length()))));
        b.onPath("/me_wards/pages/", call -> Backend.data("rewards/" + call.path.substring("/me_wards/pages/".length())));
    }

    /** An offer's credits, once per user and offer. */
    private static Object updateCoins(Backend.Call call) {
        String meward = user(call);
        if (meward == null) return refused();
        JsonObject campaign = null;
        for (JsonElement e : JsonParser.parseString(Backend.data("rewards/campaigns.json")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("cid").getAsString().equals(call.str("campaignid"))) campaign = e.getAsJsonObject();
        }
        if (campaign == null) return ok("Unknown offer").put("status", "false").json;
        if (!paid.add(meward + "|" + campaign.get("cid").getAsString())) {
            return ok("Credits for this offer were given already").put("status", "false").json;
        }
        int credits = Integer.parseInt(campaign.get("creditpoint").getAsString());
        BasePart.credit(meward, credits, campaign.get("title").getAsString(), campaign.get("actiontype").getAsString(),
                campaign.get("imageurl").getAsString());
        return ok("1").put("status", "true").json;
    }

    /** Takes the credits from the sender's balance and keeps them under a new gift code. */
    private static Object sendGift(Backend.Call call) {
        String meward = user(call);
        if (meward == null) return refused();
        int amount;
        try {
            amount = Integer.parseInt(call.str("coins"));
        } catch (NumberFormatException e) {
            return ok("Please select credits").json;
        }
        if (config.get("allowgifting").getAsInt() != 1) return ok("Gifting is not enabled").json;
        if (amount < config.get("mingiftcredits").getAsInt()) return ok("Min. Gifting allowed is " + config.get("mingiftcredits")).json;
        if (!call.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return ok("Invalid email address").json;
        if (!BasePart.spend(meward, amount, "Gift to " + call.str("email"), "gift")) return ok("You do not have enough credits").json;
        String code = newCode();
        JsonObject gift = new JsonObject();
        gift.addProperty("coins", amount);
        gift.addProperty("email", call.str("email"));
        gift.addProperty("from", meward);
        gift.addProperty("redeemed", false);
        gifts.put(code, gift);
        return ok(amount + " credits sent to " + call.str("email") + ". Gift code: " + code).json;
    }

    private static Object receiveGift(Backend.Call call) {
        String meward = user(call);
        if (meward == null) return refused();
        JsonObject gift = gifts.get(call.str("promocode").trim().toUpperCase());
        synchronized (gifts) {
            if (gift == null || gift.get("redeemed").getAsBoolean()) return ok("This gift code is not valid").put("coins", 0).json;
            gift.addProperty("redeemed", true);
        }
        int amount = gift.get("coins").getAsInt();
        BasePart.credit(meward, amount, "Gift from a friend", "gift", "");
        return ok(amount + " credits added to your account").put("coins", amount).json;
    }

    /** The user whose invitation brought the install (the referrer id) earns the referral credits, once per new user. */
    private static Object referral(Backend.Call call) {
        String meward = user(call);
        if (meward == null) return refused();
        String referrer = call.str("referreralid");
        if (referrer.equals(meward) || !users().containsValue(referrer)) return ok("Unknown referrer").put("coins", 0).json;
        if (!referred.add(meward)) return ok("This install was referred already").put("coins", 0).json;
        int credits = config.get("referralcredits").getAsInt();
        BasePart.credit(referrer, credits, "A friend joined", "twowayShare", "");
        return ok("Referral accepted").put("coins", credits).json;
    }

    private static Object history(Backend.Call call) {
        String meward = user(call);
        if (meward == null) return refused();
        return ok("success").put("data", BasePart.entries(BasePart.EARNED, meward)).json;
    }

    private static String newCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) code.append(letters.charAt(random.nextInt(letters.length())));
        return code.toString();
    }

    private static java.nio.file.Path dataFile(String name) {
        return Paths.get(System.getProperty("standin.data", "stubs/server/data"), "rewards", Paths.get(name).getFileName().toString());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> users() {
        Object users = backend.store.get(BasePart.USERS);
        return users == null ? new ConcurrentHashMap<>() : (Map<String, String>) users;
    }

    /** The meward id of the request's user (its token key as the base part's authorisation gave it), or null. */
    private static String user(Backend.Call call) {
        String meward = users().get(call.str("tokenkey"));
        return meward != null && meward.equals(call.str("mewardid")) ? meward : null;
    }

    private static Backend.Reply refused() {
        return Backend.reply(400, ok("Invalid user").put("status", "false").json);
    }

    private static Json ok(String msg) {
        return new Json().put("msg", msg);
    }

    /** A JSON object built field by field. */
    private static final class Json {
        final JsonObject json = new JsonObject();

        Json put(String key, Object value) {
            if (value instanceof JsonElement) json.add(key, (JsonElement) value);
            else if (value instanceof Number) json.addProperty(key, (Number) value);
            else if (value instanceof Boolean) json.addProperty(key, (Boolean) value);
            else json.addProperty(key, String.valueOf(value));
            return this;
        }
    }
}
