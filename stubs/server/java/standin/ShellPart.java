/*
 * Stand-in for the hosts that the app shell fixes (part of the backend stand-in, see Backend): the body
 * images of the anatomy screen, which FrontAnatomy and BackAnatomy download from assets.example/gumapp/ and
 * media.example/anatomy/ (mapped to this server in src/test/hosts). Data: stubs/server/data/shell/.
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ShellPart {

    public static void register(Backend b) {
        b.onPath("/gumapp/", ShellPart::bodyImage);
        b.onPath("/anatomy/", ShellPart::bodyImage);
    }

    /** male_front.jpg, female_back.jpg …: the image of that name, whatever its extension. */
    private static Object bodyImage(Backend.Call call) throws Exception {
        String name = Paths.get(call.path).getFileName().toString().replaceFirst("\\.\\w+$", ".png");
        Path file = Paths.get(System.getProperty("standin.data", "stubs/server/data"), "shell").resolve(name);
        return Files.exists(file) ? Files.readAllBytes(file) : Backend.reply(404, "{\"status\":\"0\",\"msg\":\"no image\"}");
    }
}
