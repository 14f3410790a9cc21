// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Helpers the order, pay and screening areas share: filtering rows, copying the fields a bean
 * reads, money in yuan with two decimals, and the time now as the app shows it.
 */
final class Rows {

    private Rows() {
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A new object with the named fields of from (absent ones left out). */
    static JsonObject pick(JsonObject from, String... keys) {
        return Store.copy(new JsonObject(), from, keys);
    }

    /** Whether the filter value is empty or equals the row's field. */
    static boolean eq(JsonObject row, String key, String filter) {
        return filter.isEmpty() || filter.equals(Json.str(row, key));
    }

    /** Whether the key is empty or one of the fields contains it. */
    static boolean like(JsonObject row, String key, String... fields) {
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

    /** The field as a number, 0 when absent or not a number. */
    static double dbl(JsonObject row, String key) {
        return dbl(Json.str(row, key));
    }

    static double dbl(String s) {
        try {
            return s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money rounded to cents. */
    static BigDecimal money(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
