// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Login: image captcha, SMS codes, login by password, by SMS code and by scanned code,
 * and binding a login account to its staff user. The login answer (LoginBean) carries the token,
 * the user and the tenants with their work lists as LoginNavigator and UserSession read them.
 */
public class AuthApi {

    private final Store store;

    public AuthApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.open("GET", "api/validate_service/image_identifying_code", req -> captcha());
        // SMS codes: the body is AuthVcode {phone, auth_code (the captcha text), auth_id}.
        r.open("POST", "api/userauth/app/auth_vcode/login", req -> sendCode(req, true));
        r.open("POST", "api/userauth/app/auth_vcode/reg", req -> sendCode(req, false));
        r.open("POST", "api/userauth/app/auth_vcode/bind_account", req -> sendCode(req, true));
        r.open("POST", "api/userauth/app/login_by_password", this::loginByPassword);
        r.open("POST", "api/userauth/app/login_by_auth_code", this::loginByAuthCode);
        r.open("GET", "api/userauth/scan/code/login", this::loginByScanCode);
        r.open("POST", "api/userauth/app/bind_account", this::bindAccount);
        // Register and reset the password.
        r.open("GET", "api/userauth/app/check_is_reg", req -> Reply.ok(store.first("accounts", "phone", req.param("phone")) != null));
        r.open("POST", "api/userauth/app/check_auth_vcode", req -> Reply.ok(checkCode(req, "reg")));
        r.open("POST", "api/userauth/app/register_login", this::registerLogin);
        r.open("POST", "api/userauth/app/auth_vcode/reset_pwd", req -> sendCode(req, true));
        r.open("POST", "api/userauth/app/check_auth_vcode/reset_pwd",
                req -> checkCode(req, "reset") ? Reply.ok() : Reply.fail(Reply.CODE_WRONG, "验证码错误或已过期"));
        r.open("POST", "api/userauth/app/reset_pwd", this::resetPwd);
        r.open("POST", "api/userauth/app/reset_pwd_by_auth_code", this::resetPwd);
    }

    /** Body {phone, authCode}: whether it is the code sent to the phone; a right code is noted for the purpose. */
    private boolean checkCode(Request req, String purpose) throws Exception {
        String phone = req.param("phone");
        if (!store.useSmsCode(phone, req.param("authCode"))) {
            return false;
        }
        store.markVerified(purpose, phone);
        return true;
    }

    /** Body {phone, password} after check_auth_vcode: a new account with its own user, default album and favourites. */
    private Reply registerLogin(Request req) throws Exception {
        String phone = req.param("phone");
        String password = req.param("password");
        if (store.first("accounts", "phone", phone) != null) {
            return Reply.fail(Reply.FAILED, "该手机号已注册");
        }
        if (password.length() < 6) {
            return Reply.fail(Reply.FAILED, "密码格式不正确");
        }
        if (!store.useVerified("reg", phone)) {
            return Reply.fail(Reply.CODE_WRONG, "请先验证手机号");
        }
        JsonObject account = new JsonObject();
        account.addProperty("accountId", store.nextId("a"));
        account.addProperty("phone", phone);
        account.addProperty("password", password);
        account.addProperty("userId", store.nextId(""));
        account.addProperty("name", "");
        account.addProperty("storage", 1073741824L);
        account.add("tenants", new JsonArray());
        store.insert("accounts", account);
        for (String[] t : new String[][]{{"albums", "albumId", "默认相册"}, {"favorites", "favoriteId", "我的收藏"}}) {
            JsonObject folder = new JsonObject();
            folder.addProperty(t[1], store.nextId(""));
            folder.addProperty("appUserId", Json.str(account, "userId"));
            folder.addProperty("name", t[2]);
            folder.addProperty("type", "0");
            folder.addProperty("system", 1);
            store.insert(t[0], folder);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", Json.str(account, "userId"));
        data.addProperty("accountId", Json.str(account, "accountId"));
        data.addProperty("token", store.newToken(account));
        return Reply.ok(data);
    }

    /**
     * Body {phone, newPwd, accountId} and oldPwd (change in settings) or, without oldPwd, a phone
     * that proved an SMS code through check_auth_vcode/reset_pwd.
     */
    private Reply resetPwd(Request req) throws Exception {
        String accountId = req.param("accountId");
        JsonObject account = accountId.isEmpty() ? store.first("accounts", "phone", req.param("phone"))
                : store.first("accounts", "accountId", accountId);
        if (account == null || !Json.str(account, "phone").equals(req.param("phone"))) {
            return Reply.fail(Reply.FAILED, "账号不存在");
        }
        String newPwd = req.param("newPwd");
        if (newPwd.length() < 6) {
            return Reply.fail(Reply.FAILED, "新密码格式不正确");
        }
        String oldPwd = req.param("oldPwd");
        if (!oldPwd.isEmpty() ? !Json.str(account, "password").equals(oldPwd) : !store.useVerified("reset", req.param("phone"))) {
            return Reply.fail(Reply.FAILED, oldPwd.isEmpty() ? "请先验证手机号" : "旧密码错误");
        }
        account.addProperty("password", newPwd);
        return Reply.ok();
    }

    private Reply captcha() throws Exception {
        Captcha c = Captcha.create();
        JsonObject data = new JsonObject();
        data.addProperty("auth_id", store.putCaptcha(c.code));
        data.addProperty("image", c.base64Png);
        return Reply.ok(data);
    }

    private Reply sendCode(Request req, boolean mustExist) throws Exception {
        String phone = req.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail(Reply.FAILED, "请输入正确的手机号");
        }
        if (!store.checkCaptcha(req.param("auth_id"), req.param("auth_code"))) {
            return Reply.fail(Reply.CAPTCHA_WRONG, "图形验证码错误");
        }
        if (mustExist && store.first("accounts", "phone", phone) == null) {
            return Reply.fail(Reply.FAILED, "该手机号未注册");
        }
        store.newSmsCode(phone);
        return Reply.ok();
    }

    private Reply loginByPassword(Request req) throws Exception {
        JsonObject account = store.first("accounts", "phone", req.param("phone"));
        if (account == null || !Json.str(account, "password").equals(req.param("password"))) {
            return Reply.fail(Reply.FAILED, "账号或密码错误");
        }
        return Reply.ok(loginData(account));
    }

    private Reply loginByAuthCode(Request req) throws Exception {
        String phone = req.param("phone");
        String code = req.param("authCode");
        if (code.isEmpty()) {
            code = req.param("auth_code");
        }
        JsonObject account = store.first("accounts", "phone", phone);
        if (account == null) {
            return Reply.fail(Reply.FAILED, "该手机号未注册");
        }
        if (!store.useSmsCode(phone, code)) {
            return Reply.fail(Reply.CODE_WRONG, "验证码错误或已过期");
        }
        return Reply.ok(loginData(account));
    }

    /** The code comes from a QR code the web side shows (see StubApi /stub/scan_code). */
    private Reply loginByScanCode(Request req) throws Exception {
        JsonObject account = store.useScanCode(req.param("code"));
        if (account == null) {
            return Reply.http(400, Reply.SCAN_INVALID, "二维码已失效，请刷新后重新扫码");
        }
        return Reply.ok(loginData(account));
    }

    /** Body {phone, authCode}: links the account to a staff user; answers the user id. */
    private Reply bindAccount(Request req) throws Exception {
        String phone = req.param("phone");
        String code = req.param("authCode");
        if (code.isEmpty()) {
            code = req.param("auth_code");
        }
        JsonObject account = store.first("accounts", "phone", phone);
        if (account == null) {
            return Reply.fail(Reply.FAILED, "该手机号未注册");
        }
        if (!store.useSmsCode(phone, code)) {
            return Reply.fail(Reply.CODE_WRONG, "验证码错误或已过期");
        }
        if (Json.str(account, "userId").isEmpty()) {
            account.addProperty("userId", store.nextId(""));
        }
        return Reply.ok(Json.str(account, "userId"));
    }

    /**
     * LoginBean.data: the account, a new token, and each tenant the account belongs to with its
     * work list, opto list and the account's departments there (resoList of ResoBean).
     */
    JsonObject loginData(JsonObject account) {
        JsonObject data = new JsonObject();
        data.addProperty("accountId", Json.str(account, "accountId"));
        data.addProperty("userId", Json.str(account, "userId"));
        data.addProperty("name", Json.str(account, "name"));
        data.addProperty("phone", Json.str(account, "phone"));
        data.addProperty("avatar", Json.str(account, "avatar"));
        data.addProperty("token", store.newToken(account));
        JsonArray tenants = new JsonArray();
        for (JsonElement e : Json.arr(account, "tenants")) {
            JsonObject member = e.getAsJsonObject();
            JsonObject tenant = store.first("tenants", "tenantId", Json.str(member, "tenantId"));
            if (tenant == null) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("tenantId", Json.str(tenant, "tenantId"));
            t.addProperty("tenantName", Json.str(tenant, "tenantName"));
            t.add("workList", Json.arr(tenant, "workList").deepCopy());
            t.add("optoList", Json.arr(tenant, "optoList").deepCopy());
            JsonArray resos = new JsonArray();
            String deptName = "";
            for (JsonElement d : Json.arr(member, "depaIds")) {
                JsonObject depa = store.first("departments", "depa_id", d.getAsString());
                if (depa != null) {
                    JsonObject reso = new JsonObject();
                    reso.addProperty("reso_id", Json.str(depa, "depa_id"));
                    reso.addProperty("reso_name", Json.str(depa, "depa_name"));
                    resos.add(reso);
                    if (deptName.isEmpty()) {
                        deptName = Json.str(depa, "depa_name");
                    }
                }
            }
            t.add("resoList", resos);
            t.addProperty("userJobNum", Json.str(member, "userJobNum"));
            t.addProperty("userPost", Json.str(member, "userPost"));
            t.addProperty("deptName", deptName);
            tenants.add(t);
        }
        data.add("tenant", tenants);
        return data;
    }
}
