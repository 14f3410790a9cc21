// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Settings read and saved by the app: rows of "user_configs" {tenantId, userId,
 * conf_type, conf_code, conf_value}. conf_type 2 is the user's own setting (e.g. the last county
 * picked when adding a student); any other type is the tenant's (e.g. 350003, two-eye entry).
 */
public class ConfigApi {

    private final Store store;

    public ConfigApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "api/userser/get_config/batch", this::batch);
        r.auth("GET", "api/userser/get_config/single", req -> Reply.ok(conf(req, req.param("conf_code"), req.param("conf_type"))));
        r.auth("POST", "api/userser/save_config", this::save);
    }

    /** The row a code and type name for the token's user in its tenant. */
    private JsonObject match(Request req, String code, String type) {
        JsonObject m = new JsonObject();
        m.addProperty("tenantId", store.tenantOf(req.account(), ""));
        m.addProperty("userId", "2".equals(type) ? Json.str(req.account(), "userId") : "");
        m.addProperty("conf_code", code);
        return m;
    }

    /** ConfBean {conf_code, conf_value}: the user's value, else the tenant's, else "". */
    private JsonObject conf(Request req, String code, String type) {
        JsonObject value = null;
        for (String t : new String[]{type, ""}) {
            JsonObject m = match(req, code, t);
            for (JsonObject row : store.where("user_configs", "conf_code", code)) {
                if (value == null && Json.str(row, "tenantId").equals(Json.str(m, "tenantId")) && Json.str(row, "userId").equals(Json.str(m, "userId"))) {
                    value = row;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("conf_code", code);
        o.addProperty("conf_value", Json.str(value, "conf_value"));
        return o;
    }

    /** ?conf_code_list (comma-separated), conf_type: ConfigListBean {config_list of ConfBean}. */
    private Reply batch(Request req) throws Exception {
        JsonArray list = new JsonArray();
        for (String code : req.param("conf_code_list").split(",")) {
            if (!code.trim().isEmpty()) {
                list.add(conf(req, code.trim(), req.param("conf_type")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("config_list", list);
        return Reply.ok(data);
    }

    /** Body {conf_code, conf_type, conf_value}. */
    private Reply save(Request req) throws Exception {
        String code = req.param("conf_code");
        if (code.isEmpty()) {
            return Reply.fail(Reply.FAILED, "缺少配置编码");
        }
        JsonObject values = new JsonObject();
        values.addProperty("conf_type", req.param("conf_type"));
        values.addProperty("conf_value", req.param("conf_value"));
        store.upsert("user_configs", match(req, code, req.param("conf_type")), values);
        return Reply.ok();
    }
}
