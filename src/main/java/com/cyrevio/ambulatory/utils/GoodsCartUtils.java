/*
 * Keeps a shopping cart as a JSON array of ErpGoodsBean stored as one string under the key
 * KEY_GOODS_CAR through SpUtils. Gift goods are kept apart under KEY_GOODS_GIVE as a map from
 * position to item JSON. Every cart method reads the whole string and parses it with Gson; when it
 * changes something, it writes the full list back with fastjson, so no in-memory copy is shared
 * between calls. An empty or missing string means an empty cart, and clearCart writes exactly
 * that. The counters and summers filter the parsed list by one id and add up item_size or the
 * parsed good_total_price, and toSaleOrder turns each stored item into an order line.
 */
package com.cyrevio.ambulatory.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.util.NumberParser;
import app.common.util.NumberUtils;
import app.common.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltevik.net.bean.record.ErpGoodsBean;
import com.veltevik.net.bean.record.SaleOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoodsCartUtils {
    /**
     * 添加商品到购物车
     * @param context   上下文
     * @param goods     商品信息
     */
    public static void addToCart(Context context, ErpGoodsBean goods) {
        // Each call gives the item a fresh random uuid_id and sets its position to "0";
        // removeFromCart and updateCartItem later find the item by that uuid_id.
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        List<ErpGoodsBean> goodsList = new ArrayList<>();
        if (TextUtils.isEmpty(goodsStr)) {
            goods.setUuid_id(UUID.randomUUID().toString());
            goods.setPosition("0");
            goodsList.add(goods);
        } else {
            goods.setUuid_id(UUID.randomUUID().toString());
            goods.setPosition("0");
            goodsList.add(goods);

            // The new item is added first and the stored items follow, so the cart is kept
            // newest-first: with stored [A, B], adding C saves [C, A, B].
            List<ErpGoodsBean> list = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            goodsList.addAll(list);
        }

        SpUtils.putString(context, "KEY_GOODS_CAR", JSON.toJSONString(goodsList));
    }

    /**
     * 删除购物车商品
     * @param context   上下文
     * @param uuid      商品uuid
     */
    public static void removeFromCart(Context context, String uuid) {
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        List<ErpGoodsBean> goodsList = new ArrayList<>();
        if (!TextUtils.isEmpty(goodsStr)) {
            goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            // Walks from the end so that removing index i does not shift the entries still to be
            // checked. Entries with an empty uuid_id are dropped together with the entry whose
            // uuid_id matches.
            for (int i = goodsList.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(goodsList.get(i).getUuid_id())) {
                    goodsList.remove(i);
                } else if (goodsList.get(i).getUuid_id().equals(uuid)) {
                    goodsList.remove(i);
                }
            }
        }

        // Also runs when nothing was stored, which saves an empty JSON array; readers parse that
        // as an empty cart.
        SpUtils.putString(context, "KEY_GOODS_CAR", JSON.toJSONString(goodsList));
    }

    /**
     * 更新购物车商品数据
     * @param context   上下文
     * @param goods     商品信息
     */
    public static void updateCartItem(Context context, ErpGoodsBean goods) {
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        // The parsed items are copied into a CopyOnWriteArrayList. Each match is replaced by
        // removing it and reinserting goods at the same index, so the cart order is kept.
        CopyOnWriteArrayList<ErpGoodsBean> goodsList = new CopyOnWriteArrayList<>();
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> list = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            goodsList.addAll(list);
            for (int i = 0; i < goodsList.size(); i++) {
                ErpGoodsBean bean = goodsList.get(i);
                // Purchase items (item_purchase 1) match by uuid_id alone. Other items also need a
                // non-null batch_list whose first batch_id equals the first batch_id of goods, so
                // goods must then carry at least one batch.
                if (goods.getItem_purchase() == 1) {
                    if (!bean.getUuid_id().equals(goods.getUuid_id())) continue;
                    goodsList.remove(i);
                    goodsList.add(i, goods);
                } else {
                    if (!bean.getUuid_id().equals(goods.getUuid_id())) continue;
                    if (bean.getBatch_list() != null) {
                        if (bean.getBatch_list().get(0).getBatch_id().equals(goods.getBatch_list().get(0).getBatch_id())) {
                            goodsList.remove(i);
                            goodsList.add(i, goods);
                        }
                    }
                }
            }
            // Saved only when the cart was non-empty; an update against an empty cart changes
            // nothing.
            SpUtils.putString(context, "KEY_GOODS_CAR", JSON.toJSONString(goodsList));
        }
    }

    /**
     * 清空购物车
     * @param context   上下文
     */
    public static void clearCart(Context context) {
        // The empty string is what every reader here treats as an empty cart.
        SpUtils.putString(context, "KEY_GOODS_CAR", "");
    }

    /**
     * Returns the first stored item whose good_id matches and whose first batch has the given
     * batch_id. Returns null when no item matches or the cart is empty; items without a batch_list
     * never match.
     */
    public static ErpGoodsBean findCartItem(Context context, String good_id, String batch_id) {
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                ErpGoodsBean bean = goodsList.get(i);
                if (bean.getGood_id().equals(good_id) && bean.getBatch_list() != null) {
                    if (bean.getBatch_list().get(0).getBatch_id().equals(batch_id)) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns one good_id per cart entry in stored order, so a good added twice appears twice.
     */
    public static List<String> getGoodIds(Context context) {
        // 当前购物车内所有商品id记录
        List<String> goodIds = new ArrayList<>();

        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                goodIds.add(goodsList.get(i).getGood_id());
            }
        }

        return goodIds;
    }

    /**
     * 获取购物车中非赠送商品总价
     * @param context 上下文
     * @return 购物车中非赠送商品总价
     */
    public static double getPaidTotalPrice(Context context) {
        double money = 0.0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getIs_give() == 0) {
                    money += NumberParser.toDouble(goodsList.get(i).getGood_total_price());
                }
            }
        }
        return money;
    }

    public static List<ErpGoodsBean> getCartGoods(Context context) {
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        // Returns a new empty list when nothing is stored, otherwise a freshly parsed list; edits
        // to it stay unsaved until they go back through the writing methods here.
        List<ErpGoodsBean> goodsList = new ArrayList<>();

        if (!TextUtils.isEmpty(goodsStr)) {
            goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
        }

        return goodsList;
    }

    public static List<SaleOrderBean> getSaleOrders(Context context) {
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        // Builds one SaleOrderBean per cart entry, in stored order, each through toSaleOrder.
        List<SaleOrderBean> orders = new ArrayList<>();

        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                orders.add(toSaleOrder(goodsList.get(i)));
            }
        }

        return orders;
    }

    public static void putGiveGoods(Context context, int position, ErpGoodsBean goods) {
        // 赠送商品
        Map<String, String> maps = new HashMap<>();

        // Gifts form a map keyed by the position number as a string, and each value is the gift's
        // own JSON. Parsing with maps.getClass() gives Gson a plain HashMap type.
        String giveStr = SpUtils.getString(context, "KEY_GOODS_GIVE");
        if (!TextUtils.isEmpty(giveStr)) {
            maps = new Gson().fromJson(giveStr, maps.getClass());
            // Any earlier gift under the same position is removed before the new one is put, so
            // each position holds at most one gift.
            Iterator<String> iterator = maps.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String pos = String.valueOf(position);
                if (pos.equals(key)) {
                    iterator.remove();
                }
            }
        }

        // 拼接新商品
        maps.put(String.valueOf(position), JSON.toJSONString(goods));

        SpUtils.putString(context, "KEY_GOODS_GIVE", JSON.toJSONString(maps));
    }

    /**
     * 商品转SaleOrderBean
     * @param goods 商品信息
     * @return SaleOrderBean
     */
    public static SaleOrderBean toSaleOrder(ErpGoodsBean goods) {
        SaleOrderBean orderBean = new SaleOrderBean();
        orderBean.setItem_process(goods.getItem_process());
        orderBean.setDiscount(goods.getDiscount());
        orderBean.setDiscount_item_id(goods.getDiscount_item_id());

        // Non-purchase items (item_purchase 0) take depot, stock and batch ids from their first
        // batch entry, so their batch_list must hold at least one element. Purchase items take
        // depot_id from the goods itself, leave the stock and batch ids empty, and add item_odos,
        // phone and item_purc_prop.
        if (goods.getItem_purchase() == 0) {
            orderBean.setDepot_id(goods.getBatch_list().get(0).getDepot_id());
            orderBean.setStoc_id(goods.getBatch_list().get(0).getStoc_id());
        } else {
            orderBean.setDepot_id(goods.getDepot_id());
            orderBean.setItem_odos(String.valueOf(goods.getItem_odos()));
            orderBean.setStoc_id("");
            orderBean.setPhone(goods.getPhone());
            orderBean.setItem_purc_prop(goods.getItem_purc_prop());
        }

        orderBean.setItem_goodsid(goods.getGood_id());
        orderBean.setItem_batchid(goods.getItem_purchase() == 0 ? goods.getBatch_list().get(0).getBatch_id() : "");
        // Numeric fields go into the order as strings; for example, item_size 3 becomes "3".
        orderBean.setItem_size(String.valueOf(goods.getItem_size()));
        orderBean.setIs_give(String.valueOf(goods.getIs_give()));
        orderBean.setItem_purchase(String.valueOf(goods.getItem_purchase()));
        orderBean.setItem_process(goods.getItem_process());
        orderBean.setGood_price(goods.getGood_price());
        orderBean.setGood_total_price(String.valueOf(goods.getGood_total_price()));

        return orderBean;
    }

    /**
     * 统计指定商品数量
     * @param context   上下文
     * @param good_id   商品id
     * @return 指定商品数量
     */
    public static int countItemsByGood(Context context, String good_id) {
        // Adds item_size instead of counting entries: two entries of the same good with sizes 2
        // and 3 give 5. The class, variety and brand counters below follow the same pattern and
        // differ only in the id they compare.
        int count = 0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_id().equals(good_id)) {
                    count += goodsList.get(i).getItem_size();
                }
            }
        }
        return count;
    }

    /**
     * 统计指定分类数量
     * @param context       上下文
     * @param good_class_id 商品分类id
     * @return 指定分类数量
     */
    public static int countItemsByClass(Context context, String good_class_id) {
        int count = 0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_class_id().equals(good_class_id)) {
                    count += goodsList.get(i).getItem_size();
                }
            }
        }
        return count;
    }

    /**
     * 统计指定品种数量
     * @param context       上下文
     * @param good_variety_id 商品品种id
     * @return 指定品种数量
     */
    public static int countItemsByVariety(Context context, String good_variety_id) {
        int count = 0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_variety_id().equals(good_variety_id)) {
                    count += goodsList.get(i).getItem_size();
                }
            }
        }
        return count;
    }

    /**
     * 统计指定品牌数量
     * @param context       上下文
     * @param good_brand_id 品牌id
     * @return 指定品牌数量
     */
    public static int countItemsByBrand(Context context, String good_brand_id) {
        int count = 0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_brand_id().equals(good_brand_id)) {
                    count += goodsList.get(i).getItem_size();
                }
            }
        }
        return count;
    }

    /**
     * 统计指定品牌总价
     * @param context       上下文
     * @param good_brand_id 品牌id
     * @return 指定品牌总价
     */
    public static double sumPriceByBrand(Context context, String good_brand_id) {
        double money = 0.0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_brand_id().equals(good_brand_id)) {
                    money += NumberParser.toDouble(goodsList.get(i).getGood_total_price());
                }
            }
        }
        return money;
    }

    /**
     * 统计指定商品总价
     * @param context   上下文
     * @param good_id   商品id
     * @return 指定商品总价
     */
    public static double sumPriceByGood(Context context, String good_id) {
        double money = 0.0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_id().equals(good_id)) {
                    money += NumberParser.toDouble(goodsList.get(i).getGood_total_price());
                }
            }
        }
        return money;
    }

    /**
     * 统计指定品种总价
     * @param context         上下文
     * @param good_variety_id 商品品种id
     * @return 指定品种总价
     */
    public static double sumPriceByVariety(Context context, String good_variety_id) {
        double money = 0.0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_variety_id().equals(good_variety_id)) {
                    money += NumberParser.toDouble(goodsList.get(i).getGood_total_price());
                }
            }
        }
        return money;
    }

    /**
     * 统计指定分类总价
     * @param context        上下文
     * @param good_class_id 商品分类id
     * @return 指定分类总价
     */
    public static double sumPriceByClass(Context context, String good_class_id) {
        double money = 0.0;
        String goodsStr = SpUtils.getString(context, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(goodsStr)) {
            List<ErpGoodsBean> goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<ErpGoodsBean>>() {
            }.getType());
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGood_class_id().equals(good_class_id)) {
                    money += NumberParser.toDouble(goodsList.get(i).getGood_total_price());
                }
            }
        }
        return money;
    }

    /**
     * 统计购物车中商品金额
     * @param goodsList 商品列表
     * @param textView 更新金额显示
     */
    public static void showCartTotal(List<ErpGoodsBean> goodsList, TextView textView) {
        // The gross amount is good_price times item_size for every entry, gifts included; a price
        // of "10" with size 3 adds 30.
        double money = 0.0;

        double paidMoney = 0.0;
        for (int i = 0; i < goodsList.size(); i++) {
            money += NumberParser.parseDouble(goodsList.get(i).getGood_price()) * goodsList.get(i).getItem_size();

            // Entries whose isFree is "2" are left out of the paid amount, and every other entry
            // adds its good_total_price. This check uses isFree, whereas getPaidTotalPrice uses
            // is_give.
            String isFree = goodsList.get(i).getIsFree();
            if (!TextUtils.isEmpty(isFree) && isFree.equals("2")) {
                // 是否赠品
            } else {
                paidMoney += NumberParser.toDouble(goodsList.get(i).getGood_total_price());
            }
        }

        // The discount is gross minus paid: with gross 30 and paid 24 it shows 6, and a negative
        // difference is shown as 0.
        double discount = money - paidMoney;
        // The count shown is the number of entries, not the sum of item_size. The paid total is
        // shown first in black, followed by the gross amount and discount in grey.
        String htmlTxt = "<font color='#000000'>共" + goodsList.size() + "件商品 合计：￥"
                + NumberUtils.formatMoney(String.valueOf(paidMoney))
                + "</font> <font color='#c2c2c2'>总额：￥"
                + NumberUtils.formatMoney(String.valueOf(money))
                + " 折扣：￥" + (discount < 0 ? 0 : NumberUtils.formatMoney(String.valueOf(discount)));
        textView.setText(Html.fromHtml(htmlTxt));
    }

}
