// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Image captcha: a random four-digit code drawn as a PNG (digits made of strokes, so no font is
 * needed), sent as plain Base64, which the app decodes with BitmapUtils.base64ToBitmap.
 */
public class Captcha {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Segments a..g of each digit, as in a seven-segment display. */
    private static final String[] SEGMENTS = {
            "abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg"
    };

    private static final SecureRandom RANDOM = new SecureRandom();

    public final String code;
    public final String base64Png;

    private Captcha(String code, String base64Png) {
        this.code = code;
        this.base64Png = base64Png;
    }

    public static Captcha create() throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(RANDOM.nextInt(10));
        }
        int w = 120;
        int h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(236, 240, 245));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(1f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80)));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        g.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(100), RANDOM.nextInt(100), 60 + RANDOM.nextInt(120)));
            drawDigit(g, code.charAt(i) - '0', 12 + i * 27 + RANDOM.nextInt(4), 8 + RANDOM.nextInt(4), 16, 13);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Captcha(code.toString(), Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    private static void drawDigit(Graphics2D g, int digit, int x, int y, int dw, int half) {
        for (char s : SEGMENTS[digit].toCharArray()) {
            switch (s) {
                case 'a': g.drawLine(x, y, x + dw, y); break;
                case 'b': g.drawLine(x + dw, y, x + dw, y + half); break;
                case 'c': g.drawLine(x + dw, y + half, x + dw, y + 2 * half); break;
                case 'd': g.drawLine(x, y + 2 * half, x + dw, y + 2 * half); break;
                case 'e': g.drawLine(x, y + half, x, y + 2 * half); break;
                case 'f': g.drawLine(x, y, x, y + half); break;
                case 'g': g.drawLine(x, y + half, x + dw, y + half); break;
                default: break;
            }
        }
    }
}
