/*
 * Shows the goods of an order under construction inside a host container, applies the buy-gift and
 * full-reduction promotions saved in SharedPreferences, and submits the order. A caller builds the
 * panel with an activity and container, then calls bindView before any other public method,
 * because bindView assigns the views those methods use. bindView fills a two-column list, asks the
 * server for fresh batch stock, runs loadPromos (which drops promotions the cart no longer meets
 * and builds one gift row per give slot), then runs updateTotals. The checkout click reads the
 * shared price fields, the promotion fields and giftGoods that those steps leave behind. The click
 * handlers cast the activity to KaiDanThreeActivity, so the host must be one.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import com.cyrevio.app.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.NumberUtils;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.activity.kaidan.goods.GoodsCarActivity;
import com.cyrevio.ambulatory.activity.kaidan.goods.GoodsGiveSelectActivity;
import com.cyrevio.ambulatory.activity.kaidan.goods.YouHuiFangAnListActivity;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.renvovik.commonlib.view.recycler.BaseRecyclerViewAdapter;
import com.renvovik.commonlib.view.recycler.RecyclerViewHolder;
import com.renvovik.commonlib.view.recycler.SpacesItemDecoration;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.BatchStockBean;
import com.veltevik.net.bean.record.DiscountTotalBean;
import com.veltevik.net.bean.record.ErpGoodsBean;
import com.veltevik.net.bean.record.OrderResultBean;
import com.veltevik.net.bean.record.SaleOrderBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KaidanGoodsPanel {

    public Activity activity;
    public LinearLayout container;
    private BaseRecyclerViewAdapter<ErpGoodsBean> goodsAdapter = null;
    private RecyclerView recyclerView;
    /**
     * Backing list of the adapter; bindView swaps its contents rather than the reference, so the
     * adapter keeps seeing the same list.
     */
    private List<ErpGoodsBean> goodsList = new ArrayList<>();
    private TextView numberText;
    private RelativeLayout carLayout;
    private TextView carText;
    private TextView youhuiText;
    private TextView infoText;
    private LinearLayout giftLayout;//赠
    private TextView gzsText;
    /**
     * The three price fields are written by updateTotals; checkout sends them as sale_price,
     * sale_favor and sale_real_price.
     */
    private double totalPrice;//当前总额
    private double favorPrice;//优惠金额
    private double realPrice;//实际金额
    private LinearLayout gzsLayout;
    /**
     * Copied from fullPromo in loadPromos; while they stay 0, updateTotals subtracts nothing
     * because a non-negative realPrice always passes the threshold test.
     */
    private double fullAmount = 0;//满减达到的金额
    private double decAmount = 0;//优惠的金额
    private LinearLayout jianLayout;//减
    private TextView jianContent;
    private TextView typeText;
    private LinearLayout typeLayout;
    private TextView checkoutText;
    private LinearLayout planLayout;
    private View rootView;
    /**
     * One entry per give slot whose goods choice is saved; checkout compares its size with
     * giftCount.
     */
    private List<ErpGoodsBean> giftGoods = new ArrayList<>();//赠品信息

    private ImageView moreImage1;
    private ImageView moreImage2;

    private String depaId;
    /**
     * Decoded from the "KEY_ZENG" pref in loadPromos; null means no buy-gift promotion is applied.
     */
    private DiscountTotalBean.BuyListBean buyPromo = null;
    /**
     * Decoded from the "KEY_JIAN" pref in loadPromos; null means no full-reduction promotion is
     * applied.
     */
    private DiscountTotalBean.BuyListBean fullPromo = null;
    private LinearLayout bottomLayout;
    /**
     * Number of give slots of buyPromo, set only when its give list is non-empty.
     */
    private int giftCount = 0;//赠送商品的数量

    /**
     * Read by bindGiftGoods to decide between live and disabled processing radios.
     */
    private boolean editable = true;


    public KaidanGoodsPanel(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }


    /**
     * Unit price times quantity, then scaled by the discount percentage when one is set; e.g.
     * price "20", size 3, discount "80" gives 60 × 80 / 100 = 48. The float is shown by string
     * concatenation without money formatting.
     */
    private float itemPrice(ErpGoodsBean bean) {
        float price = NumberParser.parseFloat(bean.getGood_price()) * bean.getItem_size();
        if (!TextUtils.isEmpty(bean.getDiscount())) {
            price = price * NumberParser.parseFloat(bean.getDiscount()) / 100f;
        }
        return price;
    }

    private String nonNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Keys are slot indexes stored as decimal strings, so the index is compared as text; every
     * entry is scanned, a later match overwrites an earlier one, and "" comes back when none
     * matches.
     */
    private String valueForIndex(Map<String, String> map, int position) {
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        String content = "";
        for (Map.Entry<String, String> entry : entrySet) {
            if (String.valueOf(position).equals(entry.getKey())) {
                content = entry.getValue();
            }
        }
        return content;
    }

    /**
     * Needs fullPromo to be non-null. Each scope check runs on its own and the first one whose
     * cart sum is below full returns true: isAll 1 uses the paid cart total, and prom_obj 1, 4, 2
     * and 5 sum by goods, brand, class and variety. E.g. prom_obj 4, brand sum 150 and full 200
     * gives true; when no branch fires the promotion counts as met.
     */
    private boolean isFullPromoUnmet() {
        if (fullPromo.getIsAll() == 1) {//全场商品的满减
            if (GoodsCartUtils.getPaidTotalPrice(activity) < fullPromo.getFull()) {
                return true;
            }
        }
        if (fullPromo.getProm_obj() == 1) {//指定商品
            if (GoodsCartUtils.sumPriceByGood(activity, fullPromo.getItem_goodsid()) < fullPromo.getFull()) {
                return true;
            }
        }
        if (fullPromo.getProm_obj() == 4) {//指定品牌
            if (GoodsCartUtils.sumPriceByBrand(activity, fullPromo.getItem_bran_id()) < fullPromo.getFull()) {
                return true;
            }
        }
        if (fullPromo.getProm_obj() == 2) {//指定分类
            if (GoodsCartUtils.sumPriceByClass(activity, fullPromo.getItem_clas_id()) < fullPromo.getFull()) {
                return true;
            }
        }
        if (fullPromo.getProm_obj() == 5) {//指定规格
            if (GoodsCartUtils.sumPriceByVariety(activity, fullPromo.getGood_vari_id()) < fullPromo.getFull()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs buyPromo to be non-null. Same pattern as the reduction check, but it compares item
     * counts with buy, and there is no whole-store branch; e.g. buy 3 with 2 matching items gives
     * true. A prom_obj other than 1, 4, 2 or 5 counts as met.
     */
    private boolean isBuyPromoUnmet() {
        if (buyPromo.getProm_obj() == 1) {//指定商品
            if (GoodsCartUtils.countItemsByGood(activity, buyPromo.getItem_goodsid()) < buyPromo.getBuy()) {
                return true;
            }
        }
        if (buyPromo.getProm_obj() == 4) {//指定品牌
            if (GoodsCartUtils.countItemsByBrand(activity, buyPromo.getItem_bran_id()) < buyPromo.getBuy()) {
                return true;
            }
        }
        if (buyPromo.getProm_obj() == 2) {//指定分类
            if (GoodsCartUtils.countItemsByClass(activity, buyPromo.getItem_clas_id()) < buyPromo.getBuy()) {
                return true;
            }
        }
        if (buyPromo.getProm_obj() == 5) {//指定规格
            if (GoodsCartUtils.countItemsByVariety(activity, buyPromo.getGood_vari_id()) < buyPromo.getBuy()) {
                return true;
            }
        }
        return false;
    }


    private void initGoodsList() {
        // Two vertical columns of cart cards.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setLayoutManager(manager);

        // Cards are read-only summaries; the edit control is hidden below.
        goodsAdapter = new BaseRecyclerViewAdapter<ErpGoodsBean>(activity, goodsList, R.layout.layout_goods_car) {
            @Override
            protected void bindData(RecyclerViewHolder holder, ErpGoodsBean bean) {
                TextView tv_kucun = (TextView) holder.findView(R.id.tv_all_kucun);
                TextView tv_cangku = (TextView) holder.findView(R.id.tv_cangku);
                TextView tv_ding = (TextView) holder.findView(R.id.tv_ding);
                // item_purchase 0 marks in-stock goods, which show stock and depot from their
                // first batch; any other value marks ordered goods, which show the goods-level
                // depot and the order badge.
                if (bean.getItem_purchase() == 0) {//现货
                    tv_kucun.setVisibility(View.VISIBLE);
                    tv_ding.setVisibility(View.GONE);
                    // Only the first batch is displayed; refreshBatchStock keeps its available
                    // count current.
                    if (bean.getBatch_list() != null && bean.getBatch_list().size() > 0) {//列表中取出该批次
                        ErpGoodsBean.BatchListBean batch = bean.getBatch_list().get(0);
                        tv_cangku.setText(batch.getDepot_name());
                        tv_kucun.setText("库存" + batch.getStoc_avail_num());
                        holder.setText(R.id.tv_attribute, "入库属性 " + nonNull(bean.getProp_text()));
                    }
                } else {
                    tv_kucun.setVisibility(View.GONE);
                    tv_ding.setVisibility(View.VISIBLE);
                    tv_cangku.setText(bean.getDepot_name());
                    holder.setText(R.id.tv_attribute, "入库属性 " + nonNull(bean.getItem_purc_prop_name()));
                }
                holder.setText(R.id.tv_name, bean.getGood_name());
                holder.setText(R.id.tv_number, bean.getItem_size() + "件");
                TextView tv_jiagong = (TextView) holder.findView(R.id.tv_jiagong);
                // The processing label appears only for classes with clas_process 1.
                if (bean.getClas_process() == 1) {

                    tv_jiagong.setVisibility(View.VISIBLE);
                    String desp = "";
                    // An empty item_process or "1" maps to 内加工, "0" to 不加工 and "3" to 外加工; any
                    // other value leaves the label blank.
                    if (!TextUtils.isEmpty(bean.getItem_process()) && !bean.getItem_process().equals("1")) {
                        if (bean.getItem_process().equals("0")) {
                            desp = "不加工";
                        } else if (bean.getItem_process().equals("3")) {
                            desp = "外加工";
                        }
                    } else {
                        desp = "内加工";
                    }
                    tv_jiagong.setText(desp);
                } else {
                    tv_jiagong.setVisibility(View.GONE);
                }
                String isFree = bean.getIsFree();
                // Free items (isFree "2") show ￥0.00, while the struck-through line still shows
                // the full itemPrice, so the card shows what was waived.
                if (!TextUtils.isEmpty(isFree) && isFree.equals("2")) {
                    holder.setText(R.id.tv_price, "￥0.00");
                } else {
                    holder.setText(R.id.tv_price, "￥" + itemPrice(bean));
                }
                TextView oldPriceText = (TextView) holder.findView(R.id.tv_old_price);
                oldPriceText.setText("￥" + itemPrice(bean));
                oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                holder.findView(R.id.tv_edit).setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(goodsAdapter);
    }


    /**
     * Rebuilds the gift rows from buyPromo and the "KEY_GOODS_GIVE" pref, a JSON map from slot
     * index to the chosen ErpGoodsBean JSON. giftGoods is cleared first, so repeated calls do not
     * add duplicates.
     */
    private void bindGiftGoods() {
        Map<String, String> goodsGive = new HashMap<>();
        String kvs = SpUtils.getString(activity, "KEY_GOODS_GIVE");
        if (!TextUtils.isEmpty(kvs)) {
            // Gson decodes into a plain HashMap, which valueForIndex then searches by string key.
            goodsGive = new Gson().fromJson(kvs, goodsGive.getClass());
        }
        giftGoods.clear();
        if (buyPromo != null) {
            giftLayout.setVisibility(View.VISIBLE);
            giftLayout.removeAllViews();

            List<DiscountTotalBean.BuyListBean.GiveGoodsBean> give_goods = buyPromo.getGive_goods();
            if (give_goods != null && give_goods.size() > 0) {
                // Set before the rows are built, so checkout can tell whether every slot has a
                // choice.
                giftCount = give_goods.size();
                for (int i = 0; i < give_goods.size(); i++) {
                    // The index is copied into a final local so the click and radio listeners of
                    // this row keep their own slot number.
                    final int position = i;
                    final DiscountTotalBean.BuyListBean.GiveGoodsBean giveGoods = give_goods.get(i);

                    View itemView = LayoutInflater.from(activity).inflate(R.layout.item_manzeng, null);
                    TextView t1 = (TextView) itemView.findViewById(R.id.tv_zeng_name);
                    t1.setText(giveGoods.getGoods_name());
                    TextView t2 = (TextView) itemView.findViewById(R.id.tv_zeng_number);
                    t2.setText("x" + giveGoods.getGoods_num());
                    RadioGroup radioGroup = (RadioGroup) itemView.findViewById(R.id.rg_jiagong);
                    TextView wanshanText = (TextView) itemView.findViewById(R.id.tv_wanshan);
                    TextView orderText = (TextView) itemView.findViewById(R.id.tv_ding);
                    // Tapping the row opens the gift selection screen with the department, this
                    // slot's index and the gift's goods id.
                    wanshanText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, GoodsGiveSelectActivity.class);
                            intent.putExtra("depa_id", depaId);
                            intent.putExtra("position", position);
                            intent.putExtra("goods_id", giveGoods.getGoods_id());
                            activity.startActivity(intent);
                        }
                    });

                    // A slot without a saved choice shows no detail and adds nothing to giftGoods,
                    // which keeps giftGoods.size() below giftCount and makes checkout stop.
                    String giveJson = valueForIndex(goodsGive, i);
                    if (!TextUtils.isEmpty(giveJson)) {
                        ErpGoodsBean bean = new Gson().fromJson(giveJson, ErpGoodsBean.class);
                        giftGoods.add(bean);
                        itemView.findViewById(R.id.ll_detail).setVisibility(View.VISIBLE);
                        TextView content1 = (TextView) itemView.findViewById(R.id.tv_content_1);
                        TextView content2 = (TextView) itemView.findViewById(R.id.tv_content_2);

                        // In-stock gifts show the batch number and depot of their first batch;
                        // ordered gifts show only the goods-level depot plus the order badge.
                        if (bean.getItem_purchase() == 0) {
                            orderText.setVisibility(View.GONE);
                            content1.setText(nonNull(bean.getBatch_list().get(0).getBatch_batchno()));
                            content2.setText(nonNull(bean.getBatch_list().get(0).getDepot_name()));
                        } else {
                            orderText.setVisibility(View.VISIBLE);
                            content1.setText("");
                            content2.setText(nonNull(bean.getDepot_name()));
                        }
                        //数据回显
                        if ("1".equals(bean.getItem_process())) {
                            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                        } else if ("0".equals(bean.getItem_process())) {
                            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                        } else if ("3".equals(bean.getItem_process())) {
                            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                        }
                        // The saved choice is checked before the listener is attached, so the echo
                        // does not trigger a write back. Radio child 0 stands for "1", child 1 for
                        // "3" and child 2 for "0", matching the ids handled in the listener.
                        if (editable) {
                            // Each change updates the chosen bean and stores it back under the
                            // same slot through GoodsCartUtils.
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    if (i == R.id.tv_jiagong) {
                                        bean.setItem_process("1");
                                    } else if (i == R.id.tv_no_jiagong) {
                                        bean.setItem_process("0");
                                    } else if (i == R.id.tv_jiagong_wai) {
                                        bean.setItem_process("3");
                                    }
                                    GoodsCartUtils.putGiveGoods(activity, position, bean);
                                }
                            });
                        } else {
                            ((RadioButton) radioGroup.getChildAt(0)).setEnabled(false);
                            ((RadioButton) radioGroup.getChildAt(1)).setEnabled(false);
                            ((RadioButton) radioGroup.getChildAt(2)).setEnabled(false);
                        }
                    }
                    // Rows are appended in give-list order, so row i lines up with slot i.
                    giftLayout.addView(itemView);
                }
            }
        } else {
            // Without a buy-gift promotion the gift area is hidden and giftGoods stays empty.
            giftLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 更新商品的批次库存信息
     */
    private void refreshBatchStock() {
        // An empty cart sends no request.
        if (goodsList.size() == 0) {
            return;
        }
        JSONArray array = new JSONArray();
        array.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            // Only in-stock goods have batches to refresh; ordered goods are skipped both here and
            // in the response loop.
            if (goodsList.get(i).getItem_purchase() != 0) {
                continue;
            }
            // Only the first batch of each goods is sent, matching what the card shows.
            ErpGoodsBean.BatchListBean batch = goodsList.get(i).getBatch_list().get(0);
            Map<String, Object> map = new HashMap<>();
            map.put("batch_id", batch.getBatch_id());
            map.put("depo_id", batch.getDepot_id());
            array.add(map);
        }
        // The body is a JSON array of {batch_id, depo_id} pairs.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), array.toJSONString());
        // The stock lookup runs asynchronously; the list shows the cached counts until the result
        // arrives.
        ApiRepository.getBatchStockList(activity, body, depaId)
                .subscribe(new ResultObserver<List<BatchStockBean>>() {
                    @Override
                    public void onResult(List<BatchStockBean> result) {
                        if (result != null && result.size() > 0) {
                            for (BatchStockBean stock : result) {
                                for (int i = 0; i < goodsList.size(); i++) {
                                    ErpGoodsBean bean = goodsList.get(i);
                                    if (bean.getItem_purchase() != 0) {
                                        continue;
                                    }
                                    ErpGoodsBean.BatchListBean batch = bean.getBatch_list().get(0);
                                    // A stock row applies only when both the batch id and the
                                    // depot id match; the new count is also written to the stored
                                    // cart through updateCartItem.
                                    if (stock.getBatch_id().equals(batch.getBatch_id())
                                            && stock.getDepo_id().equals(batch.getDepot_id())) {
                                        batch.setStoc_avail_num(stock.getStoc_avail_num());
                                        GoodsCartUtils.updateCartItem(activity, bean);
                                    }
                                }
                            }
                            // The list is redrawn once after all matches and only when the server
                            // returned rows.
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Makes the promotion row display-only; its text is blank when any promotion is applied and
     * 未选择 otherwise.
     */
    public void resetPromoView() {
        moreImage1.setVisibility(View.GONE);
        planLayout.setOnClickListener(null);
        youhuiText.setText(buyPromo != null || fullPromo != null ? "" : "未选择");
    }

    public void showPendingAmount(TextView pendingText) {
        // realPrice is appended as a raw double, without the money formatting the bottom bar uses.
        pendingText.setText("待收金额：" + realPrice);
    }

    /**
     * 更新列表底部的计算信息
     */
    public void updateTotals(List<ErpGoodsBean> datas, TextView bottomInfo) {
        // totalPrice sums list price × quantity over every item, free ones included; realPrice
        // sums good_total_price over non-free items only. E.g. 100×1 with total 90 plus a free
        // 50×2 gives total 200, real 90 and favor 110; with fullAmount 80 and decAmount 10 that
        // becomes real 80 and favor 120.
        totalPrice = 0;
        realPrice = 0;
        for (int i = 0; i < datas.size(); i++) {
            float temp = NumberParser.parseFloat(datas.get(i).getGood_price());
            totalPrice += (temp * datas.get(i).getItem_size());

            String isFree = datas.get(i).getIsFree();
            if (TextUtils.isEmpty(isFree) || !isFree.equals("2")) {
                double value = NumberParser.parseDouble(datas.get(i).getGood_total_price());
                realPrice += value;
            }
        }
        // Everything the customer does not pay for item by item counts as discount, including free
        // items and per-item discounts.
        favorPrice = totalPrice - realPrice;
        // The reduction applies when realPrice reaches the threshold, so a price exactly equal
        // to it also gets the reduction.
        if (realPrice >= fullAmount) {
            realPrice -= decAmount;
            //优惠总金额 就要加上 实际减免的金额
            favorPrice += decAmount;
        }

        //加上赠品信息
        if (giftGoods.size() > 0) {
            // Each gift's list price is added to both the total and the discount, so the amount
            // due does not change.
            for (int k = 0; k < giftGoods.size(); k++) {
                totalPrice += NumberParser.parseDouble(giftGoods.get(k).getGood_price());
                favorPrice += NumberParser.parseDouble(giftGoods.get(k).getGood_price());
            }
        }
        // The paid part is shown in black and the total and discount in grey; a negative discount
        // is shown as 0.
        String bottomMsg = "<font color='#000000'>共" + datas.size() + "件商品 合计：￥"
                + NumberUtils.formatMoney(String.valueOf(realPrice)) +
                "</font> <font color='#c2c2c2'>总额：￥" + NumberUtils.formatMoney(String.valueOf(totalPrice)) +
                " 折扣：￥" +
                (favorPrice < 0 ? 0 : NumberUtils.formatMoney(String.valueOf(favorPrice)));
        bottomInfo.setText(Html.fromHtml(bottomMsg));
    }

    /**
     * 绑定商品列表的布局
     *
     * @param datas  数据源
     * @param depaId 部门id
     */
    public void bindView(final List<ErpGoodsBean> datas, final String depaId) {
        this.depaId = depaId;
        // Inflated without attaching; the view is added to the container only after the list is
        // set up.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_kaidan_three_have_goods, container, false);
        giftLayout = rootView.findViewById(R.id.ll_zeng);
        jianLayout = rootView.findViewById(R.id.ll_jian);

        jianContent = rootView.findViewById(R.id.tv_jian_content);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        youhuiText = (TextView) rootView.findViewById(R.id.tv_youhui);
        infoText = (TextView) rootView.findViewById(R.id.tv_info);
        carText = (TextView) rootView.findViewById(R.id.tv_car);

        gzsText = (TextView) rootView.findViewById(R.id.tv_gzs);
        gzsLayout = (LinearLayout) rootView.findViewById(R.id.ll_gzs);
        typeLayout = (LinearLayout) rootView.findViewById(R.id.ll_type);
        typeLayout.setVisibility(View.GONE);
        typeText = (TextView) rootView.findViewById(R.id.tv_kj_type);
        checkoutText = (TextView) rootView.findViewById(R.id.tv_jiesuan);
        moreImage1 = (ImageView) rootView.findViewById(R.id.img_more_1);
        moreImage2 = (ImageView) rootView.findViewById(R.id.img_more_2);
        planLayout = (LinearLayout) rootView.findViewById(R.id.ll_fangan);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        // Opens the promotion plan list with the patient id from prefs and the department id.
        planLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转去优惠方案列表
                Bundle bundle = new Bundle();
                //获取患者id
                bundle.putString("pati_id", SpUtils.getString(activity, "pati_id"));
                bundle.putString("depaid", depaId);
                ((KaiDanThreeActivity) activity).openActivityAndFinish(YouHuiFangAnListActivity.class, bundle, false);
            }
        });
        checkoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到订单详情
                if (totalPrice == 0) {
                    DialogUtils2.showNotice(activity, "订单金额为0，不能提交");
                    return;
                }
                JSONObject o = new JSONObject();
                // bracket_type is sent only after a type has been picked, since only a pick sets
                // the tag.
                if (typeText.getTag() != null) {
                    o.put("bracket_type", (int) typeText.getTag());
                }
                o.put("sale_price", totalPrice);
                o.put("sale_favor", favorPrice);
                o.put("sale_real_price", realPrice);
                o.put("pati_id", SpUtils.getString(activity, "pati_id"));
                // Order lines come from the stored cart; gift lines are appended to them when a
                // buy-gift promotion applies.
                List<SaleOrderBean> list = GoodsCartUtils.getSaleOrders(activity);
                o.put("sale_rem", "");//默认为空
                if (buyPromo != null) {
                    o.put("fave_item_id", buyPromo.getFave_item_id());
                    //下单的时候，赠送商品必须全部都配完

                    if (giftCount > giftGoods.size()) {
                        DialogUtils2.showNotice(activity, "请完善赠送商品信息");
                        return;
                    }
                    for (int i = 0; i < giftGoods.size(); i++) {
                        SaleOrderBean saleOrderBean = GoodsCartUtils.toSaleOrder(giftGoods.get(i));
                        list.add(saleOrderBean);
                    }
                }
                if (fullPromo != null) {
                    // A whole-store reduction sends its id with the threshold and the reduction
                    // amount; an item-scope reduction sends its item id with the reduction amount
                    // as full_money.
                    if (fullPromo.getIsAll() == 1) {//满减是全场满减
                        o.put("all_prom_id", fullPromo.getAll_prom_id());
                        o.put("full", fullAmount);
                        o.put("cat", decAmount);
                    } else {//部分满减
                        o.put("item_prom_id", fullPromo.getItem_prom_id());
                        o.put("full_money", fullPromo.getDec());
                    }
                }
                o.put("list", list);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), o.toJSONString());
                // On success the order detail screen opens with the new sale id and the chosen
                // bracket type.
                ApiRepository.getOrderResult(activity, body, depaId)
                        .subscribe(new ResultObserver<OrderResultBean>() {
                            @Override
                            public void onResult(OrderResultBean result) {
                                //跳转到详情页面
                                Bundle bundle = new Bundle();
                                bundle.putString("depa_id", depaId);
                                bundle.putString("sale_id", result.getSale_id());
                                if (typeText.getTag() != null) {
                                    bundle.putInt("bracket_type", (int) typeText.getTag());
                                }
                                ((KaiDanThreeActivity) activity).openActivityAndFinish(OrderDetailActivity.class, bundle, false);
                            }
                        });
            }
        });
        carText.setText("购\n物\n车");
        numberText = (TextView) rootView.findViewById(R.id.tv_number);
        // The cart badge shows the number of lines, not the sum of quantities.
        numberText.setText(String.valueOf(datas.size()));
        carLayout = (RelativeLayout) rootView.findViewById(R.id.rl_car);
        carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("depa_id", depaId);
                ((KaiDanThreeActivity) activity).openActivityAndFinish(GoodsCarActivity.class, bundle, false);
            }
        });
        initGoodsList();
        container.addView(rootView);
        // Filled after the adapter exists, so the single notify below draws the whole list.
        goodsList.clear();
        goodsList.addAll(datas);
        goodsAdapter.notifyDataSetChanged();

        final String[] stringArray = activity.getResources().getStringArray(R.array.bracket_type);

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //挂接方式
                DialogUtils.showStringDialog(activity, stringArray, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        // The selected index is moved down by one before the array lookup, and the
                        // tag keeps that shifted value, which checkout sends as bracket_type.
                        typeText.setText(stringArray[index - 1]);
                        typeText.setTag(index - 1);
                    }
                });
            }
        });

        // loadPromos must run before updateTotals, which reads fullAmount, decAmount and giftGoods
        // set there; the stock refresh finishes later on its own.
        refreshBatchStock();//更新仓库的库存
        loadPromos();//显示满减 赠送之类的优惠信息
        updateTotals(goodsList, infoText);
        // The bracket-type row, hidden during setup, appears if any item needs processing.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getClas_process() == 1) {
                typeLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Whichever way the plan row is shown, its arrow and click are removed, making it
     * display-only.
     */
    public void setPlanVisible(boolean isVisible) {
        moreImage1.setVisibility(View.GONE);
        if (isVisible) {
            planLayout.setVisibility(View.VISIBLE);
        } else {
            planLayout.setVisibility(View.GONE);

        }
        planLayout.setOnClickListener(null);
    }

    /**
     * Here index is used directly as the array position, and the same value is stored in the tag
     * for checkout; the row loses its arrow and click.
     */
    public void setBracketSelection(boolean isVisible, int index) {

        moreImage2.setVisibility(View.GONE);

        if (isVisible) {
            typeLayout.setVisibility(View.VISIBLE);
            String[] stringArray = activity.getResources().getStringArray(R.array.bracket_type);
            typeText.setText(stringArray[index]);
            typeText.setTag(index);
        } else {
            typeLayout.setVisibility(View.GONE);
        }

        typeLayout.setOnClickListener(null);
    }

    /**
     * Returns the discount from the last updateTotals call.
     */
    public double getFavor() {
        return favorPrice;
    }

    /**
     * Returns the amount due from the last updateTotals call.
     */
    public double getRealPrice() {
        return realPrice;
    }

    public void hideBottomBar() {
        bottomLayout.setVisibility(View.GONE);
    }

    public void hideCar() {
        carLayout.setVisibility(View.GONE);
    }

    /**
     * Affects only gift rows built after this call, whose processing radios are then disabled.
     */
    public void lockEditing() {
        editable = false;
    }

    /**
     * Shows the assigned resource's name from prefs and keeps its id as the text view's tag.
     */
    public void showGzs() {
        gzsLayout.setVisibility(View.VISIBLE);
        String gzsId = SpUtils.getString(activity, "KEY_RESO_ID");
        String gzsName = SpUtils.getString(activity, "KEY_RESO_NAME");
        gzsText.setText(gzsName);
        gzsText.setTag(gzsId);
    }

    /**
     * 加载最新的满减 赠送信息
     */
    public void loadPromos() {
        // A saved promotion that the current cart no longer meets is cleared both here and in
        // prefs, so later loads skip it too.
        String buly = SpUtils.getString(activity, "KEY_ZENG");
        if (!TextUtils.isEmpty(buly)) {
            buyPromo = new Gson().fromJson(buly, DiscountTotalBean.BuyListBean.class);
            if (isBuyPromoUnmet()) {//不满足 清空数据
                SpUtils.putString(activity, "KEY_ZENG", "");
                buyPromo = null;
            }
        }
        String full = SpUtils.getString(activity, "KEY_JIAN");
        if (!TextUtils.isEmpty(full)) {
            fullPromo = new Gson().fromJson(full, DiscountTotalBean.BuyListBean.class);
            if (isFullPromoUnmet()) {//不满足 清空数据
                SpUtils.putString(activity, "KEY_JIAN", "");
                fullPromo = null;
            }
        }
        // Runs after buyPromo has been settled, so gift rows match the promotion that still
        // applies.
        bindGiftGoods();
        // Threshold and reduction are copied only when a reduction applies; otherwise the
        // reduction row is hidden.
        if (fullPromo != null) {
            jianLayout.setVisibility(View.VISIBLE);
            jianContent.setText(fullPromo.getProm_name() + " " + fullPromo.getProm_memo());
            fullAmount = fullPromo.getFull();
            decAmount = fullPromo.getDec();
        } else {
            jianLayout.setVisibility(View.GONE);
        }
    }

}
