// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * The server's data, in memory. Each top-level array of stub-data.json is a table of JSON rows
 * (accounts, tenants, departments, templates, albums, favorites, materials, ...); handlers read and
 * change the rows in place, so what is saved is what is read back. Beside the tables it keeps the
 * login tokens, the image captchas, the SMS codes and the scan-login codes it hands out, and the
 * department each account's workbench works in.
 */
public class Store {

    /** SMS codes and scan-login codes stay valid this long. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();       // token -> accountId
    private final Map<String, String> captchas = new HashMap<>();     // auth_id -> code
    private final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, time}
    private final Map<String, String[]> scanCodes = new HashMap<>();  // code -> {accountId, time}
    private final Map<String, String> lastCaptcha = new LinkedHashMap<>();
    private final Map<String, String> verified = new HashMap<>();     // purpose:phone -> time
    private final Map<String, byte[]> objects = new HashMap<>();      // object-storage key -> bytes
    private final Map<String, String> workDepas = new HashMap<>();    // accountId -> depa_id its workbench works in
    private final SecureRandom random = new SecureRandom();
    private final String ossSecret = UUID.randomUUID().toString();
    private long nextId = 5000;

    /**
     * The answer of the outside payment service (WeChat / Alipay) behind the pay endpoints. The
     * stand-in always answers unpaid; only a test sets this to make it answer paid.
     */
    public volatile boolean paymentServicePaid;

    /**
     * Answers a test holds back to fix the order in which the app gets them: a request to one of
     * these paths (as routed, e.g. "api/screening_service/screening_service/config_list") is
     * answered once the test counts its latch down.
     */
    public final Map<String, CountDownLatch> heldAnswers = new ConcurrentHashMap<>();

    /** Seeds a store from the class path resource /stub-data.json. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/stub-data.json")) {
            if (in == null) {
                throw new IllegalStateException("stub-data.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
                tables.put(e.getKey(), rows);
            }
        }
    }

    // ---- tables ----

    /** The live rows of a table (created empty on first use). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (Json.str(row, key).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (Json.str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose key equals value; returns how many went. */
    public synchronized int remove(String table, String key, String value) {
        int before = table(table).size();
        table(table).removeIf(row -> Json.str(row, key).equals(value));
        return before - table(table).size();
    }

    /** Copies the named fields of from onto row (absent fields are left as they are). */
    public static JsonObject copy(JsonObject row, JsonObject from, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                row.add(k, from.get(k).deepCopy());
            }
        }
        return row;
    }

    /**
     * The row whose fields match all of match; made (with those fields) when there is none. Its
     * fields are then overwritten by the body's, so a record saved twice keeps one row.
     */
    public synchronized JsonObject upsert(String table, JsonObject match, JsonObject body) {
        JsonObject found = null;
        for (JsonObject row : table(table)) {
            boolean all = true;
            for (Map.Entry<String, JsonElement> e : match.entrySet()) {
                all &= Json.str(row, e.getKey()).equals(e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
            if (all) {
                found = row;
                break;
            }
        }
        if (found == null) {
            found = match.deepCopy();
            table(table).add(found);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            found.add(e.getKey(), e.getValue().deepCopy());
        }
        return found;
    }

    /** The ids of the tenants the account belongs to. */
    public synchronized List<String> tenantIds(JsonObject account) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Json.arr(account, "tenants")) {
            ids.add(Json.str(e.getAsJsonObject(), "tenantId"));
        }
        return ids;
    }

    /**
     * The tenant a request works in: that of the department it names (the "depaid" header) when
     * the account belongs to it, else that of the department the account's workbench works in (the
     * company picked at login; see workIn), else the account's first tenant ("" when it has none).
     */
    public synchronized String tenantOf(JsonObject account, String depaId) {
        List<String> ids = tenantIds(account);
        String t = Json.str(first("departments", "depa_id", depaId), "tenantId");
        String w = Json.str(first("departments", "depa_id", workDepas.get(Json.str(account, "accountId"))), "tenantId");
        return ids.contains(t) ? t : ids.contains(w) ? w : ids.isEmpty() ? "" : ids.get(0);
    }

    /** Notes the department the account's workbench works in (it fetches that department's details). */
    public synchronized void workIn(JsonObject account, String depaId) {
        workDepas.put(Json.str(account, "accountId"), depaId);
    }

    /** The rows of a table in the given tenants. */
    public synchronized List<JsonObject> inTenants(String table, List<String> tenantIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (tenantIds.contains(Json.str(row, "tenantId"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** A fresh id, never one of the seeded ones (those stay below 5000). */
    public synchronized String nextId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- login tokens ----

    public synchronized String newToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Json.str(account, "accountId"));
        return token;
    }

    public synchronized JsonObject accountByToken(String token) {
        String accountId = token == null || token.isEmpty() ? null : tokens.get(token);
        return accountId == null ? null : first("accounts", "accountId", accountId);
    }

    // ---- image captchas ----

    /** Keeps a captcha code under a new id and returns the id. */
    public synchronized String putCaptcha(String code) {
        String id = UUID.randomUUID().toString().replace("-", "");
        captchas.put(id, code);
        lastCaptcha.put("auth_id", id);
        lastCaptcha.put("code", code);
        return id;
    }

    public synchronized String captcha(String authId) {
        String code = captchas.get(authId);
        return code == null ? "" : code;
    }

    /** Checks a typed captcha; a captcha is good for one check, right or wrong. */
    public synchronized boolean checkCaptcha(String authId, String typed) {
        String code = captchas.remove(authId);
        return code != null && code.equalsIgnoreCase(typed.trim());
    }

    public synchronized Map<String, String> lastCaptcha() {
        return new LinkedHashMap<>(lastCaptcha);
    }

    // ---- SMS codes ----

    /** Makes a six-digit code for the phone (replacing an earlier one) and "sends" it. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[stub] SMS to " + phone + ": " + code);
        return code;
    }

    public synchronized String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? "" : c[0];
    }

    /** Checks the code sent to the phone; a right code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL_MS
                || !c[0].equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Notes that the phone proved an SMS code for a purpose (register, reset). */
    public synchronized void markVerified(String purpose, String phone) {
        verified.put(purpose + ":" + phone, String.valueOf(System.currentTimeMillis()));
    }

    /** Whether the phone proved a code for the purpose within CODE_TTL_MS; the proof is used up. */
    public synchronized boolean useVerified(String purpose, String phone) {
        String t = verified.remove(purpose + ":" + phone);
        return t != null && System.currentTimeMillis() - Long.parseLong(t) <= CODE_TTL_MS;
    }

    // ---- object storage (signed form uploads) ----

    /** The signature of an upload policy (HMAC-SHA1, base64), as the storage checks it. */
    public String sign(String policy) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(ossSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return java.util.Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void putObject(String key, byte[] bytes) {
        objects.put(key, bytes);
    }

    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    // ---- scan-login codes ----

    /** A one-time code that logs the account in when the app scans it. */
    public synchronized String newScanCode(JsonObject account) {
        String code = UUID.randomUUID().toString().replace("-", "");
        scanCodes.put(code, new String[]{Json.str(account, "accountId"), String.valueOf(System.currentTimeMillis())});
        return code;
    }

    /** The account of an unused, unexpired scan code (the code is used up), else null. */
    public synchronized JsonObject useScanCode(String code) {
        String[] c = scanCodes.remove(code);
        if (c == null || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL_MS) {
            return null;
        }
        return first("accounts", "accountId", c[0]);
    }
}
