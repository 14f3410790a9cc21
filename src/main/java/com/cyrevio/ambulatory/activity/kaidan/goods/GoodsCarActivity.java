/*
 * Shows the goods cart, which is stored as a JSON list in SharedPreferences under "KEY_GOODS_CAR".
 * onResume reloads it each time the screen returns, updates the totals, then asks the server for
 * current stock of every batch-backed item. Items with item_purchase 0 come from stock and use
 * their first batch entry; the other items are ordered goods. Each row can be deleted, which
 * removes it from both the stored cart and the list, or edited in GoodsInfoActivity. Checkout
 * posts a CheckoutEvent for another screen and closes this one.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import com.cyrevio.app.R;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.util.NumberParser;
import app.common.util.NumberUtils;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevio.app.holder.CheckoutEvent;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.recycler.BaseRecyclerViewAdapter;
import com.renvovik.commonlib.view.recycler.RecyclerViewHolder;
import com.renvovik.commonlib.view.recycler.SpacesItemDecoration;
import com.renvovik.commonlib.view.recycler.SwipeItemLayout;
import com.veltevik.net.bean.record.BatchStockBean;
import com.veltevik.net.bean.record.ErpGoodsBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class GoodsCarActivity extends BaseLibActivity {
    private RecyclerView recyclerView;// 商品列表
    private BaseRecyclerViewAdapter<ErpGoodsBean> adapter = null;

    private List<ErpGoodsBean> goodsList = new ArrayList<>();// 商品列表
    private TextView backIcon, saveButton;// 返回, 新增商品
    private TextView infoView, emptyView;// 合计信息, 空购物车提示
    private TextView checkoutButton;// 结算
    /**
     * Department id; it is passed on to the add and edit screens and sent with the stock query.
     */
    private String depaId;

    @Override
    public void initBaseView() {
        setToolbarTitle("购物车");
        depaId = getIntent().getStringExtra("depa_id");

        backIcon = (TextView) findViewById(R.id.icon_back);
        saveButton = (TextView) findViewById(R.id.right_sel);
        checkoutButton = (TextView) findViewById(R.id.tv_jiesuan);
        infoView = (TextView) findViewById(R.id.tv_info);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        // 新增商品
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("新增商品");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods picker for the same department, then closes the cart; onResume
                // will show the updated cart when it is opened again.
                Bundle bundle = new Bundle();
                bundle.putString("depa_id", depaId);
                openActivityAndFinish(EyeGoodsActivity.class, bundle, false);
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // 返回
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout itself happens in whichever screen subscribes to CheckoutEvent; this
                // screen only signals and closes.
                EventBusHost.getInstance().post(new CheckoutEvent());
                finish();
            }
        });

        setupRecycler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_car;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume, not once at creation, picks up changes saved by the edit and add
        // screens.
        loadCart();
    }

    private void loadCart() {
        String car = SpUtils.getString(this, "KEY_GOODS_CAR");
        if (!TextUtils.isEmpty(car)) {
            Gson gson = new Gson();
            Type carType = new TypeToken<List<ErpGoodsBean>>() {
            }.getType();
            // Replaces the list contents in place, because the adapter holds this same list
            // object.
            List<ErpGoodsBean> listBean = gson.fromJson(car, carType);
            goodsList.clear();
            goodsList.addAll(listBean);
            adapter.notifyDataSetChanged();
            GoodsCartUtils.showCartTotal(goodsList, infoView);
        } else {
            // Only an empty or missing stored string shows the empty hint; a stored "[]" goes
            // through the parse branch instead.
            emptyView.setVisibility(View.VISIBLE);
        }

        // Runs after the local load so the stock query covers the items just read; it returns
        // early when the list is empty.
        refreshStock();
    }

    /**
     * 物品列表
     */
    private void setupRecycler() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        adapter = new BaseRecyclerViewAdapter<ErpGoodsBean>(this, goodsList, R.layout.layout_goods_car) {
            @Override
            protected void bindData(RecyclerViewHolder holder, ErpGoodsBean item) {
                ErpGoodsBean goods = item;

                TextView allKc = (TextView) holder.findView(R.id.tv_all_kucun);
                TextView cangku = (TextView) holder.findView(R.id.tv_cangku);
                TextView ding = (TextView) holder.findView(R.id.tv_ding);
                // item_purchase 0 marks a stock item: its first batch supplies the warehouse name
                // and available stock, and the order tag is hidden. Any other value is an ordered
                // item, which shows its own depot and purchase property and hides stock.
                if (item.getItem_purchase() == 0) {
                    allKc.setVisibility(View.VISIBLE);
                    ding.setVisibility(View.GONE);
                    if (item.getBatch_list() != null && item.getBatch_list().size() > 0) {
                        ErpGoodsBean.BatchListBean batchListBean = item.getBatch_list().get(0);
                        cangku.setText(batchListBean.getDepot_name());
                        allKc.setText("库存" + batchListBean.getStoc_avail_num());
                        holder.setText(R.id.tv_attribute, "入库属性 " + orEmpty(item.getProp_text()));
                    }
                } else {
                    allKc.setVisibility(View.GONE);
                    ding.setVisibility(View.VISIBLE);
                    cangku.setText(item.getDepot_name());
                    holder.setText(R.id.tv_attribute, "入库属性 " + orEmpty(item.getItem_purc_prop_name()));
                }

                holder.setText(R.id.tv_name, item.getGood_name());
                holder.setText(R.id.tv_number, item.getItem_size() + "件");

                TextView processView = (TextView) holder.findView(R.id.tv_jiagong);
                // Processing label only for classes with clas_process 1: item_process empty or "1"
                // gives 内加工, "0" gives 不加工, "3" gives 外加工, and any other value leaves the label
                // blank.
                if (item.getClas_process() == 1) {
                    processView.setVisibility(View.VISIBLE);
                    String process = "";
                    if (!TextUtils.isEmpty(item.getItem_process()) && !item.getItem_process().equals("1")) {
                        if (item.getItem_process().equals("0")) {
                            process = "不加工";
                        } else if (item.getItem_process().equals("3")) {
                            process = "外加工";
                        }
                    } else {
                        process = "内加工";
                    }
                    processView.setText(process);
                } else {
                    processView.setVisibility(View.GONE);
                }
                String isFree = goods.getIsFree();
                // isFree "2" shows a zero price regardless of the stored total.
                if (!TextUtils.isEmpty(isFree) && isFree.equals("2")) {
                    holder.setText(R.id.tv_price, "￥0.00");
                } else {
                    holder.setText(R.id.tv_price, "￥" + item.getGood_total_price());
                }
                TextView oldPrice = (TextView) holder.findView(R.id.tv_old_price);
                // Struck-through reference price computed locally as unit price times quantity,
                // e.g. good_price "128.5" with item_size 2 gives 257.0, formatted by
                // NumberUtils.formatMoney.
                oldPrice.setText("￥" + getItemSubtotal(item));
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 删除线
                holder.findView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not at bind time, so it reflects the
                        // row's current place after earlier deletions.
                        int adapterPosition = holder.getAdapterPosition();
                        // Removed from persistent storage by uuid first, then from the in-memory
                        // list, so a later onResume reload matches what is shown.
                        GoodsCartUtils.removeFromCart(GoodsCarActivity.this, goods.getUuid_id());
                        goodsList.remove(adapterPosition);
                        adapter.notifyDataSetChanged();
                        GoodsCartUtils.showCartTotal(goodsList, infoView);
                    }
                });
                holder.findView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The whole bean goes to the editor as a Parcelable along with the
                        // department id; the edited result comes back through storage on onResume.
                        bundle.putParcelable("bean", goods);
                        bundle.putString("depa_id", depaId);

                        openActivityAndFinish(GoodsInfoActivity.class, bundle, false);
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps 1 to "OD: " and 2 to "OS: "; any other value gives an empty prefix.
     */
    private String getEyeLabel(int sel_eye) {
        String prefix = "";
        if (sel_eye == 1) {
            prefix = "OD: ";
        } else if (sel_eye == 2) {
            prefix = "OS: ";
        }
        return prefix;
    }

    private String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Parses good_price through NumberParser and multiplies it by item_size as doubles, then
     * formats the product as money.
     */
    private String getItemSubtotal(ErpGoodsBean item) {
        double price = NumberParser.parseDouble(item.getGood_price());
        double size = item.getItem_size();
        double money = price * size;
        return NumberUtils.formatMoney(String.valueOf(money));
    }

    private void refreshStock() {
        if (goodsList.size() == 0) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.clear();
        // Only stock items are queried, one {batch_id, depo_id} pair each, taken from the first
        // batch; ordered items are skipped. The array is sent as a JSON request body.
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getItem_purchase() == 0) {
                ErpGoodsBean.BatchListBean batchListBean = goodsList.get(i).getBatch_list().get(0);
                Map<String, Object> map = new HashMap<>();
                map.put("batch_id", batchListBean.getBatch_id());
                map.put("depo_id", batchListBean.getDepot_id());
                jsonArray.add(map);
            }
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toJSONString());
        ApiRepository.getBatchStockList(this, requestBody, depaId).subscribe(new ResultObserver<List<BatchStockBean>>() {
            @Override
            public void onSuccess(List<BatchStockBean> batchStockBeans) {
                if (batchStockBeans != null && batchStockBeans.size() > 0) {
                    // 按批次和仓库匹配每条库存
                    for (BatchStockBean stock : batchStockBeans) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            ErpGoodsBean erpGoodsBean = goodsList.get(i);
                            if (erpGoodsBean.getItem_purchase() == 0) {
                                ErpGoodsBean.BatchListBean batchListBean = erpGoodsBean.getBatch_list().get(0);
                                if (stock.getBatch_id().equals(batchListBean.getBatch_id())
                                        && stock.getDepo_id().equals(batchListBean.getDepot_id())) {
                                    batchListBean.setStoc_avail_num(stock.getStoc_avail_num());
                                    GoodsCartUtils.updateCartItem(GoodsCarActivity.this, erpGoodsBean);
                                }
                            }
                        }
                    }
                    // The total line is not recomputed here; only the rows are redrawn with the
                    // new stock numbers.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
