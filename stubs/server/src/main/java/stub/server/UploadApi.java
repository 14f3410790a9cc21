// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads (photos, eye photos, the avatar): the app asks for a signed upload slot (key, policy, signature,
 * access key id, url), POSTs the file as a multipart form to that url, which is this server's
 * /oss, and then tells the server about the material. Each slot is a row of "uploads"; the bytes
 * are kept in the store and served back at url + "/" + key. Eye photos (ImgUploadActivity) are
 * recorded as materials with their classify as soon as their bytes arrive; album photos when the
 * app confirms them through app/material/upload.
 */
public class UploadApi {

    static final String ACCESS_KEY_ID = "stub-oss-access";
    static final long SLOT_TTL_MS = 30 * 60 * 1000L;

    private final Store store;

    public UploadApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app/cert/upload/material", this::materialCert);
        r.auth("GET", "app/cert/upload/public/avatar", req -> Reply.ok(slot(req, "avatar", new JsonObject())));
        r.auth("POST", "api/outemr/file/file_eye_slit_lamp/pre_upload", this::fileCert);
        r.auth("POST", "app/material/upload", this::material);
        r.open("POST", "oss", this::receive);
        r.open("GET", "oss/{key}", this::serve);
        r.auth("GET", "app/material/list_by_date", this::byDate);
        r.auth("GET", "app/material/classify_summary", this::classifySummary);
    }

    /** A signed slot for one file; the row keeps what the upload must match and the meta fields. */
    JsonObject slot(Request req, String purpose, JsonObject meta) {
        String fileId = store.nextId("");
        String key = purpose + "_" + fileId + "_" + Long.toHexString(System.nanoTime()) + ".jpg";
        long expires = System.currentTimeMillis() + SLOT_TTL_MS;
        String policyJson = "{\"expiration\":\"" + iso(expires) + "\",\"conditions\":[{\"key\":\"" + key
                + "\"},[\"content-length-range\",0,10485760]]}";
        String policy = Base64.getEncoder().encodeToString(policyJson.getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("fileId", fileId);
        data.addProperty("url", "http://" + req.header("Host") + "/oss");
        data.addProperty("key", key);
        data.addProperty("policy", policy);
        data.addProperty("signature", store.sign(policy));
        data.addProperty("ossAccessKeyId", ACCESS_KEY_ID);
        JsonObject row = meta.deepCopy();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        row.addProperty("purpose", purpose);
        row.addProperty("appUserId", Json.str(req.account(), "userId"));
        row.addProperty("expires", expires);
        row.addProperty("uploaded", false);
        store.insert("uploads", row);
        return data;
    }

    /** ?appUserId&storage (KB in all)&count: count slots when the user's cloud disk has room. */
    private Reply materialCert(Request req) throws Exception {
        String userId = req.param("appUserId");
        if (!userId.equals(Json.str(req.account(), "userId"))) {
            return Reply.fail(Reply.FAILED, "用户不匹配");
        }
        long usage = 0;
        for (JsonObject m : store.where("materials", "appUserId", userId)) {
            usage += Json.num(m, "size");
        }
        if (usage + req.intParam("storage", 0) * 1024L > Json.num(req.account(), "storage")) {
            return Reply.fail(Reply.FAILED, "云盘空间不足");
        }
        List<JsonObject> slots = new ArrayList<>();
        for (int i = 0; i < Math.max(1, req.intParam("count", 1)); i++) {
            slots.add(slot(req, "material", new JsonObject()));
        }
        return Reply.ok(slots);
    }

    /** Body {trea_id, pati_id, file_size, file_extension, file_type, odos}: FileBean of one slot. */
    private Reply fileCert(Request req) throws Exception {
        JsonObject meta = Store.copy(new JsonObject(), req.json(), "trea_id", "pati_id", "file_size", "file_extension", "file_type", "odos");
        JsonObject s = slot(req, "file", meta);
        JsonObject data = new JsonObject();
        data.addProperty("file_id", Json.str(s, "fileId"));
        data.addProperty("url", Json.str(s, "url"));
        data.addProperty("key", Json.str(s, "key"));
        data.addProperty("policy", Json.str(s, "policy"));
        data.addProperty("signature", Json.str(s, "signature"));
        data.addProperty("OSS_access_key_id", ACCESS_KEY_ID);
        return Reply.ok(data);
    }

    /**
     * Two bodies share this path. {classify, items:[{size, shootTime, place, lat, lng}]} (eye
     * photos) answers one slot per item. {appUserId, resourceId, shootDate, size, albumId}
     * records the uploaded file resourceId as a material of the album (default: the user's first
     * system album) and answers the material id.
     */
    private Reply material(Request req) throws Exception {
        JsonObject body = req.json();
        String userId = Json.str(req.account(), "userId");
        if (body.has("items")) {
            List<JsonObject> slots = new ArrayList<>();
            for (JsonElement e : Json.arr(body, "items")) {
                JsonObject meta = Store.copy(new JsonObject(), e.getAsJsonObject(), "shootTime", "place", "lat", "lng");
                meta.addProperty("classify", Json.str(body, "classify"));
                slots.add(slot(req, "eye", meta));
            }
            return slots.isEmpty() ? Reply.fail(Reply.FAILED, "请选择照片") : Reply.ok(slots);
        }
        if (!userId.equals(req.param("appUserId"))) {
            return Reply.fail(Reply.FAILED, "用户不匹配");
        }
        JsonObject slot = store.first("uploads", "fileId", req.param("resourceId"));
        if (slot == null || !userId.equals(Json.str(slot, "appUserId")) || !"true".equals(Json.str(slot, "uploaded"))) {
            return Reply.fail(Reply.NOT_FOUND, "文件未上传");
        }
        String albumId = req.param("albumId");
        JsonObject album = albumId.isEmpty() ? null : store.first("albums", "albumId", albumId);
        if (albumId.isEmpty()) {
            for (JsonObject a : store.where("albums", "appUserId", userId)) {
                album = album == null && Json.num(a, "system") == 1 ? a : album;
            }
        }
        if (album == null || !userId.equals(Json.str(album, "appUserId"))) {
            return Reply.fail(Reply.NOT_FOUND, "相册不存在");
        }
        JsonObject m = addMaterial(slot, Json.str(album, "albumId"), req.param("shootDate"));
        return Reply.ok(Json.str(m, "materialId"));
    }

    /** Where an uploaded file (an upload slot) is read from: the storage url and its key. */
    static String address(JsonObject slot) {
        return Json.str(slot, "url") + "/" + Json.str(slot, "key");
    }

    JsonObject addMaterial(JsonObject slot, String albumId, String shootDate) {
        JsonObject m = store.first("materials", "fileId", Json.str(slot, "fileId"));
        if (m == null) {
            m = new JsonObject();
            m.addProperty("materialId", store.nextId(""));
            m.addProperty("fileId", Json.str(slot, "fileId"));
            m.addProperty("appUserId", Json.str(slot, "appUserId"));
            m.add("favoriteIds", new JsonArray());
            m.addProperty("url", address(slot));
            m.addProperty("size", Json.num(slot, "size"));
            Store.copy(m, slot, "classify", "place", "lat", "lng");
            store.insert("materials", m);
        }
        m.addProperty("albumId", albumId);
        m.addProperty("shootDate", shootDate.isEmpty() ? now() : shootDate);
        return m;
    }

    /** The storage's form POST: key, policy, Signature, OSSAccessKeyId and file must match a live slot. */
    private Reply receive(Request req) throws Exception {
        Request.Part key = req.part("key");
        Request.Part policy = req.part("policy");
        Request.Part signature = req.part("Signature");
        Request.Part accessId = req.part("OSSAccessKeyId");
        Request.Part file = req.part("file");
        JsonObject slot = key == null ? null : store.first("uploads", "key", key.text());
        if (slot == null || policy == null || signature == null || accessId == null || file == null
                || !policy.text().equals(Json.str(slot, "policy"))
                || !signature.text().equals(store.sign(policy.text()))
                || !ACCESS_KEY_ID.equals(accessId.text())) {
            return Reply.http(403, "403", "SignatureDoesNotMatch");
        }
        if (System.currentTimeMillis() > Json.num(slot, "expires") || file.bytes.length > 10485760) {
            return Reply.http(403, "403", "Policy expired or file too large");
        }
        store.putObject(key.text(), file.bytes);
        slot.addProperty("uploaded", true);
        slot.addProperty("size", file.bytes.length);
        if ("eye".equals(Json.str(slot, "purpose"))) {
            addMaterial(slot, "", Json.str(slot, "shootTime"));
        }
        return Reply.bytes("text/plain", new byte[0]);
    }

    private Reply serve(Request req) {
        byte[] bytes = store.object(req.pathParam("key"));
        return bytes == null ? Reply.http(404, "404", "NoSuchKey") : Reply.bytes("image/jpeg", bytes);
    }

    /** The token user's eye photos (materials with a classify), newest first. */
    List<JsonObject> eyePhotos(Request req, String classify) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.where("materials", "appUserId", Json.str(req.account(), "userId"))) {
            if (!Json.str(m, "classify").isEmpty() && ("-1".equals(classify) || Json.str(m, "classify").equals(classify))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Json.str(b, "shootDate").compareTo(Json.str(a, "shootDate")));
        return out;
    }

    /** ?pageNo: UserDateListBean.data, the eye photos grouped by shooting day (date: the day's newest shoot time), 10 days a page. */
    private Reply byDate(Request req) throws Exception {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject m : eyePhotos(req, "-1")) {
            String date = Json.str(m, "shootDate").length() >= 10 ? Json.str(m, "shootDate").substring(0, 10) : Json.str(m, "shootDate");
            JsonObject day = days.get(date);
            if (day == null) {
                day = new JsonObject();
                day.addProperty("date", Json.str(m, "shootDate"));
                day.addProperty("place", Json.str(m, "place"));
                day.add("items", new JsonArray());
                days.put(date, day);
            }
            JsonObject item = new JsonObject();
            item.addProperty("shootTime", Json.str(m, "shootDate"));
            item.addProperty("itemId", Json.str(m, "materialId"));
            item.addProperty("itemUrl", Json.str(m, "url"));
            day.getAsJsonArray("items").add(item);
        }
        return Reply.ok(Reply.appPage(new ArrayList<>(days.values()), req.intParam("pageNo", 1), 10));
    }

    /** UserClassifyListBean.data: for each classify with photos (0 other, 1 fundus, 2 slit lamp) count, cover and last id. */
    private Reply classifySummary(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (String c : new String[]{"0", "1", "2"}) {
            List<JsonObject> photos = eyePhotos(req, c);
            if (photos.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("classify", c);
            row.addProperty("count", String.valueOf(photos.size()));
            row.addProperty("coverUrl", Json.str(photos.get(0), "url"));
            row.addProperty("lastMaterialId", Json.str(photos.get(0), "materialId"));
            out.add(row);
        }
        return Reply.ok(out);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
