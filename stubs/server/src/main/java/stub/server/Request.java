// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers read it. The app sends JSON bodies (@Body RequestBody), query
 * strings (@Query, @QueryMap), headers (@Header "depaid", the "token" header), path segments
 * (@Path) and, for uploads, form or multipart bodies.
 */
public class Request {

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    private final Map<String, String> query;
    private byte[] body;
    private JsonObject json;
    private Map<String, String> form;
    private List<Part> parts;
    /** The logged-in account, set by the router for routes that need the token. */
    JsonObject account;

    Request(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getPath();
        this.path = p.startsWith("/") ? p.substring(1) : p;
        this.query = parsePairs(exchange.getRequestURI().getRawQuery());
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** A {name} segment of the route's path. */
    public String pathParam(String name) {
        String v = pathParams.get(name);
        return v == null ? "" : v;
    }

    public String query(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    public Map<String, String> queryMap() {
        return query;
    }

    public String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The account the token belongs to (routes registered with Router.auth). */
    public JsonObject account() {
        return account;
    }

    public byte[] body() throws IOException {
        if (body == null) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }
        return body;
    }

    public String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** The JSON object body; an empty object when the body is empty or not an object. */
    public JsonObject json() throws IOException {
        if (json == null) {
            json = new JsonObject();
            String text = bodyText().trim();
            if (text.startsWith("{")) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                }
            }
        }
        return json;
    }

    /** The JSON array body (a list of ids); an empty array when the body is not an array. */
    public com.google.gson.JsonArray jsonArray() throws IOException {
        String text = bodyText().trim();
        JsonElement e = text.startsWith("[") ? JsonParser.parseString(text) : null;
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new com.google.gson.JsonArray();
    }

    /** A whole-number field (see param), def when absent or not a number. */
    public int intParam(String name, int def) throws IOException {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() throws IOException {
        if (form == null) {
            form = header("Content-Type").startsWith("application/x-www-form-urlencoded")
                    ? parsePairs(bodyText()) : new LinkedHashMap<String, String>();
        }
        return form;
    }

    /** The parts of a multipart/form-data body. */
    public List<Part> parts() throws IOException {
        if (parts == null) {
            parts = new ArrayList<>();
            String type = header("Content-Type");
            int b = type.indexOf("boundary=");
            if (type.startsWith("multipart/") && b >= 0) {
                String boundary = type.substring(b + 9).split(";")[0].trim();
                if (boundary.startsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
                parseMultipart(body(), ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    public Part part(String name) throws IOException {
        for (Part p : parts()) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * A field by name from the JSON body, the form body, the multipart text parts or the query
     * string, in that order; "" when absent.
     */
    public String param(String name) throws IOException {
        String v = Json.str(json(), name);
        if (v.isEmpty() && form().containsKey(name)) {
            v = form().get(name);
        }
        if (v.isEmpty()) {
            Part p = part(name);
            if (p != null && p.filename == null) {
                v = p.text();
            }
        }
        if (v.isEmpty()) {
            v = query(name);
        }
        return v.trim();
    }

    private void parseMultipart(byte[] data, byte[] delim) {
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, contentEnd - (headEnd + 4))];
            System.arraycopy(data, headEnd + 4, content, 0, content.length);
            String name = null;
            String filename = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            parts.add(new Part(name == null ? "" : name, filename, ctype, content));
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parsePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
