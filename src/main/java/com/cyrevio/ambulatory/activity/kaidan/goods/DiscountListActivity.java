/*
 * Lets the user pick a discount for a goods item, either a typed custom rate or one entry from a
 * server-loaded discount list. The two checkboxes act as a mutually exclusive mode switch. The
 * list selection is held in selectedDiscount, and every row redraws its highlight from it. Save
 * posts one DiscountEvent and closes the screen: type 1 with the typed rate, type 2 with the
 * chosen entry's value and item id, or type 1 with "100" when neither mode is checked.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import com.cyrevio.app.R;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.cyrevio.app.holder.DiscountEvent;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.recycler.BaseRecyclerViewAdapter;
import com.renvovik.commonlib.view.recycler.RecyclerViewHolder;
import com.renvovik.commonlib.view.recycler.SpacesItemDecoration;
import com.renvovik.commonlib.view.recycler.SwipeItemLayout;
import com.veltevik.net.bean.record.DiscountBean;
import com.veltevik.net.bean.record.DiscountListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠
 */
public class DiscountListActivity extends BaseLibActivity {
    private RecyclerView recyclerView;// 优惠列表
    private BaseRecyclerViewAdapter<DiscountBean> adapter = null;

    private List<DiscountBean> discounts = new ArrayList<>();// 优惠数据
    private TextView backIcon, saveButton;// 返回, 保存
    private EditText discountInput;// 自定义折扣输入
    private CheckBox customRateBox, listSelectBox;// 自定义折扣，优惠列表
    /**
     * Single source of truth for the list choice; bindData compares each row's item_id against it,
     * so clearing it and refreshing the adapter unhighlights every row.
     */
    private DiscountBean selectedDiscount = null;// 选择的优惠
    private String classId = "", batchId = "";// 商品分类id，商品批次id
    private boolean priceModifiable = false;// 是否允许修改售价
    /**
     * Item id of a discount chosen earlier, passed in by the caller; loadDiscounts uses it to
     * preselect the matching entry.
     */
    private String discountItemId = "";// 选择的优惠id
    private String goodsId, depaId;

    @Override
    public void initBaseView() {
        priceModifiable = getIntent().getBooleanExtra("goods_price_modify", false);
        discountItemId = getIntent().getStringExtra("discount_item_id");
        depaId = getIntent().getStringExtra("depa_id");
        goodsId = getIntent().getStringExtra("goods_id");
        classId = getIntent().getStringExtra("class_id");
        batchId = getIntent().getStringExtra("batch_id");

        backIcon = (TextView) findViewById(R.id.icon_back);
        saveButton = (TextView) findViewById(R.id.right_sel);
        discountInput = (EditText) findViewById(R.id.et_content);
        discountInput.setFilters(new InputFilter[]{discountFilter});
        customRateBox = (CheckBox) findViewById(R.id.rb_one);
        listSelectBox = (CheckBox) findViewById(R.id.rb_two);
        // Without price-change permission the custom mode can never be checked, so only the list
        // or the "100" default can be saved.
        if (!priceModifiable) {
            discountInput.setFocusable(false);
            customRateBox.setChecked(false);
            customRateBox.setClickable(false);
        } else {
            customRateBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking custom mode clears the list choice. Unchecking the list box here
                    // triggers its listener with false, which does nothing, so the two listeners
                    // do not loop.
                    if (b) {
                        listSelectBox.setChecked(false);
                        selectedDiscount = null;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        listSelectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only reacts to checking; unchecking leaves selectedDiscount as it is, but Save
                // ignores it while this box is unchecked.
                if (b) {
                    customRateBox.setChecked(false);
                }
            }
        });
        setToolbarTitle("优惠");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one event is posted: each branch either returns early or checks a box,
                // which makes the final both-unchecked test false.
                if (customRateBox.isChecked()) {
                    String rate = discountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(rate)) {
                        DialogUtils2.showNotice(DiscountListActivity.this, "请输入折扣");
                        return;
                    }
                    // Type 1 carries the raw typed text, limited by discountFilter to at most two
                    // decimals; no item id is sent for a custom rate.
                    EventBusHost.getInstance().post(new DiscountEvent(1, rate, null));
                } else if (listSelectBox.isChecked()) {
                    if (selectedDiscount == null) {
                        DialogUtils2.showNotice(DiscountListActivity.this, "请选择折扣");
                        return;
                    }
                    EventBusHost.getInstance().post(new DiscountEvent(2, selectedDiscount.getDiscount(), selectedDiscount.getItem_id()));
                }

                // With no mode checked, type 1 with "100" is sent, which the list shows as "100%".
                if (!customRateBox.isChecked() && !listSelectBox.isChecked()) {
                    EventBusHost.getInstance().post(new DiscountEvent(1, "100", null));
                }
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

        setupRecycler();
        loadDiscounts();
    }

    /**
     * 优惠数量限制
     */
    private InputFilter discountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Typing "." into an empty field yields "0.", so the value never starts with a bare
            // point.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // Once the existing text has exactly two digits after the point, insertions in the
            // last two positions are rejected. Example with "12.34" (length 5): dstart 5 gives 0,
            // dstart 3 gives 2, both under 3 and blocked; dstart 0 gives 5 and is allowed. Text
            // with no point splits into one part and is never limited.
            String[] split = dest.toString().split("\\.");
            if (split.length > 1 && split[1].length() == 2) {
                if ((dest.length() - dstart) < 3) {
                    return "";
                }
            }
            return null;
        }
    };

    private void loadDiscounts() {
        ApiRepository.getDiscountList(this, goodsId, depaId).subscribe(new ResultObserver<DiscountListBean>() {
            @Override
            public void onSuccess(DiscountListBean discountListBean) {
                if (discountListBean != null && discountListBean.getDiscount_list() != null) {
                    // Replaces the list contents in place because the adapter holds this same list
                    // object.
                    discounts.clear();
                    discounts.addAll(discountListBean.getDiscount_list());
                    for (int i = 0; i < discountListBean.getDiscount_list().size(); i++) {
                        // Preselects the entry whose item_id matches the incoming id; if several
                        // match, the last one wins. Checking listSelectBox also unchecks the
                        // custom box through its listener.
                        if (discountListBean.getDiscount_list().get(i).getItem_id().equals(discountItemId)) {
                            selectedDiscount = discountListBean.getDiscount_list().get(i);
                            listSelectBox.setChecked(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupRecycler() {
        // Two-column vertical staggered grid with 10 spacing between cells.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter = new BaseRecyclerViewAdapter<DiscountBean>(this, discounts, R.layout.layout_item_discount) {
            @Override
            protected void bindData(RecyclerViewHolder holder, DiscountBean item) {
                DiscountBean discount = item;

                // The discount value is shown as a percentage, e.g. "85" is displayed as "85%".
                holder.setText(R.id.tv_sale, discount.getDiscount() + "%");
                holder.setText(R.id.tv_content, orEmpty(discount.getProm_name()));

                TextView selectView = (TextView) holder.findView(R.id.text_select);
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row toggles it. Selecting sets selectedDiscount and checks
                        // list mode; tapping the selected row again clears both. The full refresh
                        // then rebinds every row, so any earlier highlight disappears and at most
                        // one row stays selected.
                        if (!selectView.isSelected()) {
                            selectView.setSelected(true);
                            listSelectBox.setChecked(true);
                            selectedDiscount = discount;
                        } else {
                            selectView.setSelected(false);
                            listSelectBox.setChecked(false);
                            selectedDiscount = null;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // The highlight is recomputed on every bind instead of trusting the view's state,
                // because recycled views keep their previous selected flag.
                if (selectedDiscount != null && selectedDiscount.getItem_id().equals(discount.getItem_id())) {
                    selectView.setSelected(true);
                } else {
                    selectView.setSelected(false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps null or "" to "" so TextViews never show "null".
     */
    private String orEmpty(String origin) {
        return TextUtils.isEmpty(origin) ? "" : origin;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_list;
    }
}
