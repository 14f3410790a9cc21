// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench: a department's details and the record templates it offers.
 */
public class WorkApi {

    private final Store store;

    public WorkApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "api/sys_service/depa", this::department);
        r.auth("GET", "api/outemr/specialist/dept/template/list", this::templates);
    }

    /** DepaBean of depa_id, the department the workbench works in (noted for the account, see Store.workIn). */
    private Reply department(Request req) throws Exception {
        JsonObject depa = store.first("departments", "depa_id", req.param("depa_id"));
        if (depa == null) {
            return Reply.fail(Reply.NOT_FOUND, "科室不存在");
        }
        store.workIn(req.account(), req.param("depa_id"));
        return Reply.ok(depa.deepCopy());
    }

    /**
     * ListModel of AllTemplateBean: the tenant's fixed templates (template_range "1") and the
     * templates of the department deptId, first page of page_size rows.
     */
    private Reply templates(Request req) throws Exception {
        String deptId = req.param("deptId");
        JsonObject depa = store.first("departments", "depa_id", deptId);
        List<JsonObject> rows = new ArrayList<>();
        if (depa != null) {
            for (JsonObject t : store.where("templates", "tenantId", Json.str(depa, "tenantId"))) {
                if ("1".equals(Json.str(t, "template_range")) || deptId.equals(Json.str(t, "template_depa_id"))) {
                    rows.add(t);
                }
            }
        }
        String size = req.param("page_size");
        return Reply.ok(Reply.page(rows, 1, size.isEmpty() ? 10 : Integer.parseInt(size)));
    }
}
