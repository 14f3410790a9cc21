// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The clinical records of a treatment: the treat lists each record kind
 * and the patient search load, the treatment queue and accepting a patient, and the
 * exam records. Every exam record, whatever its kind, is one row of "exam_records" keyed by kind +
 * trea_id: {reco_id, kind, temp_id, trea_id, visi_id, pati_id, depa_id, tenantId, check_time,
 * doctor_name, data}. A save keeps the posted JSON as data, the load of that kind answers it back,
 * and the patient's history (HistoryApi) lists the rows. Kinds whose form is built from exam codes
 * (the refractive-surgery exam) answer their form's items of "exam_forms" merged with what was
 * saved for each exam_code; the pre-check answers its tenant's events of "precheck_events".
 */
public class RecordApi {

    /** {kind, GET path, POST path, temp_id}: the record kinds that load by trea_id and save a body. */
    static final String[][] KINDS = {
            {"rgp_initial", "api/outemr/speciality_check/rgp/initial", "api/outemr/speciality_check/rgp/initial/save", "4"},
            {"rgp_try", "api/outemr/speciality_check/rgp/try", "api/outemr/speciality_check/rgp/try", "5"},
            {"rgp_distribute", "api/outemr/speciality_check/rgp/distribute", "api/outemr/speciality_check/rgp/distribute", "6"},
            {"rgp_recheck", "api/outemr/speciality_check/rgp/recheck", "api/outemr/speciality_check/rgp/recheck/save", "7"},
            {"ok_initial", "api/outemr/speciality_check/rtho_k_lenses/initial", "api/outemr/speciality_check/rtho_k_lenses/initial/save", "8"},
            {"ok_try", "api/outemr/speciality_check/rtho_k_lenses/try", "api/outemr/speciality_check/rtho_k_lenses/try", "9"},
            {"ok_distribute", "api/outemr/speciality_check/rtho_k_lenses/distribute", "api/outemr/speciality_check/rtho_k_lenses/distribute", "10"},
            {"ok_recheck", "api/outemr/speciality_check/rtho_k_lenses/recheck", "api/outemr/speciality_check/rtho_k_lenses/recheck/save", "13"},
            {"strabismus", "api/outemr/speciality_check/oblique_amblyopia", "api/outemr/speciality_check/oblique_amblyopia/save", "14"},
            {"eyehealth", "api/outemr/speciality_check/eyehealth", "api/outemr/speciality_check/eyehealth", "0"},
            {"baseline", "api/outemr/speciality_check/baselineexam", "api/outemr/speciality_check/baselineexam/save", "0"},
            {"refraction", "api/outemr/speciality_check/refraction", "api/outemr/speciality_check/refraction", "0"},
            {"elvqol", "api/outemr/speciality_check/low_vision/elvqol", "api/outemr/speciality_check/low_vision/elvqol", "0"},
            {"lvqol", "api/outemr/speciality_check/low_vision/lvqol", "api/outemr/speciality_check/low_vision/lvqol", "0"},
            {"precheck", "api/outemr/preview", "api/outemr/preview", "0"},
    };

    /** temp_id of the kinds named by a variant (binocular first/follow, low vision first/second, surgery exam 1/2). */
    static String tempId(String kind) {
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) {
                return k[3];
            }
        }
        switch (kind) {
            case "binocular_1": return "11";
            case "binocular_2": return "12";
            case "low_vision_first": return "15";
            case "low_vision_second": return "16";
            case "surgery_exam_1": return "22";
            case "surgery_exam_2": return "23";
            default: return "0";
        }
    }

    private final Store store;

    public RecordApi(Store store) {
        this.store = store;
        Clinic.resolveDates(store, "treatments", "visits", "exam_records");
    }

    public void register(Router r) {
        // the treat lists and the queue
        r.auth("GET", "api/patient_service/patient/for_treatment", this::forTreatment);
        r.auth("GET", "api/treat_service/treatment/list", this::queue);
        r.auth("POST", "api/outemr/diagnosis/accept", this::accept);
        r.auth("GET", "api/outemr/app/iop/list", req -> Reply.ok(new HistoryApi(store).measures(req, "iop")));
        r.auth("GET", "api/outemr/app/axis/list", req -> Reply.ok(new HistoryApi(store).measures(req, "axis")));
        for (String p : new String[]{"api/outemr/app/trea_list", "api/outemr/app/speciality_check/list",
                "api/outemr/app/binocular_visual/{list_type}/list", "api/outemr/app/low_vision/{list_type}/list",
                "api/outemr/app/{list_type}/list", "api/outemr/{list_type}/patient/list", "api/treat_service/preview/list"}) {
            r.auth("GET", p, this::treatList);
        }
        // the records
        for (String[] k : KINDS) {
            r.auth("GET", k[1], req -> load(req, k[0]));
            r.auth("POST", k[2], req -> save(req, k[0]));
        }
        r.auth("GET", "api/outemr/speciality_check/binocular_visual", req -> load(req, "binocular_" + firstFollow(req)));
        r.auth("POST", "api/outemr/speciality_check/binocular_visual", req -> save(req, "binocular_" + firstFollow(req)));
        r.auth("GET", "api/outemr/speciality_check/low_vision/{type}", req -> load(req, "low_vision_" + req.pathParam("type")));
        r.auth("POST", "api/outemr/speciality_check/low_vision/{type}", req -> save(req, "low_vision_" + req.pathParam("type")));
        r.auth("GET", "api/outemr/speciality_check/refractive/surgery/examinatino", req -> load(req, "surgery_exam_" + examType(req)));
        r.auth("POST", "api/outemr/speciality_check/refractive/surgery/examinatino", req -> save(req, "surgery_exam_" + examType(req)));
        r.auth("GET", "api/outemr/department/priview/visit/event/info", req -> load(req, "priview_event"));
        r.auth("POST", "api/outemr/department/priview/visit/event/info", req -> save(req, "priview_event"));
        r.auth("GET", "api/treat_service/diag_event/list", req -> Reply.ok(store.table("diag_events")));
        r.auth("GET", "api/treat_service/preview_prepare", this::previewPrepare);
        r.auth("POST", "api/treat_service/preview/update", this::previewUpdate);
        // the template exam forms
        r.auth("GET", "api/sys_service/outemr/specialty/template/data", this::templateData);
        r.auth("POST", "api/outemr/specialty/template/data/save", this::saveTemplateData);
        r.auth("GET", "api/outemr/specialty/is_use/template", this::templateInUse);
        r.auth("POST", "api/outemr/file/file_cornea/pre_upload", this::fileCert);
    }

    private static String firstFollow(Request req) throws Exception {
        return req.param("is_first_follow").isEmpty() ? "1" : req.param("is_first_follow");
    }

    private static String examType(Request req) throws Exception {
        return req.param("exam_type").isEmpty() ? "1" : req.param("exam_type");
    }

    // ---- treat lists ----

    /** TreatmentBean of trea_id. */
    private Reply forTreatment(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        return t == null ? Reply.fail(Reply.NOT_FOUND, "就诊记录不存在") : Reply.ok(Clinic.preview(store, t));
    }

    /**
     * The treatments of the request's tenants in the department (depaid header or depa_id; none =
     * all), newest first, whose patient name, phone, record number or ID number holds key.
     */
    List<JsonObject> rows(Request req) throws Exception {
        String depa = req.header("depaid").isEmpty() ? req.param("depa_id") : req.header("depaid");
        String key = req.param("key");
        List<String> tenants = Clinic.tenants(store, req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Clinic.treatments(store)) {
            if (tenants.contains(Json.str(t, "tenantId")) && (depa.isEmpty() || depa.equals(Json.str(t, "depa_id")))) {
                JsonObject row = Clinic.preview(store, t);
                if (Clinic.hasKey(row, key, "pati_name", "pati_phone", "pati_mrno", "pati_id_number", "visi_serialno")) {
                    out.add(row);
                }
            }
        }
        out.sort((a, b) -> Json.str(b, "trea_visi_time").compareTo(Json.str(a, "trea_visi_time")));
        return out;
    }

    /**
     * PreviewListBean: the treat list of a record kind ({list_type} names the kind; every kind
     * lists the department's treatments), filtered by key, state (the row's state; 2 all) and the
     * treatment day between start_time and end_time when given.
     */
    private Reply treatList(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        String state = req.param("state");
        for (JsonObject row : rows(req)) {
            if ((state.isEmpty() || state.equals("2") || state.equals(Json.str(row, "state")))
                    && Clinic.inDays(Json.str(row, "trea_visi_time"), req.param("start_time"), req.param("end_time"))) {
                out.add(row);
            }
        }
        return Reply.ok(Clinic.previewPage(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    /** TreatmentListBean: the counts per status and the page of pati_type (1 waiting, 2 in consultation, 3 done, "" all). */
    private Reply queue(Request req) throws Exception {
        List<JsonObject> all = rows(req);
        int[] counts = new int[4];
        List<JsonObject> list = new ArrayList<>();
        String type = req.param("pati_type");
        for (JsonObject row : all) {
            int s = (int) Json.num(row, "trea_status");
            if (s >= 1 && s <= 3) {
                counts[s]++;
            }
            if (type.isEmpty() || type.equals(String.valueOf(s))) {
                list.add(row);
            }
        }
        int size = Clinic.pageSize(req, 20);
        JsonObject data = new JsonObject();
        data.addProperty("wait_num", counts[1]);
        data.addProperty("diaging_num", counts[2]);
        data.addProperty("diaged_num", counts[3]);
        data.addProperty("total_num", all.size());
        data.add("treat_list", Reply.page(list, Clinic.pageNum(req), size).get("list"));
        return Reply.ok(data);
    }

    /** Body {trea_id}: the doctor takes a waiting patient into consultation. */
    private Reply accept(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        if (Json.num(t, "trea_status") != 1) {
            return Reply.fail(Reply.FAILED, "该患者已接诊");
        }
        t.addProperty("trea_status", 2);
        t.addProperty("trea_visi_user", Json.str(req.account(), "userId"));
        t.addProperty("trea_visi_user_name", Json.str(req.account(), "name"));
        t.addProperty("doctor_name", Json.str(req.account(), "name"));
        return Reply.ok();
    }

    /** ?trea_id: {trea_id, prev_event, prev_done} of the treatment's pre-check. */
    private Reply previewPrepare(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject data = Store.copy(new JsonObject(), t, "trea_id", "visi_id", "prev_event");
        data.addProperty("prev_done", record("precheck", Json.str(t, "trea_id")) != null ? 1 : 0);
        return Reply.ok(data);
    }

    /** Body {trea_id, prev_event}: sets the treatment's pre-check event. */
    private Reply previewUpdate(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        Store.copy(t, req.json(), "prev_event");
        return Reply.ok();
    }

    // ---- records ----

    JsonObject record(String kind, String treaId) {
        for (JsonObject row : store.where("exam_records", "trea_id", treaId)) {
            if (kind.equals(Json.str(row, "kind"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * ?trea_id (or visi_id): the saved data of the kind, else the treatment's ids only. Forms
     * built from exam codes answer their items with the saved values.
     */
    Reply load(Request req, String kind) throws Exception {
        JsonObject t = treatmentOf(req, req.param("trea_id"), req.param("visi_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject row = record(kind, Json.str(t, "trea_id"));
        JsonObject data = row == null ? new JsonObject() : row.getAsJsonObject("data").deepCopy();
        // Values kept as items (item_key / item_value, as the history page reads them) are the record's own fields here.
        for (JsonElement e : Json.arr(data, "items")) {
            if (e.isJsonObject()) {
                data.addProperty(Json.str(e.getAsJsonObject(), "item_key"), Json.str(e.getAsJsonObject(), "item_value"));
            }
        }
        Store.copy(data, t, "trea_id", "visi_id", "pati_id");
        pictureUrls(data);
        if (kind.startsWith("surgery_exam_")) {
            data.add("exam_item_list", formItems(kind, Json.arr(data, "exam_item_data_list")));
        } else if (kind.endsWith("_event")) {
            JsonArray events = new JsonArray();
            for (JsonObject e : store.where("precheck_events", "tenantId", Json.str(t, "tenantId"))) {
                JsonObject ev = e.deepCopy();
                ev.remove("tenantId");
                ev.addProperty("event_last_save", Json.str(data, "event_id").equals(Json.str(e, "event_id")) ? "1" : "0");
                events.add(ev);
            }
            data.add("visit_event_list", events);
            if (!data.has("set_up")) {
                data.addProperty("set_up", events.size() > 0 ? "1" : "0");
            }
            if (!data.has("executor_id")) {
                data.addProperty("executor_id", Json.str(req.account(), "userId"));
                data.addProperty("executor_name", Json.str(req.account(), "name"));
            }
            JsonArray items = Clinic.array(data, "exam_item_data_list");
            // Every exam of every event has its entry (a new one holds only its exam_code): the app fills each view from it.
            for (JsonElement ev : events) {
                for (JsonElement code : Json.arr(ev.getAsJsonObject(), "exam_codes")) {
                    boolean has = false;
                    for (JsonElement s : items) {
                        has |= s.isJsonObject() && Json.str(s.getAsJsonObject(), "exam_code").equals(code.getAsString());
                    }
                    if (!has) {
                        JsonObject item = new JsonObject();
                        item.addProperty("exam_code", code.getAsString());
                        items.add(item);
                    }
                }
            }
        } else if (store.first("exam_forms", "form", kind) != null) {
            data.add("exam_item_list", formItems(kind, Json.arr(data, "exam_item_list")));
        }
        return Reply.ok(data);
    }

    /** Beside each saved drawing's file id (X_id_picture, X_image_id_od/os) the url of its uploaded file (X_url_...). */
    private void pictureUrls(JsonObject data) {
        for (String k : new ArrayList<>(data.keySet())) {
            JsonObject up = k.endsWith("_id_picture") || k.contains("_image_id_") ? store.first("uploads", "fileId", Json.str(data, k)) : null;
            if (up != null && "true".equals(Json.str(up, "uploaded"))) {
                data.addProperty(k.replace("_id_", "_url_"), UploadApi.address(up));
            }
        }
    }

    /** The items of the kind's form (exam_code, exam_name_custom), each with what was saved under its code. */
    private JsonArray formItems(String form, JsonArray saved) {
        JsonArray out = new JsonArray();
        JsonObject f = store.first("exam_forms", "form", form);
        for (JsonElement e : Json.arr(f, "items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (JsonElement s : saved) {
                if (s.isJsonObject() && Json.str(s.getAsJsonObject(), "exam_code").equals(Json.str(item, "exam_code"))) {
                    for (Map.Entry<String, JsonElement> v : s.getAsJsonObject().entrySet()) {
                        item.add(v.getKey(), v.getValue().deepCopy());
                    }
                }
            }
            out.add(item);
        }
        return out;
    }

    private JsonObject treatmentOf(Request req, String treaId, String visiId) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, treaId);
        if (t == null && !visiId.isEmpty()) {
            for (JsonObject x : Clinic.treatments(store)) {
                if (visiId.equals(Json.str(x, "visi_id"))) {
                    t = Clinic.ownTreatment(store, req, Json.str(x, "trea_id"));
                }
            }
        }
        return t;
    }

    /** The body (with trea_id or visi_id) is kept as the kind's record of the treatment; answers the record. */
    Reply save(Request req, String kind) throws Exception {
        JsonObject body = req.json();
        JsonObject t = treatmentOf(req, req.param("trea_id"), req.param("visi_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        String treaId = Json.str(t, "trea_id");
        JsonObject row = record(kind, treaId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("reco_id", store.nextId("R"));
            row.addProperty("kind", kind);
            row.addProperty("temp_id", tempId(kind));
            Store.copy(row, t, "trea_id", "visi_id", "pati_id", "depa_id", "tenantId");
            store.insert("exam_records", row);
        }
        row.addProperty("check_time", Clinic.now());
        row.addProperty("doctor_name", Json.str(req.account(), "name"));
        row.add("data", body.deepCopy());
        if (Json.num(t, "trea_status") == 1) {
            t.addProperty("trea_status", 2);
        }
        JsonObject data = body.deepCopy();
        data.addProperty("reco_id", Json.str(row, "reco_id"));
        return Reply.ok(data);
    }

    // ---- template exam forms ----

    private JsonObject template(Request req) throws Exception {
        JsonObject tpl = store.first("templates", "template_id", req.param("template_id"));
        if (tpl == null) {
            tpl = store.first("templates", "template_code", req.param("template_code"));
        }
        return tpl != null && store.tenantIds(req.account()).contains(Json.str(tpl, "tenantId")) ? tpl : null;
    }

    /** ?trea_id&template_id&template_code: TemplateBean, the template's groups with the treatment's saved values. */
    private Reply templateData(Request req) throws Exception {
        JsonObject tpl = template(req);
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        if (tpl == null || t == null) {
            return Reply.fail(Reply.NOT_FOUND, tpl == null ? "模板不存在" : "就诊记录不存在");
        }
        JsonObject row = record("template_" + Json.str(tpl, "template_code"), Json.str(t, "trea_id"));
        JsonArray saved = row == null ? new JsonArray() : Json.arr(row.getAsJsonObject("data"), "exam_item_data_list").deepCopy();
        for (JsonElement g : row == null ? new JsonArray() : Json.arr(row.getAsJsonObject("data"), "template_group")) {
            saved.addAll(Json.arr(g.getAsJsonObject(), "exam_pro_lists"));
        }
        JsonObject data = Store.copy(new JsonObject(), tpl, "template_id", "template_code", "template_name");
        data.addProperty("trea_id", Json.str(t, "trea_id"));
        JsonArray groups = new JsonArray();
        for (JsonElement g : Json.arr(tpl, "template_group")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.arr(group, "exam_pro_lists")) {
                JsonObject item = e.getAsJsonObject();
                for (JsonElement s : saved) {
                    if (Json.str(s.getAsJsonObject(), "exam_code").equals(Json.str(item, "exam_code"))) {
                        for (Map.Entry<String, JsonElement> v : s.getAsJsonObject().entrySet()) {
                            item.add(v.getKey(), v.getValue().deepCopy());
                        }
                    }
                }
                pictureUrls(item);
                items.add(item);
            }
            group.add("exam_pro_lists", items);
            groups.add(group);
        }
        data.add("template_group", groups);
        return Reply.ok(data);
    }

    /** Body {trea_id, template_id | template_code, exam_item_data_list | template_group}: the treatment's record of that template. */
    private Reply saveTemplateData(Request req) throws Exception {
        JsonObject tpl = template(req);
        if (tpl == null) {
            return Reply.fail(Reply.NOT_FOUND, "模板不存在");
        }
        Reply r = save(req, "template_" + Json.str(tpl, "template_code"));
        JsonObject row = record("template_" + Json.str(tpl, "template_code"), req.param("trea_id"));
        if (row != null) {
            Store.copy(row, tpl, "template_id", "template_code", "template_name");
        }
        return r;
    }

    /** ?trea_id: {template_id, template_code, template_name} of each template the treatment has a record of. */
    private Reply templateInUse(Request req) throws Exception {
        JsonObject data = new JsonObject();
        JsonArray used = new JsonArray();
        for (JsonObject row : store.where("exam_records", "trea_id", req.param("trea_id"))) {
            if (Json.str(row, "kind").startsWith("template_")) {
                used.add(Store.copy(new JsonObject(), row, "template_id", "template_code", "template_name"));
            }
        }
        data.addProperty("is_use", used.size() > 0 ? 1 : 0);
        data.add("template_list", used);
        return Reply.ok(data);
    }

    /** Body {trea_id, pati_id, file_size, file_extension, file_type, odos}: FileBean, a signed slot on this server's /oss. */
    private Reply fileCert(Request req) throws Exception {
        JsonObject meta = Store.copy(new JsonObject(), req.json(), "trea_id", "pati_id", "file_size", "file_extension", "file_type", "odos");
        JsonObject s = new UploadApi(store).slot(req, "file", meta);
        JsonObject data = new JsonObject();
        data.addProperty("file_id", Json.str(s, "fileId"));
        data.addProperty("url", Json.str(s, "url"));
        data.addProperty("key", Json.str(s, "key"));
        data.addProperty("policy", Json.str(s, "policy"));
        data.addProperty("signature", Json.str(s, "signature"));
        data.addProperty("OSS_access_key_id", UploadApi.ACCESS_KEY_ID);
        return Reply.ok(data);
    }
}
