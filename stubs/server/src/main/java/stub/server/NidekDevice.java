// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the two LAN instruments the refractive-surgery exam reads: the NIDEK
 * ARK-510A auto-refractor and the NIDEK RT-5100 phoropter, each an HTTP service at the address
 * typed into DeviceSettingActivity. POST /api/get_device_status {model} answers "000" when the
 * model is this device's. POST /api/device/data answers {status, message, data: {items}} with a
 * reading it takes from the eye in front of it (a sphere / cylinder / axis per eye): the
 * auto-refractor averages three noisy measurements in power-vector form and gives the short keys
 * od_sphere, od_cylinder, od_axis, od_rem (and os_*); the phoropter refines to the most plus
 * sphere with the best vision and gives subjective_od_sphere ... subjective_od_memo (and os_*).
 */
public class NidekDevice {

    public static final String ARK = "NIDEK_ARK510A";
    public static final String RT = "NIDEK_RT5100";

    private final String model;
    private final HttpServer server;
    private final Random random = new Random(510);
    /** {sphere, cylinder (minus), axis} of the right and left eye in front of the device. */
    private final double[][] eyes = {{-2.25, -0.75, 180}, {-2.75, -0.50, 5}};

    private NidekDevice(String model, HttpServer server) {
        this.model = model;
        this.server = server;
    }

    /** Starts the device on 127.0.0.1:port (0 = any free port). */
    public static NidekDevice start(String model, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        NidekDevice d = new NidekDevice(model, server);
        server.createContext("/", d::handle);
        server.start();
        return d;
    }

    /** Starts both devices on the ports of system properties stub.ark.port (8766) and stub.rt.port (8767). */
    public static void startAll() throws IOException {
        NidekDevice ark = start(ARK, Integer.parseInt(System.getProperty("stub.ark.port", "8766")));
        NidekDevice rt = start(RT, Integer.parseInt(System.getProperty("stub.rt.port", "8767")));
        System.out.println("[stub] " + ARK + " on 127.0.0.1:" + ark.port() + ", " + RT + " on 127.0.0.1:" + rt.port());
    }

    /** Starts both devices (startAll) and runs until the JVM ends. */
    public static void main(String[] args) throws Exception {
        startAll();
        new CountDownLatch(1).await();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts an eye (0 right, 1 left) in front of the device. */
    public synchronized void setEye(int eye, double sphere, double cylinder, double axis) {
        eyes[eye] = new double[]{sphere, cylinder, axis};
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        String path = ex.getRequestURI().getPath();
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            reply = Reply.envelope("405", "method not allowed", null);
        } else if (path.endsWith("/api/get_device_status")) {
            String asked = Json.str(body(ex), "model");
            reply = model.equals(asked)
                    ? Reply.envelope(Reply.OK, "设备已连接：" + model, null)
                    : Reply.envelope(Reply.FAILED, "设备型号不符：本机为 " + model, null);
        } else if (path.endsWith("/api/device/data")) {
            JsonObject data = new JsonObject();
            data.add("items", ARK.equals(model) ? autoRefraction() : subjective());
            reply = Reply.envelope(Reply.OK, "success", data);
        } else {
            reply = Reply.envelope("404", "no such path", null);
        }
        byte[] bytes = Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", Json.TYPE);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    /** Three measurements per eye, each the eye's power vector plus instrument noise, averaged. */
    private synchronized JsonObject autoRefraction() {
        JsonObject items = new JsonObject();
        for (int e = 0; e < 2; e++) {
            double[] v = vector(eyes[e]);
            double[] sum = new double[3];
            for (int i = 0; i < 3; i++) {
                sum[0] += v[0] + random.nextGaussian() * 0.12;
                sum[1] += v[1] + random.nextGaussian() * 0.06;
                sum[2] += v[2] + random.nextGaussian() * 0.06;
            }
            double[] rx = prescription(new double[]{sum[0] / 3, sum[1] / 3, sum[2] / 3});
            String p = e == 0 ? "od_" : "os_";
            items.addProperty(p + "sphere", diopter(rx[0]));
            items.addProperty(p + "cylinder", diopter(rx[1]));
            items.addProperty(p + "axis", String.valueOf((int) rx[2]));
            items.addProperty(p + "rem", String.format("n=3 SE %s", diopter(rx[0] + rx[1] / 2)));
        }
        return items;
    }

    /**
     * The phoropter's end point: cylinder and axis as measured, the most plus sphere (quarter
     * steps) that leaves no more than 0.12 D of myopic blur, and the decimal vision that blur allows.
     */
    private synchronized JsonObject subjective() {
        JsonObject items = new JsonObject();
        for (int e = 0; e < 2; e++) {
            double[] eye = eyes[e];
            double sphere = Math.floor((eye[0] + 0.12) * 4) / 4;
            double cyl = Math.round(eye[1] * 4) / 4.0;
            double blur = Math.abs(eye[0] - sphere) + Math.abs(eye[1] - cyl) / 2;
            double logMar = Math.max(-0.1, blur * 0.5 - 0.1);
            String p = e == 0 ? "subjective_od_" : "subjective_os_";
            items.addProperty(p + "sphere", diopter(sphere));
            items.addProperty(p + "cylinder", diopter(cyl));
            items.addProperty(p + "axis", String.valueOf((int) Math.round(eye[2])));
            items.addProperty(p + "prism", "");
            items.addProperty(p + "vision", String.format("%.1f", Math.pow(10, -logMar)));
            items.addProperty(p + "memo", "");
        }
        return items;
    }

    /** sphere / cylinder / axis to the power vector (M, J0, J45). */
    static double[] vector(double[] rx) {
        double a = Math.toRadians(rx[2]);
        return new double[]{rx[0] + rx[1] / 2, -rx[1] / 2 * Math.cos(2 * a), -rx[1] / 2 * Math.sin(2 * a)};
    }

    /** The power vector back to minus-cylinder sphere / cylinder / axis, rounded to 0.25 D and whole degrees (1-180). */
    static double[] prescription(double[] v) {
        double j = Math.hypot(v[1], v[2]);
        double cyl = Math.round(-2 * j * 4) / 4.0;
        double sphere = Math.round((v[0] - cyl / 2) * 4) / 4.0;
        double axis = Math.round(Math.toDegrees(Math.atan2(v[2], v[1])) / 2);
        axis = axis <= 0 ? axis + 180 : axis;
        return new double[]{sphere, cyl, cyl == 0 ? 0 : axis};
    }

    static String diopter(double d) {
        return (d > 0 ? "+" : d < 0 ? "-" : "") + String.format("%.2f", Math.abs(d));
    }
}
