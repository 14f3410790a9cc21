/*
 * Lets the user browse goods for the department passed as "depa_id" and add them to a cart,
 * through a two-column grid with class, brand and variety pickers, name and batch-number search,
 * pull-to-refresh and paging on scroll. Each filter change sets a field, resets pageNum to 1 and
 * calls loadGoods, and goodsSubscriber then rebuilds the shared goods list behind the adapter. In
 * TAB_ONE, tapping a row's arrow expands that row's batches, and each batch row adds a
 * single-batch copy of the goods to the cart as a paid or gift entry. In TAB_TWO, the chosen goods
 * is passed to GoodsPropActivity instead. initBaseView must call bindViews before loadAllData,
 * because loadGoods reads the inputs and the response touches the adapter and refresh layout. A
 * CheckoutEvent on the event bus closes the screen.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.ToastUtils;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevio.app.holder.CheckoutEvent;
import com.cyrevio.ambulatory.activity.kaidan.SGCFReviewActivity;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.cyrevio.ambulatory.view.expand.ClassExpandAdapter;
import com.cyrevio.ambulatory.view.expand.ThreeSelectDialog;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.recycler.BaseRecyclerViewAdapter;
import com.renvovik.commonlib.view.recycler.RecyclerViewHolder;
import com.renvovik.commonlib.view.recycler.SpacesItemDecoration;
import com.renvovik.commonlib.view.recycler.wrapper.LoadMoreWrapper;
import app.util.LogUtils;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ClassItemBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.BrandBean;
import com.veltevik.net.bean.record.ErpGoodsBean;
import com.veltevik.net.bean.record.OptpmetrySettingBean;
import com.veltevik.net.bean.record.VarietyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class EyeGoodsActivity
        extends BaseLibActivity
{
    /**
     * Tab mode values, compared with equals against tabMode to choose the endpoint and how a row
     * binds.
     */
    public static final String TAB_TWO = "two";
    public static final String TAB_ONE = "one";
    private TextView backButton;
    private TextView tabOneView;
    private TextView tabTwoView;
    private TextView resetButton;
    private TextView goodsTypeView;
    private TextView brandView;
    private TextView varietyView;
    private TextView sgcfView;
    private TextView cartCountView;
    private RelativeLayout goodsCarLayout;
    private LinearLayout batchNoLayout;
    private EditText goodsNameInput;
    private EditText batchNoInput;
    private ImageView searchButton;
    private ImageView secondSearchButton;
    private RecyclerView goodsRecycler;
    private String departmentId;
    private SwipeRefreshLayout refreshLayout;
    private BaseRecyclerViewAdapter<ErpGoodsBean> goodsAdapter = null;
    private LoadMoreWrapper<ErpGoodsBean> loadMoreWrapper = null;
    /**
     * Top-level classes with their children nested inside, built by loadClassTree; the indexes
     * that ThreeSelectDialog returns are resolved against this list.
     */
    private ArrayList<ClassItemBean> classTree = new ArrayList();
    private List<BrandBean> brands = new ArrayList();
    private List<VarietyBean> varieties = new ArrayList();
    private List<ErpGoodsBean> goods = new ArrayList();
    /**
     * An empty id means "no filter": loadGoods, loadBrands and loadVarieties leave the parameter
     * out.
     */
    private String goodsClassId = "";
    private String brandId = "";
    private String varietyId = "";
    /**
     * pageSize is the page length sent to the server, and also the threshold below which a page
     * counts as the last.
     */
    private int pageSize = 20;
    /**
     * One-based page number. Callers set it before calling loadGoods, and the value 1 tells
     * goodsSubscriber to replace the list rather than append to it.
     */
    private int pageNum = 1;
    /**
     * Adapter position of the one TAB_ONE row whose batches are shown; -1 means none is expanded.
     */
    private int expandedPosition = -1;
    private String tabMode = TAB_ONE;
    /**
     * Set from the settings request. When true, a brand can only be picked after a class, and a
     * variety only after a brand.
     */
    private boolean linkageQuery = false;
    /**
     * Set from the settings request. Gift buttons appear only when this is true and the goods'
     * gift flag is 1.
     */
    private boolean salesmanGift = false;
    /**
     * Guards scroll-triggered paging. The scroll listener clears it before requesting, and each
     * successful page sets it again.
     */
    private boolean hasMore = true;
    private Subscription closeSubscription;
    /**
     * One observer shared by every goods request in both tabs. It merges each page into goods and
     * refreshes the grid.
     */
    ResultObserver<ListModel<ErpGoodsBean>> goodsSubscriber = new ResultObserver<ListModel<ErpGoodsBean>>()
    {
        @Override
        public void onSuccess(ListModel<ErpGoodsBean> model)
        {
            LoadingDialog2.dismiss();
            // Page 1 replaces the list and later pages append. For example, page 1 with 20 items
            // sets hasMore, and page 2 with 7 items leaves 27 items and clears hasMore.
            if (pageNum == 1) {
                goods.clear();
            }
            if (model.getList() != null) {
                goods.addAll(model.getList());
            }
            // A short or missing page marks the end. If the last page has exactly 20 items, one
            // more request returns an empty page, and that request then stops paging.
            if (model.getList() == null || model.getList().size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Notifies goodsAdapter, which is the adapter set on the recycler, so the grid rebinds
            // from goods.
            goodsAdapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e)
        {
            // On failure the loading dialog and refresh spinner are dismissed, and the current
            // list is left unchanged.
            super.onError(e);
            LoadingDialog2.dismiss();
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Builds the view for one batch under an expanded TAB_ONE row. Its select and gift buttons
     * each add a copy of the goods holding only this batch to the cart, then update the badge.
     */
    private View createBatchItemView(final ErpGoodsBean goods, final ErpGoodsBean.BatchListBean batchItem)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; bindGoodsItem adds the view to the row's ll_more container.
        View itemView = inflater.inflate(R.layout.item_more_goods, null);
        ((TextView) itemView.findViewById(R.id.tv_youxiaoqi)).setText("" + this.emptyToBlank(batchItem.getBatch_validity()));
        ((TextView) itemView.findViewById(R.id.tv_scrq)).setText("" + this.emptyToBlank(batchItem.getProduced_date()));
        ((TextView) itemView.findViewById(R.id.tv_scph)).setText("生产批号/序列号：" + this.emptyToBlank(batchItem.getBatch_batchno()));
        ((TextView) itemView.findViewById(R.id.tv_zczh)).setText("" + this.emptyToBlank(batchItem.getBatch_goods_registrno()));
        ((TextView) itemView.findViewById(R.id.tv_cangku)).setText(batchItem.getDepot_name());
        ((TextView) itemView.findViewById(R.id.tv_kucun)).setText("" + batchItem.getStoc_avail_num());
        ((TextView) itemView.findViewById(R.id.tv_all_kucun)).setText("" + batchItem.getBatch_avail_num());
        itemView.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The cart gets a copy, so the shown item keeps all its batches and no flags.
                ErpGoodsBean item = new Gson().fromJson(new Gson().toJson(goods), ErpGoodsBean.class);
                // The copy's batch list is replaced by just this batch, so the cart entry points
                // to the exact batch chosen.
                List<ErpGoodsBean.BatchListBean> batchList = new ArrayList();
                batchList.add(batchItem);
                item.setBatch_list(batchList);
                // These values mark a normal priced entry (the gift button uses "2" and a zero
                // total): discount "100", quantity 1, and a total equal to the unit price.
                item.setIsFree("1");
                item.setDiscount("100");
                item.setItem_process("1");
                item.setItem_size(1);
                item.setGood_total_price(item.getGood_price());
                // After the item is stored, refreshCartCount reads the stored cart back to update
                // the badge.
                GoodsCartUtils.addToCart(EyeGoodsActivity.this, item);
                refreshCartCount();
            }
        });
        // The gift button shows only when the settings allow salesman gifts and this goods has
        // good_give equal to 1.
        if ((this.salesmanGift) && (goods.getGood_give() == 1)) {
            itemView.findViewById(R.id.tv_send).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.tv_send).setVisibility(View.GONE);
        }
        itemView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Gift copy: it holds the same single batch as the select path, but is flagged
                // free with isFree "2" and is_give 2, with a total price of "0".
                ErpGoodsBean item = new Gson().fromJson(new Gson().toJson(goods), ErpGoodsBean.class);
                List<ErpGoodsBean.BatchListBean> batchList = new ArrayList();
                batchList.add(batchItem);
                item.setBatch_list(batchList);
                item.setIsFree("2");
                item.setIs_give(2);
                item.setItem_process("1");
                item.setItem_size(1);
                item.setGood_total_price("0");
                GoodsCartUtils.addToCart(EyeGoodsActivity.this, item);
                refreshCartCount();
            }
        });
        return itemView;
    }

    /**
     * Returns the goods' own prop text when it has one; otherwise it joins each non-empty batch
     * prop text followed by a space. For batches with "A", "" and "B" the result is "A B ". With
     * no batches it returns "".
     */
    private String getPropText(ErpGoodsBean goods)
    {
        if (!TextUtils.isEmpty(goods.getProp_text())) {
            return goods.getProp_text();
        }
        List<ErpGoodsBean.BatchListBean> batchList = goods.getBatch_list();
        if ((batchList == null) || (batchList.size() == 0)) {
            return "";
        }
        String attribute = "";
        for (int i = 0; i < batchList.size(); i++) {
            if (!TextUtils.isEmpty(batchList.get(i).getProp_text())) {
                attribute = attribute + batchList.get(i).getProp_text() + " ";
            }
        }
        return attribute;
    }

    /**
     * Binds a TAB_ONE row. The row shows name, price and attributes; when it is the expanded
     * position, one batch view per batch fills ll_more, and the arrow toggles expansion.
     */
    private void bindGoodsItem(final RecyclerViewHolder holder, final ErpGoodsBean goods)
    {
        holder.setText(R.id.tv_name, goods.getGood_name());
        holder.setText(R.id.tv_price, "" + goods.getGood_price());
        holder.setText(R.id.tv_attribute, "" + getPropText(goods));
        final LinearLayout moreLayout = (LinearLayout) holder.findView(R.id.ll_more);
        final ImageView moreImage = (ImageView) holder.findView(R.id.img_more);
        TextView sendView = (TextView) holder.findView(R.id.tv_send);
        TextView selectView = (TextView) holder.findView(R.id.tv_select);
        // The row's own select and gift buttons stay hidden in this tab, because those actions
        // live on the batch views.
        sendView.setVisibility(View.GONE);
        selectView.setVisibility(View.GONE);
        // The holder's current adapter position is compared, so only the row matching
        // expandedPosition is drawn expanded.
        if (this.expandedPosition == holder.getAdapterPosition())
        {
            moreImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            moreLayout.setVisibility(View.VISIBLE);
            // Holders are recycled, so old batch views are removed before adding new ones;
            // otherwise batches from earlier bindings would pile up.
            moreLayout.removeAllViews();
            List<ErpGoodsBean.BatchListBean> batchList = goods.getBatch_list();
            if ((batchList != null) && (batchList.size() > 0)) {
                for (int i = 0; i < batchList.size(); i++) {
                    View itemView = createBatchItemView(goods, batchList.get(i));
                    moreLayout.addView(itemView);
                }
            }
        }
        else
        {
            moreImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_up));
            moreLayout.setVisibility(View.GONE);
            moreLayout.removeAllViews();
        }
        moreImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the expanded row collapses it, and tapping another row moves the
                // expansion there. A full notify also rebinds the row that was previously expanded
                // so it collapses.
                if (expandedPosition == holder.getAdapterPosition()) {
                    expandedPosition = -1;
                } else {
                    expandedPosition = holder.getAdapterPosition();
                }
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps null or empty to "" so text concatenation never shows "null".
     */
    private String emptyToBlank(String text)
    {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Shows the number of entries in the cart JSON stored under "KEY_GOODS_CAR", or hides the
     * badge when that list is empty. An empty stored value returns early and leaves the badge as
     * it was.
     */
    private void refreshCartCount()
    {
        String json = SpUtils.getString(this, "KEY_GOODS_CAR");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // A TypeToken is used so Gson can build a List of ErpGoodsBean from the generic JSON
        // array.
        List<ErpGoodsBean> carList = new Gson().fromJson(json, new TypeToken<List<ErpGoodsBean>>() {}.getType());
        if ((carList != null) && (carList.size() > 0))
        {
            cartCountView.setVisibility(View.VISIBLE);
            // The badge counts cart entries, not quantities; each entry added on this screen has
            // item_size 1.
            cartCountView.setText(String.valueOf(carList.size()));
        }
        else
        {
            cartCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns the flat class list from the server into a tree in two passes, matching clas_parent to
     * clas_id. For A(level 1), B(level 2, parent A) and C(level 3, parent B): pass one attaches C
     * to B, temp holds [A, B], pass two attaches B to A, and classTree becomes [A].
     */
    private void loadClassTree()
    {
        ApiRepository.getGoodsClassList(this).subscribe(new ResultObserver<List<ClassItemBean>>()
        {
            @Override
            public void onSuccess(List<ClassItemBean> list)
            {
                classTree.clear();
                int i = 0;
                // attach level-3 classes to their level-2 parents
                while (i < list.size())
                {
                    ClassItemBean level3 = list.get(i);
                    // Levels are compared as the strings "3" and "2". A level-3 class is attached
                    // to the first class whose id equals its parent id; if no class matches, it
                    // appears nowhere in the tree.
                    if (level3.getClas_level().equals("3")) {
                        for (int j = 0; j < list.size(); j++)
                        {
                            ClassItemBean parent = list.get(j);
                            if (parent.getClas_id().equals(level3.getClas_parent()))
                            {
                                List<ClassItemBean> childList = parent.getChildList();
                                // Child lists are created on first use and then written back onto
                                // the parent bean.
                                if (childList == null) {
                                    childList = new ArrayList();
                                }
                                childList.add(level3);
                                parent.setChildList(childList);
                                break;
                            }
                        }
                    }
                    i++;
                }
                // Level-3 classes now live inside their parents, so they are left out of the
                // second pass.
                List<ClassItemBean> temp = new ArrayList();
                for (i = 0; i < list.size(); i++) {
                    if (!list.get(i).getClas_level().equals("3")) {
                        temp.add(list.get(i));
                    }
                }
                // attach level-2 classes to their level-1 parents
                i = 0;
                while (i < temp.size())
                {
                    ClassItemBean level2 = temp.get(i);
                    if (level2.getClas_level().equals("2")) {
                        for (int k = 0; k < temp.size(); k++)
                        {
                            ClassItemBean level1 = temp.get(k);
                            // Because beans are mutated in place, B already carries its level-3
                            // children when it is attached to A.
                            if (level1.getClas_id().equals(level2.getClas_parent()))
                            {
                                List<ClassItemBean> childList = level1.getChildList();
                                if (childList == null) {
                                    childList = new ArrayList();
                                }
                                childList.add(level2);
                                level1.setChildList(childList);
                                break;
                            }
                        }
                    }
                    i++;
                }
                // Keeps every class whose level is neither "2" nor "3". A level-2 class whose
                // parent is missing is therefore dropped.
                List<ClassItemBean> topLevel = new ArrayList();
                for (i = 0; i < temp.size(); i++) {
                    if (!temp.get(i).getClas_level().equals("2")) {
                        topLevel.add(temp.get(i));
                    }
                }
                classTree.addAll(topLevel);
            }
        });
    }

    /**
     * Fetches up to 500 brands in one page, filtered by the chosen class when there is one. The
     * result replaces the list that the brand dialog shows.
     */
    private void loadBrands()
    {
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(this.goodsClassId)) {
            params.put("goods_class", this.goodsClassId);
        }
        params.put("page_num", 1);
        params.put("page_size", 500);
        ApiRepository.getBrandList(this, params).subscribe(new ResultObserver<ListModel<BrandBean>>()
        {
            @Override
            public void onSuccess(ListModel<BrandBean> model)
            {
                brands.clear();
                if (model.getList() != null) {
                    brands.addAll(model.getList());
                }
            }
        });
    }

    /**
     * Sends the current filters and search text, including only the non-empty ones, plus pageNum
     * and pageSize. TAB_ONE calls the batch-goods endpoint and TAB_TWO the plain goods endpoint.
     * The response goes to goodsSubscriber.
     */
    private void loadGoods()
    {
        LoadingDialog2.show(this);
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(this.goodsClassId)) {
            params.put("good_class", this.goodsClassId);
        }
        if (!TextUtils.isEmpty(this.brandId)) {
            params.put("good_brand", this.brandId);
        }
        if (!TextUtils.isEmpty(this.varietyId)) {
            params.put("good_variety", this.varietyId);
        }
        String keyword = this.goodsNameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("key", keyword);
        }
        String batch = this.batchNoInput.getText().toString().trim();
        // batch_no is sent whenever the field has text, including in TAB_TWO, where its row is
        // hidden.
        if (!TextUtils.isEmpty(batch)) {
            params.put("batch_no", batch);
        }
        params.put("page_num", this.pageNum);
        params.put("page_size", this.pageSize);
        (this.tabMode.equals(TAB_ONE)
                ? ApiRepository.getBatchGoodsList(this, params, departmentId)
                : ApiRepository.getGoodsList(this, params, departmentId)).subscribe(this.goodsSubscriber);
    }

    /**
     * Until this response arrives, salesmanGift and linkageQuery keep their default false, so gift
     * buttons stay hidden and the picker order is not enforced.
     */
    private void loadSalesSettings()
    {
        ApiRepository.getLorvaniaSetting(this, this.departmentId).subscribe(new ResultObserver<OptpmetrySettingBean>()
        {
            @Override
            public void onSuccess(OptpmetrySettingBean setting)
            {
                salesmanGift = setting.isSalesman_gift();
                linkageQuery = setting.isGoods_linkage_query();
            }
        });
    }

    /**
     * Fetches up to 500 varieties, filtered by the chosen class and brand when set, and replaces
     * the list that the variety dialog shows.
     */
    private void loadVarieties()
    {
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(this.goodsClassId)) {
            params.put("goods_class", this.goodsClassId);
        }
        if (!TextUtils.isEmpty(this.brandId)) {
            params.put("goods_brand", this.brandId);
        }
        params.put("page_num", 1);
        params.put("page_size", 500);
        ApiRepository.getVarietyList(this, params).subscribe(new ResultObserver<ListModel<VarietyBean>>()
        {
            @Override
            public void onSuccess(ListModel<VarietyBean> model)
            {
                varieties.clear();
                if (model.getList() != null) {
                    varieties.addAll(model.getList());
                }
            }
        });
    }

    /**
     * Starts the settings, class, brand, variety and first goods requests one after another; none
     * of them uses another's result.
     */
    private void loadAllData()
    {
        loadSalesSettings();
        loadClassTree();
        loadBrands();
        loadVarieties();
        loadGoods();
    }

    /**
     * Two-column grid with 10 spacing. The adapter binds each row according to tabMode, and a
     * scroll listener requests the next page when the last item comes into view.
     */
    private void setupRecycler()
    {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        SpacesItemDecoration space = new SpacesItemDecoration(10);
        goodsRecycler.addItemDecoration(space);
        goodsRecycler.setLayoutManager(layoutManager);
        // The adapter is built on the goods list itself, so changes made in goodsSubscriber show
        // after a notify.
        goodsAdapter = new BaseRecyclerViewAdapter<ErpGoodsBean>(this, this.goods, R.layout.layout_item_goods)
        {
            @Override
            protected void bindData(RecyclerViewHolder holder, final ErpGoodsBean goods)
            {
                ImageView moreImage = (ImageView) holder.findView(R.id.img_more);
                TextView selectView = (TextView) holder.findView(R.id.tv_select);
                // tabMode is read at bind time, so a tab switch takes effect on the next notify.
                if (tabMode.equals(EyeGoodsActivity.TAB_ONE))
                {
                    moreImage.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.GONE);
                    bindGoodsItem(holder, goods);
                }
                else if (tabMode.equals(EyeGoodsActivity.TAB_TWO))
                {
                    // A TAB_TWO row clears any batch views left on a holder reused from TAB_ONE,
                    // and uses the attribute slot for the depot name.
                    LinearLayout moreLayout = (LinearLayout) holder.findView(R.id.ll_more);
                    moreLayout.removeAllViews();
                    moreLayout.setVisibility(View.GONE);
                    holder.setText(R.id.tv_name, goods.getGood_name());
                    holder.setText(R.id.tv_price, "" + goods.getGood_price());
                    holder.setText(R.id.tv_attribute, emptyToBlank(goods.getDepot_name()));
                    holder.findView(R.id.img_more).setVisibility(View.GONE);
                    moreImage.setVisibility(View.GONE);
                    selectView.setVisibility(View.VISIBLE);
                    TextView sendView = (TextView) holder.findView(R.id.tv_send);
                    // Gift and select both open GoodsPropActivity with the goods parcel; they
                    // differ only in the "isSend" flag.
                    if ((salesmanGift) && (goods.getGood_give() == 1))
                    {
                        sendView.setVisibility(View.VISIBLE);
                        sendView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("erp_goods_bean", goods);
                                bundle.putBoolean("isSend", true);
                                openActivityAndFinish(GoodsPropActivity.class, bundle, false);
                            }
                        });
                    }
                    else
                    {
                        sendView.setVisibility(View.GONE);
                    }
                    selectView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("erp_goods_bean", goods);
                            bundle.putBoolean("isSend", false);
                            openActivityAndFinish(GoodsPropActivity.class, bundle, false);
                        }
                    });
                }
            }
        };
        this.goodsRecycler.setAdapter(goodsAdapter);
        loadMoreWrapper = new LoadMoreWrapper(goodsAdapter);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                pageNum += 1;
                loadGoods();
            }
        });
        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // The next page loads when the last item is visible and more may exist. For
                // example, with 20 items, a last visible position of 19 gives 19 + 1 == 20 and
                // page 2 is requested. Clearing hasMore first stops further scroll events from
                // requesting again while the page is in flight.
                if ((layoutManager.findLastVisibleItemPosition() + 1 == goodsAdapter.getItemCount()) && (hasMore))
                {
                    hasMore = false;
                    pageNum += 1;
                    loadGoods();
                }
            }
        });
    }

    /**
     * Closes this screen on any CheckoutEvent from the bus. The subscription is kept so onDestroy
     * can release it.
     */
    private void listenForFinish()
    {
        closeSubscription = EventBusHost.getInstance().toObservable(CheckoutEvent.class).subscribe(new Subscriber<CheckoutEvent>()
        {
            @Override
            public void onNext(CheckoutEvent event)
            {
                finish();
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}
        });
    }

    @Override
    public void initBaseView()
    {
        // Subscribes first, so an event posted later in this screen's life still closes it.
        listenForFinish();
        setToolbarTitle("");
        // The department id goes to the goods and settings requests and to the cart screen.
        this.departmentId = getIntent().getStringExtra("depa_id");
        // bindViews must run before loadAllData, because loadGoods reads the input fields and the
        // response needs the adapter and refresh layout.
        bindViews();
        loadAllData();
        // Reset clears the shown filters, their tags, the ids and both inputs, then reloads page
        // 1. The brand and variety lists loaded last are kept.
        this.resetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goodsTypeView.setText("");
                goodsTypeView.setTag(null);
                brandView.setText("");
                brandView.setTag(null);
                varietyView.setText("");
                varietyView.setTag(null);
                goodsNameInput.setText("");
                batchNoInput.setText("");
                goodsClassId = "";
                brandId = "";
                varietyId = "";
                pageNum = 1;
                loadGoods();
            }
        });
        this.goodsTypeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog shows classTree and reports the chosen path as three indexes, where
                // -1 stops at that level.
                final ThreeSelectDialog dialog = new ThreeSelectDialog(EyeGoodsActivity.this);
                dialog.build();
                dialog.setData(classTree);
                dialog.setListener(new ClassExpandAdapter.OnChildSelectListener()
                {
                    @Override
                    public void onChildSelected(int level0, int level1, int level2)
                    {
                        LogUtils.log("onClickPosition", "onClickPosition:" + level0 + ":" + level1 + ":" + level2);
                        // Walks the tree by index; for example, (0, 2, -1) selects the third child
                        // of the first top-level class. A negative level0 changes nothing and only
                        // closes the dialog.
                        if (level0 >= 0)
                        {
                            ClassItemBean bean = classTree.get(level0);
                            if (level1 >= 0)
                            {
                                bean = bean.getChildList().get(level1);
                                if (level2 >= 0) {
                                    bean = bean.getChildList().get(level2);
                                }
                            }
                            goodsTypeView.setText(bean.getClas_name());
                            goodsTypeView.setTag(bean.getClas_id());
                            goodsClassId = bean.getClas_id();
                            // The brand and variety lists depend on the class, so changing the
                            // class clears both selections and reloads the brands for the new
                            // class.
                            brandView.setText("");
                            brandView.setTag(null);
                            brandId = "";
                            varietyView.setText("");
                            varietyView.setTag(null);
                            varietyId = "";
                            loadBrands();
                            pageNum = 1;
                            loadGoods();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.brandView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A null tag means no class is chosen, because tags are set on selection and
                // cleared by reset.
                if ((linkageQuery) && (goodsTypeView.getTag() == null))
                {
                    ToastUtils.show(EyeGoodsActivity.this, "");
                    return;
                }
                DialogUtils.showBrandDialog(EyeGoodsActivity.this, brands, new DialogUtils.OnBrandSelectedListener()
                {
                    @Override
                    public void onBrandSelected(BrandBean brand)
                    {
                        brandView.setText(brand.getBrand_name());
                        brandView.setTag(brand.getBrand_id());
                        brandId = brand.getBrand_id();
                        // A brand change clears the variety and reloads the varieties for the
                        // current class and brand.
                        varietyView.setText("");
                        varietyView.setTag(null);
                        varietyId = "";
                        loadVarieties();
                        pageNum = 1;
                        loadGoods();
                    }
                });
            }
        });
        this.varietyView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if ((linkageQuery) && (brandView.getTag() == null))
                {
                    ToastUtils.show(EyeGoodsActivity.this, "");
                    return;
                }
                DialogUtils.showVarietyDialog(EyeGoodsActivity.this, varieties, new DialogUtils.OnVarietySelectedListener()
                {
                    @Override
                    public void onVarietySelected(VarietyBean variety)
                    {
                        varietyView.setText(variety.getVari_name());
                        varietyView.setTag(variety.getVari_id());
                        varietyId = variety.getVari_id();
                        // Variety is the last filter level, so only the goods list is reloaded.
                        pageNum = 1;
                        loadGoods();
                    }
                });
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both search buttons run the same page-1 query with whatever text is in the
                // inputs.
                pageNum = 1;
                loadGoods();
            }
        });
        this.secondSearchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pageNum = 1;
                loadGoods();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_eye_goods;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reads the stored cart again each time the screen resumes, so the badge shows the current
        // count.
        refreshCartCount();
    }

    @Override
    protected void onDestroy()
    {
        // The subscription is released here so the bus no longer calls finish on a destroyed
        // screen.
        if (closeSubscription != null) {
            closeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Finds the views, wires back, cart, sgcf and tab actions and pull-to-refresh, then builds the
     * grid. It must run before any goods request.
     */
    public void bindViews()
    {
        this.refreshLayout = findViewById(R.id.swipe_refresh);
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Pull-to-refresh reloads page 1 with the current filters.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                pageNum = 1;
                loadGoods();
            }
        });
        this.backButton = findViewById(R.id.icon_back);
        this.tabOneView = findViewById(R.id.tab_one);
        this.tabTwoView = findViewById(R.id.tab_two);
        this.resetButton = findViewById(R.id.tv_reset);
        this.goodsTypeView = findViewById(R.id.tv_good_type);
        this.brandView = findViewById(R.id.tv_good_brand);
        this.varietyView = findViewById(R.id.tv_good_pinz);
        this.sgcfView = findViewById(R.id.tv_sgcf);
        this.cartCountView = findViewById(R.id.tv_number);
        this.goodsCarLayout = findViewById(R.id.rl_goods_car);
        this.batchNoLayout = findViewById(R.id.ll_batch_batchno);
        this.goodsNameInput = findViewById(R.id.et_goods_name);
        this.batchNoInput = findViewById(R.id.et_batch_batchno);
        this.searchButton = findViewById(R.id.img_search);
        this.secondSearchButton = findViewById(R.id.img_search2);
        this.goodsRecycler = findViewById(R.id.recycler_view);
        this.backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        this.goodsCarLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                bundle.putString("depa_id", departmentId);
                // Opens the cart screen with the same department id.
                openActivityAndFinish(GoodsCarActivity.class, bundle, false);
            }
        });
        // The sgcf shortcut shows only when a value is stored under "KEY_CHUFANG_BEAN". INVISIBLE
        // keeps its space in the layout.
        String stringValue = SpUtils.getString(this, "KEY_CHUFANG_BEAN");
        if (TextUtils.isEmpty(stringValue)) {
            this.sgcfView.setVisibility(View.INVISIBLE);
        } else {
            this.sgcfView.setVisibility(View.VISIBLE);
        }
        this.sgcfView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openActivityAndFinish(SGCFReviewActivity.class, false);
            }
        });
        // The screen starts in TAB_ONE, matching the default value of tabMode.
        this.tabOneView.setSelected(true);
        this.tabOneView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A switch happens only from the other tab, so tapping the current tab does
                // nothing. TAB_ONE shows the batch-number search row again.
                if (tabMode.equals(EyeGoodsActivity.TAB_TWO))
                {
                    batchNoLayout.setVisibility(View.VISIBLE);
                    tabOneView.setSelected(true);
                    tabTwoView.setSelected(false);
                    tabMode = EyeGoodsActivity.TAB_ONE;
                    pageNum = 1;
                    loadGoods();
                }
            }
        });
        this.tabTwoView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (tabMode.equals(EyeGoodsActivity.TAB_ONE))
                {
                    // TAB_TWO hides the batch-number row, but its text stays and is still sent by
                    // loadGoods.
                    batchNoLayout.setVisibility(View.GONE);
                    tabOneView.setSelected(false);
                    tabTwoView.setSelected(true);
                    tabMode = EyeGoodsActivity.TAB_TWO;
                    pageNum = 1;
                    loadGoods();
                }
            }
        });
        // The adapter is created here, before loadAllData, so the first goods response has a grid
        // to notify.
        setupRecycler();
        refreshCartCount();
    }
}
