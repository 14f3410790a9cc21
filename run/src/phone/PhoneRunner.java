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
 * The start command (run/start.sh): starts the stand-in server, launches the app as a phone would and takes the
 * steps given in -Dsteps (separated by ';' or new lines) or in the file -Dsteps.file, printing the screen and
 * saving a screenshot (run/out/NN.png) after each. Steps: type ID TEXT | click ID-OR-TEXT | row LIST-ID N |
 * back | wait [MS] | enter ID (the Enter key on that input, as a search box takes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xlarge-land")
public class PhoneRunner {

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
            show(phone, 0, "launch");
            for (int i = 0; i < list.size(); i++) {
                String[] w = list.get(i).split("\\s+", 3);
                switch (w[0]) {
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "click": phone.click(list.get(i).substring(6).trim()); break;
                    case "row": phone.row(w[1], Integer.parseInt(w[2])); break;
                    case "back": phone.back(); break;
                    case "enter": { android.view.View v = phone.byId(w[1]); v.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER)); phone.settle(); break; }
                    case "wait": phone.waitNet(w.length > 1 ? Long.parseLong(w[1]) : 1500); break;
                    default: throw new IllegalArgumentException("unknown step: " + list.get(i));
                }
                show(phone, i + 1, list.get(i));
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Phone phone, int n, String step) throws Exception {
        File png = phone.screenshot(new File(String.format("run/out/%02d.png", n)));
        System.out.println("\n## step " + n + ": " + step + "   (screenshot " + png + ")");
        System.out.print(phone.screen());
    }
}
