// Part of the stand-in for the clinic's server (stubs/server; see StubServer).
package stub.server;

import com.google.gson.JsonObject;

/**
 * Taking payment for a sales order (at the cashier, from the order): the charge account of the order's tenant, then
 * the pay call and the status poll. business/pay and app/pay/status are shared with the visit
 * fee (DeskApi): this class answers for bills that are sales orders and leaves the others to the
 * next route (it answers null), so it registers before DeskApi.
 *
 * The WeChat / Alipay payment (channels 5 and 8, a scanned pay code) is an outside service. Its
 * stand-in always answers unpaid (pay_state "2"); only a test can make it answer paid, by setting
 * Store.paymentServicePaid, which nothing else sets. Then the next pay or poll settles the order:
 * sale_state 2 and its goods leave the stock. Channel 1 (free) settles an order of amount 0 at
 * once. Each try is a row of "charges".
 */
public class PayApi {

    private final Store store;
    private final OrderApi orders;

    public PayApi(Store store) {
        this.store = store;
        this.orders = new OrderApi(store);
    }

    public void register(Router r) {
        r.auth("GET", "api/charge_service/sale/char_mode", this::charMode);
        r.auth("POST", "api/charge_service/business/pay", this::pay);
        r.auth("GET", "app/pay/status", this::status);
    }

    /** ?order_id: CharModeBean {account_id}, the charge account of the order's tenant. */
    private Reply charMode(Request req) throws Exception {
        JsonObject order = store.first("sales_orders", "sale_id", req.param("order_id"));
        if (order == null || !store.tenantIds(req.account()).contains(Json.str(order, "tenantId"))) {
            return Reply.fail(Reply.NOT_FOUND, "订单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("account_id", Json.str(store.first("tenants", "tenantId", Json.str(order, "tenantId")), "charge_account_id"));
        return Reply.ok(data);
    }

    /**
     * Body {amount (yuan, the order's sale_real_price), char_source, pay_channel, qrcode, bill_id
     * (sale_id), func_id (a pay function of the tenant's account on that channel)}: PaystartBean.data
     * {char_id (the order), pay_msg, pay_state 1 paid / 2 waiting for the customer}.
     */
    private Reply pay(Request req) throws Exception {
        JsonObject order = store.first("sales_orders", "sale_id", req.param("bill_id"));
        if (order == null) {
            return null;
        }
        if (!"1".equals(Json.str(order, "sale_state"))) {
            return Reply.fail(Reply.FAILED, "2".equals(Json.str(order, "sale_state")) ? "订单已支付" : "订单已作废");
        }
        String account = Json.str(store.first("tenants", "tenantId", Json.str(order, "tenantId")), "charge_account_id");
        JsonObject func = store.first("payfuncs", "func_id", req.param("func_id"));
        int channel = req.intParam("pay_channel", -1);
        if (func == null || !account.equals(Json.str(func, "account_id")) || Json.num(func, "func_channel") != channel) {
            return Reply.fail(Reply.FAILED, "支付方式不可用");
        }
        if (Rows.money(Rows.dbl(req.param("amount"))).compareTo(Rows.money(Rows.dbl(order, "sale_real_price"))) != 0) {
            return Reply.fail(Reply.FAILED, "金额不符：应收" + Json.str(order, "sale_real_price"));
        }
        String state;
        if (channel == 1) {
            if (Rows.dbl(order, "sale_real_price") != 0) {
                return Reply.fail(Reply.FAILED, "收费失败");
            }
            state = "1";
        } else {
            if (req.param("qrcode").isEmpty()) {
                return Reply.fail(Reply.FAILED, "请扫描付款码");
            }
            state = store.paymentServicePaid ? "1" : "2";
        }
        JsonObject charge = Rows.pick(order, "sale_real_price");
        charge.addProperty("char_id", store.nextId("C"));
        charge.addProperty("bill_id", Json.str(order, "sale_id"));
        charge.addProperty("func_id", req.param("func_id"));
        charge.addProperty("pay_channel", channel);
        charge.addProperty("qrcode", req.param("qrcode"));
        charge.addProperty("char_source", req.param("char_source"));
        charge.addProperty("pay_state", state);
        store.insert("charges", charge);
        order.addProperty("pay_state", state);
        if ("1".equals(state)) {
            settle(order);
        }
        return Reply.ok(payData(order));
    }

    /** ?visiId (the char_id pay answered, here the sale_id): the order's pay state, asking the service again while waiting. */
    private Reply status(Request req) throws Exception {
        JsonObject order = store.first("sales_orders", "sale_id", req.param("visiId"));
        if (order == null) {
            return null;
        }
        if ("1".equals(Json.str(order, "sale_state")) && "2".equals(Json.str(order, "pay_state")) && store.paymentServicePaid) {
            for (JsonObject c : store.where("charges", "bill_id", Json.str(order, "sale_id"))) {
                if ("2".equals(Json.str(c, "pay_state"))) {
                    c.addProperty("pay_state", "1");
                }
            }
            order.addProperty("pay_state", "1");
            settle(order);
        }
        return Reply.ok(payData(order));
    }

    private void settle(JsonObject order) {
        order.addProperty("sale_state", "2");
        order.addProperty("pay_time", Rows.now());
        orders.stock(order, true);
    }

    private static JsonObject payData(JsonObject order) {
        String state = "3".equals(Json.str(order, "sale_state")) ? "3" : Json.str(order, "pay_state");
        JsonObject data = new JsonObject();
        data.addProperty("char_id", Json.str(order, "sale_id"));
        data.addProperty("pay_state", state);
        data.addProperty("pay_msg", "1".equals(state) ? "支付成功" : "2".equals(state) ? "等待用户支付" : "3".equals(state) ? "订单已作废" : "未支付");
        return data;
    }
}
