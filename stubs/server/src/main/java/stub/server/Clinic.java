// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * What the clinical areas share: a treatment (one visit of a patient to a department: trea_id,
 * visi_id, pati_id, depa_id, trea_status 1 waiting / 2 in consultation / 3 done) joined with its
 * patient into the PreviewBean / TreatmentBean shape, the treatments of the account's tenants, the
 * keyword filter and the paging of the treat lists. A row's state is 0 until the treatment is done. Treatments are the rows of "treatments" and
 * the live bookings of "visits" (a booked slot is a treatment of its department).
 */
final class Clinic {

    private Clinic() {
    }

    static final String[] PATIENT_FIELDS = {"pati_id", "pati_name", "pati_gender", "pati_birthday", "pati_phone",
            "pati_mrno", "pati_id_type", "pati_id_number", "pati_address", "pati_province", "pati_city", "pati_county"};

    /** Seed strings "@today", "@today+N" and "@today-N" (optionally followed by " HH:mm") become dates. */
    static void resolveDates(Store store, String... tables) {
        for (String t : tables) {
            for (JsonObject row : store.table(t)) {
                resolve(row);
            }
        }
    }

    private static void resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("@today")) {
                    f.setValue(new JsonPrimitive(date(v.getAsString())));
                } else {
                    resolve(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                resolve(x);
            }
        }
    }

    private static String date(String spec) {
        String[] parts = spec.split(" ", 2);
        int days = parts[0].length() > 6 ? Integer.parseInt(parts[0].substring(6).replace("+", "")) : 0;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        String d = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return parts.length > 1 ? d + " " + parts[1] : d;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whole years since a yyyy-MM-dd birthday; "" when it cannot be read. */
    static String age(String birthday) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar n = Calendar.getInstance();
            int years = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
                years--;
            }
            return String.valueOf(years);
        } catch (Exception e) {
            return "";
        }
    }

    /** The tenants a request works in: the one of Store.tenantOf (the "depaid" or depa_id department's), else none. */
    static List<String> tenants(Store store, Request req) throws IOException {
        List<String> ids = store.tenantIds(req.account());
        String depa = req.header("depaid").isEmpty() ? req.param("depa_id") : req.header("depaid");
        String t = store.tenantOf(req.account(), depa);
        if (ids.contains(t)) {
            List<String> one = new ArrayList<>();
            one.add(t);
            return one;
        }
        return ids;
    }

    static List<JsonObject> treatments(Store store) {
        List<JsonObject> out = new ArrayList<>(store.table("treatments"));
        for (JsonObject v : store.table("visits")) {
            if ("1".equals(Json.str(v, "state")) && !Json.str(v, "trea_id").isEmpty()) {
                if (!v.has("trea_status")) {
                    v.addProperty("trea_status", 1);
                }
                out.add(v);
            }
        }
        return out;
    }

    static JsonObject treatment(Store store, String treaId) {
        for (JsonObject t : treatments(store)) {
            if (!treaId.isEmpty() && treaId.equals(Json.str(t, "trea_id"))) {
                return t;
            }
        }
        return null;
    }

    /** The treatment of trea_id when it is in the request's tenants, else null. */
    static JsonObject ownTreatment(Store store, Request req, String treaId) throws IOException {
        JsonObject t = treatment(store, treaId);
        return t != null && store.tenantIds(req.account()).contains(Json.str(t, "tenantId")) ? t : null;
    }

    /** The treatment joined with its patient, department and visit event (diag_events, by name): the PreviewBean / TreatmentBean fields. */
    static JsonObject preview(Store store, JsonObject t) {
        JsonObject p = store.first("patients", "pati_id", Json.str(t, "pati_id"));
        JsonObject row = new JsonObject();
        if (p != null) {
            Store.copy(row, p, PATIENT_FIELDS);
        }
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            if (!e.getValue().isJsonArray() && !"tenantId".equals(e.getKey())) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        row.addProperty("state", Json.num(t, "trea_status") == 3 ? 1 : 0);
        String age = age(Json.str(row, "pati_birthday"));
        row.addProperty("pati_age", age);
        row.addProperty("age", age);
        row.addProperty("id_number", Json.str(row, "pati_id_number"));
        row.addProperty("id_type", Json.str(row, "pati_id_type"));
        row.addProperty("address", Json.str(row, "pati_address"));
        row.addProperty("pati_splice_address", Json.str(row, "pati_province") + Json.str(row, "pati_city")
                + Json.str(row, "pati_county") + Json.str(row, "pati_address"));
        row.addProperty("depa_name", Json.str(store.first("departments", "depa_id", Json.str(t, "depa_id")), "depa_name"));
        row.addProperty("prev_event", Json.str(store.first("diag_events", "event_id", Json.str(t, "prev_event")), "event_name"));
        if (!row.has("doctor_name")) {
            row.addProperty("doctor_name", Json.str(t, "trea_visi_user_name"));
        }
        // The registration time, as the questionnaire (trea_time) and assessment (book_time) lists read it.
        for (String k : new String[]{"trea_time", "book_time"}) {
            if (!row.has(k)) {
                row.addProperty(k, Json.str(t, "trea_visi_time"));
            }
        }
        return row;
    }

    /** Whether key is empty or one of the fields holds it. */
    static boolean hasKey(JsonObject row, String key, String... fields) {
        if (key.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (Json.str(row, f).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a yyyy-MM-dd[ HH:mm[:ss]] time lies in [start, end] by day; empty bounds are open. */
    static boolean inDays(String time, String start, String end) {
        String d = time.length() >= 10 ? time.substring(0, 10) : time;
        return (start.isEmpty() || d.compareTo(start.length() >= 10 ? start.substring(0, 10) : start) >= 0)
                && (end.isEmpty() || d.compareTo(end.length() >= 10 ? end.substring(0, 10) : end) <= 0);
    }

    static int pageNum(Request req) throws IOException {
        int n = req.intParam("page_num", -1);
        return n > 0 ? n : req.intParam("pageNo", 1);
    }

    static int pageSize(Request req, int def) throws IOException {
        int n = req.intParam("page_size", -1);
        return n > 0 ? n : req.intParam("pageSize", def);
    }

    /** The PreviewListBean shape: one page plus total, pages, page_num, page_size, wait_num, total_num. */
    static JsonObject previewPage(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonObject o = Reply.page(rows, pageNum, pageSize);
        o.addProperty("page_num", Math.max(pageNum, 1));
        o.addProperty("page_size", pageSize);
        int wait = 0;
        for (JsonObject r : rows) {
            wait += Json.num(r, "trea_status") == 1 ? 1 : 0;
        }
        o.addProperty("wait_num", wait);
        o.addProperty("total_num", rows.size());
        return o;
    }

    /** The array of the field, made when absent. */
    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }
}
