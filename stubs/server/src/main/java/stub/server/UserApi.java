package stub.server;

import com.google.gson.JsonObject;

/**
 * The logged-in user (J05, mine tab): profile and cloud-disk quota.
 */
public class UserApi {

    private final Store store;

    public UserApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app/user/info", this::info);
        r.auth("GET", "app/user/quota", this::quota);
    }

    /** BestSeeUserBean.data of the token's account. */
    private Reply info(Request req) {
        JsonObject a = req.account();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userId", "name", "avatar", "phone", "sex", "birthday", "email", "duty", "expert", "memo"}) {
            data.addProperty(key, Json.str(a, key));
        }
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
