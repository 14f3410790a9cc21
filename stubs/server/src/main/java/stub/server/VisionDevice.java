// Stand-in for the WiFi vision screeners (VAT300 over HTTP, VS100 over HTTPS with digest login).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the WiFi vision screeners the app reads, at the address typed in the
 * app's WiFi screen. Each device holds a list of measured subjects (seeded from the
 * "vision_devices" rows of stub-data.json, or given by a test through measure()); every read hands
 * out the next one and the device computes its answer from it:
 * - VAT_300, plain HTTP: GET / answers {"resultList":[{"model":"右眼模式|左眼模式|双眼模式",
 *   "vision":"0.8(4.9)"}]}, decimal and, in brackets, five-point acuity (the value the app reads)
 *   computed from each eye's logMAR.
 * - WELCHALLYN_VS100, HTTPS with a self-signed certificate made at start, HTTP digest auth
 *   (MD5, qop=auth) with the device's user and password: GET /db/SpotResultsExtended.csv answers a
 *   header line and one result line whose columns the exam views read by position (21/32 OD/OS
 *   remark, 59/61 OS/OD pupil, 60 PD, 62-65 OS/OD gaze x,y, 66-71 OS/OD sphere, cylinder, axis).
 */
public class VisionDevice {

    private final HttpServer server;
    private final JsonObject state;
    private final JsonArray subjects;
    private int next;
    private final Set<String> nonces = new HashSet<>();
    private final String opaque = hex(random(8));

    private VisionDevice(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
        this.subjects = Json.arr(state, "subjects");
    }

    /** Starts the device the row describes (device_code VAT_300 or WELCHALLYN_VS100) on 127.0.0.1:port (0 = any). */
    public static VisionDevice start(JsonObject state, int port) throws IOException, GeneralSecurityException {
        boolean vs100 = "WELCHALLYN_VS100".equals(Json.str(state, "device_code"));
        // Binds only to the loopback address, unlike a real screener, which the app reaches at its
        // own address on the WiFi network, so only clients on this machine can connect.
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        HttpServer server;
        if (vs100) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(selfSigned(Json.str(state, "realm"))));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        VisionDevice device = new VisionDevice(server, state.deepCopy());
        server.createContext("/", ex -> {
            try {
                device.handle(ex, vs100);
            } catch (Exception e) {
                e.printStackTrace();
                device.send(ex, 500, "text/plain", e.toString());
            }
        });
        server.start();
        return device;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's subject: it is what the next read measures. */
    public synchronized void measure(JsonObject subject) {
        subjects.set(next % subjects.size(), subject);
    }

    private synchronized JsonObject nextSubject() {
        // Hands out the seeded or test-given subjects in turn instead of measuring anything; after
        // the last one it starts again from the first.
        return subjects.get(next++ % subjects.size()).getAsJsonObject();
    }

    private void handle(HttpExchange ex, boolean vs100) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!vs100) {
            if (!"/".equals(path)) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", Json.GSON.toJson(vatResult(nextSubject())));
            return;
        }
        if (!authorized(ex)) {
            String nonce = hex(random(16));
            synchronized (nonces) {
                nonces.add(nonce);
            }
            ex.getResponseHeaders().set("WWW-Authenticate", "Digest realm=\"" + Json.str(state, "realm") + "\", qop=\"auth\", nonce=\""
                    + nonce + "\", opaque=\"" + opaque + "\", algorithm=MD5");
            send(ex, 401, "text/plain", "unauthorized");
            return;
        }
        if (!"/db/SpotResultsExtended.csv".equals(path)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        send(ex, 200, "text/csv; charset=utf-8", vsCsv(nextSubject()));
    }

    /** Whether the request carries a right digest answer to a nonce this device gave. */
    private boolean authorized(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Digest ", 0, 7)) {
            return false;
        }
        Map<String, String> p = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))").matcher(h.substring(7));
        while (m.find()) {
            p.put(m.group(1).toLowerCase(Locale.US), m.group(2) != null ? m.group(2) : m.group(3));
        }
        synchronized (nonces) {
            if (!nonces.contains(p.get("nonce"))) {
                return false;
            }
        }
        String uri = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
        if (!Json.str(state, "user").equals(p.get("username")) || !Json.str(state, "realm").equals(p.get("realm"))
                || !uri.equals(p.get("uri")) || !"auth".equals(p.get("qop"))) {
            return false;
        }
        String ha1 = md5(Json.str(state, "user") + ":" + Json.str(state, "realm") + ":" + Json.str(state, "password"));
        String ha2 = md5(ex.getRequestMethod() + ":" + uri);
        return md5(ha1 + ":" + p.get("nonce") + ":" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2).equals(p.get("response"));
    }

    // ---- readings ----

    static JsonObject vatResult(JsonObject subject) {
        JsonArray list = new JsonArray();
        String[][] modes = {{"od", "右眼模式"}, {"os", "左眼模式"}, {"ou", "双眼模式"}};
        for (String[] mode : modes) {
            if (subject.has(mode[0])) {
                double logMar = subject.get(mode[0]).getAsDouble();
                JsonObject r = new JsonObject();
                r.addProperty("model", mode[1]);
                r.addProperty("vision", String.format(Locale.US, "%s(%.1f)",
                        new java.math.BigDecimal(Math.pow(10, -logMar)).setScale(logMar > 1 ? 2 : 1, java.math.RoundingMode.HALF_UP), 5.0 - logMar));
                list.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("resultList", list);
        return o;
    }

    private static final int COLUMNS = 76;

    static String vsCsv(JsonObject subject) {
        String[] head = new String[COLUMNS];
        String[] row = new String[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            head[i] = "C" + i;
            row[i] = "";
        }
        row[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        row[COLUMNS - 1] = "VS100";
        JsonObject od = subject.getAsJsonObject("od");
        JsonObject os = subject.getAsJsonObject("os");
        row[21] = remark(od);
        row[32] = remark(os);
        row[59] = fmt("%.1f", os, "pupil");
        row[60] = fmt("%.1f", subject, "pd");
        row[61] = fmt("%.1f", od, "pupil");
        row[62] = fmt("%.1f", os, "gaze_x");
        row[63] = fmt("%.1f", os, "gaze_y");
        row[64] = fmt("%.1f", od, "gaze_x");
        row[65] = fmt("%.1f", od, "gaze_y");
        row[66] = fmt("%+.2f", os, "sphere");
        row[67] = fmt("%+.2f", os, "cylinder");
        row[68] = fmt("%.0f", os, "axis");
        row[69] = fmt("%+.2f", od, "sphere");
        row[70] = fmt("%+.2f", od, "cylinder");
        row[71] = fmt("%.0f", od, "axis");
        return String.join(",", head) + "\r\n" + String.join(",", row) + "\r\n";
    }

    private static String fmt(String format, JsonObject o, String key) {
        return o != null && o.has(key) ? String.format(Locale.US, format, o.get(key).getAsDouble()) : "";
    }

    /** The screening finding of one eye: myopia at SE <= -0.5, hyperopia at SE >= +2.0, astigmatism at |cyl| >= 1.5. */
    private static String remark(JsonObject eye) {
        if (eye == null) {
            return "";
        }
        double sph = eye.get("sphere").getAsDouble();
        double cyl = eye.get("cylinder").getAsDouble();
        double se = sph + cyl / 2;
        StringBuilder sb = new StringBuilder();
        if (se <= -0.5) {
            sb.append("近视 ");
        }
        if (se >= 2.0) {
            sb.append("远视 ");
        }
        if (Math.abs(cyl) >= 1.5) {
            sb.append("散光 ");
        }
        return sb.length() == 0 ? "正常" : sb.toString().trim();
    }

    // ---- plumbing ----

    private void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        new SecureRandom().nextBytes(b);
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A TLS context whose key is a fresh RSA pair under a self-signed X.509 v3 certificate for cn. */
    static SSLContext selfSigned(String cn) throws GeneralSecurityException, IOException {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        byte[] alg = der(0x30, cat(oid(1, 2, 840, 113549, 1, 1, 11), new byte[]{5, 0}));
        byte[] name = der(0x30, der(0x31, der(0x30, cat(oid(2, 5, 4, 3), der(0x0c, cn.getBytes(StandardCharsets.UTF_8))))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, cat(der(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(new Date(now + 3650L * 86400000L)).getBytes(StandardCharsets.US_ASCII))));
        byte[] tbs = der(0x30, cat(der(0xa0, der(0x02, new byte[]{2})), der(0x02, new BigInteger(64, new SecureRandom()).add(BigInteger.ONE).toByteArray()),
                alg, name, validity, name, pair.getPublic().getEncoded()));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(pair.getPrivate());
        sig.update(tbs);
        byte[] cert = der(0x30, cat(tbs, alg, der(0x03, cat(new byte[]{0}, sig.sign()))));
        Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(cert));
        char[] pass = "device".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("device", pair.getPrivate(), pass, new Certificate[]{certificate});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, new SecureRandom());
        return ctx;
    }

    private static byte[] der(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = content.length;
        if (n < 128) {
            out.write(n);
        } else {
            byte[] len = BigInteger.valueOf(n).toByteArray();
            int skip = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - skip));
            out.write(len, skip, len.length - skip);
        }
        out.write(content, 0, n);
        return out.toByteArray();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(40 * arcs[0] + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int v = arcs[i];
            int shift = 28;
            while (shift > 0 && (v >> shift) == 0) {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7) {
                out.write(0x80 | ((v >> shift) & 0x7f));
            }
            out.write(v & 0x7f);
        }
        return der(0x06, out.toByteArray());
    }

    /**
     * Starts every device of stub-data.json's "vision_devices": VAT_300 on system property
     * stub.vat300.port (default 8766), WELCHALLYN_VS100 on stub.vs100.port (default 8767).
     */
    public static void main(String[] args) throws Exception {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(VisionDevice.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : Json.arr(seed, "vision_devices")) {
            JsonObject d = e.getAsJsonObject();
            boolean vs100 = "WELCHALLYN_VS100".equals(Json.str(d, "device_code"));
            int port = Integer.parseInt(System.getProperty(vs100 ? "stub.vs100.port" : "stub.vat300.port", vs100 ? "8767" : "8766"));
            VisionDevice device = start(d, port);
            System.out.println("[device] " + Json.str(d, "device_code") + " on " + (vs100 ? "https" : "http") + "://127.0.0.1:" + device.port() + "/");
        }
        new CountDownLatch(1).await();
    }
}
