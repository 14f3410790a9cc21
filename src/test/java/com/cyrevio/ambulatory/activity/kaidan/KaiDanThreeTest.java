/*
 * Goes through the three order steps for patient 刘洋 and checks step 3's cart totals and
 * promotions, plus the sales order the StubServer stores at checkout. Each test first imports the
 * patient and passes step 2 with tv_next; the first test also picks a prescription there. The
 * other two tests change the store before the screens load, adding a second stock batch or setting
 * a whole-order threshold, so the app sees the changed data.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Order step 3 puts a lens (properties from the prescription) and a frame in the cart, takes the gift plan it earns with its gift, and checks out to a sales order. */
public class KaiDanThreeTest extends LoggedInTestBase {

    @Test
    public void checksOutTheCartToAnOrder() throws Exception {
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋").enter("et_search");
        // A prescription is picked in step 2, and step 3 later takes the lens properties from it.
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000)
                .click("tv_select_sgcf").waitNet(1500).click("tv_select").waitNet(1000).click("tv_next").waitNet(1000);
        // A lens for the left eye takes its properties from the chosen prescription; then a frame from stock.
        phone.click("tv_select_sgcf").waitNet(1500).click("tab_two").waitNet(1000).click("tv_select").waitNet(1000)
                .click("check_ods").click("right_sel").waitNet(500).click("tab_one").waitNet(1000);
        String screen = phone.click("img_more").click("选择").waitNet(500).click("icon_back").waitNet(1500).screen();
        // Two goods are in the cart, the frame and the lens whose OS properties came from the
        // prescription, together ￥1240.00.
        assertTrue(screen, screen.contains("清风钛架 TF-01") && screen.contains("入库属性 OS:-2.00/-0.75×175")
                && screen.contains("共2件商品 合计：￥1240.00"));
        // The frame earns the gift plan; its gift is picked from stock.
        screen = phone.click("优惠方案").waitNet(1500).click("text_select").click("right_sel").waitNet(1500)
                .click("完善").waitNet(1500).click("img_more").click("选择").waitNet(1500).screen();
        // Worked numbers: the gift raises the total to ￥1308.00, and the plan's ￥68.00 discount
        // cancels it, leaving ￥1240.00 to pay.
        assertTrue(screen, screen.contains("tv_zeng_name: 润眸护理液 360ml") && screen.contains("合计：￥1240.00 总额：￥1308.00 折扣：￥68.00"));
        screen = phone.click("结算").waitNet(2000).screen();
        assertTrue(screen, screen.contains("订单详情") && screen.contains("待收金额：1240.0"));
        // Index 0 is taken as the order just placed, since each test starts its own server.
        JsonObject order = server.store().table("sales_orders").get(0);
        assertEquals("2001", order.get("pati_id").getAsString());
        assertEquals("PM01", order.get("fave_item_id").getAsString());
        assertEquals(1240.0, order.get("sale_real_price").getAsDouble(), 0.001);
        // Order lines follow cart order: the frame at 0, the lens at 1, and the gift at 2 flagged
        // with is_give 1.
        JsonObject frame = order.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("G101", frame.get("item_goodsid").getAsString());
        assertEquals("BT1011", frame.get("item_batchid").getAsString());
        assertEquals("2", order.getAsJsonArray("list").get(1).getAsJsonObject().get("item_odos").getAsString());
        JsonObject gift = order.getAsJsonArray("list").get(2).getAsJsonObject();
        assertEquals("G301", gift.get("item_goodsid").getAsString());
        assertEquals("1", gift.get("is_give").getAsString());
    }

    @Test
    public void pickingOneBatchKeepsTheOtherBatchesShown() throws Exception {
        // deepCopy leaves the stored BT1011 row untouched; the copy changes only its id and batch
        // number before it is inserted.
        JsonObject batch = server.store().first("goods_batches", "batch_id", "BT1011").deepCopy();
        batch.addProperty("batch_id", "BT1013");
        batch.addProperty("batch_batchno", "20261020");
        server.store().insert("goods_batches", batch);
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋").enter("et_search");
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000).click("tv_next").waitNet(1000)
                .click("tv_select_sgcf").waitNet(1500).click("img_more").click("选择").waitNet(500);
        // After one batch is picked, reopening the chooser must still list the original batch
        // 20261001 beside the added 20261020.
        String screen = phone.click("img_more").click("img_more").screen();
        assertTrue(screen, screen.contains("20261001") && screen.contains("20261020"));
    }

    @Test
    public void wholeOrderCutAppliesAtExactlyItsThreshold() throws Exception {
        // The whole-order plan asks exactly the frame's price.
        server.store().first("sale_promotions", "all_prom_id", "PM03").addProperty("full", 680);
        // Prescriptions are skipped and only a frame goes into the cart, so its ￥680 price meets
        // the 680 threshold with nothing to spare.
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋").enter("et_search");
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000).click("tv_next").waitNet(1000)
                .click("tv_select_sgcf").waitNet(1500).click("img_more").click("选择").waitNet(500).click("icon_back").waitNet(1500);
        String screen = phone.click("优惠方案").waitNet(1500).click("text_select#2").click("right_sel").waitNet(1500).screen();
        // Worked numbers: 680 minus 530 is a ￥150 cut, applied because a total equal to the
        // threshold qualifies.
        assertTrue(screen, screen.contains("合计：￥530.00"));
        screen = phone.click("结算").waitNet(2000).screen();
        assertTrue(screen, screen.contains("订单详情"));
        JsonObject order = server.store().table("sales_orders").get(0);
        assertEquals("PM03", order.get("all_prom_id").getAsString());
        // The stored order keeps the plan id and the reduced 530 as its real price.
        assertEquals(530.0, order.get("sale_real_price").getAsDouble(), 0.001);
    }
}
