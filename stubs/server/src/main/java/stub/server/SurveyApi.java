// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Forms filled for a visit (a row of "visits"): the follow-up questionnaires and the
 * low-vision assessment. A department may set up its own visit events with question
 * templates (a row of "visit_event_configs", kind "survey" or "assess", set_up "1"); the answers
 * to one event are a row of "visit_event_answers". Without such a set-up the app shows its fixed
 * forms, saved as rows of "evaluations" (binocular-visual questionnaire, low-vision first and
 * follow-up forms), one per visit and form.
 */
public class SurveyApi {

    private final Store store;

    public SurveyApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app/questionnaire/patient/list", this::questionnaires);
        r.auth("GET", "api/patient_service/patient/for_treatment", this::treatment);
        r.auth("GET", "api/outemr/department/survey/visit/event/info", req -> events(req, "survey", req.header("depaid")));
        r.auth("POST", "api/outemr/department/survey/visit/event/info", req -> saveEvent(req, "survey", "item_questions"));
        r.auth("GET", "api/outemr/department/assess/visit/event/info", req -> events(req, "assess", ""));
        r.auth("POST", "api/outemr/department/assess/visit/event/info", req -> saveEvent(req, "assess", "item_groups"));
        r.auth("GET", "api/outemr/preview/evaluation/binocular_visual",
                req -> evaluation(req, "binocular_visual_" + req.param("is_first_follow")));
        r.auth("POST", "api/outemr/preview/evaluation/binocular_visual",
                req -> saveEvaluation(req, "binocular_visual_" + req.param("is_first_follow")));
        r.auth("GET", "api/outemr/preview/evaluation/low_vision/{type}", req -> evaluation(req, "low_vision_" + req.pathParam("type")));
        r.auth("POST", "api/outemr/preview/evaluation/low_vision/{type}", req -> saveEvaluation(req, "low_vision_" + req.pathParam("type")));
        r.auth("GET", "api/diag_service/special_check/low_vision_dictionary/system_diag_list", req -> Reply.ok(store.table("low_vision_diags")));
    }

    /** The visit of visi_id, else of trea_id, when it is in one of the account's tenants. */
    private JsonObject visit(Request req) throws Exception {
        JsonObject v = store.first("visits", "visi_id", req.param("visi_id"));
        if (v == null) {
            v = store.first("visits", "trea_id", req.param("trea_id"));
        }
        return v != null && store.tenantIds(req.account()).contains(Json.str(v, "tenantId")) ? v : null;
    }

    private boolean answered(JsonObject v) {
        for (JsonObject a : store.where("visit_event_answers", "visi_id", Json.str(v, "visi_id"))) {
            if ("survey".equals(Json.str(a, "kind"))) {
                return true;
            }
        }
        for (JsonObject e : store.where("evaluations", "visi_id", Json.str(v, "visi_id"))) {
            if (Json.str(e, "form").startsWith("binocular_visual")) {
                return true;
            }
        }
        return false;
    }

    /**
     * ?type (0 not yet answered, 1 answered)&pageNo[&name]: HospitalquestionnaireBean.data, the
     * visits of the tenant, newest first, 10 a page.
     */
    private Reply questionnaires(Request req) throws Exception {
        List<String> tenant = new ArrayList<>();
        tenant.add(store.tenantOf(req.account(), req.header("depaid")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.inTenants("visits", tenant)) {
            if ("1".equals(Json.str(v, "state")) && answered(v) == "1".equals(req.param("type"))
                    && Json.str(v, "pati_name").contains(req.param("name"))) {
                JsonObject p = store.first("patients", "pati_id", Json.str(v, "pati_id"));
                JsonObject row = new JsonObject();
                row.addProperty("pid", Json.str(v, "pati_id"));
                row.addProperty("treatId", Json.str(v, "trea_id"));
                row.addProperty("treatTime", Json.str(v, "trea_visi_time"));
                row.addProperty("name", Json.str(p, "pati_name"));
                row.addProperty("gender", Json.str(p, "pati_gender"));
                row.addProperty("birthday", Json.str(p, "pati_birthday"));
                row.addProperty("avatar", "");
                row.addProperty("phone", Json.str(p, "pati_phone"));
                row.addProperty("idNo", Json.str(p, "pati_id_number"));
                row.addProperty("area", Json.str(p, "pati_province") + Json.str(p, "pati_city") + Json.str(p, "pati_county"));
                row.addProperty("address", Json.str(p, "pati_address"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Json.str(b, "treatTime").compareTo(Json.str(a, "treatTime")));
        return Reply.ok(Reply.appPage(rows, req.intParam("pageNo", 1), 10));
    }

    /** ?trea_id: TreatmentBean of the visit and its patient. */
    private Reply treatment(Request req) throws Exception {
        JsonObject v = visit(req);
        if (v == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject p = store.first("patients", "pati_id", Json.str(v, "pati_id"));
        JsonObject t = Store.copy(new JsonObject(), v, "trea_id", "depa_id", "depa_name", "pati_id", "trea_visi_time");
        Store.copy(t, p, "pati_name", "pati_gender", "pati_birthday", "pati_phone", "pati_mrno");
        t.addProperty("visi_no", Json.num(v, "visi_no"));
        t.addProperty("visi_serialno", Json.str(v, "visi_id"));
        t.addProperty("id_type", Json.str(p, "pati_id_type"));
        t.addProperty("id_number", Json.str(p, "pati_id_number"));
        t.addProperty("address", Json.str(p, "pati_province") + Json.str(p, "pati_city") + Json.str(p, "pati_county") + Json.str(p, "pati_address"));
        t.addProperty("age", age(Json.str(p, "pati_birthday")));
        t.addProperty("trea_visi_user", Json.str(v, "doctor_id"));
        t.addProperty("trea_visi_user_name", Json.str(v, "doctor_name"));
        t.addProperty("trea_status", 1);
        return Reply.ok(t);
    }

    private static String age(String birthday) {
        if (!birthday.matches("\\d{4}-.*")) {
            return "";
        }
        return String.valueOf(java.time.LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4)));
    }

    /**
     * SurveyVisitEventBean / AccessVisitEventBean of the visit: its department's set-up (events and
     * templates, set_up "0" when it has none) with the saved answers put into the templates, the
     * last executor, and event_last_save "1" on the event saved last.
     */
    private Reply events(Request req, String kind, String depaId) throws Exception {
        JsonObject v = visit(req);
        String depa = v != null ? Json.str(v, "depa_id") : depaId;
        JsonObject config = null;
        for (JsonObject c : store.where("visit_event_configs", "kind", kind)) {
            config = config == null && Json.str(c, "depa_id").equals(depa) ? c : config;
        }
        JsonObject data = new JsonObject();
        data.addProperty("pati_id", Json.str(v, "pati_id"));
        data.addProperty("visi_id", Json.str(v, "visi_id"));
        data.addProperty("set_up", config == null ? "0" : Json.str(config, "set_up"));
        data.addProperty("executor_id", "");
        data.addProperty("executor_name", "");
        if (config == null) {
            return Reply.ok(data);
        }
        JsonArray events = Json.arr(config, "events").deepCopy();
        JsonArray templates = Json.arr(config, "templates").deepCopy();
        JsonObject last = null;
        for (JsonObject a : v == null ? new ArrayList<JsonObject>() : store.where("visit_event_answers", "visi_id", Json.str(v, "visi_id"))) {
            if (!kind.equals(Json.str(a, "kind"))) {
                continue;
            }
            for (JsonElement t : templates) {
                if (Json.str(t.getAsJsonObject(), "template_id").equals(Json.str(a, "template_id"))) {
                    String field = "survey".equals(kind) ? "item_questions" : "item_groups";
                    t.getAsJsonObject().add(field, Json.arr(a, field).deepCopy());
                }
            }
            last = last == null || Json.num(a, "saved") >= Json.num(last, "saved") ? a : last;
        }
        for (JsonElement e : events) {
            boolean isLast = last != null && Json.str(e.getAsJsonObject(), "event_id").equals(Json.str(last, "event_id"));
            e.getAsJsonObject().addProperty("event_last_save", isLast ? "1" : "0");
        }
        if (last != null) {
            Store.copy(data, last, "executor_id", "executor_name");
        }
        data.add("visit_event_list", events);
        data.add("assess_data_list", templates);
        return Reply.ok(data);
    }

    /** Body {executor_id, executor_name, pati_id, visi_id, event_id, trea_id, template_id, answers}. */
    private Reply saveEvent(Request req, String kind, String answersField) throws Exception {
        JsonObject v = visit(req);
        if (v == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject config = null;
        for (JsonObject c : store.where("visit_event_configs", "kind", kind)) {
            config = config == null && Json.str(c, "depa_id").equals(Json.str(v, "depa_id")) ? c : config;
        }
        boolean known = false;
        for (JsonElement e : Json.arr(config, "events")) {
            known |= Json.str(e.getAsJsonObject(), "event_id").equals(req.param("event_id"))
                    && Json.str(e.getAsJsonObject(), "template_id").equals(req.param("template_id"));
        }
        if (!known || !req.json().has(answersField)) {
            return Reply.fail(Reply.FAILED, "就诊事项不存在");
        }
        JsonObject match = new JsonObject();
        match.addProperty("kind", kind);
        match.addProperty("visi_id", Json.str(v, "visi_id"));
        match.addProperty("event_id", req.param("event_id"));
        JsonObject row = Store.copy(new JsonObject(), req.json(), "executor_id", "executor_name", "template_id", answersField);
        row.addProperty("trea_id", Json.str(v, "trea_id"));
        row.addProperty("saved", System.nanoTime());
        store.upsert("visit_event_answers", match, row);
        return Reply.ok();
    }

    /** ?trea_id[&visi_id]: the saved form (an empty object when there is none yet). */
    private Reply evaluation(Request req, String form) throws Exception {
        JsonObject v = visit(req);
        if (v == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        for (JsonObject e : store.where("evaluations", "trea_id", Json.str(v, "trea_id"))) {
            if (form.equals(Json.str(e, "form"))) {
                return Reply.ok(e.getAsJsonObject("data"));
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** Body: the form's fields with trea_id (and visi_id); kept whole, one per visit and form. */
    private Reply saveEvaluation(Request req, String form) throws Exception {
        JsonObject v = visit(req);
        if (v == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject match = new JsonObject();
        match.addProperty("form", form);
        match.addProperty("trea_id", Json.str(v, "trea_id"));
        JsonObject row = new JsonObject();
        row.addProperty("visi_id", Json.str(v, "visi_id"));
        JsonObject data = req.json().deepCopy();
        data.addProperty("trea_id", Json.str(v, "trea_id"));
        data.addProperty("visi_id", Json.str(v, "visi_id"));
        row.add("data", data);
        store.upsert("evaluations", match, row);
        return Reply.ok();
    }
}
