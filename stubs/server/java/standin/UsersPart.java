/*
 * Stand-in for the user server (part of the backend stand-in, see Backend): module "megouser", path
 * me_users/MeUser/meuser/. It answers the MegoUser SDK's requests (registration config, sign-up, login,
 * password reset, profile details and update, picture, phone codes, backup, logout, delete) from the
 * config in stubs/server/data/users/ and the users that earlier requests stored. Users are kept by
 * meward id: an app's anonymous user has the app's ids, a signed-up user gets ids of its own, which
 * are added to the base part's authorised users. A refused request answers {"error": true, status, msg}.
 * Codes sent to phones are kept in store key "megouser.otp:<phone>", as an SMS would carry them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class UsersPart {

    private static final String M = "megouser";
    /** Profile fields kept as sent, except "NA" (left as it is). */
    private static final String[] FIELDS = {"firstname", "lastname", "anonymous_email", "phoneno", "countrycode",
            "agegroup", "gender", "birthday", "anniversary", "relationship", "address", "city", "state", "postal",
            "country"};

    private static Backend backend;
    private static JsonObject config;
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(1000);

    public static void register(Backend b) {
        backend = b;
        config = JsonParser.parseString(Backend.data("users/regconfig.json")).getAsJsonObject();
        b.on(M, "RegConfig", call -> config);
        b.on(M, "GetChannel", call -> {
            JsonObject o = new JsonObject();
            JsonObject channel = new JsonObject();
            channel.addProperty("verification_type", "email");
            o.add("channel", channel);
            o.add("fields", config.getAsJsonObject("configDetails").getAsJsonObject("basic").get("fields"));
            return o;
        });
        b.on(M, "IsRegistered", UsersPart::isRegistered);
        b.on(M, "IsLogin", UsersPart::isLogin);
        b.on(M, "ProfileRegistration", UsersPart::signUp);
        b.on(M, "UserLogin", UsersPart::login);
        b.on(M, "ForgotPassword", call -> byEmail(call.str("email")) == null ? refused(0, "No account with this e-mail")
                : answer(1, "Mail sent").json);
        b.on(M, "ResendMail", call -> answer(1, "Mail sent").json);
        b.on(M, "ProfileDetails", call -> profile(user(call)));
        b.on(M, "ProfileUpdate", UsersPart::update);
        b.on(M, "ProfilePicUpdate", UsersPart::picture);
        b.on(M, "ProfilePicDelete", call -> {
            user(call).remove("profilepic");
            return answer(1, "Picture removed").json;
        });
        b.on(M, "DeleteUser", call -> {
            JsonObject u = users.remove(call.str("mewardid"));
            return u == null ? refused(0, "Already Deleted") : answer(1, "Account deleted").json;
        });
        b.on(M, "UserLogout", call -> {
            JsonObject u = newUser(3);
            return answer(1, "Logged out").put("mewardid", s(u, "mewardid")).put("tokenkey", s(u, "tokenkey"))
                    .put("app_installed_date", String.valueOf(System.currentTimeMillis())).json;
        });
        b.on(M, "SetBackup", UsersPart::backup);
        b.on(M, "GetBackup", UsersPart::restore);
        b.on(M, "SMSRegistration", call -> sendCode(phoneUser(call.str("phoneno")), call.str("phoneno"), call.str("countrycode")));
        b.on(M, "PhoneVerification", call -> sendCode(user(call), call.str("phoneno"), call.str("countrycode")));
        b.on(M, "AddressPhoneVerification", call -> sendCode(user(call), call.str("countrycode").replace("+", "")
                + call.str("phoneno"), null));
        b.on(M, "ReverificationOtp", call -> sendCode(user(call), call.str("email_phone"), null));
        b.on(M, "SMSOTPVerification", call -> checkCode(phoneUser(call.str("phoneno")), call.str("phoneno"), call.str("otp")));
        b.on(M, "PhoneOTPVerification", call -> checkCode(user(call), call.str("phoneno"), call.str("otp")));
        b.on(M, "AddressOTPVerification", call -> checkCode(user(call), call.str("countrycode").replace("+", "")
                + call.str("phoneno"), call.str("otp")));
        b.on(M, "ReverificationOtpVerify", call -> checkCode(user(call), s(user(call), "phoneno"), call.str("otp")));
        b.onPath("/" + M + "/files/", call -> files.get(call.path.substring(call.path.lastIndexOf('/') + 1)));
    }

    // answers

    private static final class Answer {
        final JsonObject json = new JsonObject();

        Answer put(String key, Object value) {
            if (value instanceof Number)
                json.addProperty(key, (Number) value);
            else if (value instanceof Boolean)
                json.addProperty(key, (Boolean) value);
            else
                json.addProperty(key, String.valueOf(value));
            return this;
        }
    }

    private static Answer answer(int status, String msg) {
        return new Answer().put("status", status).put("msg", msg);
    }

    private static JsonObject refused(int status, String msg) {
        return answer(status, msg).put("error", true).json;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ids(JsonObject u, Answer a) {
        return a.put("mewardid", s(u, "mewardid")).put("tokenkey", s(u, "tokenkey")).json;
    }

    // users

    @SuppressWarnings("unchecked")
    private static JsonObject newUser(int status) {
        int n = ids.incrementAndGet();
        JsonObject u = new JsonObject();
        u.addProperty("mewardid", "MU" + n);
        u.addProperty("tokenkey", "TK" + Integer.toHexString(n * 7919));
        u.addProperty("status", status);
        users.put(s(u, "mewardid"), u);
        Object authorised = backend.store.get(BasePart.USERS);
        if (authorised instanceof Map)
            ((Map<String, String>) authorised).put(s(u, "tokenkey"), s(u, "mewardid"));
        return u;
    }

    /** The user of the request's meward id; an unknown id (the app's own) is an anonymous user. */
    private static JsonObject user(Backend.Call call) {
        return users.computeIfAbsent(call.str("mewardid"), id -> {
            JsonObject u = new JsonObject();
            u.addProperty("mewardid", id);
            u.addProperty("tokenkey", call.str("tokenkey"));
            u.addProperty("status", 3);
            return u;
        });
    }

    private static JsonObject byEmail(String email) {
        for (JsonObject u : users.values())
            if (!email.isEmpty() && email.equalsIgnoreCase(s(u, "email")))
                return u;
        return null;
    }

    private static JsonObject byPhone(String phone) {
        for (JsonObject u : users.values())
            if (!phone.isEmpty() && phone.equals(s(u, "phoneno")))
                return u;
        return null;
    }

    private static JsonObject phoneUser(String phone) {
        JsonObject u = byPhone(phone);
        if (u == null) {
            u = newUser(1);
            u.addProperty("phoneno", phone);
        }
        return u;
    }

    // requests

    private static Object isRegistered(Backend.Call call) {
        String id = call.str("email_phone");
        JsonObject u = id.contains("@") ? byEmail(id) : byPhone(id);
        return u == null ? answer(0, "Not registered").json : answer(u.get("status").getAsInt(), "Registered").json;
    }

    /** A login stays allowed while the request's ids are a kept user's and, for an e-mail user, name its e-mail. */
    private static Object isLogin(Backend.Call call) {
        JsonObject u = users.get(call.str("mewardid"));
        boolean allowed = u != null && call.str("tokenkey").equals(s(u, "tokenkey"))
                && (!u.has("email") || call.str("email_phone").equalsIgnoreCase(s(u, "email")));
        return answer(1, allowed ? "Login allowed" : "Please login again").put("allowlogin", allowed ? 1 : 0).json;
    }

    private static Object signUp(Backend.Call call) {
        String email = call.str("email");
        if (byEmail(email) != null)
            return answer(0, "This e-mail is already registered").put("registration_status", "EMAIL_ALLREADY_USED")
                    .put("error", true).json;
        JsonObject u = newUser(2);
        u.addProperty("email", email);
        u.addProperty("password", call.str("password"));
        u.addProperty("channel", call.str("channel"));
        for (String f : new String[]{"firstname", "lastname", "gender", "agegroup"})
            if (!call.str(f).isEmpty() && !call.str(f).equals("NA"))
                u.addProperty(f, call.str(f));
        return ids(u, answer(2, "Registered successfully"));
    }

    private static Object login(Backend.Call call) {
        JsonObject u = byEmail(call.str("email"));
        boolean social = !call.str("channel").equalsIgnoreCase("Email");
        if (u == null || (!social && !call.str("password").equals(s(u, "password"))))
            return refused(0, "Wrong e-mail or password");
        return ids(u, answer(u.get("status").getAsInt(), "Login success"));
    }

    private static Object profile(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String f : FIELDS)
            p.addProperty(f, u.has(f) ? s(u, f) : "NA");
        p.addProperty("email", u.has("email") ? s(u, "email") : "NA");
        p.addProperty("channel", u.has("channel") ? s(u, "channel") : "NA");
        p.addProperty("profilepic", u.has("profilepic") ? s(u, "profilepic") : "NA");
        p.addProperty("phoneno_status", u.has("phone_verified") ? 1 : 0);
        p.addProperty("registrationmode", "email");
        p.add("custom", u.has("custom") ? u.get("custom") : new JsonArray());
        return p;
    }

    private static Object update(Backend.Call call) {
        JsonObject u = user(call);
        String phone = call.str("phoneno");
        JsonObject other = byPhone(phone);
        if (other != null && other != u)
            return refused(5, "Mobile Number is already registered.");
        for (String f : FIELDS)
            if (call.json.has(f) && !call.str(f).equals("NA")) {
                if (f.equals("phoneno") && !phone.equals(s(u, "phoneno")))
                    u.remove("phone_verified");
                u.addProperty(f, call.str(f));
            }
        JsonArray custom = u.has("custom") ? u.getAsJsonArray("custom") : new JsonArray();
        if (call.json.has("custom_fields"))
            for (JsonElement e : call.json.getAsJsonArray("custom_fields")) {
                String id = s(e.getAsJsonObject(), "id");
                for (int i = custom.size() - 1; i >= 0; i--)
                    if (id.equals(s(custom.get(i).getAsJsonObject(), "id")))
                        custom.remove(i);
                custom.add(e);
            }
        u.add("custom", custom);
        return ids(u, answer(u.get("status").getAsInt(), "Profile Updated"));
    }

    private static Object picture(Backend.Call call) {
        JsonObject u = user(call);
        String name = s(u, "mewardid") + "-" + System.nanoTime() + ".jpg";
        try {
            files.put(name, Base64.getMimeDecoder().decode(call.str("profilepic")));
        } catch (IllegalArgumentException e) {
            return refused(0, "Not a picture");
        }
        u.addProperty("profilepic", backend.url(M) + "files/" + name);
        return answer(1, "Picture updated").put("profilepic", s(u, "profilepic")).json;
    }

    private static Object backup(Backend.Call call) {
        JsonObject u = user(call);
        String name = s(u, "mewardid") + "-" + call.str("version");
        files.put(name, Base64.getMimeDecoder().decode(call.str("data")));
        u.addProperty("backup-" + call.str("version"), call.str("type"));
        return answer(1, "Backup stored").json;
    }

    private static Object restore(Backend.Call call) {
        JsonObject u = user(call);
        String type = s(u, "backup-" + call.str("version"));
        if (type.isEmpty())
            return answer(1, "No backup").put("type", "NA").put("data", "NA").json;
        return answer(1, "Backup").put("type", type)
                .put("data", backend.url(M) + "files/" + s(u, "mewardid") + "-" + call.str("version")).json;
    }

    /** Keeps a new 4-digit code for the phone and answers as the code was sent. */
    private static Object sendCode(JsonObject u, String phone, String countryCode) {
        if (phone.isEmpty())
            return refused(0, "Invalid number");
        JsonObject owner = byPhone(phone);
        if (owner != null && owner != u && owner.has("phone_verified"))
            return refused(5, "Mobile Number is already registered.");
        String code = String.valueOf(1000 + (int) (Math.random() * 9000));
        backend.store.put("megouser.otp:" + phone, code);
        return ids(u, answer(u.get("status").getAsInt(), "Code sent"));
    }

    private static Object checkCode(JsonObject u, String phone, String otp) {
        Object code = backend.store.get("megouser.otp:" + phone);
        if (code == null || !code.equals(otp))
            return refused(1, "Wrong code");
        backend.store.remove("megouser.otp:" + phone);
        u.addProperty("phoneno", phone);
        u.addProperty("phone_verified", true);
        if (u.get("status").getAsInt() == 1)
            u.addProperty("status", 2);
        return ids(u, answer(u.get("status").getAsInt(), "Verified"));
    }
}
