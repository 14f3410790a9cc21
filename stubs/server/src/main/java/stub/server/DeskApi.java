// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The front desk: doctors with their schedules (slot 1 morning, 2 afternoon,
 * 3 evening; capacity, booked, packages), the tenant's parameters, booking a slot (a row of
 * "visits"), and taking the fee. The bill of a visit belongs to the tenant's charge account, whose
 * pay functions are rows of "payfuncs" (channel 1 free, 5 Alipay, 8 WeChat). A scanned pay code is
 * sent on to the outside payment service, whose stand-in answers unpaid (pay_state "2") unless a
 * test set Store.paymentServicePaid; each try is a row of "charges". The bills here are visits
 * (by visi_id); for any other bill id the pay handlers answer null, leaving the request to the
 * area that keeps those bills (sales orders).
 */
public class DeskApi {

    private final Store store;

    public DeskApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app/schedule/doctor/list", this::doctors);
        r.auth("GET", "app/schedule/dept/list", this::departments);
        r.auth("GET", "api/userser/tenant/parameter", this::parameters);
        r.auth("POST", "api/outemr/book/add_book", this::book);
        r.auth("POST", "app/book/cancel", this::cancel);
        r.auth("GET", "api/charge_service/book/char_mode", this::charMode);
        r.auth("GET", "api/charge_service/payfunc_list", req -> Reply.ok(store.where("payfuncs", "account_id", req.param("account_id"))));
        r.auth("POST", "api/charge_service/business/pay", this::pay);
        r.auth("GET", "app/pay/status", this::payStatus);
    }

    /** ?pageNo[&deptId]: HospitalDoctorBean.data, the doctors of the tenant worked in with their open slots. */
    private Reply doctors(Request req) throws Exception {
        String deptId = req.param("deptId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.inTenants("doctors", Collections.singletonList(store.tenantOf(req.account(), deptId)))) {
            if (!deptId.isEmpty() && !deptId.equals(Json.str(d, "deptId"))) {
                continue;
            }
            JsonObject row = Store.copy(new JsonObject(), d, "avatar", "bookFee", "bookFeeName", "duty", "userName");
            row.addProperty("deptName", Json.str(store.first("departments", "depa_id", Json.str(d, "deptId")), "depa_name"));
            JsonArray schedules = new JsonArray();
            for (JsonObject s : store.where("schedules", "doctorId", Json.str(d, "doctorId"))) {
                if (Json.num(s, "booked") < Json.num(s, "capacity")) {
                    schedules.add(Store.copy(new JsonObject(), s, "scheduleId", "time", "packageVoList"));
                }
            }
            row.add("schedules", schedules);
            out.add(row);
        }
        return Reply.ok(Reply.appPage(out, req.intParam("pageNo", 1), 10));
    }

    /** ?pageNo: HospitalDpmBean.data, the tenant's bookable departments that have doctors. */
    private Reply departments(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        List<String> tenant = Clinic.tenants(store, req);
        List<JsonObject> doctors = store.inTenants("doctors", tenant);
        for (JsonObject depa : store.inTenants("departments", tenant)) {
            boolean staffed = doctors.stream().anyMatch(d -> Json.str(d, "deptId").equals(Json.str(depa, "depa_id")));
            if (staffed && Json.num(depa, "depa_book") == 1) {
                JsonObject row = new JsonObject();
                row.addProperty("deptId", Json.str(depa, "depa_id"));
                row.addProperty("deptName", Json.str(depa, "depa_name"));
                out.add(row);
            }
        }
        return Reply.ok(Reply.appPage(out, req.intParam("pageNo", 1), 10));
    }

    /** List of ParameterBean {book_pay} of the tenant worked in. */
    private Reply parameters(Request req) {
        JsonObject tenant = store.first("tenants", "tenantId", store.tenantOf(req.account(), ""));
        List<JsonObject> out = new ArrayList<>();
        if (tenant != null) {
            out.add(Store.copy(new JsonObject(), tenant, "book_pay"));
        }
        return Reply.ok(out);
    }

    /**
     * Body {package_id, package_type, pati_id, sche_id}: books the slot for the patient; the visit
     * is its bill, of the package's price. Answers {visi_id, trea_id, trad_id, is_full}.
     */
    private Reply book(Request req) throws Exception {
        JsonObject s = store.first("schedules", "scheduleId", req.param("sche_id"));
        JsonObject doctor = s == null ? null : store.first("doctors", "doctorId", Json.str(s, "doctorId"));
        if (doctor == null || !store.tenantIds(req.account()).contains(Json.str(doctor, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "排班不存在");
        }
        JsonObject pack = null;
        for (JsonElement p : Json.arr(s, "packageVoList")) {
            if (Json.str(p.getAsJsonObject(), "packageId").equals(req.param("package_id"))) {
                pack = p.getAsJsonObject();
            }
        }
        JsonObject patient = store.first("patients", "pati_id", req.param("pati_id"));
        if (pack == null || patient == null || !Json.str(patient, "tenantId").equals(Json.str(doctor, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, pack == null ? "套餐不存在" : "就诊人不存在");
        }
        if (Json.num(s, "booked") >= Json.num(s, "capacity")) {
            return Reply.fail(Reply.FAILED, "该时段已约满");
        }
        s.addProperty("booked", Json.num(s, "booked") + 1);
        String id = store.nextId("");
        JsonObject v = Store.copy(new JsonObject(), patient, "pati_id", "pati_name", "pati_gender", "pati_birthday",
                "pati_phone", "pati_mrno", "pati_id_type", "pati_id_number", "pati_address");
        v.addProperty("visi_id", "V" + id);
        v.addProperty("trea_id", "T" + id);
        v.addProperty("trad_id", "D" + id);
        v.addProperty("visi_no", Long.parseLong(id));
        v.addProperty("tenantId", Json.str(doctor, "tenantId"));
        v.addProperty("depa_id", Json.str(doctor, "deptId"));
        v.addProperty("depa_name", Json.str(store.first("departments", "depa_id", Json.str(doctor, "deptId")), "depa_name"));
        v.addProperty("sche_id", Json.str(s, "scheduleId"));
        v.addProperty("doctor_id", Json.str(doctor, "doctorId"));
        v.addProperty("doctor_name", Json.str(doctor, "userName"));
        v.addProperty("package_id", Json.str(pack, "packageId"));
        v.addProperty("package_type", Json.str(pack, "packageType"));
        v.addProperty("amount", Json.num(pack, "packagePrice"));
        v.addProperty("trea_visi_time", UploadApi.now());
        v.addProperty("book_by", Json.str(req.account(), "userId"));
        v.addProperty("state", "1");
        v.addProperty("pay_state", "0");
        store.insert("visits", v);
        JsonObject data = Store.copy(new JsonObject(), v, "visi_id", "trea_id", "trad_id");
        data.addProperty("is_full", Json.num(s, "booked") >= Json.num(s, "capacity") ? 1 : 0);
        return Reply.ok(data);
    }

    /** Body {scheduleId}: cancels the user's newest unpaid booking of that slot and frees it. */
    private Reply cancel(Request req) throws Exception {
        JsonObject found = null;
        for (JsonObject v : store.where("visits", "sche_id", req.param("scheduleId"))) {
            if ("1".equals(Json.str(v, "state")) && !"1".equals(Json.str(v, "pay_state"))
                    && Json.str(v, "book_by").equals(Json.str(req.account(), "userId"))) {
                found = v;
            }
        }
        if (found == null) {
            return Reply.fail(Reply.NOT_FOUND, "没有可取消的挂号");
        }
        found.addProperty("state", "0");
        JsonObject s = store.first("schedules", "scheduleId", req.param("scheduleId"));
        s.addProperty("booked", Math.max(0, Json.num(s, "booked") - 1));
        return Reply.ok();
    }

    /** ?visi_id: CharModeBean {account_id}, the charge account the visit's bill is paid to. */
    private Reply charMode(Request req) throws Exception {
        JsonObject v = store.first("visits", "visi_id", req.param("visi_id"));
        if (v == null) {
            return Reply.fail(Reply.NOT_FOUND, "挂号不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("account_id", Json.str(store.first("tenants", "tenantId", Json.str(v, "tenantId")), "charge_account_id"));
        return Reply.ok(data);
    }

    /**
     * Body {amount (yuan), char_source, pay_channel, qrcode, bill_id (visit), func_id}: the amount
     * must be the bill's; channel 1 settles a free bill at once, 5 and 8 send the pay code to the
     * payment service. Answers PaystartBean.data {char_id (the bill), pay_msg, pay_state}.
     */
    private Reply pay(Request req) throws Exception {
        JsonObject v = store.first("visits", "visi_id", req.param("bill_id"));
        if (v == null) {
            return null;
        }
        if ("0".equals(Json.str(v, "state"))) {
            return Reply.fail(Reply.NOT_FOUND, "挂号已取消");
        }
        if ("1".equals(Json.str(v, "pay_state"))) {
            return Reply.fail(Reply.FAILED, "账单已支付");
        }
        String account = Json.str(store.first("tenants", "tenantId", Json.str(v, "tenantId")), "charge_account_id");
        JsonObject func = store.first("payfuncs", "func_id", req.param("func_id"));
        int channel = req.intParam("pay_channel", -1);
        if (func == null || !account.equals(Json.str(func, "account_id")) || Json.num(func, "func_channel") != channel) {
            return Reply.fail(Reply.FAILED, "支付方式不可用");
        }
        double amount;
        try {
            amount = Double.parseDouble(req.param("amount"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (Math.round(amount * 100) != Json.num(v, "amount")) {
            return Reply.fail(Reply.FAILED, "金额不符");
        }
        String state;
        if (channel == 1) {
            if (Json.num(v, "amount") != 0) {
                return Reply.fail(Reply.FAILED, "收费失败");
            }
            state = "1";
        } else {
            if (req.param("qrcode").isEmpty()) {
                return Reply.fail(Reply.FAILED, "请扫描付款码");
            }
            state = store.paymentServicePaid ? "1" : "2";
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("char_id", store.nextId("C"));
        charge.addProperty("bill_id", req.param("bill_id"));
        charge.addProperty("func_id", req.param("func_id"));
        charge.addProperty("pay_channel", channel);
        charge.addProperty("qrcode", req.param("qrcode"));
        charge.addProperty("char_source", req.param("char_source"));
        charge.addProperty("amount", Json.num(v, "amount"));
        charge.addProperty("pay_state", state);
        store.insert("charges", charge);
        v.addProperty("pay_state", state);
        return Reply.ok(payData(req.param("bill_id"), v));
    }

    /** ?visiId: the bill's pay state; a waiting charge is asked of the payment service again. */
    private Reply payStatus(Request req) throws Exception {
        JsonObject v = store.first("visits", "visi_id", req.param("visiId"));
        if (v == null) {
            return null;
        }
        if ("2".equals(Json.str(v, "pay_state")) && store.paymentServicePaid) {
            for (JsonObject c : store.where("charges", "bill_id", req.param("visiId"))) {
                if ("2".equals(Json.str(c, "pay_state"))) {
                    c.addProperty("pay_state", "1");
                }
            }
            v.addProperty("pay_state", "1");
        }
        return Reply.ok(payData(req.param("visiId"), v));
    }

    private static JsonObject payData(String billId, JsonObject bill) {
        String state = Json.str(bill, "pay_state");
        JsonObject data = new JsonObject();
        data.addProperty("char_id", billId);
        data.addProperty("pay_state", state);
        data.addProperty("pay_msg", "1".equals(state) ? "支付成功" : "2".equals(state) ? "等待用户支付" : "未支付");
        return data;
    }
}
