// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user (the mine tab): profile and its edits, cloud-disk quota, the tenants
 * (hospitals) the account belongs to; hospital search and the SMS code for binding one.
 */
public class UserApi {

    private final Store store;

    public UserApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app/user/info", this::info);
        r.auth("GET", "app/user/quota", this::quota);
        r.auth("POST", "api/userauth/user/update", this::update);
        r.auth("GET", "app/user/tenant/list", this::tenants);
        r.auth("GET", "app/tenant/list", this::searchTenants);
        r.auth("GET", "app/user/bind_auth_code", this::bindCode);
    }

    /** Body IUpdataUser {name, sex, birthday, email, memo, expert, avatar}: the token's account. */
    private Reply update(Request req) throws Exception {
        JsonObject body = req.json();
        if (body.has("name") && Json.str(body, "name").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请填写姓名");
        }
        Store.copy(req.account(), body, "name", "sex", "birthday", "email", "memo", "expert", "avatar");
        return Reply.ok();
    }

    /** UserBindTenant.data: [{tenantId, name}] of the tenants the account belongs to. */
    private Reply tenants(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arr(req.account(), "tenants")) {
            JsonObject t = store.first("tenants", "tenantId", Json.str(e.getAsJsonObject(), "tenantId"));
            if (t != null) {
                out.add(hospital(t));
            }
        }
        return Reply.ok(out);
    }

    /** ?name&pageNo&pageSize: SearchHosiptalBean.data, the tenants whose name holds the text. */
    private Reply searchTenants(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.table("tenants")) {
            if (Json.str(t, "tenantName").contains(req.param("name"))) {
                out.add(hospital(t));
            }
        }
        return Reply.ok(Reply.appPage(out, req.intParam("pageNo", 1), req.intParam("pageSize", 10)));
    }

    private static JsonObject hospital(JsonObject tenant) {
        JsonObject h = new JsonObject();
        h.addProperty("tenantId", Json.str(tenant, "tenantId"));
        h.addProperty("name", Json.str(tenant, "tenantName"));
        return h;
    }

    /** ?tenantId&phone: sends the SMS code that binding the tenant needs. */
    private Reply bindCode(Request req) throws Exception {
        if (store.first("tenants", "tenantId", req.param("tenantId")) == null) {
            return Reply.fail(Reply.NOT_FOUND, "请选择医院");
        }
        if (!req.param("phone").matches("1\\d{10}")) {
            return Reply.fail(Reply.FAILED, "请输入正确的手机号");
        }
        store.newSmsCode(req.param("phone"));
        return Reply.ok();
    }

    /** BestSeeUserBean.data of the token's account. */
    private Reply info(Request req) {
        JsonObject a = req.account();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userId", "name", "avatar", "phone", "sex", "birthday", "email", "duty", "expert", "memo"}) {
            data.addProperty(key, Json.str(a, key));
        }
        data.addProperty("sex", Json.num(a, "sex")); // a number (BestSeeUserBean.sex is an int); 0 until set
        return Reply.ok(data);
    }

    /**
     * DiskSizeBean.data {usage, storage} in bytes, as strings: usage is the sum of the sizes of the
     * user's materials, storage the account's allowance.
     */
    private Reply quota(Request req) throws Exception {
        String userId = req.param("appUserId");
        JsonObject account = userId.isEmpty() ? null : store.first("accounts", "userId", userId);
        if (account == null) {
            return Reply.fail(Reply.NOT_FOUND, "用户不存在");
        }
        long usage = 0;
        for (JsonObject m : store.where("materials", "appUserId", userId)) {
            usage += Json.num(m, "size");
        }
        JsonObject data = new JsonObject();
        data.addProperty("usage", String.valueOf(usage));
        data.addProperty("storage", String.valueOf(Json.num(account, "storage")));
        return Reply.ok(data);
    }
}
