// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A patient's history (the compare pages use the same lists): the special-exam records of all
 * the patient's treatments ("exam_records", grouped by temp_id as the app's tabs are), one record
 * by reco_id, the comprehensive-refraction and outpatient records ("clin_records" rows, and the
 * refraction records saved through RecordApi), the prescriptions ("prescriptions"), the glasses
 * orders (OrderApi's "sales_orders"), the template records, the IOP / axial length / endothelium readings found in
 * the saved records, and a PACS page per patient served by this server. Every list is scoped to
 * the patient of the trea_id the screen passes.
 */
public class HistoryApi {

    private final Store store;

    public HistoryApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        Clinic.resolveDates(store, "prescriptions");
        r.auth("GET", "api/diag_service/history_special_check/list", req -> specialList(req, false));
        r.auth("GET", "api/outemr/history_special_check/refractive/list", req -> specialList(req, true));
        r.auth("GET", "api/diag_service/history_special_check/{kind}", this::specialRecord);
        r.auth("GET", "api/diag_service/his_reco/trea_reco/list", this::treatRecords);
        r.auth("GET", "api/diag_service/his_reco/opto/view", this::optoView);
        r.auth("GET", "api/diag_service/clin_reco/view", this::clinView);
        r.auth("GET", "api/outemr/drug_order/prescription/list", this::prescriptions);
        r.auth("GET", "api/diag_service/his_reco/order/view", this::orderView);
        r.auth("GET", "api/diag_service/history_sale/list", this::sales);
        r.auth("GET", "api/diag_service/history_sale/detail", this::saleDetail);
        r.auth("GET", "api/outemr/get/specialty/history_list", this::templateRecords);
        r.auth("GET", "api/outemr/get/specialty/history_view", this::templateView);
        r.auth("GET", "api/outemr/all_exam/all_trea/list", req -> Reply.ok(measures(req,
                "1".equals(req.param("exam_type")) ? "iop" : "2".equals(req.param("exam_type")) ? "axis" : "endo")));
        r.auth("GET", "api/outemr/all_exam/record_data/list", this::examItems);
        r.auth("GET", "api/pacs/url/get", this::pacsUrl);
        r.open("GET", "stub/pacs/{pati_id}", this::pacsPage);
    }

    /** The patient of a trea_id (or of a pati_id given as is) when in the account's tenants. */
    private String patientOf(Request req, String id) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, id);
        if (t != null) {
            return Json.str(t, "pati_id");
        }
        JsonObject p = store.first("patients", "pati_id", id);
        return p != null && store.tenantIds(req.account()).contains(Json.str(p, "tenantId")) ? id : "";
    }

    /** The patient's exam records, newest first. */
    private List<JsonObject> records(String patiId) {
        List<JsonObject> out = new ArrayList<>(patiId.isEmpty() ? new ArrayList<>() : store.where("exam_records", "pati_id", patiId));
        out.sort((a, b) -> Json.str(b, "check_time").compareTo(Json.str(a, "check_time")));
        return out;
    }

    static int category(String tempId) {
        switch (tempId) {
            case "4": case "5": case "6": case "7": return 1;
            case "8": case "9": case "10": case "13": return 2;
            case "14": return 3;
            case "11": case "12": return 4;
            case "15": case "16": return 5;
            default: return 0;
        }
    }

    /** HistoryItemBean of a record. */
    private JsonObject item(JsonObject rec) {
        JsonObject row = Store.copy(new JsonObject(), rec, "trea_id", "visi_id", "reco_id", "check_time", "doctor_name");
        row.addProperty("temp_id", Json.num(rec, "temp_id"));
        row.addProperty("patientId", Json.str(rec, "pati_id"));
        String depa = Json.str(store.first("departments", "depa_id", Json.str(rec, "depa_id")), "depa_name");
        row.addProperty("depa_name", depa);
        row.addProperty("depart_name", depa);
        return row;
    }

    /**
     * ?trea_id&temp_type&page_num&page_size: ListModel of HistoryItemBean. The special list holds
     * the record kinds of categories 1-5 (temp_type picks one); the refractive list the pre-op
     * (22) and post-op (23) exams.
     */
    private Reply specialList(Request req, boolean refractive) throws Exception {
        String type = req.param("temp_type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records(patientOf(req, req.param("trea_id")))) {
            String temp = Json.str(rec, "temp_id");
            int c = category(temp);
            boolean hit = refractive ? "22".equals(temp) || "23".equals(temp)
                    : c > 0 && (type.isEmpty() || type.equals(String.valueOf(c)));
            if (hit) {
                out.add(item(rec));
            }
        }
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    /** ?reco_id: the record's saved data with its ids. */
    private Reply specialRecord(Request req) throws Exception {
        JsonObject rec = store.first("exam_records", "reco_id", req.param("reco_id"));
        if (rec == null || !store.tenantIds(req.account()).contains(Json.str(rec, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "记录不存在");
        }
        JsonObject data = rec.getAsJsonObject("data").deepCopy();
        // The record's own fields (as the editor saves them) are also its items (item_key / item_value), after any kept as
        // items; its diagnoses (diagnose), far vision per eye and far PD are the texts diagnosis, distant_vision and pd.
        JsonArray items = Clinic.array(data, "items");
        // A trial record's trials (rtho_k_trys of the OK lens, rgp_trys of the RGP lens) are items too: index_N of each
        // trial N first, then trial N's fields as KEY_N; each eye's brand of trial N with its parameters (brand_args_od /
        // _os, "name value" joined by ",") is an entry {brand, para} of od_para_list / os_para_list.
        JsonArray trys = data.has("rtho_k_trys") ? Json.arr(data, "rtho_k_trys") : Json.arr(data, "rgp_trys");
        JsonArray values = new JsonArray();
        Clinic.array(data, "od_para_list");
        Clinic.array(data, "os_para_list");
        for (int n = 1; n <= trys.size(); n++) {
            JsonObject t = trys.get(n - 1).getAsJsonObject();
            for (String k : t.keySet()) {
                if (t.get(k).isJsonPrimitive()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("item_key", k + "_" + n);
                    item.addProperty("item_value", t.get(k).getAsString());
                    (k.equals("index") ? items : values).add(item);
                }
            }
            for (String eye : new String[]{"od", "os"}) {
                StringBuilder para = new StringBuilder();
                for (JsonElement a : Json.arr(t, "brand_args_" + eye)) {
                    para.append(para.length() == 0 ? "" : ",").append(Json.str(a.getAsJsonObject(), "para_prop_name")).append(" ").append(Json.str(a.getAsJsonObject(), "para_value"));
                }
                JsonObject p = new JsonObject();
                p.addProperty("brand", Json.str(t, "brand_" + eye + "_name"));
                p.addProperty("para", para.toString());
                Clinic.array(data, eye + "_para_list").add(p);
            }
        }
        items.addAll(values);
        StringBuilder diagnosis = new StringBuilder();
        for (String k : data.keySet()) {
            if (data.get(k).isJsonPrimitive()) {
                JsonObject item = new JsonObject();
                item.addProperty("item_key", k);
                item.addProperty("item_value", data.get(k).getAsString());
                items.add(item);
            }
        }
        for (JsonElement e : Json.arr(data, "diagnose")) {
            JsonObject d = e.getAsJsonObject();
            diagnosis.append(diagnosis.length() == 0 ? "" : "，").append(Json.str(d, "diag_pre_name")).append(Json.str(d, "diag_name")).append(Json.str(d, "diag_sufx_name"));
        }
        if (diagnosis.length() > 0) {
            data.addProperty("diagnosis", diagnosis.toString());
        }
        if (!(Json.str(data, "data_od_distance_vision") + Json.str(data, "data_os_distance_vision")).isEmpty()) {
            data.addProperty("distant_vision", "OD " + Json.str(data, "data_od_distance_vision") + " OS " + Json.str(data, "data_os_distance_vision"));
        }
        if (!Json.str(data, "opto_far_pd").isEmpty()) {
            data.addProperty("pd", Json.str(data, "opto_far_pd"));
        }
        Store.copy(data, rec, "reco_id", "trea_id", "visi_id", "pati_id", "check_time", "doctor_name");
        return Reply.ok(data);
    }

    /** The patient's treatments joined into rows, newest first. */
    private List<JsonObject> treatments(String patiId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Clinic.treatments(store)) {
            if (!patiId.isEmpty() && patiId.equals(Json.str(t, "pati_id"))) {
                out.add(Clinic.preview(store, t));
            }
        }
        out.sort((a, b) -> Json.str(b, "trea_visi_time").compareTo(Json.str(a, "trea_visi_time")));
        return out;
    }

    private JsonObject visitRow(JsonObject t, String diag) {
        JsonObject row = Store.copy(new JsonObject(), t, "trea_id", "depa_name", "trea_visi_time", "trea_visi_user", "trea_visi_user_name");
        row.addProperty("diag_name", diag);
        return row;
    }

    /**
     * ?trea_id&type (yg: comprehensive refraction, bl: outpatient record)&page: ListModel of
     * TreatRecordModel, the patient's treatments that have such a record.
     */
    private Reply treatRecords(Request req) throws Exception {
        boolean refraction = "yg".equals(req.param("type"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : treatments(patientOf(req, req.param("trea_id")))) {
            JsonObject clin = store.first("clin_records", "trea_id", Json.str(t, "trea_id"));
            boolean has = refraction
                    ? new RecordApi(store).record("refraction", Json.str(t, "trea_id")) != null || clin != null && clin.has("opto")
                    : clin != null;
            if (has) {
                out.add(visitRow(t, Json.str(clin, "diag_name")));
            }
        }
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    private static final String[][] PRESCRIPTIONS = {
            {"far_pres", "opto_far_"}, {"near_pres", "opto_near_"}, {"retinoscopy", "retinoscopy_"},
            {"main_vision", "subjective_"}, {"cycloplegic_retinoscopy", "cycloplegic_retinoscopy_"},
            {"cycloplegic_main_vision", "cycloplegic_subjective_"}, {"computer_lorvania", "data_"},
            {"cycloplegic_computer_lorvania", "cycloplegic_data_"}};

    /**
     * ?trea_id: OptoViewBean. From the treatment's refraction record each prescription line is
     * written out per eye (sphere / cylinder x axis, vision); a seeded clin_records row's "opto"
     * part is taken as it stands.
     */
    private Reply optoView(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject view = new JsonObject();
        JsonObject clin = store.first("clin_records", "trea_id", Json.str(t, "trea_id"));
        if (clin != null && clin.has("opto")) {
            view = clin.getAsJsonObject("opto").deepCopy();
        }
        JsonObject rec = new RecordApi(store).record("refraction", Json.str(t, "trea_id"));
        if (rec != null) {
            JsonObject d = rec.getAsJsonObject("data");
            for (String[] p : PRESCRIPTIONS) {
                String text = eye(d, p[1], "od") + eye(d, p[1], "os");
                if (!text.isEmpty()) {
                    view.addProperty(p[0], text.trim());
                }
            }
            String pd = Json.str(d, "opto_far_pd");
            if (!pd.isEmpty()) {
                view.addProperty("opto_pd", pd + "mm");
            }
            if (!Json.str(d, "corneal_od_flat").isEmpty()) {
                view.addProperty("corneal_curvature", "OD K1 " + Json.str(d, "corneal_od_flat") + " K2 " + Json.str(d, "corneal_od_cliffy")
                        + " OS K1 " + Json.str(d, "corneal_os_flat") + " K2 " + Json.str(d, "corneal_os_cliffy"));
            }
        }
        return Reply.ok(view);
    }

    private static String eye(JsonObject d, String prefix, String eye) {
        String s = Json.str(d, prefix + eye + "_sphere");
        String c = Json.str(d, prefix + eye + "_cylinder");
        String a = Json.str(d, prefix + eye + "_axis");
        String v = Json.str(d, prefix + eye + "_vision");
        if (s.isEmpty() && c.isEmpty() && v.isEmpty()) {
            return "";
        }
        return eye.toUpperCase() + ": " + (s.isEmpty() ? "PL" : s) + (c.isEmpty() ? "" : "/" + c + "x" + a)
                + (v.isEmpty() ? "" : " VA " + v) + "  ";
    }

    /** ?trea_id: ClinRecoBean, the outpatient record of the treatment. */
    private Reply clinView(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        JsonObject clin = t == null ? null : store.first("clin_records", "trea_id", Json.str(t, "trea_id"));
        if (clin == null) {
            return Reply.fail(Reply.NOT_FOUND, "病历不存在");
        }
        JsonObject data = clin.deepCopy();
        data.remove("opto");
        return Reply.ok(data);
    }

    /** ?trea_id&type&page: YZListBean, the patient's treatments with prescriptions of the type (visit_list). */
    private Reply prescriptions(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : treatments(patientOf(req, req.param("trea_id")))) {
            for (JsonObject p : store.where("prescriptions", "trea_id", Json.str(t, "trea_id"))) {
                if (req.param("type").isEmpty() || req.param("type").equals(Json.str(p, "type"))) {
                    JsonObject clin = store.first("clin_records", "trea_id", Json.str(t, "trea_id"));
                    out.add(visitRow(t, Json.str(clin, "diag_name")));
                    break;
                }
            }
        }
        JsonObject page = Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20));
        JsonObject data = new JsonObject();
        data.add("visit_list", page.get("list"));
        data.addProperty("pages", Json.num(page, "pages"));
        data.addProperty("page_num", Clinic.pageNum(req));
        data.addProperty("page_size", Clinic.pageSize(req, 20));
        return Reply.ok(data);
    }

    /** ?trea_id: OrderViewBean, the treatment under its diagnosis with its prescriptions (pres_list) and their drugs (orders). */
    private Reply orderView(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject visit = visitRow(Clinic.preview(store, t), Json.str(store.first("clin_records", "trea_id", Json.str(t, "trea_id")), "diag_name"));
        JsonArray pres = new JsonArray();
        for (JsonObject p : store.where("prescriptions", "trea_id", Json.str(t, "trea_id"))) {
            JsonObject one = Store.copy(new JsonObject(), p, "pres_id", "pres_create_time", "pres_doctor_name");
            one.add("orders", Json.arr(p, "items"));
            pres.add(one);
        }
        visit.add("pres_list", pres);
        JsonObject data = new JsonObject();
        data.add("visit_list", new JsonArray());
        data.getAsJsonArray("visit_list").add(visit);
        return Reply.ok(data);
    }

    /**
     * ?trea_id&state (-1 all, 1 paid, 0 unpaid)&page: ListModel of SaleBean, the patient's
     * glasses orders (OrderApi's sales_orders: sale_state 1 unpaid, 2 paid, 3 cancelled).
     */
    private Reply sales(Request req) throws Exception {
        String patiId = patientOf(req, req.param("trea_id"));
        String state = req.param("state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : patiId.isEmpty() ? new ArrayList<JsonObject>() : store.where("sales_orders", "pati_id", patiId)) {
            String paid = "2".equals(Json.str(s, "sale_state")) ? "1" : "1".equals(Json.str(s, "sale_state")) ? "0" : "";
            if (!paid.isEmpty() && (state.isEmpty() || "-1".equals(state) || state.equals(paid))) {
                JsonObject row = Store.copy(new JsonObject(), s, "sale_id", "sale_no");
                row.addProperty("sale_time", Json.str(s, "create_time"));
                row.addProperty("state", paid);
                out.add(row);
            }
        }
        out.sort((a, b) -> Json.str(b, "sale_time").compareTo(Json.str(a, "sale_time")));
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    /** ?sale_id: the order's lines as SaleDetailBean {item_goods_name, item_price, item_real_price, item_size}. */
    private Reply saleDetail(Request req) throws Exception {
        JsonObject s = store.first("sales_orders", "sale_id", req.param("sale_id"));
        if (s == null || !store.tenantIds(req.account()).contains(Json.str(s, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "订单不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arr(s, "list")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("item_goods_name", Json.str(l, "good_name"));
            row.addProperty("item_price", Json.str(l, "good_price"));
            row.addProperty("item_real_price", Json.str(l, "good_total_price"));
            row.addProperty("item_size", Json.str(l, "item_size"));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** ?template_code&trea_id&page: ListModel of TemplateRecordBean, the patient's records of the template. */
    private Reply templateRecords(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records(patientOf(req, req.param("trea_id")))) {
            if (("template_" + req.param("template_code")).equals(Json.str(rec, "kind"))) {
                JsonObject t = Clinic.preview(store, Clinic.treatment(store, Json.str(rec, "trea_id")));
                JsonObject row = Store.copy(new JsonObject(), rec, "template_code", "template_id", "template_name", "trea_id");
                Store.copy(row, t, "trea_visi_time", "trea_visi_user_name", "depa_name", "visi_id");
                row.addProperty("trea_visi_user_name", Json.str(rec, "doctor_name"));
                row.addProperty("diag_name", Json.str(store.first("clin_records", "trea_id", Json.str(rec, "trea_id")), "diag_name"));
                out.add(row);
            }
        }
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    /** ?template_code&trea_id: the record's exam items (exam_code and values). */
    private Reply templateView(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        JsonObject rec = t == null ? null : new RecordApi(store).record("template_" + req.param("template_code"), Json.str(t, "trea_id"));
        if (rec == null) {
            return Reply.fail(Reply.NOT_FOUND, "记录不存在");
        }
        if (rec.getAsJsonObject("data").has("exam_item_data_list")) {
            return Reply.ok(Json.arr(rec.getAsJsonObject("data"), "exam_item_data_list"));
        }
        // A template form saves its groups: each exam item with values becomes {exam_code, exam_name, data_join_text},
        // its values joined under the names the template's item_names give that exam code's fields.
        JsonObject names = store.first("templates", "template_id", Json.str(rec, "template_id")).getAsJsonObject("item_names");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : Json.arr(rec.getAsJsonObject("data"), "template_group")) {
            for (JsonElement e : Json.arr(g.getAsJsonObject(), "exam_pro_lists")) {
                StringBuilder text = new StringBuilder();
                JsonElement fields = names.get(Json.str(e.getAsJsonObject(), "exam_code"));
                for (java.util.Map.Entry<String, JsonElement> v : fields == null ? new JsonObject().entrySet() : fields.getAsJsonObject().entrySet()) {
                    String value = Json.str(e.getAsJsonObject(), v.getKey());
                    if (!value.isEmpty()) {
                        text.append(text.length() == 0 ? "" : "，").append(v.getValue().getAsString()).append(" ").append(value);
                    }
                }
                JsonObject row = Store.copy(new JsonObject(), e.getAsJsonObject(), "exam_code");
                row.addProperty("exam_name", Json.str(e.getAsJsonObject(), "exam_name_custom"));
                row.addProperty("data_join_text", text.toString());
                out.add(row);
            }
        }
        return Reply.ok(out);
    }

    /** ?trea_id&exam_code: the exam items of that code in the patient's records, newest first. */
    private Reply examItems(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records(patientOf(req, req.param("trea_id")))) {
            for (JsonElement e : Json.arr(rec.getAsJsonObject("data"), "exam_item_data_list")) {
                if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "exam_code").equals(req.param("exam_code"))) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("check_time", Json.str(rec, "check_time"));
                    item.addProperty("trea_id", Json.str(rec, "trea_id"));
                    out.add(item);
                }
            }
        }
        return Reply.ok(out);
    }

    /** {od keys, os keys, answer od key, answer os key, answer time key} of each kind of reading. */
    private static final String[][][] MEASURES = {
            {{"iop"}, {"data_od_iop", "iop_od"}, {"data_os_iop", "iop_os"}, {"data_od_iop", "data_os_iop", "data_time"}},
            {{"axis"}, {"eye_axis_od"}, {"eye_axis_os"}, {"data_od_axis", "data_os_axis", "data_time"}},
            {{"endo"}, {"corneal_endothelium_od"}, {"corneal_endothelium_os"}, {"exam_od", "exam_os", "opera_time"}},
    };

    /**
     * ?patient_id (or pati_id): the readings of a kind (IOP, axial length, endothelial count) in
     * the patient's saved records, top-level or in their exam items, newest first.
     */
    List<JsonObject> measures(Request req, String kind) throws Exception {
        String id = req.param("patient_id").isEmpty() ? req.param("pati_id") : req.param("patient_id");
        String[][] m = null;
        for (String[][] x : MEASURES) {
            m = x[0][0].equals(kind) ? x : m;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records(patientOf(req, id))) {
            List<JsonObject> parts = new ArrayList<>();
            parts.add(rec.getAsJsonObject("data"));
            for (JsonElement e : Json.arr(rec.getAsJsonObject("data"), "exam_item_data_list")) {
                if (e.isJsonObject()) {
                    parts.add(e.getAsJsonObject());
                }
            }
            for (JsonObject d : parts) {
                String od = first(d, m[1]);
                String os = first(d, m[2]);
                if (!od.isEmpty() || !os.isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty(m[3][0], od);
                    row.addProperty(m[3][1], os);
                    row.addProperty(m[3][2], Json.str(rec, "check_time"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    private static String first(JsonObject d, String[] keys) {
        for (String k : keys) {
            if (!Json.str(d, k).isEmpty()) {
                return Json.str(d, k);
            }
        }
        return "";
    }

    /** ?patient_id (a pati_id, or the trea_id PacsFragment passes): {url} of the patient's PACS page here. */
    private Reply pacsUrl(Request req) throws Exception {
        String patiId = patientOf(req, req.param("patient_id"));
        if (patiId.isEmpty()) {
            return Reply.fail(Reply.NOT_FOUND, "患者不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://" + req.header("Host") + "/stub/pacs/" + patiId);
        return Reply.ok(data);
    }

    /** The PACS page: the patient's imaging reports (cornea topographies) and exam records. */
    private Reply pacsPage(Request req) {
        JsonObject p = store.first("patients", "pati_id", req.pathParam("pati_id"));
        if (p == null) {
            return Reply.http(404, "404", "no patient");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>PACS</title></head><body><h3>")
                .append(esc(Json.str(p, "pati_name"))).append(" (").append(esc(Json.str(p, "pati_mrno"))).append(")</h3><ul>");
        for (JsonObject t : store.where("topographies", "patient_id", Json.str(p, "pati_id"))) {
            html.append("<li>").append(esc(Json.str(t, "report_time"))).append(" ").append(esc(Json.str(t, "project_name"))).append("</li>");
        }
        for (JsonObject rec : records(Json.str(p, "pati_id"))) {
            html.append("<li>").append(esc(Json.str(rec, "check_time"))).append(" ").append(esc(Json.str(rec, "kind"))).append("</li>");
        }
        html.append("</ul></body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
