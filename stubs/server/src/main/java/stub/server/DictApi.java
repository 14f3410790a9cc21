// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Dictionaries and pickers (term search, pickers, instrument packages). Every
 * dictionary is a set of rows of the "dictionary" table told apart by "dict"; a row may be limited
 * to a tenant (tenantId), a department (depa_id) or one user (user_id: a personal template). A
 * search keeps the rows where key is in any field, and for every other query field, where the row
 * holds it (a *_content / *_name field) or equals it. Templates the app saves (terms, suggestions,
 * complaints, slit-lamp and fundus templates, mydriasis terms) are added to their dictionary and
 * found again by the same lists. Instrument packages are rows of "packages".
 */
public class DictApi {

    /** {GET path, dict, id field}: the plain dictionary lists. */
    private static final String[][] LISTS = {
            {"api/diag_service/dictionary/illness", "illness", "illn_id"},
            {"api/diag_service/dictionary/past_allergic", "allergic", "alle_id"},
            {"api/diag_service/dictionary/past_operation", "operation", "oper_id"},
            {"api/diag_service/dictionary/pre", "diag_pre", "diag_pre_id"},
            {"api/diag_service/dictionary/diag", "diag", "diag_id"},
            {"api/diag_service/dictionary/sufx", "diag_sufx", "diag_sufx_id"},
            {"api/diag_service/dictionary/complaint", "complaint", "comp_id"},
            {"api/outemr/clin_reco/emr_treatment/correction_scheme", "correction", "correction_scheme_id"},
            {"api/outemr/template/terms/terms", "term", "term_id"},
            {"api/outemr/template/suggestions", "suggestion", "sugg_id"},
            {"api/outemr/template/eyehealth/slitlamps", "slitlamp", "slit_id"},
            {"api/outemr/template/eyehealth/ophthalmoscopes", "ophthalmoscope", "opht_id"},
            {"api/outemr/binocular_vision_training_name/simple/details", "training", "training_id"},
            {"api/diag_service/special_check/rgp/brand_list", "rgp_brand", "brand_id"},
            {"api/diag_service/special_check/rgp/material_list", "rgp_material", "material_id"},
            {"api/diag_service/special_check/brand_para/list", "brand_para", "brand_id"},
            {"api/diag_service/special_check/goods_list", "goods_class", "clas_id"},
            {"api/outemr/get/template/list", "text_template", "template_id"},
    };

    /** {POST path, dict, id field, required field}: the templates the app adds. */
    private static final String[][] ADDS = {
            {"api/outemr/template/terms", "term", "term_id", "term_content"},
            {"api/outemr/template/suggestion", "suggestion", "sugg_id", "sugg_content"},
            {"api/outemr/template/comp", "complaint", "comp_id", "comp_content"},
            {"api/outemr/template/illn", "illness", "illn_id", "illn_content"},
            {"api/outemr/template/eyehealth/slitlamp", "slitlamp", "slit_id", "slit_name"},
            {"api/outemr/template/eyehealth/ophthalmoscope", "ophthalmoscope", "opht_id", "opht_name"},
    };

    private static final List<String> PAGING = Arrays.asList("page_num", "page_size", "pageNo", "pageSize", "depaid");

    private static final List<String> STORE_FIELDS = Arrays.asList("dict", "tenantId", "depa_id", "user_id");

    private final Store store;

    public DictApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        for (String[] l : LISTS) {
            r.auth("GET", l[0], req -> Reply.ok(brief(search(req, l[1]), l[1])));
        }
        for (String[] a : ADDS) {
            r.auth("POST", a[0], req -> add(req, a[1], a[2], a[3]));
        }
        r.auth("GET", "api/outemr/template/eyehealth/slitlamp", req -> detail(req, "slitlamp", "slit_id"));
        r.auth("GET", "api/outemr/template/eyehealth/ophthalmoscope", req -> detail(req, "ophthalmoscope", "opht_id"));
        r.auth("GET", "api/outemr/template/eyehealth/mydriasis/list", req -> Reply.ok(Reply.page(brief(search(req, "mydriasis"), "mydriasis"),
                1, Clinic.pageSize(req, 10))));
        r.auth("GET", "api/outemr/template/eyehealth/mydriasis", req -> detail(req, "mydriasis", "term_id"));
        r.auth("POST", "api/outemr/template/eyehealth/mydriasis/update", this::updateMydriasis);
        r.auth("GET", "api/outemr/training_instrument/packages", this::packages);
        r.auth("GET", "api/outemr/training_instrument/package/{pack_id}", this::packageItems);
        r.auth("POST", "api/outemr/training_instrument/package", req -> savePackage(req, ""));
        r.auth("POST", "api/outemr/training_instrument/package/{pack_id}", req -> savePackage(req, req.pathParam("pack_id")));
        r.auth("DELETE", "api/outemr/training_instrument/package/{pack_id}", this::deletePackage);
    }

    /** Whether the row is for the request's tenant, department and user. */
    private boolean visible(Request req, JsonObject row) throws Exception {
        String tenant = Json.str(row, "tenantId");
        String depa = Json.str(row, "depa_id");
        String user = Json.str(row, "user_id");
        return (tenant.isEmpty() || store.tenantIds(req.account()).contains(tenant))
                && (depa.isEmpty() || req.header("depaid").isEmpty() || depa.equals(req.header("depaid")) || !user.isEmpty())
                && (user.isEmpty() || user.equals(Json.str(req.account(), "userId")));
    }

    /** The visible rows of the dictionary matching the query (see the class comment). */
    List<JsonObject> search(Request req, String dict) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonObject row : store.where("dictionary", "dict", dict)) {
            if (!visible(req, row)) {
                continue;
            }
            for (Map.Entry<String, String> q : req.queryMap().entrySet()) {
                String k = q.getKey();
                String v = q.getValue().trim();
                if (v.isEmpty() || PAGING.contains(k)) {
                    continue;
                }
                if ("key".equals(k)) {
                    boolean hit = false;
                    for (Map.Entry<String, JsonElement> f : row.entrySet()) {
                        hit |= !STORE_FIELDS.contains(f.getKey()) && f.getValue().isJsonPrimitive()
                                && f.getValue().getAsString().contains(v);
                    }
                    if (!hit) {
                        continue rows;
                    }
                } else if (row.has(k)) {
                    boolean text = k.endsWith("_content") || k.endsWith("_name");
                    if (text ? !Json.str(row, k).contains(v) : !Json.str(row, k).equals(v)) {
                        continue rows;
                    }
                }
            }
            out.add(row);
        }
        return out;
    }

    /** The rows without the store's own fields (and, for template lists, only id and name). */
    private static List<JsonObject> brief(List<JsonObject> rows, String dict) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject c = row.deepCopy();
            STORE_FIELDS.forEach(c::remove);
            if ("slitlamp".equals(dict) || "ophthalmoscope".equals(dict)) {
                String p = "slitlamp".equals(dict) ? "slit_" : "opht_";
                c = Store.copy(new JsonObject(), row, p + "id", p + "name", p + "type");
            } else if ("mydriasis".equals(dict)) {
                c = Store.copy(new JsonObject(), row, "term_id", "term_content");
            }
            out.add(c);
        }
        return out;
    }

    /** ?{idKey}: the whole template. */
    private Reply detail(Request req, String dict, String idKey) throws Exception {
        for (JsonObject row : store.where("dictionary", "dict", dict)) {
            if (Json.str(row, idKey).equals(req.param(idKey)) && visible(req, row)) {
                JsonObject c = row.deepCopy();
                STORE_FIELDS.forEach(c::remove);
                return Reply.ok(c);
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "模板不存在");
    }

    /**
     * The body becomes a new row of the dictionary in the request's tenant. A template whose
     * *_type is "1" / 个人 is the user's own, any other the department's (depaid).
     */
    private Reply add(Request req, String dict, String idKey, String required) throws Exception {
        JsonObject body = req.json();
        if (Json.str(body, required).isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入名称或内容");
        }
        JsonObject row = body.deepCopy();
        row.addProperty("dict", dict);
        row.addProperty(idKey, store.nextId(""));
        row.addProperty("tenantId", Clinic.tenants(store, req).isEmpty() ? "" : Clinic.tenants(store, req).get(0));
        String type = "";
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            type = e.getKey().endsWith("_type") && e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : type;
        }
        if ("1".equals(type) || "个人".equals(type)) {
            row.addProperty("user_id", Json.str(req.account(), "userId"));
        } else if (!req.header("depaid").isEmpty()) {
            row.addProperty("depa_id", req.header("depaid"));
        }
        store.insert("dictionary", row);
        return Reply.ok(Json.str(row, idKey));
    }

    /** Body {term_id, mydriasis_* fields}: changes a visible mydriasis template, or adds one without term_id. */
    private Reply updateMydriasis(Request req) throws Exception {
        JsonObject body = req.json();
        for (JsonObject row : store.where("dictionary", "dict", "mydriasis")) {
            if (Json.str(row, "term_id").equals(Json.str(body, "term_id")) && visible(req, row)) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    row.add(e.getKey(), e.getValue().deepCopy());
                }
                return Reply.ok(Json.str(row, "term_id"));
            }
        }
        if (!Json.str(body, "term_id").isEmpty()) {
            return Reply.fail(Reply.NOT_FOUND, "模板不存在");
        }
        return add(req, "mydriasis", "term_id", "term_content");
    }

    // ---- instrument packages ----

    private boolean ownPackage(Request req, JsonObject p) throws Exception {
        return p != null && store.tenantIds(req.account()).contains(Json.str(p, "tenantId"))
                && ("0".equals(Json.str(p, "pack_type")) || Json.str(p, "pack_userid").equals(Json.str(req.account(), "userId")));
    }

    /**
     * ?type (1 personal, 0 department)&user_id&page_num&page_size: PackageListBean, the user's own
     * packages or the department's (depaid), newest first.
     */
    private Reply packages(Request req) throws Exception {
        String type = req.param("type").isEmpty() ? req.param("pack_type") : req.param("type");
        String depa = req.header("depaid").isEmpty() ? req.param("depaid") : req.header("depaid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.table("packages")) {
            boolean mine = "1".equals(Json.str(p, "pack_type")) && Json.str(p, "pack_userid").equals(Json.str(req.account(), "userId"));
            boolean dept = "0".equals(Json.str(p, "pack_type")) && (depa.isEmpty() || depa.equals(Json.str(p, "pack_depa_id")));
            if (ownPackage(req, p) && (type.isEmpty() || type.equals(Json.str(p, "pack_type"))) && (mine || dept)) {
                JsonObject row = p.deepCopy();
                row.remove("pack_items");
                row.remove("tenantId");
                out.add(row);
            }
        }
        out.sort((a, b) -> Json.str(b, "pack_create_time").compareTo(Json.str(a, "pack_create_time")));
        JsonObject page = Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 10));
        JsonObject data = new JsonObject();
        data.add("package_list", page.get("list"));
        data.addProperty("pages", Json.num(page, "pages"));
        data.addProperty("total", Json.num(page, "total"));
        data.addProperty("page_num", Clinic.pageNum(req));
        data.addProperty("page_size", Clinic.pageSize(req, 10));
        return Reply.ok(data);
    }

    /** GoodsListBean of the package: its fields and pack_items. */
    private Reply packageItems(Request req) throws Exception {
        JsonObject p = store.first("packages", "pack_id", req.pathParam("pack_id"));
        if (!ownPackage(req, p)) {
            return Reply.fail(Reply.NOT_FOUND, "套餐不存在");
        }
        JsonObject data = p.deepCopy();
        data.remove("tenantId");
        return Reply.ok(data);
    }

    /**
     * Body {pack_name, pack_type (1 personal, 0 department), pack_userid, pack_depa_id,
     * pack_items:[{item_clas_id, item_goods_id, item_goods_name, item_count, ...}]}: a new package
     * (no or unknown pack_id) or the package's new contents.
     */
    private Reply savePackage(Request req, String packId) throws Exception {
        JsonObject body = req.json();
        if (Json.str(body, "pack_name").isEmpty() || Json.arr(body, "pack_items").size() == 0) {
            return Reply.fail(Reply.FAILED, Json.str(body, "pack_name").isEmpty() ? "请输入仪器套餐名称" : "请选择商品");
        }
        for (JsonElement e : Json.arr(body, "pack_items")) {
            if (Json.str(e.getAsJsonObject(), "item_goods_id").isEmpty() || Json.num(e.getAsJsonObject(), "item_count") < 1) {
                return Reply.fail(Reply.FAILED, "请选择商品并至少选择1瓶");
            }
        }
        JsonObject p = store.first("packages", "pack_id", packId);
        if (p != null && !ownPackage(req, p)) {
            return Reply.fail(Reply.NOT_FOUND, "套餐不存在");
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("pack_id", store.nextId(""));
            p.addProperty("tenantId", Clinic.tenants(store, req).isEmpty() ? "" : Clinic.tenants(store, req).get(0));
            p.addProperty("pack_create_time", Clinic.now());
            p.addProperty("pack_userid", Json.str(req.account(), "userId"));
            store.insert("packages", p);
        }
        Store.copy(p, body, "pack_name", "pack_type", "pack_depa_id");
        if (Json.str(p, "pack_depa_id").isEmpty()) {
            p.addProperty("pack_depa_id", req.header("depaid"));
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.arr(body, "pack_items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (Json.str(item, "item_id").isEmpty()) {
                item.addProperty("item_id", store.nextId(""));
            }
            items.add(item);
        }
        p.add("pack_items", items);
        return Reply.ok(Json.str(p, "pack_id"));
    }

    private Reply deletePackage(Request req) throws Exception {
        JsonObject p = store.first("packages", "pack_id", req.pathParam("pack_id"));
        if (!ownPackage(req, p)) {
            return Reply.fail(Reply.NOT_FOUND, "套餐不存在");
        }
        store.table("packages").remove(p);
        return Reply.ok();
    }
}
