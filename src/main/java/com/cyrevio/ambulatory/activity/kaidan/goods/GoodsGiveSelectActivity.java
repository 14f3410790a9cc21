/*
 * Shows a two-column grid of goods for the goods id and department passed in the intent, loaded 20
 * per page, with two tabs that choose which repository call fills the list. In the first tab each
 * card can expand into its batches, and selecting a batch stores the goods as a gift of quantity
 * one and price "0" through GoodsCartUtils under the intent's position, then closes. In the second
 * tab selecting a card opens GoodsPropActivity with the goods and position and closes this screen.
 * pageNum, hasMore, tabMode and expandedPosition are shared by the listeners, the adapter and the
 * single response callback: a refresh or tab switch sets pageNum to 1 so the callback replaces the
 * list, and reaching the last item raises pageNum so it appends.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.recycler.BaseRecyclerViewAdapter;
import com.renvovik.commonlib.view.recycler.RecyclerViewHolder;
import com.renvovik.commonlib.view.recycler.SpacesItemDecoration;
import com.renvovik.commonlib.view.recycler.wrapper.LoadMoreWrapper;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.ErpGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsGiveSelectActivity extends BaseLibActivity {
    /**
     * Tab ids compared against tabMode; they are only held in memory and never sent to the server.
     */
    public static final String TAB_ONE = "one";
    public static final String TAB_TWO = "two";


    private SwipeRefreshLayout swipeRefresh;

    private TextView backButton;
    private ImageView rightSelectIcon;

    private TextView tabOne, tabTwo;

    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<ErpGoodsBean> goodsAdapter = null;

    private LoadMoreWrapper<ErpGoodsBean> loadMoreWrapper = null;

    private List<ErpGoodsBean> goodsList = new ArrayList<>();

    /**
     * Also the threshold in onSuccess: a page shorter than this ends paging.
     */
    private int pageSize = 20;
    /**
     * 1-based page index; the value 1 makes onSuccess clear goodsList before adding.
     */
    private int pageNum = 1;

    // adapter position whose batch list is shown, -1 when none is expanded
    private int expandedPosition = -1;

    /**
     * Chooses both the repository call in requestGoods and which branch of bindData draws each
     * card.
     */
    private String tabMode = TAB_ONE;

    /**
     * Gate for scroll paging: cleared before a scroll-triggered request and set again only by
     * onSuccess, so at most one such request runs at a time.
     */
    private boolean hasMore = true;
    /**
     * Slot index from the intent (-1 if absent), handed on unchanged to GoodsCartUtils or
     * GoodsPropActivity.
     */
    private int position;
    private String goodsId;
    private String depaId;

    @Override
    public void initBaseView() {
        setToolbarTitle("视光商品");
        position = getIntent().getIntExtra("position", -1);
        goodsId = getIntent().getStringExtra("goods_id");
        depaId = getIntent().getStringExtra("depa_id");
        initViews();

        // First load runs with pageNum 1 and tabMode TAB_ONE.
        reloadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_give_select;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the response replaces the list rather than appending to it.
                pageNum = 1;
                requestGoods();
            }
        });

        backButton = (TextView) findViewById(R.id.icon_back);
        rightSelectIcon = (ImageView) findViewById(R.id.right_sel);
        tabOne = (TextView) findViewById(R.id.tab_one);
        tabTwo = (TextView) findViewById(R.id.tab_two);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsGiveSelectActivity.this.finish();
            }
        });

        tabOne.setSelected(true);
        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a real switch reloads; tapping the tab already shown does nothing.
                if (tabMode.equals(TAB_TWO)) {
                    tabOne.setSelected(true);
                    tabTwo.setSelected(false);
                    tabMode = TAB_ONE;
                    pageNum = 1;
                    requestGoods();
                }
            }
        });

        tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabMode.equals(TAB_ONE)) {
                    tabOne.setSelected(false);
                    tabTwo.setSelected(true);
                    tabMode = TAB_TWO;
                    pageNum = 1;
                    requestGoods();
                }
            }
        });

        setupRecyclerView();
    }

    /**
     * Builds one row for a batch of the goods; text fields go through emptyIfNull so a missing
     * value leaves just the label, while the stock numbers are concatenated directly.
     */
    private View createBatchView(final ErpGoodsBean goods, final ErpGoodsBean.BatchListBean batch) {
        View more = LayoutInflater.from(this).inflate(R.layout.item_more_goods, null);
        ((TextView) more.findViewById(R.id.tv_youxiaoqi)).setText("有效期：" + emptyIfNull(batch.getBatch_validity()));
        ((TextView) more.findViewById(R.id.tv_scrq)).setText("生产日期：" + emptyIfNull(batch.getProduced_date()));
        ((TextView) more.findViewById(R.id.tv_scph)).setText("生产批号/序列号：" + emptyIfNull(batch.getBatch_batchno()));
        ((TextView) more.findViewById(R.id.tv_zczh)).setText("注册证号：" + emptyIfNull(batch.getBatch_goods_registrno()));
        ((TextView) more.findViewById(R.id.tv_cangku)).setText(batch.getDepot_name());
        ((TextView) more.findViewById(R.id.tv_kucun)).setText("库存" + batch.getStoc_avail_num());
        ((TextView) more.findViewById(R.id.tv_all_kucun)).setText("批次总库存" + batch.getBatch_avail_num());
        ((TextView) more.findViewById(R.id.tv_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select writes the gift values into the same goods object that sits in goodsList,
                // stores it under position, and finishes without any server call.
                goods.setItem_size(1);
                goods.setIs_give(1);
                goods.setItem_purchase(0);
                goods.setItem_process("1");
                goods.setGood_total_price("0");
                GoodsCartUtils.putGiveGoods(GoodsGiveSelectActivity.this,position,goods);
                finish();
            }
        });
        // The send action is not offered in batch rows.
        more.findViewById(R.id.tv_send).setVisibility(View.GONE);
        return more;
    }

    /**
     * First-tab binding: a card is expanded only when its adapter position equals
     * expandedPosition, and its batch rows are rebuilt from getBatch_list on every bind.
     */
    private void bindGoodsItem(RecyclerViewHolder holder, final ErpGoodsBean goods) {
        holder.setText(R.id.tv_name, goods.getGood_name());
        holder.setText(R.id.tv_price, "￥" + goods.getGood_price());
        holder.setText(R.id.tv_attribute, emptyIfNull(goods.getProp_text()));

        final LinearLayout llMore = (LinearLayout) holder.getView(R.id.ll_more);
        final ImageView imgMore = (ImageView) holder.getView(R.id.img_more);
        TextView tvSend = (TextView) holder.getView(R.id.tv_send);
        TextView tvSelect = (TextView) holder.getView(R.id.tv_select);

        tvSend.setVisibility(View.GONE);
        tvSelect.setVisibility(View.GONE);

        if (expandedPosition == holder.getAdapterPosition()) {
            imgMore.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            llMore.setVisibility(View.VISIBLE);
            // Clearing in both branches matters because holders are recycled; without it a card
            // could still show batch rows built for other goods.
            llMore.removeAllViews();

            List<ErpGoodsBean.BatchListBean> batchList = goods.getBatch_list();
            // A null or empty batch list leaves the expanded area empty, so nothing can be
            // selected from that card.
            if (batchList != null && batchList.size() > 0) {
                for (int i = 0; i < batchList.size(); i++) {
                    llMore.addView(createBatchView(goods, batchList.get(i)));
                }
            }
        } else {
            imgMore.setImageDrawable(getResources().getDrawable(R.drawable.icon_up));
            llMore.setVisibility(View.GONE);
            llMore.removeAllViews();
        }

        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles so at most one card is open: with 3 open, tapping 3 gives -1 and tapping
                // 5 gives 5; the full rebind then redraws the old and new cards.
                expandedPosition = (expandedPosition == holder.getAdapterPosition()) ? -1 : holder.getAdapterPosition();
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either comes back as "".
     */
    private String emptyIfNull(String s) {
        if (TextUtils.isEmpty(s)) return "";
        return s;
    }

    /**
     * Builds the paging parameters from the current pageNum; both calls take depaId, and every
     * response, whatever the tab or page, goes to goodsResponseCallback.
     */
    private void requestGoods() {
        LoadingDialog2.show(this);

        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        (tabMode.equals(TAB_ONE)
                ? ApiRepository.getPreviewListD(this, map, depaId)
                : ApiRepository.getErpGoodsList(this, map, depaId)).subscribe(goodsResponseCallback);
    }

    private void reloadGoods() {
        requestGoods();
    }

    private void setupRecyclerView() {
        // Two columns per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setLayoutManager(layoutManager);

        // The adapter reads goodsList itself, so onSuccess only changes that list and calls
        // notify.
        goodsAdapter = new BaseRecyclerViewAdapter<ErpGoodsBean>(this, goodsList, R.layout.layout_item_goods) {
            @Override
            protected void bindData(RecyclerViewHolder holder, final ErpGoodsBean b) {
                ImageView imgMore = (ImageView) holder.getView(R.id.img_more);
                TextView tvSelect = (TextView) holder.getView(R.id.tv_select);
                if (tabMode.equals(TAB_ONE)) {
                    imgMore.setVisibility(View.VISIBLE);
                    tvSelect.setVisibility(View.GONE);
                    bindGoodsItem(holder, b);
                } else if (tabMode.equals(TAB_TWO)) {
                    // Second-tab cards show no batches; clearing here removes rows a recycled
                    // holder may still carry from first-tab binding.
                    LinearLayout llMore = (LinearLayout) holder.getView(R.id.ll_more);
                    llMore.removeAllViews();
                    llMore.setVisibility(View.GONE);

                    holder.setText(R.id.tv_name, b.getGood_name());
                    holder.setText(R.id.tv_price, "￥" + b.getGood_price());
                    // Second tab shows the depot name as the attribute line instead of prop_text.
                    holder.setText(R.id.tv_attribute, "入库属性 " + emptyIfNull(b.getDepot_name()));
                    holder.getView(R.id.img_more).setVisibility(View.GONE);
                    imgMore.setVisibility(View.GONE);
                    tvSelect.setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_send)).setVisibility(View.GONE);

                    tvSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // GoodsPropActivity receives the goods as a Parcelable plus isSend,
                            // isSingle and the slot position.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("erp_goods_bean",b);
                            bundle.putBoolean("isSend",true);
                            bundle.putBoolean("isSingle",true);
                            bundle.putInt("position",position);
                            openActivityAndFinish(GoodsPropActivity.class, bundle, false);
                        }
                    });

                }

            }
        };

        recyclerView.setAdapter(goodsAdapter);

        loadMoreWrapper = new LoadMoreWrapper<>(goodsAdapter);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                requestGoods();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last item is on screen: with 20 items, last visible index 19 plus
                // 1 equals 20, so page 2 is requested if hasMore is set.
                if (layoutManager.findLastVisibleItemPosition() + 1 == goodsAdapter.getItemCount() && hasMore) {
                    // Cleared before the request so later scroll events during the load do not ask
                    // for the same page again.
                    hasMore = false;
                    pageNum++;
                    requestGoods();
                }
            }
        });
    }

    ResultObserver goodsResponseCallback = new ResultObserver<ListModel<ErpGoodsBean>>() {
        @Override
        public void onSuccess(ListModel<ErpGoodsBean> goodsListModel) {
            // Dismisses the dialog opened by requestGoods.
            LoadingDialog2.dismiss();

            // Page 1 (start, refresh or tab switch) replaces the list; higher pages append to it.
            if (pageNum == 1) {
                goodsList.clear();
            }

            if (goodsListModel.getList() != null) {
                goodsList.addAll(goodsListModel.getList());
            }

            // Null or short pages end paging: 20 items keeps hasMore true, 13 sets it false; a
            // full last page costs one more request that returns empty.
            if (goodsListModel.getList() == null || goodsListModel.getList().size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

            goodsAdapter.notifyDataSetChanged();
            // Stops the pull-to-refresh spinner, whichever path started the request.
            swipeRefresh.setRefreshing(false);
        }

        // Only the dialog and spinner are reset; pageNum and hasMore stay as they were, so after a
        // failed scroll load a refresh or tab switch is needed before paging resumes.
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LoadingDialog2.dismiss();
            swipeRefresh.setRefreshing(false);
        }
    };

}
