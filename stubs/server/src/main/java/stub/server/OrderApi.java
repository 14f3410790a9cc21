// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Orders: a patient's optometry prescriptions (save and list), the goods catalogue of
 * the tenant (class tree, brands, varieties, goods with their stock batches, custom-made goods,
 * properties), discount programmes and promotion plans, and the sales order: created from its
 * lines, priced here from the catalogue and the discounts, stock locked per batch; cancelled with
 * the locks released. Paying an order is in PayApi. Tables: goods_classes, goods_brands,
 * goods_varieties, goods, goods_batches (stoc_num, stoc_lock_num; available = num - lock),
 * goods_props, sale_discounts, sale_promotions (kind buy / cut / all), sale_settings,
 * sales_orders (sale_state 1 unpaid, 2 paid, 3 cancelled), glasses_prescriptions.
 */
public class OrderApi {

    private static final String[] EYES = {"od", "os"};
    private static final String[] PARTS = {"sphere", "cylinder", "axis", "prism", "vision", "memo"};

    private final Store store;

    public OrderApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "api/erp_service/patient/query_opto_list", this::optoList);
        r.auth("POST", "api/outemr/app/glasses_prescription", this::savePrescription);
        r.auth("GET", "api/erp_service/lorvania_settings/onoff/list", req -> Reply.ok(settings(tenant(req))));
        r.auth("GET", "api/common_service/class_list", req -> Reply.ok(classTree(tenant(req), "0")));
        r.auth("GET", "api/common_service/brand_list", this::brands);
        r.auth("GET", "api/common_service/variety_list", this::varieties);
        r.auth("GET", "api/erp_service/sale/good/list", req -> goods(req, false));
        r.auth("GET", "api/erp_service/sale/custom_good/list", req -> goods(req, true));
        r.auth("POST", "api/erp_service/batch_stock/list", this::batchStock);
        r.auth("GET", "api/erp_service/stock_manage/good_prop", this::goodProps);
        r.auth("GET", "api/erp_service/sales_order/discount_program", this::discountPrograms);
        r.auth("GET", "api/erp_service/sales_order/discount_total", this::promotions);
        r.auth("POST", "api/erp_service/sales_order", this::createOrder);
        r.auth("POST", "api/erp_service/sales_order/cancel", this::cancelOrder);
    }

    private String tenant(Request req) {
        return store.tenantOf(req.account(), req.header("depaid"));
    }

    private JsonObject settings(String tenant) {
        JsonObject s = store.first("sale_settings", "tenantId", tenant);
        s = s == null ? new JsonObject() : s.deepCopy();
        s.remove("tenantId");
        return s;
    }

    // ---- prescriptions ----

    /**
     * ?pati_id, opto_flag (1 glasses; 2 contact lens, 3 RGP, 4 ortho-k are other kinds; empty all),
     * page_num, page_size: ListModel of OptoItemBean, newest first, each with a far (opto_type 0)
     * and a near (1) line when those readings were saved.
     */
    private Reply optoList(Request req) throws Exception {
        String pati = req.param("pati_id");
        String flag = req.param("opto_flag");
        List<JsonObject> rows = Rows.filter(store.where("glasses_prescriptions", "pati_id", pati),
                p -> Rows.eq(p, "opto_flag", flag) && Json.str(p, "tenantId").equals(tenant(req)));
        rows.sort((a, b) -> Json.str(b, "opto_time").compareTo(Json.str(a, "opto_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) {
            JsonObject o = Rows.pick(p, "opto_id", "trea_id", "opto_time");
            o.addProperty("opto_doctor", Json.str(store.first("accounts", "userId", Json.str(p, "doctor_id")), "name"));
            JsonArray list = new JsonArray();
            for (int type = 0; type < 2; type++) {
                String dist = type == 0 ? "far" : "near";
                String od = lens(p, dist, "od");
                String os = lens(p, dist, "os");
                if (od.isEmpty() && os.isEmpty()) {
                    continue;
                }
                JsonObject line = Rows.pick(p, "opto_far_pd", "opto_near_pd", "opto_od_pd", "opto_os_pd", "opto_od_ph", "opto_os_ph");
                line.addProperty("opto_type", type);
                line.addProperty("od", od);
                line.addProperty("os", os);
                line.addProperty("opto_para", "");
                list.add(line);
            }
            o.add("list", list);
            out.add(o);
        }
        return Reply.ok(Reply.page(out, req.intParam("page_num", 1), req.intParam("page_size", 10)));
    }

    /** One eye's lens as written on a prescription, e.g. "右 -2.25DS/-0.50DC×180 V1.0". */
    private static String lens(JsonObject p, String dist, String eye) {
        String pre = "opto_" + dist + "_" + eye + "_";
        StringBuilder sb = new StringBuilder();
        String sph = Json.str(p, pre + "sphere");
        String cyl = Json.str(p, pre + "cylinder");
        if (!sph.isEmpty()) {
            sb.append(sph).append("DS");
        }
        if (!cyl.isEmpty()) {
            sb.append(sb.length() > 0 ? "/" : "").append(cyl).append("DC×").append(Json.str(p, pre + "axis"));
        }
        if (!Json.str(p, pre + "prism").isEmpty()) {
            sb.append(" ").append(Json.str(p, pre + "prism")).append("△");
        }
        if (!Json.str(p, pre + "vision").isEmpty()) {
            sb.append(" V").append(Json.str(p, pre + "vision"));
        }
        if (!Json.str(p, pre + "memo").isEmpty()) {
            sb.append(" ").append(Json.str(p, pre + "memo"));
        }
        return sb.length() == 0 ? "" : ("od".equals(eye) ? "右 " : "左 ") + sb;
    }

    /**
     * Body: pati_id and the filled opto_* fields (far/near x od/os x sphere, cylinder, axis,
     * prism, vision, memo; pd and ph). Saved as a glasses prescription of the patient by the
     * token's user; answers OptoBean {opto_id}.
     */
    private Reply savePrescription(Request req) throws Exception {
        JsonObject body = req.json();
        String tenant = tenant(req);
        JsonObject pati = store.first("patients", "pati_id", Json.str(body, "pati_id"));
        if (pati == null || !tenant.equals(Json.str(pati, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "患者不存在");
        }
        JsonObject p = new JsonObject();
        boolean any = false;
        for (String dist : new String[]{"far", "near"}) {
            for (String eye : EYES) {
                for (String part : PARTS) {
                    String key = "opto_" + dist + "_" + eye + "_" + part;
                    String v = Json.str(body, key).trim();
                    if (v.isEmpty()) {
                        continue;
                    }
                    if (!"memo".equals(part) && !"vision".equals(part)) {
                        try {
                            double d = Double.parseDouble(v);
                            if ("axis".equals(part) && (d < 0 || d > 180)) {
                                return Reply.fail(Reply.FAILED, "轴位应在0到180之间");
                            }
                        } catch (NumberFormatException e) {
                            return Reply.fail(Reply.FAILED, "处方数值格式不正确: " + v);
                        }
                    }
                    p.addProperty(key, v);
                    any |= !"memo".equals(part);
                }
            }
        }
        if (!any) {
            return Reply.fail(Reply.FAILED, "请填写处方");
        }
        Store.copy(p, body, "opto_far_pd", "opto_near_pd", "opto_od_pd", "opto_os_pd", "opto_od_ph", "opto_os_ph");
        p.addProperty("opto_id", store.nextId("O"));
        p.addProperty("tenantId", tenant);
        p.addProperty("pati_id", Json.str(pati, "pati_id"));
        p.addProperty("trea_id", Json.str(body, "trea_id"));
        p.addProperty("opto_flag", "1");
        p.addProperty("doctor_id", Json.str(req.account(), "userId"));
        p.addProperty("opto_time", Rows.now());
        store.insert("glasses_prescriptions", p);
        JsonObject data = new JsonObject();
        data.addProperty("opto_id", Json.str(p, "opto_id"));
        return Reply.ok(data);
    }

    // ---- catalogue ----

    /** List of ClassItemBean under parent, each with its childList. */
    private JsonArray classTree(String tenant, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.where("goods_classes", "clas_parent", parent)) {
            if (tenant.equals(Json.str(c, "tenantId"))) {
                JsonObject o = Rows.pick(c, "clas_id", "clas_name", "clas_level", "clas_parent");
                o.add("childList", classTree(tenant, Json.str(c, "clas_id")));
                out.add(o);
            }
        }
        return out;
    }

    /** Whether class clasId is ancestor itself or lies under it. */
    private boolean inClass(String clasId, String ancestor) {
        for (int i = 0; i < 10 && !clasId.isEmpty() && !"0".equals(clasId); i++) {
            if (clasId.equals(ancestor)) {
                return true;
            }
            clasId = Json.str(store.first("goods_classes", "clas_id", clasId), "clas_parent");
        }
        return false;
    }

    /** The tenant's goods matching class (with its sub-classes), brand and variety filters. */
    private List<JsonObject> goodsOf(String tenant, String clas, String brand, String variety) {
        return Rows.filter(store.where("goods", "tenantId", tenant), g -> (clas.isEmpty() || inClass(Json.str(g, "good_class_id"), clas))
                && Rows.eq(g, "good_brand_id", brand) && Rows.eq(g, "good_variety_id", variety));
    }

    /** ?goods_class, page_num, page_size: ListModel of BrandBean, the brands that have goods in the class. */
    private Reply brands(Request req) throws Exception {
        List<JsonObject> goods = goodsOf(tenant(req), req.param("goods_class"), "", "");
        List<JsonObject> out = Rows.filter(store.where("goods_brands", "tenantId", tenant(req)),
                b -> !Rows.filter(goods, g -> Json.str(g, "good_brand_id").equals(Json.str(b, "brand_id"))).isEmpty());
        out.replaceAll(b -> Rows.pick(b, "brand_id", "brand_code", "brand_name"));
        return Reply.ok(Reply.page(out, req.intParam("page_num", 1), req.intParam("page_size", 10)));
    }

    /** ?goods_class, goods_brand, page_num, page_size: ListModel of VarietyBean that have goods there. */
    private Reply varieties(Request req) throws Exception {
        List<JsonObject> goods = goodsOf(tenant(req), req.param("goods_class"), req.param("goods_brand"), "");
        List<JsonObject> out = Rows.filter(store.table("goods_varieties"),
                v -> !Rows.filter(goods, g -> Json.str(g, "good_variety_id").equals(Json.str(v, "vari_id"))).isEmpty());
        out.replaceAll(v -> Rows.pick(v, "vari_id", "vari_name"));
        return Reply.ok(Reply.page(out, req.intParam("page_num", 1), req.intParam("page_size", 10)));
    }

    /**
     * ?good_class, good_brand, good_variety, key (name or registration no.), batch_no, goods_id
     * (comma-separated), page_num, page_size: ListModel of ErpGoodsBean. The stock list holds the
     * goods with batches in stock, a row for each stock-in property (item_purchase 0, prop_text, batch_list
     * of the batches with that property); the custom list the goods made to order (item_purchase 1, no batches).
     */
    private Reply goods(Request req, boolean custom) throws Exception {
        String batchNo = req.param("batch_no");
        List<String> ids = new ArrayList<>();
        for (String id : req.param("goods_id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goodsOf(tenant(req), req.param("good_class"), req.param("good_brand"), req.param("good_variety"))) {
            if ((custom != (Json.num(g, "custom") == 1)) || !Rows.like(g, req.param("key"), "good_name", "good_registrno")
                    || (!ids.isEmpty() && !ids.contains(Json.str(g, "good_id")))) {
                continue;
            }
            JsonObject clas = store.first("goods_classes", "clas_id", Json.str(g, "good_class_id"));
            JsonObject o = Rows.pick(g, "good_id", "good_name", "good_price", "good_char_id", "has_char", "good_class_id",
                    "good_brand_id", "good_variety_id", "good_registrno", "good_give", "prop_rule");
            o.addProperty("uuid_id", UUID.randomUUID().toString());
            o.addProperty("good_class_name", Json.str(clas, "clas_name"));
            o.addProperty("clas_process", Json.num(clas, "clas_process"));
            o.addProperty("is_glass", inClass(Json.str(g, "good_class_id"), "1") || inClass(Json.str(g, "good_class_id"), "2") ? "1" : "0");
            o.addProperty("item_purchase", custom ? 1 : 0);
            o.addProperty("item_size", 1);
            int total = 0;
            for (JsonObject b : store.where("goods_batches", "good_id", Json.str(g, "good_id"))) {
                total += avail(b);
            }
            if (!custom) {
                Map<String, JsonObject> byProp = new LinkedHashMap<>();
                for (JsonObject b : store.where("goods_batches", "good_id", Json.str(g, "good_id"))) {
                    if (avail(b) > 0 && Rows.like(b, batchNo, "batch_batchno")) {
                        JsonObject bo = Rows.pick(b, "batch_id", "batch_batchno", "batch_validity", "produced_date", "batch_factory",
                                "batch_goods_registrno", "depot_id", "depot_name", "stoc_id", "stoc_waste", "prop_text");
                        bo.addProperty("stoc_avail_num", avail(b));
                        bo.addProperty("batch_avail_num", total);
                        Clinic.array(byProp.computeIfAbsent(Json.str(b, "prop_text"), prop -> {
                            JsonObject row = o.deepCopy();
                            row.addProperty("prop_text", prop);
                            row.addProperty("uuid_id", UUID.randomUUID().toString());
                            return row;
                        }), "batch_list").add(bo);
                    }
                }
                out.addAll(byProp.values());
                continue;
            }
            o.add("batch_list", new JsonArray());
            out.add(o);
        }
        return Reply.ok(Reply.page(out, req.intParam("page_num", 1), req.intParam("page_size", 10)));
    }

    private static int avail(JsonObject batch) {
        return (int) (Json.num(batch, "stoc_num") - Json.num(batch, "stoc_lock_num"));
    }

    /** Body [{batch_id, depo_id}]: List of BatchStockBean with the batches' current counts. */
    private Reply batchStock(Request req) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.jsonArray()) {
            JsonObject q = e.getAsJsonObject();
            for (JsonObject b : store.where("goods_batches", "batch_id", Json.str(q, "batch_id"))) {
                if (Rows.eq(b, "depot_id", Json.str(q, "depo_id"))) {
                    JsonObject o = Rows.pick(b, "batch_id", "stoc_id", "stoc_num", "stoc_lock_num");
                    o.addProperty("depo_id", Json.str(b, "depot_id"));
                    o.addProperty("stoc_avail_num", avail(b));
                    out.add(o);
                }
            }
        }
        return Reply.ok(out);
    }

    /**
     * ?goods_id, opto_id, show_rem: List of GoodPropBean of the goods. With a prescription, the
     * properties tied to a reading (opto_key) carry that prescription's far values per eye;
     * show_rem 1 appends each property's remark to its name.
     */
    private Reply goodProps(Request req) throws Exception {
        String goodsId = req.param("goods_id");
        if (store.first("goods", "good_id", goodsId) == null) {
            return Reply.fail(Reply.NOT_FOUND, "商品不存在");
        }
        JsonObject opto = store.first("glasses_prescriptions", "opto_id", req.param("opto_id"));
        JsonArray out = new JsonArray();
        for (JsonObject p : store.table("goods_props")) {
            if (!Json.contains(Json.arr(p, "good_ids"), goodsId)) {
                continue;
            }
            JsonObject o = Rows.pick(p, "prop_prop_id", "prop_prop_name", "prop_putinprop", "prop_prop_type", "prop_flag", "type", "list");
            if ("1".equals(req.param("show_rem")) && !Json.str(p, "rem").isEmpty()) {
                o.addProperty("prop_prop_name", Json.str(p, "prop_prop_name") + "（" + Json.str(p, "rem") + "）");
            }
            String key = Json.str(p, "opto_key");
            if (opto != null && !key.isEmpty()) {
                o.addProperty("od_choi_value", Json.str(opto, "opto_far_od_" + key));
                o.addProperty("os_choi_value", Json.str(opto, "opto_far_os_" + key));
            }
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- discounts and promotions ----

    /** The discount programmes of the tenant that apply to the goods (by goods or by its class). */
    private List<JsonObject> discountsFor(String tenant, JsonObject goods) {
        return Rows.filter(store.where("sale_discounts", "tenantId", tenant), d -> goods != null
                && (Json.str(d, "good_id").equals(Json.str(goods, "good_id"))
                || (!Json.str(d, "clas_id").isEmpty() && inClass(Json.str(goods, "good_class_id"), Json.str(d, "clas_id")))));
    }

    /** ?good_id: DiscountListBean {discount_list of DiscountBean}. */
    private Reply discountPrograms(Request req) throws Exception {
        JsonObject goods = store.first("goods", "good_id", req.param("good_id"));
        if (goods == null) {
            return Reply.fail(Reply.NOT_FOUND, "商品不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : discountsFor(tenant(req), goods)) {
            list.add(Rows.pick(d, "item_id", "discount", "prom_name", "prom_memo"));
        }
        JsonObject data = new JsonObject();
        data.add("discount_list", list);
        return Reply.ok(data);
    }

    private List<JsonObject> activePromotions(String tenant, String kind) {
        String today = Rows.today();
        return Rows.filter(store.where("sale_promotions", "tenantId", tenant), p -> kind.equals(Json.str(p, "kind"))
                && Json.str(p, "start_date").compareTo(today) <= 0 && Json.str(p, "end_date").compareTo(today) >= 0);
    }

    /**
     * ?pati_id: DiscountTotalBean with the promotion plans running today: buy_list (buy n, get
     * gifts), full_cut_list (spend over full on a scope, dec off) and discount_total (the same on
     * the whole order).
     */
    private Reply promotions(Request req) throws Exception {
        String tenant = tenant(req);
        JsonObject pati = store.first("patients", "pati_id", req.param("pati_id"));
        if (pati == null || !tenant.equals(Json.str(pati, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "患者不存在");
        }
        JsonObject data = new JsonObject();
        String[][] kinds = {{"buy_list", "buy"}, {"full_cut_list", "cut"}, {"discount_total", "all"}};
        for (String[] k : kinds) {
            JsonArray list = new JsonArray();
            for (JsonObject p : activePromotions(tenant, k[1])) {
                JsonObject o = p.deepCopy();
                o.remove("tenantId");
                o.remove("kind");
                o.addProperty("isAll", "all".equals(k[1]) ? 1 : 0);
                for (JsonElement g : Json.arr(o, "give_goods")) {
                    JsonObject gift = g.getAsJsonObject();
                    gift.addProperty("goods_name", Json.str(store.first("goods", "good_id", Json.str(gift, "goods_id")), "good_name"));
                }
                list.add(o);
            }
            data.add(k[0], list);
        }
        return Reply.ok(data);
    }

    /** Whether a goods row is in a promotion's scope (prom_obj 1 goods, 2 class, 3 all, 4 brand, 5 variety). */
    private boolean inScope(JsonObject promo, JsonObject goods) {
        switch ((int) Json.num(promo, "prom_obj")) {
            case 1: return Json.str(goods, "good_id").equals(Json.str(promo, "item_goodsid"));
            case 2: return inClass(Json.str(goods, "good_class_id"), Json.str(promo, "item_clas_id"));
            case 4: return Json.str(goods, "good_brand_id").equals(Json.str(promo, "item_bran_id"));
            case 5: return Json.str(goods, "good_variety_id").equals(Json.str(promo, "good_vari_id"));
            default: return true;
        }
    }

    // ---- sales orders ----

    /**
     * Body {pati_id, list of SaleOrderBean lines, sale_price, sale_favor, sale_real_price, sale_rem,
     * bracket_type, fave_item_id (a buy plan whose gifts are lines with is_give 1), all_prom_id +
     * full + cat or item_prom_id + full_money (a spend-and-save plan)}. Each line is priced from the
     * catalogue (the sent price only where the tenant allows price edits) and its discount
     * programme; gifts (is_give 1 plan gift, 2 salesman gift) are free. The plans are checked,
     * stock of in-stock lines is locked, and the totals sent must be the ones computed here.
     * Answers OrderResultBean {sale_id, sale_no}.
     */
    private Reply createOrder(Request req) throws Exception {
        JsonObject body = req.json();
        String tenant = tenant(req);
        JsonObject settings = settings(tenant);
        JsonObject pati = store.first("patients", "pati_id", Json.str(body, "pati_id"));
        if (pati == null || !tenant.equals(Json.str(pati, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "患者不存在");
        }
        JsonArray lines = Json.arr(body, "list");
        if (lines.size() == 0) {
            return Reply.fail(Reply.FAILED, "请选择商品");
        }
        JsonObject buyPlan = null;
        if (!Json.str(body, "fave_item_id").isEmpty()) {
            buyPlan = first(activePromotions(tenant, "buy"), "fave_item_id", Json.str(body, "fave_item_id"));
            if (buyPlan == null) {
                return Reply.fail(Reply.FAILED, "赠品方案不存在或已结束");
            }
        }
        double price = 0;
        double real = 0;
        int buyCount = 0;
        JsonArray saved = new JsonArray();
        List<JsonObject[]> locks = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = store.first("goods", "good_id", Json.str(line, "item_goodsid"));
            if (goods == null || !tenant.equals(Json.str(goods, "tenantId"))) {
                return Reply.fail(Reply.NOT_FOUND, "商品不存在: " + Json.str(line, "item_goodsid"));
            }
            String name = Json.str(goods, "good_name");
            long size = Json.num(line, "item_size");
            if (size < 1) {
                return Reply.fail(Reply.FAILED, name + " 数量不正确");
            }
            double unit = Rows.dbl(goods, "good_price");
            if (Rows.money(Rows.dbl(line, "good_price")).compareTo(Rows.money(unit)) != 0) {
                if (!settings.has("goods_price_modify") || !settings.get("goods_price_modify").getAsBoolean()) {
                    return Reply.fail(Reply.FAILED, name + " 价格已变动，请重新选择");
                }
                unit = Rows.dbl(line, "good_price");
            }
            String give = Json.str(line, "is_give");
            double total;
            if ("1".equals(give) || "2".equals(give)) {
                if ("2".equals(give) && (!Json.str(settings, "salesman_gift").equals("true") || Json.num(goods, "good_give") != 1)) {
                    return Reply.fail(Reply.FAILED, name + " 不可赠送");
                }
                if ("1".equals(give) && (buyPlan == null || giftLimit(buyPlan, Json.str(goods, "good_id")) < size)) {
                    return Reply.fail(Reply.FAILED, name + " 不在所选赠品方案内");
                }
                total = 0;
            } else {
                String discount = Json.str(line, "discount");
                String itemId = Json.str(line, "discount_item_id");
                if (!itemId.isEmpty()) {
                    JsonObject d = first(discountsFor(tenant, goods), "item_id", itemId);
                    if (d == null || Rows.dbl(d, "discount") != Rows.dbl(discount)) {
                        return Reply.fail(Reply.FAILED, name + " 折扣不可用");
                    }
                } else if (!discount.isEmpty() && Rows.dbl(discount) != 100) {
                    return Reply.fail(Reply.FAILED, name + " 折扣不可用");
                }
                total = Rows.money(unit * size * (discount.isEmpty() ? 100 : Rows.dbl(discount)) / 100).doubleValue();
                if (buyPlan != null && inScope(buyPlan, goods)) {
                    buyCount += size;
                }
            }
            price += unit * size;
            real += total;
            if ("0".equals(Json.str(line, "item_purchase"))) {
                JsonObject batch = store.first("goods_batches", "stoc_id", Json.str(line, "stoc_id"));
                if (batch == null || !Json.str(batch, "good_id").equals(Json.str(goods, "good_id"))) {
                    return Reply.fail(Reply.NOT_FOUND, name + " 批次不存在");
                }
                if (avail(batch) < size) {
                    return Reply.fail(Reply.FAILED, name + " 库存不足（可用" + avail(batch) + "）");
                }
                locks.add(new JsonObject[]{batch, line});
            }
            JsonObject s = line.deepCopy();
            s.addProperty("good_name", name);
            s.addProperty("good_price", Rows.money(unit));
            s.addProperty("good_total_price", Rows.money(total));
            saved.add(s);
        }
        if (buyPlan != null && buyCount < Json.num(buyPlan, "buy")) {
            return Reply.fail(Reply.FAILED, "未满足赠品方案条件");
        }
        double cut = 0;
        JsonObject cutPlan = null;
        if (!Json.str(body, "all_prom_id").isEmpty()) {
            cutPlan = first(activePromotions(tenant, "all"), "all_prom_id", Json.str(body, "all_prom_id"));
            if (cutPlan == null || real < Rows.dbl(cutPlan, "full")) {
                return Reply.fail(Reply.FAILED, "满减方案不可用");
            }
        } else if (!Json.str(body, "item_prom_id").isEmpty()) {
            cutPlan = first(activePromotions(tenant, "cut"), "item_prom_id", Json.str(body, "item_prom_id"));
            double scoped = 0;
            for (JsonElement e : saved) {
                JsonObject s = e.getAsJsonObject();
                if (cutPlan != null && inScope(cutPlan, store.first("goods", "good_id", Json.str(s, "item_goodsid")))) {
                    scoped += Rows.dbl(s, "good_total_price");
                }
            }
            if (cutPlan == null || scoped < Rows.dbl(cutPlan, "full")) {
                return Reply.fail(Reply.FAILED, "满减方案不可用");
            }
        }
        if (cutPlan != null) {
            cut = Rows.dbl(cutPlan, "dec");
        }
        BigDecimal salePrice = Rows.money(price);
        BigDecimal realPrice = Rows.money(real - cut);
        if (realPrice.subtract(Rows.money(Rows.dbl(body, "sale_real_price"))).abs().doubleValue() > 0.01) {
            return Reply.fail(Reply.FAILED, "订单金额有误：应收" + realPrice + "，提交" + Json.str(body, "sale_real_price"));
        }
        for (JsonObject[] l : locks) {
            l[0].addProperty("stoc_lock_num", Json.num(l[0], "stoc_lock_num") + Json.num(l[1], "item_size"));
        }
        JsonObject order = new JsonObject();
        order.addProperty("sale_id", store.nextId("SO"));
        order.addProperty("sale_no", "XS" + Rows.today().replace("-", "") + Json.str(order, "sale_id").substring(2));
        order.addProperty("tenantId", tenant);
        order.addProperty("depa_id", req.header("depaid"));
        order.addProperty("pati_id", Json.str(pati, "pati_id"));
        order.addProperty("creator", Json.str(req.account(), "userId"));
        order.addProperty("create_time", Rows.now());
        order.addProperty("sale_price", salePrice);
        order.addProperty("sale_real_price", realPrice);
        order.addProperty("sale_favor", salePrice.subtract(realPrice));
        order.addProperty("sale_cut", Rows.money(cut));
        Store.copy(order, body, "sale_rem", "bracket_type", "fave_item_id", "all_prom_id", "item_prom_id");
        order.addProperty("sale_state", "1");
        order.add("list", saved);
        store.insert("sales_orders", order);
        return Reply.ok(Rows.pick(order, "sale_id", "sale_no"));
    }

    private static int giftLimit(JsonObject plan, String goodsId) {
        for (JsonElement g : Json.arr(plan, "give_goods")) {
            if (goodsId.equals(Json.str(g.getAsJsonObject(), "goods_id"))) {
                return (int) Json.num(g.getAsJsonObject(), "goods_num");
            }
        }
        return 0;
    }

    private static JsonObject first(List<JsonObject> rows, String key, String value) {
        List<JsonObject> found = Rows.filter(rows, r -> value.equals(Json.str(r, key)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Body {sale_id}: an unpaid order is cancelled and its stock locks released; answers SaleChanTimeBean. */
    private Reply cancelOrder(Request req) throws Exception {
        JsonObject order = store.first("sales_orders", "sale_id", req.param("sale_id"));
        if (order == null || !Json.str(order, "tenantId").equals(tenant(req))) {
            return Reply.fail(Reply.NOT_FOUND, "订单不存在");
        }
        if (!"1".equals(Json.str(order, "sale_state"))) {
            return Reply.fail(Reply.FAILED, "2".equals(Json.str(order, "sale_state")) ? "订单已收款，不能作废" : "订单已作废");
        }
        stock(order, false);
        order.addProperty("sale_state", "3");
        order.addProperty("sale_chan_time", Rows.now());
        return Reply.ok(Rows.pick(order, "sale_chan_time"));
    }

    /**
     * Releases the order's stock locks; when sold, the goods also leave the stock. Used on cancel
     * and by PayApi when the order is paid.
     */
    void stock(JsonObject order, boolean sold) {
        for (JsonElement e : Json.arr(order, "list")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject batch = "0".equals(Json.str(line, "item_purchase")) ? store.first("goods_batches", "stoc_id", Json.str(line, "stoc_id")) : null;
            if (batch != null) {
                long size = Json.num(line, "item_size");
                batch.addProperty("stoc_lock_num", Math.max(0, Json.num(batch, "stoc_lock_num") - size));
                if (sold) {
                    batch.addProperty("stoc_num", Json.num(batch, "stoc_num") - size);
                }
            }
        }
    }
}
