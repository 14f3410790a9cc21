package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The start command (run/start.sh): starts the stand-in server, launches the app as a device would and takes the
 * steps given in -Dsteps (separated by ';' or new lines) or in the file -Dsteps.file, printing the screen and
 * saving a screenshot (run/out/NN.png) after each. Steps: type ID-HINT-OR-LABEL TEXT | click ID-OR-TEXT | row LIST-ID N |
 * enter ID (the field's keyboard action key) | pick FILE (a picture for the picker or camera, and the gallery) |
 * swipe ID-OR-TEXT left|right|up|down (a finger's drag across it) |
 * scan TEXT (the picture of a QR code for the scanner) | back | wait [MS].
 * restart (the app's screens end and it starts again from the launcher, keeping what it stored). When the app
 * closes (no screen left), the run says so and ends. A tablet by default; {@link #runAsPhone} is a phone in portrait.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xlarge-land")
public class PhoneRunner {

    @Test
    @Config(qualifiers = "normal-port")
    public void runAsPhone() throws Exception {
        run();
    }

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps.file", "").isEmpty()
                ? System.getProperty("steps", "")
                : new String(Files.readAllBytes(Paths.get(System.getProperty("steps.file"))), "UTF-8");
        List<String> list = new ArrayList<>();
        for (String s : steps.split("[;\\n]")) if (!s.trim().isEmpty()) list.add(s.trim());
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 8765));
        try {
            Phone phone = new Phone().launch().waitNet(1000);
            if (!show(phone, 0, "launch")) return;
            for (int i = 0; i < list.size(); i++) {
                String[] w = list.get(i).split("\\s+", 3);
                try {
                    step(phone, list.get(i), w);
                } catch (IllegalArgumentException | IllegalStateException e) {  // the user gets nothing from it
                    show(phone, i + 1, list.get(i) + "   STOPPED: " + e.getMessage());
                    return;
                }
                if (!show(phone, i + 1, list.get(i))) return;
            }
        } finally {
            server.stop();
        }
    }

    private static void step(Phone phone, String step, String[] w) throws Exception {
        switch (w[0]) {
            case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
            case "enter": phone.enter(w[1]); break;
            case "click": phone.click(step.substring(6).trim()); break;
            case "row": phone.row(w[1], Integer.parseInt(w[2])); break;
            case "pick": phone.pick(new File(step.substring(5).trim()).getAbsoluteFile()); break;
            case "scan": phone.scan(step.substring(5).trim()); break;
            case "swipe": phone.swipe(step.substring(6, step.lastIndexOf(' ')).trim(), step.substring(step.lastIndexOf(' ') + 1)); break;
            case "back": phone.back(); break;
            case "restart": phone.restart(); break;
            case "wait": phone.waitNet(w.length > 1 ? Long.parseLong(w[1]) : 1500); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Prints the screen after the step; false when the app closed (no screen is left). */
    private static boolean show(Phone phone, int n, String step) throws Exception {
        if (phone.activity() == null) {
            System.out.println("\n## step " + n + ": " + step + "\n== the app closed: no screen is left, the run ends");
            return false;
        }
        File png = phone.screenshot(new File(String.format("run/out/%02d.png", n)));
        System.out.println("\n## step " + n + ": " + step + "   (screenshot " + png + ")");
        System.out.print(phone.screen());
        return true;
    }
}
