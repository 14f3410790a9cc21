// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a handler answers: an HTTP code and a body. The app's envelope is {status, message, data}
 * with status "000" on success.
 */
public class Reply {

    public static final String OK = "000";
    /** Wrong account, password or a missing field. */
    public static final String FAILED = "0001";
    /** A scan-login code that is unknown, used or expired (SecondLoginActivity checks "0002"). */
    public static final String SCAN_INVALID = "0002";
    /** Wrong image captcha. */
    public static final String CAPTCHA_WRONG = "0003";
    /** Wrong or expired SMS code. */
    public static final String CODE_WRONG = "0004";
    /** Unknown record. */
    public static final String NOT_FOUND = "0005";

    final int httpCode;
    final String contentType;
    final Object body;

    private Reply(int httpCode, String contentType, Object body) {
        this.httpCode = httpCode;
        this.contentType = contentType;
        this.body = body;
    }

    public static JsonObject envelope(String status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", Json.tree(data));
        }
        return o;
    }

    public static Reply ok(Object data) {
        return new Reply(200, Json.TYPE, envelope(OK, "success", data));
    }

    public static Reply ok() {
        return ok(null);
    }

    /** HTTP 200 with a status other than "000": the app shows the message. */
    public static Reply fail(String status, String message) {
        return new Reply(200, Json.TYPE, envelope(status, message, null));
    }

    /** An HTTP error whose body still carries the envelope (GTObserver reads it). */
    public static Reply http(int httpCode, String status, String message) {
        return new Reply(httpCode, Json.TYPE, envelope(status, message, null));
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    /**
     * One page of rows in the ListModel shape: list, pages, total (page numbers start at 1).
     */
    public static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize) {
        if (pageNo < 1) {
            pageNo = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int from = Math.min((pageNo - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        JsonObject o = new JsonObject();
        o.add("list", Json.tree(new ArrayList<>(rows.subList(from, to))));
        o.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        o.addProperty("total", rows.size());
        return o;
    }

    /** One page of rows in the shape of the app/... lists: list, pageNo, pageSize, totalCount. */
    public static JsonObject appPage(List<JsonObject> rows, int pageNo, int pageSize) {
        JsonObject o = page(rows, pageNo, pageSize);
        o.remove("pages");
        o.remove("total");
        o.addProperty("pageNo", Math.max(pageNo, 1));
        o.addProperty("pageSize", pageSize < 1 ? 10 : pageSize);
        o.addProperty("totalCount", rows.size());
        return o;
    }
}
