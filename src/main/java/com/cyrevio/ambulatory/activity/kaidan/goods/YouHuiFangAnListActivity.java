/*
 * Lets the user pick at most one gift promotion and one price-cut promotion for the current cart,
 * then saves both picks to shared preferences. On start, initViews reads the patient and
 * department extras and builds both adapters. Earlier picks are then restored from the KEY_ZENG
 * and KEY_JIAN preferences, and only after that does loadPlans fetch the plans; the adapters must
 * exist before the load handlers call notifyDataSetChanged. A fetched plan is kept only when the
 * cart reaches its threshold, as summed or counted through GoodsCartUtils. The two selected fields
 * are shared by the click handlers, the bind code that draws checked rows, and the save button.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import com.cyrevio.app.R;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.recycler.BaseRecyclerViewAdapter;
import com.renvovik.commonlib.view.recycler.RecyclerViewHolder;
import com.renvovik.commonlib.view.recycler.SpacesItemDecoration;
import com.renvovik.commonlib.view.recycler.SwipeItemLayout;
import com.veltevik.net.bean.record.DiscountTotalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠方案列表
 */

public class YouHuiFangAnListActivity extends BaseLibActivity {

    /**
     * The back icon closes the screen without writing the picks; the save text writes them and
     * then closes.
     */
    private TextView backIcon, saveText;

    private RecyclerView giftRecycler, cutRecycler;
    private BaseRecyclerViewAdapter<DiscountTotalBean.BuyListBean> giftAdapter = null;
    /**
     * Backing list of giftAdapter; the adapter is given this same instance, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<DiscountTotalBean.BuyListBean> giftList = new ArrayList<>();

    /**
     * Section containers; each is hidden when the server returns no plans of its kind.
     */
    private LinearLayout giftLayout, cutLayout;

    private BaseRecyclerViewAdapter<DiscountTotalBean.BuyListBean> cutAdapter = null;
    /**
     * Backing list of cutAdapter, refilled in place like giftList; it mixes item-level cuts with
     * whole-order discounts marked by isAll = 1.
     */
    private List<DiscountTotalBean.BuyListBean> cutList = new ArrayList<>();

    private DiscountTotalBean.BuyListBean selectedCut = null;//已选中的减价优惠活动

    private DiscountTotalBean.BuyListBean selectedGift = null;//已选中的赠品优惠活动

    /**
     * Read from the pati_id and depaid intent extras and sent with the plan request.
     */
    private String patientId, deptId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhfa_list;
    }

    //渲染减价的优惠方案
    private void loadCutPromotions(DiscountTotalBean result) {
        // Cleared so the list holds only the qualifying plans from this response.
        cutList.clear();

        List<DiscountTotalBean.BuyListBean> list = result.getFull_cut_list();
        // The null check sits in the loop condition, so a missing full-cut list skips straight to
        // the whole-order list.
        for (int i = 0; list != null && i < list.size(); i++) {
            DiscountTotalBean.BuyListBean bean = list.get(i);

            // A bean qualifies when the cart's price total for its target reaches full: with full
            // 100, a brand total of 120 adds it and 80 does not. Only values 1, 2, 4 and 5 are
            // checked, so a bean with any other prom_obj is left out.
            if (bean.getProm_obj() == 1) {//优惠对象,1项目，2组别，3全部，4品牌，5批次
                if (GoodsCartUtils.sumPriceByGood(this, bean.getItem_goodsid()) >= bean.getFull()) {
                    cutList.add(bean);
                }
            }
            if (bean.getProm_obj() == 4) {
                if (GoodsCartUtils.sumPriceByBrand(this, bean.getItem_bran_id()) >= bean.getFull()) {
                    cutList.add(bean);
                }
            }
            if (bean.getProm_obj() == 2) {
                if (GoodsCartUtils.sumPriceByClass(this, bean.getItem_clas_id()) >= bean.getFull()) {
                    cutList.add(bean);
                }
            }
            if (bean.getProm_obj() == 5) {
                if (GoodsCartUtils.sumPriceByVariety(this, bean.getGood_vari_id()) >= bean.getFull()) {
                    cutList.add(bean);
                }
            }

        }


        // Whole-order discounts are compared against the cart's paid total rather than a
        // per-target sum.
        List<DiscountTotalBean.BuyListBean> list1 = result.getDiscount_total();
        for (int i = 0; list1 != null && i < list1.size(); i++) {
            DiscountTotalBean.BuyListBean bean = list1.get(i);

            if (GoodsCartUtils.getPaidTotalPrice(this) >= bean.getFull()) {
                // isAll = 1 tells the cut adapter to match this row by all_prom_id instead of
                // item_prom_id.
                bean.setIsAll(1);
                cutList.add(bean);
            }
        }

        // Rebinds every row, so the checked mark of a restored or current pick follows the new
        // list.
        cutAdapter.notifyDataSetChanged();

    }

    //渲染赠品的优惠方案
    private void loadGiftPromotions(List<DiscountTotalBean.BuyListBean> list) {
        giftList.clear();

        // list has no null check here; loadPlans only calls this with a non-empty buy list.
        for (int i = 0; i < list.size(); i++) {
            DiscountTotalBean.BuyListBean bean = list.get(i);

            // Gift plans are checked by item counts, not prices: with buy 3, two matching items in
            // the cart leave the plan out and three add it.
            if (bean.getProm_obj() == 1) {//优惠对象,1项目，2组别，3全部，4品牌，5批次
                if (GoodsCartUtils.countItemsByGood(this, bean.getItem_goodsid()) >= bean.getBuy()) {
                    giftList.add(bean);
                }
            }
            if (bean.getProm_obj() == 4) {
                if (GoodsCartUtils.countItemsByBrand(this, bean.getItem_bran_id()) >= bean.getBuy()) {
                    giftList.add(bean);
                }
            }
            if (bean.getProm_obj() == 2) {
                if (GoodsCartUtils.countItemsByClass(this, bean.getItem_clas_id()) >= bean.getBuy()) {
                    giftList.add(bean);
                }
            }
            if (bean.getProm_obj() == 5) {
                if (GoodsCartUtils.countItemsByVariety(this, bean.getGood_vari_id()) >= bean.getBuy()) {
                    giftList.add(bean);
                }
            }
        }

        giftAdapter.notifyDataSetChanged();
    }

    //调接口，获取所有优惠方案
    private void loadPlans() {
        // The handler below runs once the response arrives and fills whichever sections have data.
        ApiRepository.getDiscountPlans(this, patientId, deptId)
                .subscribe(new ResultObserver<DiscountTotalBean>() {
                    @Override
                    public void onSuccess(DiscountTotalBean result) {
                        // The gift section is shown whenever buy_list has entries, even though the
                        // cart thresholds may still filter its rows down to none.
                        if (result.getBuy_list() != null && result.getBuy_list().size() > 0) {
                            giftLayout.setVisibility(View.VISIBLE);
                            loadGiftPromotions(result.getBuy_list());
                        } else {
                            giftLayout.setVisibility(View.GONE);
                        }

                        //判断是否有减价优惠的数据
                        if ((result.getDiscount_total() == null || result.getDiscount_total().size() <= 0)
                                && (result.getFull_cut_list() == null || result.getFull_cut_list().size() <= 0)) {
                            // The cut section is hidden only when both the whole-order and the
                            // full-cut lists are empty; one non-empty list is enough to show it
                            // and load both.
                            cutLayout.setVisibility(View.GONE);
                        } else {
                            cutLayout.setVisibility(View.VISIBLE);
                            loadCutPromotions(result);
                        }

                    }
                });
    }

    private void initRecyclers() {
        // Two-column vertical staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        giftRecycler.addItemDecoration(new SpacesItemDecoration(10));
        giftRecycler.setLayoutManager(layoutManager);
        giftRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        giftAdapter = new BaseRecyclerViewAdapter<DiscountTotalBean.BuyListBean>(this, giftList, R.layout.item_youhui_01) {
            @Override
            protected void bindData(RecyclerViewHolder holder, DiscountTotalBean.BuyListBean item) {
                holder.setText(R.id.tv_action, item.getProm_name());
                List<DiscountTotalBean.BuyListBean.GiveGoodsBean> go = item.getGive_goods();

                LinearLayout action_detail = (LinearLayout) holder.findView(R.id.ll_action);
                // Holders are reused, so the gift rows of the previously bound plan are removed
                // before this plan's are inflated; otherwise they would stack up.
                action_detail.removeAllViews();
                if (go != null && go.size() > 0) {
                    for (int i = 0; i < go.size(); i++) {
                        View view = LayoutInflater.from(YouHuiFangAnListActivity.this).inflate(R.layout.item_youhui_fangan, null);
                        TextView actionName = (TextView) view.findViewById(R.id.tv_action_name);
                        actionName.setText(go.get(i).getGoods_name());
                        TextView number = (TextView) view.findViewById(R.id.tv_number);
                        // Shows the quantity as, for example, x2.
                        number.setText("x" + go.get(i).getGoods_num());
                        action_detail.addView(view);
                    }
                }
                //得到选择的控件
                TextView selectView = (TextView) holder.findView(R.id.text_select);
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping an unchecked row makes its plan the single gift pick, and
                        // tapping the checked row clears it. The full rebind that follows unchecks
                        // whichever row held the old pick.
                        if (!selectView.isSelected()) {
                            selectView.setSelected(true);
                            selectedGift = item;
                        } else {
                            selectView.setSelected(false);
                            selectedGift = null;

                        }

                        giftAdapter.notifyDataSetChanged();
                    }
                });

                // Matched by fave_item_id rather than by reference, because a restored pick is a
                // new object parsed from preferences.
                if (selectedGift != null && selectedGift.getFave_item_id().equals(item.getFave_item_id())) {
                    selectView.setSelected(true);
                } else {
                    selectView.setSelected(false);
                }
            }
        };
        giftRecycler.setAdapter(giftAdapter);

        // A second manager is created because a LayoutManager can be attached to only one
        // RecyclerView.
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        cutRecycler.addItemDecoration(new SpacesItemDecoration(10));
        cutRecycler.setLayoutManager(layoutManager2);
        cutRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        cutAdapter = new BaseRecyclerViewAdapter<DiscountTotalBean.BuyListBean>(this, cutList, R.layout.item_youhui) {
            @Override
            protected void bindData(RecyclerViewHolder holder, DiscountTotalBean.BuyListBean item) {

                holder.setText(R.id.tv_action, item.getProm_name());
                holder.setText(R.id.tv_action_name, item.getProm_memo());
                //得到选择的控件
                TextView selectView = (TextView) holder.findView(R.id.text_select);
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same toggle as in the gift list, so at most one cut plan is picked.
                        if (!selectView.isSelected()) {
                            selectView.setSelected(true);
                            selectedCut = item;
                        } else {
                            selectView.setSelected(false);
                            selectedCut = null;
                        }

                        cutAdapter.notifyDataSetChanged();
                    }
                });

                // Both sides must be whole-order entries compared by all_prom_id, or both
                // item-level entries compared by item_prom_id, so an id from one kind never checks
                // a row of the other kind.
                if (selectedCut != null && (
                        (selectedCut.getIsAll() == 1 && item.getIsAll() == 1 && selectedCut.getAll_prom_id().equals(item.getAll_prom_id())) ||
                                (selectedCut.getIsAll() != 1 && item.getIsAll() != 1 && selectedCut.getItem_prom_id().equals(item.getItem_prom_id())))) {
                    selectView.setSelected(true);
                } else {
                    selectView.setSelected(false);
                }
            }
        };
        cutRecycler.setAdapter(cutAdapter);

    }

    @Override
    public void initBaseView() {
        initViews();

        // KEY_ZENG holds the gift pick and KEY_JIAN the cut pick; an empty string means that no
        // pick was saved.
        String zjson = SpUtils.getString(this, "KEY_ZENG");
        if (!TextUtils.isEmpty(zjson)) {
            selectedGift = new Gson().fromJson(zjson, DiscountTotalBean.BuyListBean.class);
        }

        String jJson = SpUtils.getString(this, "KEY_JIAN");
        if (!TextUtils.isEmpty(jJson)) {
            selectedCut = new Gson().fromJson(jJson, DiscountTotalBean.BuyListBean.class);
        }

        // Runs after the picks are restored, so the first bind already shows them checked.
        loadPlans();
    }

    public void initViews() {
        setToolbarTitle("优惠方案");


        patientId = getIntent().getStringExtra("pati_id");
        deptId = getIntent().getStringExtra("depaid");

        backIcon = (TextView) findViewById(R.id.icon_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 增加保存
        saveText = (TextView) findViewById(R.id.right_sel);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText("保存");
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty string is written when nothing is picked. The restore step reads it as
                // no selection, so this clears any earlier save.
                if (selectedGift != null) {
                    SpUtils.putString(YouHuiFangAnListActivity.this, "KEY_ZENG", JSON.toJSONString(selectedGift));
                } else {
                    SpUtils.putString(YouHuiFangAnListActivity.this, "KEY_ZENG", "");
                }

                SpUtils.putString(YouHuiFangAnListActivity.this, "KEY_JIAN", selectedCut != null ? JSON.toJSONString(selectedCut) : "");
                YouHuiFangAnListActivity.this.finish();

            }
        });

        giftRecycler = (RecyclerView) findViewById(R.id.recycler_view_01);
        giftLayout = (LinearLayout) findViewById(R.id.ll_youhui_01);

        cutRecycler = (RecyclerView) findViewById(R.id.recycler_view_02);
        cutLayout = (LinearLayout) findViewById(R.id.ll_youhui_02);

        initRecyclers();

    }
}
