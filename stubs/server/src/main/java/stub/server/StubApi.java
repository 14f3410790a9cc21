// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * What a tester or the start runner reads or does from outside the app: the last SMS code sent to
 * a phone, an image captcha's code, and a scan-login QR code for an account (what the web side
 * would show). Not part of the real server's API; all under /stub/.
 */
public class StubApi {

    private final Store store;

    public StubApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.open("GET", "stub/last_sms", this::lastSms);
        r.open("GET", "stub/captcha", this::captcha);
        r.open("GET", "stub/scan_code", this::scanCode);
    }

    /** ?phone= : {phone, code} of the last SMS code sent to it and not yet used. */
    private Reply lastSms(Request req) throws Exception {
        String phone = req.param("phone");
        String code = store.smsCode(phone);
        if (code.isEmpty()) {
            return Reply.fail(Reply.NOT_FOUND, "no SMS code for " + phone);
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("code", code);
        return Reply.ok(data);
    }

    /** ?auth_id= : that captcha's code; without auth_id the last captcha made. */
    private Reply captcha(Request req) throws Exception {
        String authId = req.param("auth_id");
        JsonObject data = new JsonObject();
        if (authId.isEmpty()) {
            Map<String, String> last = store.lastCaptcha();
            authId = last.containsKey("auth_id") ? last.get("auth_id") : "";
        }
        String code = store.captcha(authId);
        if (code.isEmpty()) {
            return Reply.fail(Reply.NOT_FOUND, "no such captcha");
        }
        data.addProperty("auth_id", authId);
        data.addProperty("code", code);
        return Reply.ok(data);
    }

    /** ?phone= : a one-time code that logs that account in, and the URL that uses it. */
    private Reply scanCode(Request req) throws Exception {
        JsonObject account = store.first("accounts", "phone", req.param("phone"));
        if (account == null) {
            return Reply.fail(Reply.NOT_FOUND, "no account " + req.param("phone"));
        }
        String code = store.newScanCode(account);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("url", "http://" + req.header("Host") + "/api/userauth/scan/code/login?code=" + code);
        return Reply.ok(data);
    }
}
