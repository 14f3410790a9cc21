// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointments taken to a registration. An appointment is a row of "appointments":
 * {appo_id, tenantId, appo_sche_id (a DeskApi "schedules" slot), appo_pati_id, appo_name,
 * appo_phone, appo_gender, appo_trea_date, appo_trea_period, appo_status (0 booked, 1
 * registered, 2 cancelled), appo_cost_type (1 self-pay, 2 insurance)}. Registering one books its
 * slot like the front desk does: a "visits" row (the bill, paid afterwards through the pay
 * endpoints) that is also the new treatment.
 */
public class AppointApi {

    private final Store store;

    public AppointApi(Store store) {
        this.store = store;
        Clinic.resolveDates(store, "appointments");
    }

    public void register(Router r) {
        r.auth("GET", "api/outemr/book/query_bookappo_record", this::records);
        r.auth("GET", "api/outemr/book/query_bookappo_detail", this::detail);
        r.auth("POST", "api/sys_service/outemr/book/bookappo", this::book);
    }

    private JsonObject own(Request req, String appoId) {
        JsonObject a = store.first("appointments", "appo_id", appoId);
        return a != null && store.tenantIds(req.account()).contains(Json.str(a, "tenantId")) ? a : null;
    }

    /** ?key&type (1 not yet registered, -1 all)&start_time&end_time: AppointBean list, by day and period. */
    private Reply records(Request req) throws Exception {
        String type = req.param("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.inTenants("appointments", Clinic.tenants(store, req))) {
            if (Clinic.hasKey(a, req.param("key"), "appo_name", "appo_phone")
                    && Clinic.inDays(Json.str(a, "appo_trea_date"), req.param("start_time"), req.param("end_time"))
                    && ("1".equals(type) ? "0".equals(Json.str(a, "appo_status")) : !"2".equals(Json.str(a, "appo_status")))) {
                JsonObject row = a.deepCopy();
                row.remove("tenantId");
                row.addProperty("appo_date", Json.str(a, "appo_trea_date"));
                out.add(row);
            }
        }
        out.sort((x, y) -> (Json.str(x, "appo_trea_date") + Json.str(x, "appo_trea_time")).compareTo(Json.str(y, "appo_trea_date") + Json.str(y, "appo_trea_time")));
        return Reply.ok(out);
    }

    /**
     * ?appo_id: AppointDetailBean: the slot's department, doctor, fee and packages (in yuan: the app
     * hands price * 100 to payment), the booked
     * patient, and (list) the tenant's patients with the booking phone to register.
     */
    private Reply detail(Request req) throws Exception {
        JsonObject a = own(req, req.param("appo_id"));
        if (a == null) {
            return Reply.fail(Reply.NOT_FOUND, "不存在预约详情");
        }
        JsonObject s = store.first("schedules", "scheduleId", Json.str(a, "appo_sche_id"));
        JsonObject doctor = s == null ? null : store.first("doctors", "doctorId", Json.str(s, "doctorId"));
        JsonObject data = new JsonObject();
        data.addProperty("appo_id", Json.str(a, "appo_id"));
        data.addProperty("appo_cost_type", Json.num(a, "appo_cost_type"));
        data.addProperty("sche_id", Json.str(a, "appo_sche_id"));
        data.addProperty("sche_depa_name", Json.str(store.first("departments", "depa_id", Json.str(doctor, "deptId")), "depa_name"));
        data.addProperty("sche_user_name", Json.str(doctor, "userName"));
        data.addProperty("sche_bookfee", Json.num(doctor, "bookFee") / 100.0);
        JsonArray packages = new JsonArray();
        for (JsonElement e : Json.arr(s, "packageVoList")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("package_id", Json.str(p, "packageId"));
            row.addProperty("package_name", Json.str(p, "packageName"));
            row.addProperty("package_price", String.format("%.2f", Json.num(p, "packagePrice") / 100.0));
            row.addProperty("package_type", Json.str(p, "packageType"));
            row.addProperty("package_del", 0);
            packages.add(row);
        }
        data.add("package_list", packages);
        if (packages.size() > 0) {
            data.addProperty("package_name", Json.str(packages.get(0).getAsJsonObject(), "package_name"));
        }
        JsonObject booked = new JsonObject();
        booked.addProperty("pati_id", Json.str(a, "appo_pati_id"));
        booked.addProperty("pati_name", Json.str(a, "appo_name"));
        booked.addProperty("pati_phone", Json.str(a, "appo_phone"));
        booked.addProperty("pati_gender", Json.str(a, "appo_gender"));
        data.add("patient", booked);
        JsonArray persons = new JsonArray();
        for (JsonObject p : store.where("patients", "tenantId", Json.str(a, "tenantId"))) {
            if (Json.str(p, "pati_id").equals(Json.str(a, "appo_pati_id")) || Json.str(p, "pati_phone").equals(Json.str(a, "appo_phone"))) {
                JsonObject row = Store.copy(new JsonObject(), p, Clinic.PATIENT_FIELDS);
                row.addProperty("pati_age", Clinic.age(Json.str(p, "pati_birthday")));
                row.addProperty("pati_splice_address", Json.str(p, "pati_province") + Json.str(p, "pati_city")
                        + Json.str(p, "pati_county") + Json.str(p, "pati_address"));
                persons.add(row);
            }
        }
        data.add("list", persons);
        return Reply.ok(data);
    }

    /**
     * Body AppointmentSubmit {appo_id, appo_pati_id, sche_id, appo_cost_type, package_id,
     * package_type}: registers the appointment; answers AppointResult {visi_id}.
     */
    private Reply book(Request req) throws Exception {
        JsonObject a = own(req, req.param("appo_id"));
        if (a == null) {
            return Reply.fail(Reply.NOT_FOUND, "预约不存在");
        }
        if (!"0".equals(Json.str(a, "appo_status"))) {
            return Reply.fail(Reply.FAILED, "该预约已挂号或已取消");
        }
        JsonObject s = store.first("schedules", "scheduleId", req.param("sche_id"));
        JsonObject doctor = s == null ? null : store.first("doctors", "doctorId", Json.str(s, "doctorId"));
        JsonObject patient = store.first("patients", "pati_id", req.param("appo_pati_id"));
        JsonObject pack = null;
        for (JsonElement e : Json.arr(s, "packageVoList")) {
            pack = Json.str(e.getAsJsonObject(), "packageId").equals(req.param("package_id")) ? e.getAsJsonObject() : pack;
        }
        if (doctor == null || patient == null || pack == null || !Json.str(patient, "tenantId").equals(Json.str(a, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, doctor == null ? "排班不存在" : patient == null ? "就诊人不存在" : "请选择挂号类型");
        }
        if (Json.num(s, "booked") >= Json.num(s, "capacity")) {
            return Reply.fail(Reply.FAILED, "该时段已约满");
        }
        s.addProperty("booked", Json.num(s, "booked") + 1);
        String id = store.nextId("");
        String visiId = store.nextId("");
        JsonObject v = Store.copy(new JsonObject(), patient, "pati_id", "pati_name", "pati_gender", "pati_birthday",
                "pati_phone", "pati_mrno", "pati_id_type", "pati_id_number", "pati_address");
        v.addProperty("visi_id", visiId);
        v.addProperty("trea_id", id);
        v.addProperty("trad_id", "D" + id);
        v.addProperty("tenantId", Json.str(a, "tenantId"));
        v.addProperty("depa_id", Json.str(doctor, "deptId"));
        v.addProperty("depa_name", Json.str(store.first("departments", "depa_id", Json.str(doctor, "deptId")), "depa_name"));
        v.addProperty("sche_id", Json.str(s, "scheduleId"));
        v.addProperty("doctor_id", Json.str(doctor, "doctorId"));
        v.addProperty("doctor_name", Json.str(doctor, "userName"));
        v.addProperty("package_id", Json.str(pack, "packageId"));
        v.addProperty("package_type", Json.str(pack, "packageType"));
        v.addProperty("amount", Json.num(pack, "packagePrice"));
        v.addProperty("fee_type", req.param("appo_cost_type"));
        v.addProperty("trea_visi_time", Clinic.now());
        v.addProperty("book_by", Json.str(req.account(), "userId"));
        v.addProperty("appo_id", Json.str(a, "appo_id"));
        v.addProperty("state", "1");
        v.addProperty("pay_state", "0");
        v.addProperty("trea_status", 1);
        store.insert("visits", v);
        a.addProperty("appo_status", "1");
        a.addProperty("appo_pati_id", Json.str(patient, "pati_id"));
        JsonObject data = new JsonObject();
        data.addProperty("visi_id", Json.str(v, "visi_id"));
        return Reply.ok(data);
    }
}
