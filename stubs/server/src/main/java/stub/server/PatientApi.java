// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Patients: new patients (the full archive and the short visitor form), the patient search
 * for import, groups (label_type 1) and tags (label_type 2), customer sources, staff users (the
 * recommender and executor pickers), the region tree and the account's default area. A patient
 * belongs to the tenant the request works in (Store.tenantOf).
 */
public class PatientApi {

    private static final String[] PATIENT_FIELDS = {"pati_name", "pati_gender", "pati_birthday", "pati_phone",
            "pati_id_type", "pati_id_number", "pati_province", "pati_city", "pati_county", "pati_address",
            "pati_group_id", "cont_name", "cont_relation", "cont_phone", "customer_source_id",
            "customer_developer_id", "customer_developer_name", "customer_developer_rem", "list"};

    private final Store store;

    public PatientApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("POST", "api/pati_service/manager_service/patient", this::addPatient);
        r.auth("POST", "app/api/pati_service/manager_service/patient", this::addVisitor);
        r.auth("POST", "api/pati_service/pati_list", this::search);
        r.auth("GET", "api/pati_service/manager_service/list_person_count", this::labels);
        r.auth("GET", "api/sys_service/customer/source/list", req -> Reply.ok(Reply.page(
                enabled(req, store.inTenants("sources", tenant(req))), req.intParam("page_num", 1), req.intParam("page_size", 10))));
        r.auth("GET", "api/sys_service/user/info/list", this::users);
        r.auth("GET", "app/region/list", req -> Reply.ok(region()));
        r.auth("GET", "api/outemr/patient/archives/common/address", req -> Reply.ok(
                Store.copy(new JsonObject(), req.account(), "pati_province", "pati_city", "pati_county")));
        r.auth("POST", "api/outemr/patient/archives/common/address", req -> {
            Store.copy(req.account(), req.json(), "pati_province", "pati_city", "pati_county");
            return Reply.ok();
        });
    }

    private List<String> tenant(Request req) {
        List<String> t = new ArrayList<>();
        t.add(store.tenantOf(req.account(), req.header("depaid")));
        return t;
    }

    /** Rows whose is_enable is 1 when the request asks for is_enable=1. */
    private static List<JsonObject> enabled(Request req, List<JsonObject> rows) throws Exception {
        if (req.param("is_enable").isEmpty()) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (Json.str(row, "is_enable").equals(req.param("is_enable"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Body PatientBean: a new patient archive; answers PatiIdBean {pati_id}. */
    private Reply addPatient(Request req) throws Exception {
        JsonObject body = req.json();
        if (Json.str(body, "pati_name").isEmpty() || Json.str(body, "pati_gender").isEmpty()
                || Json.str(body, "pati_birthday").isEmpty() || !Json.str(body, "pati_phone").matches("1\\d{10}")) {
            return Reply.fail(Reply.FAILED, "请填写姓名、性别、出生日期和正确的手机号");
        }
        if ("1".equals(Json.str(body, "pati_id_type")) && Json.str(body, "pati_id_number").length() != 18) {
            return Reply.fail(Reply.FAILED, "请输入18位身份证号码");
        }
        String tenantId = tenant(req).get(0);
        for (JsonObject p : store.where("patients", "tenantId", tenantId)) {
            if (Json.str(p, "pati_name").equals(Json.str(body, "pati_name")) && Json.str(p, "pati_phone").equals(Json.str(body, "pati_phone"))) {
                return Reply.fail(Reply.FAILED, "该就诊人已建档");
            }
        }
        JsonObject p = newPatient(tenantId);
        Store.copy(p, body, PATIENT_FIELDS);
        JsonObject data = new JsonObject();
        data.addProperty("pati_id", Json.str(p, "pati_id"));
        return Reply.ok(data);
    }

    /** Body VisterBean {name, gender, birthday, phone, idType, idNo, area, area_string, adress}: answers {pid}. */
    private Reply addVisitor(Request req) throws Exception {
        JsonObject b = req.json();
        if (Json.str(b, "name").isEmpty() || Json.str(b, "gender").isEmpty() || Json.str(b, "birthday").isEmpty()
                || !Json.str(b, "phone").matches("1\\d{10}")) {
            return Reply.fail(Reply.FAILED, "请填写姓名、性别、出生日期和正确的手机号");
        }
        JsonObject p = newPatient(tenant(req).get(0));
        p.addProperty("pati_name", Json.str(b, "name"));
        p.addProperty("pati_gender", Json.str(b, "gender"));
        p.addProperty("pati_birthday", Json.str(b, "birthday"));
        p.addProperty("pati_phone", Json.str(b, "phone"));
        p.addProperty("pati_id_type", Json.str(b, "idType"));
        p.addProperty("pati_id_number", Json.str(b, "idNo"));
        p.addProperty("pati_area", Json.str(b, "area"));
        p.addProperty("pati_address", Json.str(b, "area_string") + Json.str(b, "adress"));
        JsonObject data = new JsonObject();
        data.addProperty("pid", Json.str(p, "pati_id"));
        return Reply.ok(data);
    }

    private JsonObject newPatient(String tenantId) {
        JsonObject p = new JsonObject();
        String id = store.nextId("");
        p.addProperty("pati_id", id);
        p.addProperty("tenantId", tenantId);
        p.addProperty("pati_mrno", "MR" + id);
        p.addProperty("create_time", UploadApi.now());
        return store.insert("patients", p);
    }

    /**
     * Body {key, gender (0 any), page_num, page_size}: ListModel of the tenant's patients whose
     * name, phone, ID number or record number holds the key.
     */
    private Reply search(Request req) throws Exception {
        String key = req.param("key");
        String gender = req.param("gender");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.inTenants("patients", tenant(req))) {
            boolean hit = key.isEmpty();
            for (String f : new String[]{"pati_name", "pati_phone", "pati_id_number", "pati_mrno"}) {
                hit |= Json.str(p, f).contains(key);
            }
            if (hit && (gender.isEmpty() || "0".equals(gender) || gender.equals(Json.str(p, "pati_gender")))) {
                JsonObject row = p.deepCopy();
                row.addProperty("pati_age", Clinic.age(Json.str(p, "pati_birthday")));
                row.addProperty("pati_splice_address", Json.str(p, "pati_province") + Json.str(p, "pati_city")
                        + Json.str(p, "pati_county") + Json.str(p, "pati_address"));
                out.add(row);
            }
        }
        return Reply.ok(Reply.page(out, req.intParam("page_num", 1), req.intParam("page_size", 20)));
    }

    /**
     * ?label_type (1 group, 2 tag)&label_name&page_num&page_size: ListModel of LabelBean, each with
     * the number of the tenant's patients in the group or with the tag.
     */
    private Reply labels(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> patients = store.inTenants("patients", tenant(req));
        for (JsonObject l : store.inTenants("labels", tenant(req))) {
            if (!Json.str(l, "label_type").equals(req.param("label_type")) || !Json.str(l, "label_name").contains(req.param("label_name"))) {
                continue;
            }
            String id = Json.str(l, "label_id");
            long count = patients.stream().filter(p -> id.equals(Json.str(p, "pati_group_id")) || hasLabel(p, id)).count();
            JsonObject row = Store.copy(new JsonObject(), l, "label_id", "label_name");
            row.addProperty("person_count", count);
            out.add(row);
        }
        return Reply.ok(Reply.page(out, req.intParam("page_num", 1), req.intParam("page_size", 10)));
    }

    private static boolean hasLabel(JsonObject patient, String labelId) {
        for (JsonElement e : Json.arr(patient, "list")) {
            if (e.isJsonObject() && labelId.equals(Json.str(e.getAsJsonObject(), "label_id"))) {
                return true;
            }
        }
        return false;
    }

    /** ?key&page_size: ListModel of LabelBean {user_id, user_name}, the staff of the tenant. */
    private Reply users(Request req) throws Exception {
        String tenantId = tenant(req).get(0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.table("accounts")) {
            if (store.tenantIds(a).contains(tenantId) && !Json.str(a, "userId").isEmpty()
                    && Json.str(a, "name").contains(req.param("key"))) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", Json.str(a, "userId"));
                row.addProperty("user_name", Json.str(a, "name"));
                out.add(row);
            }
        }
        return Reply.ok(Reply.page(out, req.intParam("page_num", 1), req.intParam("page_size", 10)));
    }

    /** ProviceListBean.data {provinces}: the region tree of the "regions" table. */
    private JsonObject region() {
        JsonObject data = new JsonObject();
        JsonArray provinces = new JsonArray();
        store.table("regions").forEach(provinces::add);
        data.add("provinces", provinces);
        return data;
    }
}
