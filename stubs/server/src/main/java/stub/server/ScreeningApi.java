// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * School vision screening: screening organisations, schools / grades / classes, the
 * students, each student's screening (a row of "screenings" keyed by rela_id: organ_id,
 * student_status 1 waiting / 2 examined / 3 concluded, exam_list of the saved exam items,
 * screening_data_id once results exist, then the conclusion), the exam items an organisation
 * screens ("screening_items"), its devices ("screening_devices") and the conclusion choices
 * ("screening_configs"). All in the tenant of the token's account.
 */
public class ScreeningApi {

    private static final String BASE = "api/screening_service/";

    private final Store store;

    public ScreeningApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", BASE + "screening_institution/institution_list", req -> Reply.ok(mine(req, "screening_organs")));
        r.auth("GET", BASE + "school_service/get_school", req -> Reply.ok(Reply.page(list(mine(req, "schools"), "school_id", "school_name"), 1, 1000)));
        r.auth("GET", BASE + "school_service/get_grade", req -> Reply.ok(Reply.page(
                list(store.where("school_grades", "school_id", req.param("school_id")), "group_id", "group_name"), 1, 1000)));
        r.auth("GET", BASE + "school_service/get_class", req -> Reply.ok(Reply.page(
                list(store.where("school_classes", "group_id", req.param("group_id")), "class_id", "class_name"), 1, 1000)));
        r.auth("GET", BASE + "screening_service/screening_list", this::screeningList);
        r.auth("GET", BASE + "screening_service/students", this::students);
        r.auth("GET", BASE + "screening_service/query_student_by_id", this::relaOf);
        r.auth("GET", BASE + "school_service/student_info", this::studentInfo);
        r.auth("GET", BASE + "screening_service/student_info", this::studentInfo);
        r.auth("GET", BASE + "screening_service/exam_info", this::examInfo);
        r.auth("GET", BASE + "screening_service/config_list", req -> {
            String type = req.param("type");
            return Reply.ok(Reply.page(list(Rows.filter(store.table("screening_configs"), c -> Rows.eq(c, "type", type)),
                    "screening_id", "screening_context"), 1, 1000));
        });
        r.auth("POST", BASE + "screening_service/save_exam", this::saveExam);
        r.auth("POST", BASE + "screening_service/save_screening", this::saveScreening);
        r.auth("POST", BASE + "screening_service/save_students", this::saveStudent);
        r.auth("GET", BASE + "screening_device/screening_device_list", this::devices);
    }

    private String tenant(Request req) {
        return store.tenantOf(req.account(), "");
    }

    private List<JsonObject> mine(Request req, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where(table, "tenantId", tenant(req))) {
            JsonObject o = row.deepCopy();
            o.remove("tenantId");
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> list(List<JsonObject> rows, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(row -> out.add(Rows.pick(row, keys)));
        return out;
    }

    /** StudentBean: the student with school, grade and class names, age, and the screening's rela_id and status. */
    private JsonObject studentBean(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("tenantId");
        o.addProperty("school_name", Json.str(store.first("schools", "school_id", Json.str(s, "school_id")), "school_name"));
        o.addProperty("group_name", Json.str(store.first("school_grades", "group_id", Json.str(s, "group_id")), "group_name"));
        o.addProperty("class_name", Json.str(store.first("school_classes", "class_id", Json.str(s, "class_id")), "class_name"));
        String birth = Json.str(s, "student_birthday");
        if (birth.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            String today = Rows.today();
            int age = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(birth.substring(0, 4));
            o.addProperty("student_age", String.valueOf(today.substring(5).compareTo(birth.substring(5, 10)) < 0 ? age - 1 : age));
        }
        JsonObject rela = store.first("screenings", "student_id", Json.str(s, "student_id"));
        o.addProperty("rela_id", Json.str(rela, "rela_id"));
        o.addProperty("student_status", rela == null ? 0 : Json.num(rela, "student_status"));
        return o;
    }

    private List<JsonObject> studentsIn(Request req, String school, String grade, String clazz) {
        return Rows.filter(store.where("students", "tenantId", tenant(req)), s -> Rows.eq(s, "school_id", school)
                && Rows.eq(s, "group_id", grade) && Rows.eq(s, "class_id", clazz));
    }

    /**
     * ?school_id, group_id, class_id, student_name, student_status (1, 2, 3; empty all), page_num,
     * page_size: ListModel of StudentBean of the screened students, with stay_total,
     * proceed_total and complete_total counted over the same filters but every status.
     */
    private Reply screeningList(Request req) throws Exception {
        String status = req.param("student_status");
        int[] totals = new int[4];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : studentsIn(req, req.param("school_id"), req.param("group_id"), req.param("class_id"))) {
            JsonObject rela = store.first("screenings", "student_id", Json.str(s, "student_id"));
            if (rela == null || !Rows.like(s, req.param("student_name"), "student_name", "student_code")) {
                continue;
            }
            int st = (int) Json.num(rela, "student_status");
            totals[Math.min(Math.max(st, 0), 3)]++;
            if (Rows.eq(rela, "student_status", status)) {
                rows.add(studentBean(s));
            }
        }
        JsonObject page = Reply.page(rows, req.intParam("page_num", 1), req.intParam("page_size", 10));
        page.addProperty("stay_total", totals[1]);
        page.addProperty("proceed_total", totals[2]);
        page.addProperty("complete_total", totals[3]);
        return Reply.ok(page);
    }

    /** ?school_id, group_id, class_id, key (name, code, ID number, phone), page_num, page_size: ListModel of StudentBean. */
    private Reply students(Request req) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : studentsIn(req, req.param("school_id"), req.param("group_id"), req.param("class_id"))) {
            if (Rows.like(s, req.param("key"), "student_name", "student_code", "student_id_number", "student_phone")) {
                rows.add(studentBean(s));
            }
        }
        return Reply.ok(Reply.page(rows, req.intParam("page_num", 1), req.intParam("page_size", 10)));
    }

    /** The tenant's student whose id or student code (what the card's QR code holds) is the value. */
    private JsonObject student(Request req, String idOrCode) {
        for (JsonObject s : store.where("students", "tenantId", tenant(req))) {
            if (!idOrCode.isEmpty() && (idOrCode.equals(Json.str(s, "student_id")) || idOrCode.equals(Json.str(s, "student_code")))) {
                return s;
            }
        }
        return null;
    }

    /** ?student_id (scanned, an id or a student code): RelaIdBean {rela_id} of the student's screening. */
    private Reply relaOf(Request req) throws Exception {
        JsonObject s = student(req, req.param("student_id"));
        JsonObject rela = s == null ? null : store.first("screenings", "student_id", Json.str(s, "student_id"));
        if (rela == null) {
            return Reply.fail(Reply.NOT_FOUND, s == null ? "未找到该学生" : "该学生未登记筛查");
        }
        return Reply.ok(Rows.pick(rela, "rela_id"));
    }

    private Reply studentInfo(Request req) throws Exception {
        JsonObject s = student(req, req.param("student_id"));
        return s == null ? Reply.fail(Reply.NOT_FOUND, "未找到该学生") : Reply.ok(studentBean(s));
    }

    /** The screening rela_id of the student, or null. */
    private JsonObject rela(Request req, String relaId, String studentId) {
        JsonObject rela = store.first("screenings", "rela_id", relaId);
        JsonObject s = student(req, studentId);
        return rela != null && s != null && Json.str(s, "student_id").equals(Json.str(rela, "student_id")) ? rela : null;
    }

    /**
     * ?student_id, rela_id, screening_organ_id: both exam_info shapes in one object. ExamInfoListBean:
     * list (the organisation's exam items, each {exam_code, exam_name_custom} with the saved
     * values), device_list (its devices with the exam items each reads), rela_id,
     * screening_data_id; ExamListModel: the conclusion (screening_doctor_id / name,
     * screening_other_result, screening_remark, examList of the chosen results).
     */
    private Reply examInfo(Request req) throws Exception {
        JsonObject rela = rela(req, req.param("rela_id"), req.param("student_id"));
        if (rela == null) {
            return Reply.fail(Reply.NOT_FOUND, "筛查记录不存在");
        }
        String organ = Json.str(rela, "organ_id");
        JsonArray items = new JsonArray();
        for (JsonObject item : store.where("screening_items", "organ_id", organ)) {
            JsonObject o = Rows.pick(item, "exam_code", "exam_name_custom");
            for (JsonElement e : Json.arr(rela, "exam_list")) {
                if (Json.str(e.getAsJsonObject(), "exam_code").equals(Json.str(item, "exam_code"))) {
                    e.getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), f.getValue().deepCopy()));
                }
            }
            items.add(o);
        }
        JsonArray devices = new JsonArray();
        for (JsonObject d : store.where("screening_devices", "organ_id", organ)) {
            JsonObject o = Rows.pick(d, "device_id", "device_code", "device_name", "device_type", "exam_device_type", "device_attribute", "device_ipad");
            o.add("list", Json.arr(d, "exams").deepCopy());
            devices.add(o);
        }
        JsonObject data = Rows.pick(rela, "rela_id", "screening_doctor_id", "screening_other_result", "screening_remark");
        data.addProperty("screening_data_id", Json.str(rela, "screening_data_id"));
        data.add("list", items);
        data.add("device_list", devices);
        data.addProperty("screening_doctor_name", Json.str(store.first("accounts", "userId", Json.str(rela, "screening_doctor_id")), "name"));
        data.add("examList", Json.arr(rela, "results").deepCopy());
        return Reply.ok(data);
    }

    /**
     * Body {student_id, rela_id, screening_organ_id, list of exam item maps (exam_code and the
     * item's values)}: each item replaces the saved one of its code; the screening becomes
     * examined (status 2) and gets its screening_data_id.
     */
    private Reply saveExam(Request req) throws Exception {
        JsonObject body = req.json();
        JsonObject rela = rela(req, Json.str(body, "rela_id"), Json.str(body, "student_id"));
        if (rela == null) {
            return Reply.fail(Reply.NOT_FOUND, "筛查记录不存在");
        }
        List<String> codes = new ArrayList<>();
        store.where("screening_items", "organ_id", Json.str(rela, "organ_id")).forEach(i -> codes.add(Json.str(i, "exam_code")));
        JsonArray saved = Json.arr(rela, "exam_list");
        for (JsonElement e : Json.arr(body, "list")) {
            String code = Json.str(e.getAsJsonObject(), "exam_code");
            if (!codes.contains(code)) {
                return Reply.fail(Reply.FAILED, "检查项目不存在: " + code);
            }
            for (int i = saved.size() - 1; i >= 0; i--) {
                if (code.equals(Json.str(saved.get(i).getAsJsonObject(), "exam_code"))) {
                    saved.remove(i);
                }
            }
            saved.add(e.deepCopy());
        }
        rela.add("exam_list", saved);
        if (Json.str(rela, "screening_data_id").isEmpty()) {
            rela.addProperty("screening_data_id", store.nextId("SD"));
        }
        if (Json.num(rela, "student_status") < 2) {
            rela.addProperty("student_status", 2);
        }
        rela.addProperty("exam_user_id", Json.str(req.account(), "userId"));
        rela.addProperty("exam_time", Rows.now());
        return Reply.ok();
    }

    /**
     * Body {student_id, rela_id, screening_doctor_id, screening_other_result, screening_remark,
     * list [{screening_result_id, screening_context}]}: the conclusion of an examined screening
     * (status 3). The doctor is a user of the tenant; results are conclusion choices (type 1).
     */
    private Reply saveScreening(Request req) throws Exception {
        JsonObject body = req.json();
        JsonObject rela = rela(req, Json.str(body, "rela_id"), Json.str(body, "student_id"));
        if (rela == null) {
            return Reply.fail(Reply.NOT_FOUND, "筛查记录不存在");
        }
        if (Json.str(rela, "screening_data_id").isEmpty()) {
            return Reply.fail(Reply.FAILED, "请先录入检查结果");
        }
        String doctor = Json.str(body, "screening_doctor_id");
        JsonObject account = store.first("accounts", "userId", doctor);
        if (!doctor.isEmpty() && (account == null || !store.tenantIds(account).contains(tenant(req)))) {
            return Reply.fail(Reply.NOT_FOUND, "筛查医生不存在");
        }
        JsonArray results = new JsonArray();
        for (JsonElement e : Json.arr(body, "list")) {
            JsonObject c = store.first("screening_configs", "screening_id", Json.str(e.getAsJsonObject(), "screening_result_id"));
            if (c == null || !"1".equals(Json.str(c, "type"))) {
                return Reply.fail(Reply.FAILED, "筛查结论不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("screening_result_id", Json.str(c, "screening_id"));
            r.addProperty("screening_context", Json.str(c, "screening_context"));
            results.add(r);
        }
        rela.addProperty("screening_doctor_id", doctor);
        Store.copy(rela, body, "screening_other_result", "screening_remark");
        rela.add("results", results);
        rela.addProperty("student_status", 3);
        return Reply.ok();
    }

    private static final String[] STUDENT_FIELDS = {"student_name", "student_gender", "student_birthday", "student_id_number",
            "student_phone", "student_code", "student_no", "student_province", "student_city", "student_county",
            "student_birth_province", "student_birth_city", "student_birth_county", "school_id", "group_id", "class_id",
            "native_place", "address"};

    /**
     * Body: StudentBean fields, with student_id to edit. The class must lie in the grade and the
     * grade in the school, the student code be unique in the tenant and an ID number have 18
     * characters. A new student is registered for screening with the tenant's first organisation.
     */
    private Reply saveStudent(Request req) throws Exception {
        JsonObject body = req.json();
        String tenant = tenant(req);
        String id = Json.str(body, "student_id");
        JsonObject s = id.isEmpty() ? null : store.first("students", "student_id", id);
        if (!id.isEmpty() && (s == null || !tenant.equals(Json.str(s, "tenantId")))) {
            return Reply.fail(Reply.NOT_FOUND, "未找到该学生");
        }
        JsonObject merged = s == null ? new JsonObject() : s.deepCopy();
        Store.copy(merged, body, STUDENT_FIELDS);
        if (Json.str(merged, "student_name").trim().isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入学生姓名");
        }
        JsonObject school = store.first("schools", "school_id", Json.str(merged, "school_id"));
        JsonObject grade = store.first("school_grades", "group_id", Json.str(merged, "group_id"));
        JsonObject clazz = store.first("school_classes", "class_id", Json.str(merged, "class_id"));
        if (school == null || !tenant.equals(Json.str(school, "tenantId")) || grade == null || clazz == null
                || !Json.str(grade, "school_id").equals(Json.str(school, "school_id"))
                || !Json.str(clazz, "group_id").equals(Json.str(grade, "group_id"))) {
            return Reply.fail(Reply.FAILED, "请选择学校、年级和班级");
        }
        String idNo = Json.str(merged, "student_id_number");
        if (!idNo.isEmpty() && !idNo.matches("\\d{17}[\\dXx]")) {
            return Reply.fail(Reply.FAILED, "身份证号格式不正确");
        }
        String code = Json.str(merged, "student_code");
        for (JsonObject other : store.where("students", "tenantId", tenant)) {
            if (!code.isEmpty() && code.equals(Json.str(other, "student_code")) && other != s) {
                return Reply.fail(Reply.FAILED, "学籍号已存在");
            }
        }
        if (s == null) {
            merged.addProperty("student_id", store.nextId("ST"));
            merged.addProperty("tenantId", tenant);
            store.insert("students", merged);
            List<JsonObject> organs = store.where("screening_organs", "tenantId", tenant);
            if (!organs.isEmpty()) {
                JsonObject rela = new JsonObject();
                rela.addProperty("rela_id", store.nextId("R"));
                rela.addProperty("student_id", Json.str(merged, "student_id"));
                rela.addProperty("organ_id", Json.str(organs.get(0), "organ_id"));
                rela.addProperty("student_status", 1);
                store.insert("screenings", rela);
            }
        } else {
            Store.copy(s, merged, STUDENT_FIELDS);
        }
        return Reply.ok();
    }

    /** ?screening_organ_id (empty: every organisation of the tenant), flag: List of DeviceBean. */
    private Reply devices(Request req) throws Exception {
        List<String> organs = new ArrayList<>();
        for (JsonObject o : store.where("screening_organs", "tenantId", tenant(req))) {
            organs.add(Json.str(o, "organ_id"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : store.table("screening_devices")) {
            if (organs.contains(Json.str(d, "organ_id")) && Rows.eq(d, "organ_id", req.param("screening_organ_id"))
                    && Rows.eq(d, "flag", req.param("flag"))) {
                out.add(Rows.pick(d, "device_id", "device_code", "device_name", "device_brand", "device_type", "device_attribute",
                        "device_ipad", "device_rem"));
            }
        }
        return Reply.ok(out);
    }
}
