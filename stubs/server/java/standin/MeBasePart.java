/*
 * Stand-in for the mebase server (part of the backend stand-in, see Backend): the app's configuration
 * (getconfig: menu, contact, store settings), its home page layouts (GetDefaultPagesConfig: the general page,
 * the male and female pages and the page of each box id), the pages and events of a box (pages) and the
 * images that the home cards show. Data: stubs/server/data/megobase/.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public final class MeBasePart {

    private static Backend backend;

    public static void register(Backend b) {
        backend = b;
        b.on("megobase", "getconfig", call -> answer(call, Backend.data("megobase/config.json")));
        b.on("megobase", "GetDefaultPagesConfig", MeBasePart::homePage);
        b.on("megobase", "pages", MeBasePart::pages);
        b.onPath("/megobase/media/", MeBasePart::media);
    }

    /** The general home page without a box id, else the page of that box; a box with no page has no cards. */
    private static Object homePage(Backend.Call call) {
        JsonObject pages = JsonParser.parseString(Backend.data("megobase/homepages.json")).getAsJsonObject();
        String box = call.str("page_box_id");
        JsonElement page = pages.get(box.isEmpty() ? "general" : box);
        return answer(call, page != null ? page.toString() : "{\"default_pages_config\":[]}");
    }

    /** The pages (or, with type "events", the events) of a box. */
    private static Object pages(Backend.Call call) {
        JsonObject all = JsonParser.parseString(Backend.data("megobase/pages.json")).getAsJsonObject();
        JsonObject ofType = all.getAsJsonObject("events".equalsIgnoreCase(call.str("type")) ? "events" : "pages");
        JsonElement page = ofType.get(call.str("boxid"));
        if (page == null) return Backend.reply(404, "{\"status\":\"0\",\"msg\":\"No pages in this box\"}");
        return answer(call, page.toString());
    }

    /** Only an authorised user is answered; image paths in the data become URLs of this server. */
    private static Object answer(Backend.Call call, String json) {
        @SuppressWarnings("unchecked")
        Map<String, String> users = (Map<String, String>) backend.store.get(BasePart.USERS);
        String meward = users == null ? null : users.get(call.str("tokenkey"));
        if (meward == null || !meward.equals(call.str("mewardid"))) {
            return Backend.reply(400, "{\"status\":\"0\",\"msg\":\"Invalid user\"}");
        }
        return json.replace("\"/megobase/media/", "\"http://" + Backend.HOST + "/megobase/media/");
    }

    private static Object media(Backend.Call call) throws Exception {
        Path file = Paths.get(System.getProperty("standin.data", "stubs/server/data"), "megobase/media")
                .resolve(Paths.get(call.path).getFileName().toString());
        return Files.exists(file) ? Files.readAllBytes(file) : Backend.reply(404, "{\"status\":\"0\",\"msg\":\"no image\"}");
    }
}
