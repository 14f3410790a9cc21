// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloud albums and favourite folders (the album tab's lists; create, rename, delete, the
 * pictures of a folder, collect, transfer, remove, delete; folder sizes and emptying). A
 * folder's count and cover come from the materials table: a material row has materialId,
 * appUserId, albumId, favoriteIds (array), url, size (bytes), shootDate and, for eye photos,
 * classify. Deleting an album deletes its photos; deleting a favourite folder only unlinks them.
 * A seeded photo without a url gets a plain picture in the object storage at start.
 */
public class AlbumApi {

    private final Store store;

    public AlbumApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app/album/list", req -> Reply.ok(folders("albums", "albumId", req.param("appUserId"))));
        r.auth("GET", "app/favorite/list", req -> Reply.ok(folders("favorites", "favoriteId", req.param("appUserId"))));
        for (String[] f : new String[][]{{"album", "albums", "albumId"}, {"favorite", "favorites", "favoriteId"}}) {
            r.auth("POST", "app/" + f[0] + "/add", req -> addFolder(req, f[1], f[2]));
            r.auth("POST", "app/" + f[0] + "/update", req -> changeFolder(req, f[1], f[2], false));
            r.auth("POST", "app/" + f[0] + "/delete", req -> changeFolder(req, f[1], f[2], true));
        }
        r.auth("POST", "app/album/clean", this::cleanAlbum);
        r.auth("GET", "app/user/quota/ulbums", this::diskAlbums);
        r.auth("GET", "app/material/list_by_albumId", this::byAlbum);
        r.auth("GET", "app/material/list_by_favoriteId", this::byFavorite);
        r.auth("POST", "app/material/delete/{appUserId}", req -> eachMaterial(req, "", m -> store.table("materials").remove(m)));
        r.auth("POST", "app/material/favorite/{appUserId}/{albumId}", req -> eachMaterial(req, "favorites", m -> {
            if (!Json.contains(Json.arr(m, "favoriteIds"), req.pathParam("albumId"))) {
                m.getAsJsonArray("favoriteIds").add(req.pathParam("albumId"));
            }
        }));
        r.auth("POST", "app/material/favorite/remove/{appUserId}/{albumId}", req -> eachMaterial(req, "favorites",
                m -> m.getAsJsonArray("favoriteIds").remove(new JsonPrimitive(req.pathParam("albumId")))));
        r.auth("POST", "app/material/album/move/{appUserId}/{albumId}", req -> eachMaterial(req, "albums",
                m -> m.addProperty("albumId", req.pathParam("albumId"))));
    }

    private static final int PAGE_SIZE = 20;

    /** Each seeded photo without a url: a solid-colour JPEG (a hue per photo) stored as seed_{materialId}.jpg, its url at base + "/oss/". */
    void seedPictures(String base) throws IOException {
        for (JsonObject m : store.table("materials")) {
            if (Json.str(m, "url").isEmpty()) {
                BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor(Json.num(m, "materialId") % 7 / 7f, 0.5f, 0.85f));
                g.fillRect(0, 0, 320, 240);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "jpg", out);
                store.putObject("seed_" + Json.str(m, "materialId") + ".jpg", out.toByteArray());
                m.addProperty("url", base + "/oss/seed_" + Json.str(m, "materialId") + ".jpg");
            }
        }
    }

    /** The folder of the table, when it belongs to the token's user. */
    private JsonObject ownFolder(Request req, String table, String idKey, String id) {
        JsonObject f = id.isEmpty() ? null : store.first(table, idKey, id);
        return f != null && Json.str(f, "appUserId").equals(Json.str(req.account(), "userId")) ? f : null;
    }

    /** Body {appUserId, name}: answers the new folder's id. */
    private Reply addFolder(Request req, String table, String idKey) throws Exception {
        String name = req.param("name");
        if (!req.param("appUserId").equals(Json.str(req.account(), "userId")) || name.isEmpty()) {
            return Reply.fail(Reply.FAILED, name.isEmpty() ? "名称不能为空" : "用户不匹配");
        }
        JsonObject f = new JsonObject();
        f.addProperty(idKey, store.nextId(""));
        f.addProperty("appUserId", req.param("appUserId"));
        f.addProperty("name", name);
        f.addProperty("type", "0");
        f.addProperty("system", 0);
        store.insert(table, f);
        return Reply.ok(Json.str(f, idKey));
    }

    /** Body {appUserId, id, name}: renames, or deletes, a folder that is not a system one. */
    private Reply changeFolder(Request req, String table, String idKey, boolean delete) throws Exception {
        JsonObject f = ownFolder(req, table, idKey, req.param("id"));
        if (f == null || !req.param("appUserId").equals(Json.str(f, "appUserId"))) {
            return Reply.fail(Reply.NOT_FOUND, "文件夹不存在");
        }
        if (Json.num(f, "system") == 1) {
            return Reply.fail(Reply.FAILED, "默认文件夹不能修改");
        }
        String id = Json.str(f, idKey);
        if (!delete) {
            if (req.param("name").isEmpty()) {
                return Reply.fail(Reply.FAILED, "名称不能为空");
            }
            f.addProperty("name", req.param("name"));
            return Reply.ok(id);
        }
        store.table(table).remove(f);
        if ("albums".equals(table)) {
            store.remove("materials", "albumId", id);
        } else {
            for (JsonObject m : store.table("materials")) {
                Json.arr(m, "favoriteIds").remove(new JsonPrimitive(id));
            }
        }
        return Reply.ok(id);
    }

    /** Body {appUserId, id}: deletes every photo of the album, which stays. */
    private Reply cleanAlbum(Request req) throws Exception {
        JsonObject album = ownFolder(req, "albums", "albumId", req.param("id"));
        if (album == null) {
            return Reply.fail(Reply.NOT_FOUND, "相册不存在");
        }
        store.remove("materials", "albumId", Json.str(album, "albumId"));
        return Reply.ok();
    }

    /** DiskListBean.data: each album of the user with the bytes its photos take. */
    private Reply diskAlbums(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("albums", "appUserId", req.param("appUserId"))) {
            long size = 0;
            for (JsonObject m : store.where("materials", "albumId", Json.str(a, "albumId"))) {
                size += Json.num(m, "size");
            }
            JsonObject row = new JsonObject();
            row.addProperty("albumId", Json.str(a, "albumId"));
            row.addProperty("name", Json.str(a, "name"));
            row.addProperty("storage", String.valueOf(size));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /**
     * ?appUserId&albumId&pageNo: the photos of the album, newest first. The eye-photo tiles pass
     * a classify code instead ("-1" all, "0", "1", "2"): then the user's eye photos of that kind.
     */
    private Reply byAlbum(Request req) throws Exception {
        String albumId = req.param("albumId");
        List<JsonObject> rows = new ArrayList<>();
        if (ownFolder(req, "albums", "albumId", albumId) != null) {
            rows.addAll(store.where("materials", "albumId", albumId));
        } else if (albumId.matches("-1|0|1|2")) {
            rows.addAll(new UploadApi(store).eyePhotos(req, albumId));
        } else {
            return Reply.fail(Reply.NOT_FOUND, "相册不存在");
        }
        return Reply.ok(pictures(rows, req.intParam("pageNo", 1)));
    }

    /** ?favoriteId&pageNo: the photos of the token user's favourite folder, newest first. */
    private Reply byFavorite(Request req) throws Exception {
        String id = req.param("favoriteId");
        if (ownFolder(req, "favorites", "favoriteId", id) == null) {
            return Reply.fail(Reply.NOT_FOUND, "收藏夹不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.table("materials")) {
            if (Json.contains(Json.arr(m, "favoriteIds"), id)) {
                rows.add(m);
            }
        }
        return Reply.ok(pictures(rows, req.intParam("pageNo", 1)));
    }

    /** UserClassPictureBean.data: one page of {id, url}. */
    private JsonObject pictures(List<JsonObject> materials, int pageNo) {
        materials.sort((a, b) -> Json.str(b, "shootDate").compareTo(Json.str(a, "shootDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : materials) {
            JsonObject p = new JsonObject();
            p.addProperty("id", Json.str(m, "materialId"));
            p.addProperty("url", Json.str(m, "url"));
            rows.add(p);
        }
        return Reply.appPage(rows, pageNo, PAGE_SIZE);
    }

    /**
     * Body: a JSON array of material ids, all the path user's and the token user's. With a folder
     * table, the path's albumId must be the user's folder there. Applies the change to each.
     */
    private Reply eachMaterial(Request req, String folderTable, java.util.function.Consumer<JsonObject> change) throws Exception {
        String userId = Json.str(req.account(), "userId");
        if (!userId.equals(req.pathParam("appUserId"))) {
            return Reply.fail(Reply.FAILED, "用户不匹配");
        }
        if (!folderTable.isEmpty() && ownFolder(req, folderTable, "albums".equals(folderTable) ? "albumId" : "favoriteId",
                req.pathParam("albumId")) == null) {
            return Reply.fail(Reply.NOT_FOUND, "文件夹不存在");
        }
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement id : req.jsonArray()) {
            JsonObject m = store.first("materials", "materialId", id.getAsString());
            if (m == null || !userId.equals(Json.str(m, "appUserId"))) {
                return Reply.fail(Reply.NOT_FOUND, "照片不存在");
            }
            picked.add(m);
        }
        if (picked.isEmpty()) {
            return Reply.fail(Reply.FAILED, "请选择至少一张照片");
        }
        picked.forEach(change);
        return Reply.ok(String.valueOf(picked.size()));
    }

    /** YunAlbumListBean.data: the user's folders with {albumId|favoriteId, name, cover, count, type, system}. */
    List<JsonObject> folders(String table, String idKey, String appUserId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.where(table, "appUserId", appUserId)) {
            String id = Json.str(f, idKey);
            int count = 0;
            String cover = "";
            for (JsonObject m : store.table("materials")) {
                boolean in = "albumId".equals(idKey)
                        ? id.equals(Json.str(m, "albumId"))
                        : Json.contains(Json.arr(m, "favoriteIds"), id);
                if (in) {
                    count++;
                    cover = Json.str(m, "url");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty(idKey, id);
            row.addProperty("name", Json.str(f, "name"));
            row.addProperty("cover", cover);
            row.addProperty("count", count);
            row.addProperty("type", Json.str(f, "type"));
            row.addProperty("system", Json.num(f, "system"));
            out.add(row);
        }
        return out;
    }
}
