// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The refractive-surgery centre. A surgery is a row of "surgeries" for a treatment:
 * {surgery_id, trea_id, pati_id, tenantId, surgery_time, register_bucket (0 morning, 1 afternoon,
 * 2 evening, 3 an exact surgery_detail_time), doctor_id, register_od / register_os (1 = that eye), register_od_surgery_id ...,
 * surgery_state (the app's codes: 0 registered, 2 booked for the operating room, 3 done), surgery_pay_state,
 * surgery_checkin, surgery_sort, schedule_id, canceled}. The surgeons' sessions are rows of
 * "surgery_schedules" {schedule_id, doctor_id, schedule_date, register_bucket, capacity,
 * room_id}; a booking takes one place of a session. Surgery types, their record item groups
 * and the laser equipment are "surgery_types", "surgery_item_groups" and "equipment". The
 * doctors are the rows of "doctors".
 */
public class SurgeryApi {

    private static final String[] BUCKET_TIMES = {"08:30", "13:30", "18:30"};
    private static final String[] BUCKET_ENDS = {"12:00", "17:30", "21:00"};
    private static final String[] BUCKET_NAMES = {"上午", "下午", "夜间"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Store store;

    public SurgeryApi(Store store) {
        this.store = store;
        Clinic.resolveDates(store, "surgeries", "surgery_schedules");
    }

    public void register(Router r) {
        r.auth("GET", "api/refraction_service/patient/list", this::patientList);
        r.auth("GET", "api/refraction_service/operatingroom/list", this::roomList);
        r.auth("POST", "api/refraction_service/surgery/cancel/{surgery_id}", this::cancel);
        r.auth("POST", "api/refraction_service/patient/surgery/checkin/{surgery_id}", req -> flag(req, "surgery_checkin", "check_in"));
        r.auth("POST", "api/refraction_service/patient/surgery/fee/{surgery_id}", req -> flag(req, "surgery_pay_state", "has_paid"));
        r.auth("POST", "api/refraction_service/surgery/sort/{surgery_id}", req -> flag(req, "surgery_sort", "register_sort"));
        r.auth("GET", "api/refraction_service/surgery/register/detail/{surgery_id}", this::registerDetail);
        r.auth("POST", "api/refraction_service/surgery/register/{surgery_id}", this::register);
        r.auth("GET", "api/refraction_service/surgery/type/all", this::types);
        r.auth("GET", "api/refraction_service/surgery/type/items", this::typeItems);
        r.auth("GET", "api/refraction_service/doctor/list", this::surgeons);
        r.auth("GET", "api/common_service/doctor_list", req -> Reply.ok(doctors(req, "")));
        r.auth("GET", "api/common_service/all_docts", req -> Reply.ok(doctors(req, req.param("key"))));
        r.auth("GET", "api/refraction_service/surgery/schedule/available/list", this::available);
        r.auth("GET", "api/refraction_service/surgery/appoint/list", this::appointList);
        r.auth("GET", "api/refraction_service/surgery/appoint/detail", this::appointDays);
        r.auth("GET", "api/refraction_service/surgery/appoint", this::appoint);
        r.auth("POST", "api/refraction_service/surgery/appoint", this::book);
        r.auth("GET", "api/refraction_service/operatingroom/record", this::roomRecord);
        r.auth("POST", "api/refraction_service/operatingroom/record", this::saveRoomRecord);
        r.auth("POST", "api/refraction_service/operatingroom/surgery/done", this::done);
        r.auth("GET", "api/refraction_service/operat/record/surgery/item/data/last", this::itemData);
        r.auth("POST", "api/refraction_service/operat/record/surgery/item/data/save", this::saveItemData);
        r.auth("GET", "api/refraction_service/surgery/equipment/list", req -> Reply.ok(Reply.page(strip(store.inTenants("equipment",
                Clinic.tenants(store, req))), Clinic.pageNum(req), Clinic.pageSize(req, 100))));
        r.auth("GET", "api/refraction_service/surgery/template/list", this::templates);
        r.auth("POST", "api/refraction_service/surgery/template", this::addTemplate);
        r.auth("GET", "api/outemr/case/depa/excimer_laser", this::excimerCase);
    }

    private static List<JsonObject> strip(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject c = row.deepCopy();
            c.remove("tenantId");
            out.add(c);
        }
        return out;
    }

    private JsonObject surgery(Request req, String id) throws Exception {
        JsonObject s = store.first("surgeries", "surgery_id", id);
        return s != null && store.tenantIds(req.account()).contains(Json.str(s, "tenantId")) && Json.num(s, "canceled") == 0 ? s : null;
    }

    private String typeName(String typeId) {
        return Json.str(store.first("surgery_types", "type_id", typeId), "type_name");
    }

    /** The surgery joined with its treatment and patient: the PreviewBean fields of the lists. */
    private JsonObject row(JsonObject s) {
        JsonObject t = Clinic.treatment(store, Json.str(s, "trea_id"));
        JsonObject row = t != null ? Clinic.preview(store, t) : new JsonObject();
        if (t == null) {
            Store.copy(row, store.first("patients", "pati_id", Json.str(s, "pati_id")), Clinic.PATIENT_FIELDS);
            row.addProperty("pati_age", Clinic.age(Json.str(row, "pati_birthday")));
        }
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !"tenantId".equals(e.getKey())) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        String od = "1".equals(Json.str(s, "register_od")) ? typeName(Json.str(s, "register_od_surgery_id")) : "";
        String os = "1".equals(Json.str(s, "register_os")) ? typeName(Json.str(s, "register_os_surgery_id")) : "";
        row.addProperty("surgery_od_type", od);
        row.addProperty("surgery_os_type", os);
        row.addProperty("surgery_od_add_type", Json.str(s, "register_od_add_surgery_name"));
        row.addProperty("surgery_os_add_type", Json.str(s, "register_os_add_surgery_name"));
        row.addProperty("surgery_type", od.equals(os) || os.isEmpty() ? od : od.isEmpty() ? os : od + "/" + os);
        row.addProperty("surgery_eye", (od.isEmpty() ? "" : "OD") + (od.isEmpty() || os.isEmpty() ? "" : "、") + (os.isEmpty() ? "" : "OS"));
        row.addProperty("pati_doctor", Json.str(s, "doctor_name"));
        row.addProperty("doctor_name", Json.str(s, "doctor_name"));
        row.addProperty("register_id", Json.str(s, "surgery_id"));
        row.addProperty("record_id", Json.str(s, "surgery_id"));
        row.addProperty("appoint_id", Json.str(s, "surgery_id"));
        return row;
    }

    /** The request's live surgeries filtered by key, surgery day (start_time..end_time), type and doctor. */
    private List<JsonObject> filtered(Request req) throws Exception {
        String key = req.param("key").isEmpty() ? req.param("content") : req.param("key");
        String type = req.param("surgery_type");
        String doctor = req.param("doctor_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.inTenants("surgeries", Clinic.tenants(store, req))) {
            if (Json.num(s, "canceled") != 0 || !Clinic.inDays(Json.str(s, "surgery_time"), req.param("start_time"), req.param("end_time"))
                    || !doctor.isEmpty() && !doctor.equals(Json.str(s, "doctor_id"))
                    || !type.isEmpty() && !type.equals(Json.str(s, "register_od_surgery_id")) && !type.equals(Json.str(s, "register_os_surgery_id"))) {
                continue;
            }
            JsonObject row = row(s);
            if (Clinic.hasKey(row, key, "pati_name", "pati_phone", "pati_mrno")) {
                out.add(row);
            }
        }
        out.sort((a, b) -> Json.str(a, "surgery_time").compareTo(Json.str(b, "surgery_time")));
        return out;
    }

    /**
     * ?flag&key&start_time&end_time&surgery_type&doctor_id&page: ListModel of PreviewBean. flag 1:
     * every registered surgery; 2: the booked ones (check-in and fee); 3: the booked ones in their
     * operating order (surgery_sort).
     */
    private Reply patientList(Request req) throws Exception {
        String flag = req.param("flag");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : filtered(req)) {
            if ("1".equals(flag) || Json.num(row, "surgery_state") >= 1) {
                out.add(row);
            }
        }
        if ("3".equals(flag)) {
            out.sort((a, b) -> Long.compare(Json.num(a, "surgery_sort"), Json.num(b, "surgery_sort")));
        }
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    /** ?surgery_state (1 waiting, 2 done: row states 2 and 3)&...: ListModel of PreviewBean, the booked surgeries of the operating room. */
    private Reply roomList(Request req) throws Exception {
        String state = req.param("surgery_state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : filtered(req)) {
            long s = Json.num(row, "surgery_state") - 1;
            if (s >= 1 && (state.isEmpty() || state.equals(String.valueOf(s)))) {
                out.add(row);
            }
        }
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    /** Body {cancel_reason, type}: cancels a surgery that is not done; its session place is freed. */
    private Reply cancel(Request req) throws Exception {
        JsonObject s = surgery(req, req.pathParam("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        if (req.param("cancel_reason").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入取消理由");
        }
        if (Json.num(s, "surgery_state") == 3) {
            return Reply.fail(Reply.FAILED, "手术已完成，不能取消");
        }
        release(s);
        s.addProperty("canceled", 1);
        s.addProperty("cancel_reason", req.param("cancel_reason"));
        s.addProperty("cancel_type", req.param("type"));
        return Reply.ok();
    }

    private void release(JsonObject s) {
        JsonObject sch = store.first("surgery_schedules", "schedule_id", Json.str(s, "schedule_id"));
        if (sch != null) {
            sch.addProperty("booked", Math.max(0, Json.num(sch, "booked") - 1));
        }
    }

    /** Sets one field of the surgery from one body field (check-in, paid, operating order). */
    private Reply flag(Request req, String field, String param) throws Exception {
        JsonObject s = surgery(req, req.pathParam("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        String v = req.param(param);
        if (!v.matches("\\d+")) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        s.addProperty(field, Integer.parseInt(v));
        return Reply.ok(Json.str(s, "surgery_id"));
    }

    /** RegisterDetail: the patient and the surgery's registration. */
    private Reply registerDetail(Request req) throws Exception {
        JsonObject s = surgery(req, req.pathParam("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        JsonObject row = row(s);
        row.addProperty("pay_state", Json.num(s, "surgery_pay_state"));
        row.addProperty("register_id", Json.str(s, "surgery_id"));
        row.addProperty("register_od_surgery_name", typeName(Json.str(s, "register_od_surgery_id")));
        row.addProperty("register_os_surgery_name", typeName(Json.str(s, "register_os_surgery_id")));
        // The day alone; the exact time only when one was set (bucket 3), else the period is the bucket.
        String time = Json.str(s, "surgery_time");
        row.addProperty("surgery_time", time.length() > 10 ? time.substring(0, 10) : time);
        row.addProperty("surgery_detail_time", "3".equals(Json.str(s, "register_bucket")) && time.length() > 11 ? time.substring(11) : "");
        return Reply.ok(row);
    }

    /**
     * Body RegisterDetail fields: surgery_time, register_bucket, doctor_id, register_od / os with
     * their surgery type, the team, the screening results and remarks. Time, surgeon and each
     * chosen eye's type are required.
     */
    private Reply register(Request req) throws Exception {
        JsonObject s = surgery(req, req.pathParam("surgery_id"));
        JsonObject b = req.json();
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        if (Json.str(b, "surgery_time").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请选择手术时间");
        }
        if (Json.str(b, "doctor_id").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请选择主刀医生");
        }
        if (!"1".equals(Json.str(b, "register_od")) && !"1".equals(Json.str(b, "register_os"))
                || "1".equals(Json.str(b, "register_od")) && Json.str(b, "register_od_surgery_id").isEmpty()
                || "1".equals(Json.str(b, "register_os")) && Json.str(b, "register_os_surgery_id").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请选择手术类型");
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String k = e.getKey();
            if (e.getValue().isJsonPrimitive() && (k.startsWith("register_") || k.startsWith("doctor_") || k.startsWith("engineer_")
                    || k.startsWith("anesthe") || k.equals("anesthesia") || k.equals("surgery_time") || k.equals("action"))) {
                s.add(k, e.getValue().deepCopy());
            }
        }
        s.addProperty("doctor_name", name(req, Json.str(b, "doctor_id")));
        s.addProperty("surgery_archive", 1);
        String day = Json.str(b, "surgery_time");
        String bucket = Json.str(s, "register_bucket");
        String at = BUCKET_TIMES[0];
        if ("3".equals(bucket) && Json.str(b, "surgery_detail_time").contains(":")) {
            at = String.format("%02d:%02d", minutes(Json.str(b, "surgery_detail_time")) / 60, minutes(Json.str(b, "surgery_detail_time")) % 60);
        } else if (bucket.matches("[0-2]")) {
            at = BUCKET_TIMES[Integer.parseInt(bucket)];
        }
        s.addProperty("surgery_time", (day.length() > 10 ? day.substring(0, 10) : day) + " " + at);
        return Reply.ok(Json.str(s, "surgery_id"));
    }

    /** "H:m" as minutes of the day. */
    private static int minutes(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }

    /** ?is_able&content: TypeBean of the tenant's surgery types (enabled only with is_able=1; name holding content). */
    private Reply types(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.inTenants("surgery_types", Clinic.tenants(store, req))) {
            if ((!"1".equals(req.param("is_able")) || Json.num(t, "is_able") == 1) && Json.str(t, "type_name").contains(req.param("content"))) {
                out.add(Store.copy(new JsonObject(), t, "type_id", "type_code", "type_name"));
            }
        }
        return Reply.ok(out);
    }

    /** ?type_id: SurgeryDataItemBean groups (group_id, group_title, item_list of item_code / item_name) of the type. */
    private Reply typeItems(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.where("surgery_item_groups", "type_id", req.param("type_id"))) {
            out.add(Store.copy(new JsonObject(), g, "group_id", "group_title", "item_list"));
        }
        return Reply.ok(out);
    }

    /** DoctorBean of the doctors ("doctors", DeskApi's) of the request's tenants whose name holds key. */
    List<JsonObject> doctors(Request req, String key) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : store.inTenants("doctors", Clinic.tenants(store, req))) {
            if (Json.str(doc, "userName").contains(key)) {
                JsonObject d = new JsonObject();
                d.addProperty("doctor_id", Json.str(doc, "doctorId"));
                d.addProperty("doctor_name", Json.str(doc, "userName"));
                d.addProperty("doctor_job_number", "D" + Json.str(doc, "doctorId"));
                out.add(d);
            }
        }
        return out;
    }

    private String name(Request req, String userId) throws Exception {
        for (JsonObject d : doctors(req, "")) {
            if (userId.equals(Json.str(d, "doctor_id"))) {
                return Json.str(d, "doctor_name");
            }
        }
        return "";
    }

    /** ?surgery_time (a day): the doctors with a surgery session that day; without a day, all. */
    private Reply surgeons(Request req) throws Exception {
        String day = req.param("surgery_time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : doctors(req, "")) {
            for (JsonObject sch : store.where("surgery_schedules", "doctor_id", Json.str(d, "doctor_id"))) {
                if (day.isEmpty() || Clinic.inDays(Json.str(sch, "schedule_date"), day, day)) {
                    out.add(d);
                    break;
                }
            }
        }
        return Reply.ok(out);
    }

    private List<JsonObject> schedules(Request req) throws Exception {
        List<JsonObject> out = store.inTenants("surgery_schedules", Clinic.tenants(store, req));
        out.sort((a, b) -> (Json.str(a, "schedule_date") + Json.str(a, "register_bucket")).compareTo(Json.str(b, "schedule_date") + Json.str(b, "register_bucket")));
        return out;
    }

    /** AvailableBean per day from today: the sessions with free places, by time frame, with their doctors. */
    private Reply available(Request req) throws Exception {
        Map<String, JsonObject> days = new java.util.LinkedHashMap<>();
        for (JsonObject sch : schedules(req)) {
            String date = Json.str(sch, "schedule_date");
            if (date.compareTo(Clinic.today()) < 0 || Json.num(sch, "booked") >= Json.num(sch, "capacity")) {
                continue;
            }
            JsonObject day = days.computeIfAbsent(date, d -> {
                JsonObject o = new JsonObject();
                o.addProperty("date", d);
                o.add("list", new JsonArray());
                return o;
            });
            int bucket = (int) Json.num(sch, "register_bucket");
            JsonObject frame = null;
            for (JsonElement f : day.getAsJsonArray("list")) {
                frame = Json.str(f.getAsJsonObject(), "sche_timeframe").equals(String.valueOf(bucket)) ? f.getAsJsonObject() : frame;
            }
            if (frame == null) {
                frame = new JsonObject();
                frame.addProperty("sche_timeframe", String.valueOf(bucket));
                frame.addProperty("start_time", String.valueOf(minutes(BUCKET_TIMES[bucket])));
                frame.addProperty("end_time", String.valueOf(minutes(BUCKET_ENDS[bucket])));
                frame.add("sche_docs", new JsonArray());
                day.getAsJsonArray("list").add(frame);
            }
            JsonObject doc = new JsonObject();
            doc.addProperty("doctor_id", Json.str(sch, "doctor_id"));
            doc.addProperty("doctor_name", name(req, Json.str(sch, "doctor_id")));
            doc.addProperty("doctor_no", Json.str(sch, "doctor_id"));
            doc.addProperty("sche_id", Json.str(sch, "schedule_id"));
            doc.addProperty("sche_room_id", Json.str(sch, "room_id"));
            frame.getAsJsonArray("sche_docs").add(doc);
        }
        return Reply.ok(new ArrayList<>(days.values()));
    }

    /** ?key&start_time&end_time&page: ListModel of SurgeryAppointBean, the registered surgeries and their booking state. */
    private Reply appointList(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : filtered(req)) {
            JsonObject a = Store.copy(new JsonObject(), row, "pati_age", "pati_gender", "pati_id", "pati_name", "pati_phone",
                    "surgery_eye", "surgery_id", "surgery_od_type", "surgery_os_type", "surgery_state", "surgery_time", "surgery_type");
            a.addProperty("appoint_id", Json.str(row, "surgery_id"));
            a.addProperty("appoint_state", Json.num(row, "surgery_state") >= 1 ? 1 : 0);
            a.addProperty("appoint_pay_state", Json.num(row, "surgery_pay_state"));
            a.addProperty("appoint_trea_id", Json.str(row, "trea_id"));
            out.add(a);
        }
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 20)));
    }

    /** ?start_time&end_time&doctor_id: ScheduleDayBean for each day, each doctor's sessions with how many are booked. */
    private Reply appointDays(Request req) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String start = req.param("start_time").isEmpty() ? Clinic.today() : req.param("start_time").substring(0, 10);
        Calendar c = Calendar.getInstance();
        c.setTime(f.parse(start));
        String end = req.param("end_time").isEmpty() ? null : req.param("end_time").substring(0, 10);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            String date = f.format(c.getTime());
            if (end == null ? i >= 7 : date.compareTo(end) > 0) {
                break;
            }
            JsonObject day = new JsonObject();
            day.addProperty("schedule_date", date);
            day.addProperty("schedule_week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            // Every day lists the same doctors (those with a session in the range), each with one
            // entry per time frame (0 morning, 1 afternoon, 2 evening); a frame without a session
            // has no register_count.
            JsonArray doctors = new JsonArray();
            for (JsonObject d : doctors(req, "")) {
                if (!req.param("doctor_id").isEmpty() && !req.param("doctor_id").equals(Json.str(d, "doctor_id"))) {
                    continue;
                }
                JsonArray list = new JsonArray();
                boolean any = false;
                for (int b = 0; b < BUCKET_NAMES.length; b++) {
                    JsonObject e = new JsonObject();
                    e.addProperty("doctor_id", Json.str(d, "doctor_id"));
                    e.addProperty("doctor_name", Json.str(d, "doctor_name"));
                    e.addProperty("register_bucket", b);
                    e.addProperty("schedule_date", date);
                    e.addProperty("schedule_week", Json.str(day, "schedule_week"));
                    for (JsonObject sch : schedules(req)) {
                        if (Json.str(d, "doctor_id").equals(Json.str(sch, "doctor_id")) && Clinic.inDays(Json.str(sch, "schedule_date"), start, end == null ? "" : end)) {
                            any = true;
                        }
                        if (date.equals(Json.str(sch, "schedule_date")) && Json.str(d, "doctor_id").equals(Json.str(sch, "doctor_id"))
                                && Json.num(sch, "register_bucket") == b) {
                            e.addProperty("schedule_id", Json.str(sch, "schedule_id"));
                            e.addProperty("register_count", Json.num(sch, "booked"));
                            e.addProperty("expired", date.compareTo(Clinic.today()) < 0 || Json.num(sch, "booked") >= Json.num(sch, "capacity") ? 1 : 0);
                        }
                    }
                    list.add(e);
                }
                if (any) {
                    JsonObject dd = Store.copy(new JsonObject(), d, "doctor_id", "doctor_name");
                    dd.add("doctor_schedule_list", list);
                    doctors.add(dd);
                }
            }
            day.add("schedule_doctor_list", doctors);
            out.add(day);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Reply.ok(out);
    }

    /** ?schedule_id&appoint_id: SSAppointBean, the session's surgeon and time with the surgery's eyes and types. */
    private Reply appoint(Request req) throws Exception {
        JsonObject sch = store.first("surgery_schedules", "schedule_id", req.param("schedule_id"));
        JsonObject s = surgery(req, req.param("appoint_id"));
        if (sch == null || s == null || !store.tenantIds(req.account()).contains(Json.str(sch, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, sch == null ? "排班不存在" : "手术不存在");
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (e.getKey().startsWith("register_od") || e.getKey().startsWith("register_os")) {
                data.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        int bucket = (int) Json.num(sch, "register_bucket");
        data.addProperty("doctor_id", Json.str(sch, "doctor_id"));
        data.addProperty("doctor_name", name(req, Json.str(sch, "doctor_id")));
        data.addProperty("register_bucket", String.valueOf(bucket));
        data.addProperty("surgery_time", Json.str(sch, "schedule_date"));
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(Json.str(sch, "schedule_date")));
        data.addProperty("weekday", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
        return Reply.ok(data);
    }

    /**
     * Body {appoint_id (the surgery), schedule_id, register_od_surgery_id, register_os_surgery_id,
     * register_*_add_surgery_id / name, register_source}: books the surgery into a session with
     * a free place (moving it from an earlier booking).
     */
    private Reply book(Request req) throws Exception {
        JsonObject s = surgery(req, req.param("appoint_id"));
        JsonObject sch = store.first("surgery_schedules", "schedule_id", req.param("schedule_id"));
        if (s == null || sch == null || !Json.str(sch, "tenantId").equals(Json.str(s, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, s == null ? "手术不存在" : "排班不存在");
        }
        if (req.param("register_od_surgery_id").isEmpty() && req.param("register_os_surgery_id").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请选择手术类型");
        }
        if (Json.str(sch, "schedule_date").compareTo(Clinic.today()) < 0 || Json.num(sch, "booked") >= Json.num(sch, "capacity")) {
            return Reply.fail(Reply.FAILED, "该时段已约满");
        }
        if (!Json.str(s, "schedule_id").equals(Json.str(sch, "schedule_id"))) {
            release(s);
            sch.addProperty("booked", Json.num(sch, "booked") + 1);
        }
        for (String eye : new String[]{"od", "os"}) {
            String type = req.param("register_" + eye + "_surgery_id");
            s.addProperty("register_" + eye, type.isEmpty() ? "0" : "1");
            s.addProperty("register_" + eye + "_surgery_id", type);
            s.addProperty("register_" + eye + "_add_surgery_id", req.param("register_" + eye + "_add_surgery_id"));
            s.addProperty("register_" + eye + "_add_surgery_name", req.param("register_" + eye + "_add_surgery_name"));
        }
        int bucket = (int) Json.num(sch, "register_bucket");
        s.addProperty("schedule_id", Json.str(sch, "schedule_id"));
        s.addProperty("register_bucket", String.valueOf(bucket));
        s.addProperty("surgery_time", Json.str(sch, "schedule_date") + " " + BUCKET_TIMES[bucket]);
        s.addProperty("doctor_id", Json.str(sch, "doctor_id"));
        s.addProperty("doctor_name", name(req, Json.str(sch, "doctor_id")));
        s.addProperty("surgery_room_id", Json.str(sch, "room_id"));
        s.addProperty("surgery_state", 2);
        s.addProperty("register_source", req.param("register_source"));
        return Reply.ok();
    }

    /** ?surgery_id: RegisterRecordBean, the patient and the operating-room record. */
    private Reply roomRecord(Request req) throws Exception {
        JsonObject s = surgery(req, req.param("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        JsonObject row = row(s);
        JsonObject data = Store.copy(new JsonObject(), row, "pati_age", "pati_gender", "pati_id", "pati_name", "pati_phone", "surgery_id", "surgery_time");
        data.addProperty("pati_no", Json.str(row, "pati_mrno"));
        data.addProperty("record_od_surgery_id", Json.str(s, "register_od_surgery_id"));
        data.addProperty("record_os_surgery_id", Json.str(s, "register_os_surgery_id"));
        data.addProperty("record_od_surgery_name", typeName(Json.str(s, "register_od_surgery_id")));
        data.addProperty("record_os_surgery_name", typeName(Json.str(s, "register_os_surgery_id")));
        data.addProperty("record_od_choose", Json.str(s, "register_od"));
        data.addProperty("record_os_choose", Json.str(s, "register_os"));
        if (s.has("record")) {
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("record").entrySet()) {
                data.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        signedUrl(data);
        return Reply.ok(data);
    }

    /** Body RegisterRecordBean fields with surgery_id: the operating-room record (the signature is record_signed / _url). */
    private Reply saveRoomRecord(Request req) throws Exception {
        JsonObject s = surgery(req, req.param("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        JsonObject rec = req.json().deepCopy();
        for (String k : new String[]{"pati_age", "pati_gender", "pati_id", "pati_name", "pati_phone", "pati_no", "surgery_id"}) {
            rec.remove(k);
        }
        s.add("record", rec);
        return Reply.ok(Json.str(s, "surgery_id"));
    }

    /** Body {surgery_id}: a booked surgery that has been checked in is done. */
    private Reply done(Request req) throws Exception {
        JsonObject s = surgery(req, req.param("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        if (Json.num(s, "surgery_state") != 2) {
            return Reply.fail(Reply.FAILED, Json.num(s, "surgery_state") == 3 ? "手术已完成" : "手术未预约");
        }
        s.addProperty("surgery_state", 3);
        s.addProperty("surgery_end", Clinic.now());
        return Reply.ok();
    }

    /** ?surgery_id&record_type: SurgeryDataLastBean, the last saved record of that type (or the surgery's types when none). */
    private Reply itemData(Request req) throws Exception {
        JsonObject s = surgery(req, req.param("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        String type = req.param("record_type").isEmpty() ? "1" : req.param("record_type");
        JsonObject items = s.has("items") ? s.getAsJsonObject("items") : new JsonObject();
        JsonObject data = items.has(type) ? items.getAsJsonObject(type).deepCopy() : new JsonObject();
        data.addProperty("surgery_id", Json.str(s, "surgery_id"));
        data.addProperty("surgery_time", Json.str(s, "surgery_time"));
        data.addProperty("record_type", type);
        if (!data.has("record_od_choose")) {
            data.addProperty("record_od_choose", Json.str(s, "register_od"));
            data.addProperty("record_os_choose", Json.str(s, "register_os"));
            // Each registered eye starts from its registered surgery type with that type's item groups.
            for (String eye : new String[]{"od", "os"}) {
                JsonObject st = store.first("surgery_types", "type_id", Json.str(s, "register_" + eye + "_surgery_id"));
                if ("1".equals(Json.str(s, "register_" + eye)) && st != null) {
                    JsonObject rec = new JsonObject();
                    rec.addProperty("record_surgery_id", Json.str(st, "type_id"));
                    rec.addProperty("record_surgery_name", Json.str(st, "type_name"));
                    rec.addProperty("record_surgery_code", Json.str(st, "type_code"));
                    JsonArray groups = new JsonArray();
                    for (JsonObject g : store.where("surgery_item_groups", "type_id", Json.str(st, "type_id"))) {
                        groups.add(Store.copy(new JsonObject(), g, "group_id", "group_title", "item_list"));
                    }
                    rec.add("group_item_list", groups);
                    data.add("record_" + eye + "_data", rec);
                }
            }
        }
        data.addProperty("diag_name", Json.str(s, "register_diag_name"));
        signedUrl(data);
        return Reply.ok(data);
    }

    /** The doctor's signature is saved as its uploaded file's id; it is read back with the file's address. */
    private void signedUrl(JsonObject data) {
        JsonObject signed = store.first("uploads", "fileId", Json.str(data, "record_signed"));
        if (signed != null && Json.str(data, "record_signed_url").isEmpty()) {
            data.addProperty("record_signed_url", UploadApi.address(signed));
        }
    }

    /** Body SurgeryDataLastBean {surgery_id, record_type, record_od_data, record_os_data, record_signed...}: kept per record type. */
    private Reply saveItemData(Request req) throws Exception {
        JsonObject s = surgery(req, req.param("surgery_id"));
        if (s == null) {
            return Reply.fail(Reply.NOT_FOUND, "手术不存在");
        }
        if (!s.has("items")) {
            s.add("items", new JsonObject());
        }
        String type = req.param("record_type").isEmpty() ? "1" : req.param("record_type");
        JsonObject rec = req.json().deepCopy();
        rec.addProperty("record_time", Clinic.now());
        s.getAsJsonObject("items").add(type, rec);
        return Reply.ok(Json.str(s, "surgery_id"));
    }

    /** ?template_type&page_size: ListModel of TemplateItemBean, the surgery text templates of the tenant. */
    private Reply templates(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.inTenants("surgery_templates", Clinic.tenants(store, req))) {
            if (req.param("template_type").isEmpty() || req.param("template_type").equals(Json.str(t, "template_type"))) {
                out.add(Store.copy(new JsonObject(), t, "template_id", "template_content", "template_chan_user", "template_type"));
            }
        }
        return Reply.ok(Reply.page(out, 1, Clinic.pageSize(req, 20)));
    }

    /** Body {template_type, template_content}: a new surgery text template. */
    private Reply addTemplate(Request req) throws Exception {
        if (req.param("template_content").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入模板内容");
        }
        JsonObject t = Store.copy(new JsonObject(), req.json(), "template_type", "template_content");
        t.addProperty("template_id", store.nextId(""));
        t.addProperty("template_chan_user", Json.str(req.account(), "name"));
        t.addProperty("tenantId", Clinic.tenants(store, req).get(0));
        store.insert("surgery_templates", t);
        return Reply.ok(Json.str(t, "template_id"));
    }

    /** ?trea_id: whether the department does excimer-laser surgery, and the patient's latest surgery. */
    private Reply excimerCase(Request req) throws Exception {
        JsonObject t = Clinic.ownTreatment(store, req, req.param("trea_id"));
        if (t == null) {
            return Reply.fail(Reply.NOT_FOUND, "就诊记录不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("depa_excimer_laser", Json.num(store.first("departments", "depa_id", Json.str(t, "depa_id")), "depa_excimer_laser"));
        JsonObject last = null;
        for (JsonObject s : store.where("surgeries", "pati_id", Json.str(t, "pati_id"))) {
            last = Json.num(s, "canceled") == 0 && (last == null || Json.str(s, "surgery_time").compareTo(Json.str(last, "surgery_time")) > 0) ? s : last;
        }
        if (last != null) {
            data.add("surgery", row(last));
        }
        return Reply.ok(data);
    }
}
