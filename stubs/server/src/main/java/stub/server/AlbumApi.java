package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud albums and favourite folders (J05 album tab: the lists). A folder's count and cover come
 * from the materials table: a material row has appUserId, albumId, favoriteIds (array), url, size.
 */
public class AlbumApi {

    private final Store store;

    public AlbumApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app/album/list", req -> Reply.ok(folders("albums", "albumId", req.param("appUserId"))));
        r.auth("GET", "app/favorite/list", req -> Reply.ok(folders("favorites", "favoriteId", req.param("appUserId"))));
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
