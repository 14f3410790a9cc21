// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Device reports. Report types are rows of "report_types" (data_type 3: the corneal
 * topographer's). A topography is a row of "topographies": {topog_id, patient_id, tenantId,
 * report_type, report_time, project_name, topog_od_flatk / steepk / flatangle / steepangle,
 * pupil centre, and the same for os}. From those keratometry readings the server computes, for
 * each eye, the 50 x 50 maps the app draws (a toric, prolate cornea: axial radius in mm,
 * tangential power in D, elevation against the best sphere in um, and for the difference tab
 * tangential minus axial power in D), the scanning centre and pupil outline in the app's drawing
 * frame, and a colour map image served at /stub/topog/{topog_id}/{od|os}.png.
 */
public class ReportApi {

    private static final int GRID = 50;
    private static final double HALF_WIDTH = 5.0;

    private final Store store;

    public ReportApi(Store store) {
        this.store = store;
        Clinic.resolveDates(store, "topographies");
    }

    public void register(Router r) {
        r.auth("GET", "api/device/manage/report_type/list", this::types);
        r.auth("GET", "api/outemr/cornea_topog/patients", this::reports);
        r.auth("GET", "api/outemr/cornea_topog/{topog_id}", this::topog);
        r.open("GET", "stub/topog/{topog_id}/{image}", this::image);
    }

    /** ?data_type: ReportBean of the enabled report types of that data type. */
    private Reply types(Request req) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.table("report_types")) {
            if ((req.param("data_type").isEmpty() || req.param("data_type").equals(Json.str(t, "data_type"))) && Json.num(t, "type_enable") == 1) {
                out.add(Store.copy(new JsonObject(), t, "type_id", "type_code", "type_name", "type_enable", "type_file_type", "type_remark"));
            }
        }
        return Reply.ok(out);
    }

    /**
     * ?key ("0" + pati_id, or the pati_id)&report_type&report_start_time&report_end_time&page:
     * ListModel of PatiBean, the patient's reports of that type in those days, newest first.
     */
    private Reply reports(Request req) throws Exception {
        String key = req.param("key");
        String type = req.param("report_type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.inTenants("topographies", store.tenantIds(req.account()))) {
            String pid = Json.str(t, "patient_id");
            if ((key.isEmpty() || key.equals(pid) || key.equals("0" + pid)) && (type.isEmpty() || type.equals(Json.str(t, "report_type")))
                    && Clinic.inDays(Json.str(t, "report_time"), req.param("report_start_time"), req.param("report_end_time"))) {
                out.add(summary(req, t));
            }
        }
        out.sort((a, b) -> Json.str(b, "report_time").compareTo(Json.str(a, "report_time")));
        return Reply.ok(Reply.page(out, Clinic.pageNum(req), Clinic.pageSize(req, 10)));
    }

    /** Where the report's colour map pictures are served: base + "od.png" / "os.png". */
    private static String imageBase(Request req, JsonObject t) {
        return "http://" + req.header("Host") + "/stub/topog/" + Json.str(t, "topog_id") + "/";
    }

    private JsonObject summary(Request req, JsonObject t) {
        JsonObject p = store.first("patients", "pati_id", Json.str(t, "patient_id"));
        JsonObject row = Store.copy(new JsonObject(), t, "topog_id", "patient_id", "project_name", "report_time", "file_resource_type");
        row.addProperty("patient_name", Json.str(p, "pati_name"));
        row.addProperty("patient_gender", Json.str(p, "pati_gender"));
        row.addProperty("patient_age", Clinic.age(Json.str(p, "pati_birthday")));
        row.addProperty("file_analysis_state", 1);
        String base = imageBase(req, t);
        JsonArray images = new JsonArray();
        for (String eye : new String[]{"od", "os"}) {
            JsonObject f = new JsonObject();
            f.addProperty("file_id", Json.str(t, "topog_id") + eye);
            f.addProperty("file_resource_name", eye + ".png");
            f.addProperty("file_resource_url", base + eye + ".png");
            f.addProperty("od_or_os", "od".equals(eye) ? 1 : 2); // PatiFileBean.od_or_os is a number: 1 right eye, 2 left
            images.add(f);
        }
        row.addProperty("cornea_image_id", Json.str(t, "topog_id") + "od");
        row.addProperty("cornea_image_url", base + "od.png");
        row.add("cornea_image_list", images);
        JsonArray pdf = new JsonArray();
        pdf.add(images.deepCopy());
        row.add("pdf_data_list", pdf);
        return row;
    }

    /** TopogBean: the readings, with the maps and pupil outline computed for each eye. */
    private Reply topog(Request req) throws Exception {
        JsonObject t = store.first("topographies", "topog_id", req.pathParam("topog_id"));
        if (t == null || !store.tenantIds(req.account()).contains(Json.str(t, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "报告不存在");
        }
        JsonObject p = store.first("patients", "pati_id", Json.str(t, "patient_id"));
        JsonObject data = t.deepCopy();
        data.remove("tenantId");
        data.addProperty("patient_name", Json.str(p, "pati_name"));
        data.addProperty("patient_gender", Json.num(p, "pati_gender"));
        data.addProperty("topog_entrydate", Json.str(t, "report_time"));
        String base = imageBase(req, t);
        double[] centre = frame(0, 0);
        for (String eye : new String[]{"od", "os"}) {
            String e = "topog_" + eye + "_";
            data.addProperty(e + "axialcurvature", Json.GSON.toJson(map(t, eye, 1)));
            data.addProperty(e + "tangentialcurvature", Json.GSON.toJson(map(t, eye, 2)));
            data.addProperty(e + "cornealheight", Json.GSON.toJson(map(t, eye, 3)));
            data.addProperty(e + "tearfilmqualitydata", Json.GSON.toJson(map(t, eye, 4)));
            data.addProperty(e + "bitmap_fileid", base + eye + ".png");
            data.addProperty(e + "scanningcentre_x", String.valueOf(centre[0]));
            data.addProperty(e + "scanningcentre_y", String.valueOf(centre[1]));
            data.addProperty(e + "pupiloutline", Json.GSON.toJson(pupil(t, eye)));
            data.addProperty(e + "analysiscomplete", "1");
            data.addProperty(e + "bitmapscalar", String.valueOf(2 * HALF_WIDTH / GRID));
            data.addProperty(e + "attributes", Json.GSON.toJson(attributes(t, eye)));
        }
        return Reply.ok(data);
    }

    /**
     * The instrument's summary fields (TopFieldBean {FieldID, Value, Classification, type}): 3 the
     * flat meridian, 6 the eccentricity along it, 5 the mean K, 7 the eccentricity along the steep
     * meridian, 4 that meridian. The maps' prolate shape (radius growing 0.4% per mm squared) gives
     * e = sqrt(0.008) * apical radius.
     */
    private static List<JsonObject> attributes(JsonObject t, String eye) {
        double flat = d(t, "topog_" + eye + "_flatk");
        double steep = d(t, "topog_" + eye + "_steepk");
        List<JsonObject> out = new ArrayList<>();
        out.add(field("FlatMeridian", d(t, "topog_" + eye + "_flatangle"), 3));
        out.add(field("FlatEccentricity", flat == 0 ? 0 : Math.sqrt(0.008) * 337.5 / flat, 6));
        out.add(field("MeanK", (flat + steep) / 2, 5));
        out.add(field("SteepEccentricity", steep == 0 ? 0 : Math.sqrt(0.008) * 337.5 / steep, 7));
        out.add(field("SteepMeridian", d(t, "topog_" + eye + "_steepangle"), 4));
        return out;
    }

    private static JsonObject field(String id, double value, int type) {
        JsonObject f = new JsonObject();
        f.addProperty("FieldID", id);
        f.addProperty("Value", Math.round(value * 100) / 100.0);
        f.addProperty("Classification", "");
        f.addProperty("type", type);
        return f;
    }

    private static double d(JsonObject t, String key) {
        try {
            return Double.parseDouble(Json.str(t, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value of a map at (x, y) mm, or NaN outside the measured zone. kind 1 axial radius mm, 2 tangential D, 3 elevation um, 4 tangential minus axial D. */
    static double value(JsonObject t, String eye, int kind, double x, double y) {
        double r = Math.hypot(x, y);
        if (r > 4.6) {
            return Double.NaN;
        }
        double flat = d(t, "topog_" + eye + "_flatk");
        double steep = d(t, "topog_" + eye + "_steepk");
        double axis = Math.toRadians(d(t, "topog_" + eye + "_flatangle"));
        double theta = Math.atan2(y, x) - axis;
        double meridian = flat * Math.pow(Math.cos(theta), 2) + steep * Math.pow(Math.sin(theta), 2);
        switch (kind) {
            case 1:
                return 337.5 / (meridian * (1 - 0.004 * r * r));
            case 2:
                return meridian * (1 - 0.012 * r * r);
            case 4:
                return value(t, eye, 2, x, y) - 337.5 / value(t, eye, 1, x, y);
            default:
                return -(steep - flat) * 0.74 * r * r * Math.cos(2 * theta) - 0.3 * (r * r - 8);
        }
    }

    private JsonObject map(JsonObject t, String eye, int kind) {
        List<String> data = new ArrayList<>();
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                double v = value(t, eye, kind, -HALF_WIDTH + (col + 0.5) * 2 * HALF_WIDTH / GRID, HALF_WIDTH - (row + 0.5) * 2 * HALF_WIDTH / GRID);
                if (Double.isNaN(v)) {
                    data.add("");
                } else {
                    data.add(String.format("%.2f", v));
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("Rows", String.valueOf(GRID));
        m.addProperty("Cols", String.valueOf(GRID));
        m.add("Data", Json.tree(data));
        m.addProperty("MinimumValue", String.format("%.2f", min));
        m.addProperty("MaximumValue", String.format("%.2f", max));
        m.addProperty("MissingDataValue", "");
        JsonObject rect = new JsonObject();
        rect.add("High", point(HALF_WIDTH, HALF_WIDTH));
        rect.add("Low", point(-HALF_WIDTH, -HALF_WIDTH));
        m.add("BoundingRect", rect);
        m.add("WorldCoords", rect.deepCopy());
        return m;
    }

    private static JsonObject point(double x, double y) {
        JsonObject o = new JsonObject();
        o.addProperty("X", String.valueOf(x));
        o.addProperty("Y", String.valueOf(y));
        return o;
    }

    /**
     * A point (x, y) mm in the app's drawing frame (768 x 576, of which the maps fill the left
     * 648 x 576, the grid's first and last nodes at -4.9 and 4.9 mm on its edges).
     */
    private static double[] frame(double x, double y) {
        return new double[]{324 + x * 648 / 9.8, 288 - y * 576 / 9.8};
    }

    /** PositionBean {x, y} of the pupil edge in the drawing frame: a 1.8 mm circle round the pupil centre. */
    private static List<JsonObject> pupil(JsonObject t, String eye) {
        double cx = d(t, "topog_" + eye + "_pupilcentrex");
        double cy = d(t, "topog_" + eye + "_pupilcentrey");
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            double a = Math.toRadians(i * 10);
            double[] p = frame(cx + 1.8 * Math.cos(a), cy + 1.8 * Math.sin(a));
            JsonObject o = new JsonObject();
            o.addProperty("x", String.format("%.1f", p[0]));
            o.addProperty("y", String.format("%.1f", p[1]));
            out.add(o);
        }
        return out;
    }

    /** The axial power map of one eye as a PNG (blue flat to red steep, 0.5 D steps). */
    private Reply image(Request req) throws Exception {
        JsonObject t = store.first("topographies", "topog_id", req.pathParam("topog_id"));
        String eye = req.pathParam("image").startsWith("os") ? "os" : "od";
        if (t == null) {
            return Reply.http(404, "404", "NoSuchKey");
        }
        int size = 400;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int py = 0; py < size; py++) {
            for (int px = 0; px < size; px++) {
                double v = value(t, eye, 1, -HALF_WIDTH + (px + 0.5) * 2 * HALF_WIDTH / size, HALF_WIDTH - (py + 0.5) * 2 * HALF_WIDTH / size);
                if (Double.isNaN(v)) {
                    img.setRGB(px, py, Color.WHITE.getRGB());
                } else {
                    double power = Math.floor(337.5 / v * 2) / 2;
                    float hue = (float) Math.max(0, Math.min(0.66, 0.66 - (power - 38) / 12 * 0.66));
                    img.setRGB(px, py, Color.HSBtoRGB(hue, 0.9f, 0.95f));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }
}
