/*
 * Stand-in for the push service (part of the backend stand-in, see Backend): device registration (SetDevice:
 * the device's push token, kept per user) and the images of push prompts. The messages that Firebase would
 * carry to a registered device are in stubs/server/data/push/messages.json, each the data of one message;
 * a run hands one to the Firebase stand-in (FirebaseMessagingService.deliver), as Firebase would.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushPart {

    /** b.store key of the registered devices: meward id -> the device's push token. */
    public static final String DEVICES = "push.devices";

    public static void register(Backend b) {
        Map<String, String> devices = new ConcurrentHashMap<>();
        b.store.put(DEVICES, devices);
        Backend.Route setDevice = call -> {
            @SuppressWarnings("unchecked")
            Map<String, String> users = (Map<String, String>) b.store.get(BasePart.USERS);
            String meward = users == null ? null : users.get(call.str("tokenkey"));
            JsonObject answer = new JsonObject();
            if (meward == null || !meward.equals(call.str("mewardid")) || call.str("device_id").isEmpty()) {
                answer.addProperty("status", "false");
                answer.addProperty("msg", "Invalid user or device");
                return Backend.reply(400, answer);
            }
            devices.put(meward, call.str("device_id"));
            answer.addProperty("status", "true");
            answer.addProperty("msg", "Device registered");
            return answer;
        };
        // the push host from the host lookup, and the SDK's own default host before the lookup
        b.on("megopush", "SetDevice", setDevice);
        b.on("mepushservice", "SetDevice", setDevice);
        b.onPath("/megopush/images/", call -> Files.readAllBytes(Paths.get(System.getProperty("standin.data", "stubs/server/data"),
                "push", Paths.get(call.path.substring("/megopush/images/".length())).getFileName().toString())));
    }
}
