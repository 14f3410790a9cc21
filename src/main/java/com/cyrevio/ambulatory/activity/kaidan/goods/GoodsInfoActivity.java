/*
 * Edits one cart line item passed in as the "bean" extra (quantity, processing option and
 * discount) and writes it back through GoodsCartUtils when Save is tapped. initBaseView runs its
 * steps in a fixed order: subscribe to bus events, read the item and depot id, bind views, fill
 * them, then request batch stock. bindData needs the bound views, and every listener needs the
 * item. The goods object is the shared state: each listener changes it in place, and the total
 * text is recomputed from it. Discount and total-price changes come back as DiscountEvent and
 * TextHolder bus events, the latter posted by GoodsPriceEditActivity.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.DecimalFormatUtils;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.NumberUtils;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONArray;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.DiscountEvent;
import com.cyrevio.app.holder.TextHolder;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.RxObserver;
import com.veltevik.net.bean.record.BatchStockBean;
import com.veltevik.net.bean.record.ErpGoodsBean;
import com.veltevik.net.bean.record.OptpmetrySettingBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsInfoActivity extends BaseLibActivity {

    /**
     * The line item being edited; its fields are changed in place and this same object is handed
     * to GoodsCartUtils on save.
     */
    private ErpGoodsBean goods;
    private String depotId;
    /**
     * Rounding mode from the depot setting, passed to DecimalFormatUtils.formatPrecision; stays 0
     * if the setting is never loaded.
     */
    private int pointHandleMode;

    /**
     * Ceiling for the plus button; replaced by the batch's stock count after loadBatchStock, or by
     * 100000000 when the item has no batch.
     */
    private int maxQuantity = 1;
    /**
     * Discount item sent to the discount list screen; starts from the item and is replaced by type
     * 2 discount events.
     */
    private String discountItemId;

    private TextView backButton;
    private TextView saveButton;
    private TextView nameView;

    private TextView orderView;
    private RadioGroup processGroup;
    private RadioButton outsourceRadio;
    private TextView validityView;
    private TextView batchNoView;
    private TextView depotView;
    private TextView stockView;
    private TextView attrView;
    private TextView priceView;
    private TextView minusButton;
    private EditText quantityInput;
    private TextView plusButton;
    private TextView discountView;

    private LinearLayout validityLayout;
    private LinearLayout processLayout;
    private LinearLayout stockLayout;
    private LinearLayout batchLayout;
    private LinearLayout saleLayout;
    private ImageView moreImage;
    private ImageView moreImageTwo;
    private TextView totalPriceView;
    private LinearLayout totalPriceLayout;

    /**
     * Recomputes the line total as unit price times quantity, scaled by the discount percent when
     * one is set, and stores the formatted money string on the item. Gift items (is_give not 0)
     * total 0. Example: price "20", quantity 3, discount "80" gives 60 * 80 / 100 = 48.
     */
    private void updateTotalPrice() {
        if (goods.getIs_give() != 0) {
            totalPriceView.setText("0");
            goods.setGood_total_price("0");
            return;
        }

        double total = NumberParser.parseDouble(goods.getGood_price()) * goods.getItem_size();
        // An empty discount means no discount, so the plain price times quantity is kept.
        if (!TextUtils.isEmpty(goods.getDiscount())) {
            total = total * NumberParser.parseDouble(goods.getDiscount()) / 100.0;
        }

        totalPriceView.setText(NumberUtils.formatMoney(String.valueOf(total)));
        goods.setGood_total_price(NumberUtils.formatMoney(String.valueOf(total)));
    }

    /**
     * Disables plus at maxQuantity and minus at 1, so the step buttons cannot move the count past
     * the ceiling or below one; typed input is bounded by the watcher instead.
     */
    private void refreshButtonStates() {
        int count = NumberParser.parseInt(quantityInput.getText().toString().trim());

        if (count >= maxQuantity) {
            plusButton.setClickable(false);
        } else {
            plusButton.setClickable(true);
        }

        if (count <= 1) {
            minusButton.setClickable(false);
        } else {
            minusButton.setClickable(true);
        }
    }

    /**
     * Queries stock for the item's first batch in the given depot. On success it shows the
     * available count and uses the stock count as the quantity ceiling, then refreshes the button
     * states.
     */
    private void loadBatchStock() {
        if (goods == null) {
            return;
        }

        // Without a batch there is no stock to limit the quantity
        if (goods.getBatch_list() == null || goods.getBatch_list().size() <= 0) {
            // A ceiling this large leaves the plus button enabled for items without batches.
            maxQuantity = 100000000;
            return;
        }

        ErpGoodsBean.BatchListBean batchBean = goods.getBatch_list().get(0);
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchBean.getBatch_id());
        params.put("depo_id", batchBean.getDepot_id());

        // The endpoint takes a JSON array of objects holding batch_id and depo_id; only one
        // object, for the first batch, is sent.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(params);

        String bodyText = jsonArray.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyText);

        ApiRepository.getBatchStock(this, body, depotId)
                .subscribe(new ResultObserver<List<BatchStockBean>>() {
                    @Override
                    public void onSuccess(List<BatchStockBean> result) {
                        if (result != null && result.size() > 0) {
                            BatchStockBean bean = result.get(0);
                            // The stock view gets the available count, which the quantity watcher
                            // reads as its limit, while maxQuantity takes stoc_num; the two come
                            // from different fields.
                            stockView.setText(String.valueOf(bean.getStoc_avail_num()));
                            maxQuantity = bean.getStoc_num();
                            refreshButtonStates();
                        }
                    }
                });
    }

    /**
     * Loads the depot's discount setting; it is requested only when the "tab_zkqx" preference is
     * non-empty. Besides storing the rounding mode, it is the only place in this class that gives
     * the total-price and discount rows tap handlers.
     */
    private void loadDiscountSettings() {
        ApiRepository.getLorvaniaSetting(this, depotId)
                .subscribe(new ResultObserver<OptpmetrySettingBean>() {
                    @Override
                    public void onSuccess(OptpmetrySettingBean setting) {
                        pointHandleMode = setting.getPoint_handle();

                        // Gift items keep a zero total, so neither editor is wired for them; the
                        // rounding mode is still stored first.
                        if (goods.getIs_give() != 0) {
                            return;
                        }

                        // Direct editing of the line total is offered only when the setting
                        // permits price changes; GoodsPriceEditActivity answers with a TextHolder
                        // event.
                        if (setting.isGoods_price_modify()) {
                            totalPriceLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("goods_price", goods.getGood_total_price());
                                    openActivityAndFinish(GoodsPriceEditActivity.class, bundle, false);
                                }
                            });
                        }

                        // The discount list gets the unit price and the current discount item.
                        // Stocked items also send the first batch id, and purchased items send an
                        // empty one.
                        saleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("goods_price_modify", setting.isGoods_price_modify());
                                bundle.putString("goods_price", goods.getGood_price());
                                bundle.putString("discount_item_id", discountItemId);

                                // Purchase mode 0 reads the first batch, so such an item needs a
                                // non-empty batch list here; modes other than 0 and 1 send no
                                // goods fields.
                                if (goods.getItem_purchase() == 0) {
                                    ErpGoodsBean.BatchListBean batchBean = goods.getBatch_list().get(0);
                                    bundle.putString("goods_id", goods.getGood_id());
                                    bundle.putString("depa_id", depotId);
                                    bundle.putString("class_id", goods.getGood_class_id());
                                    bundle.putString("batch_id", batchBean.getBatch_id());
                                } else if (goods.getItem_purchase() == 1) {
                                    bundle.putString("goods_id", goods.getGood_id());
                                    bundle.putString("depa_id", depotId);
                                    bundle.putString("class_id", goods.getGood_class_id());
                                    bundle.putString("batch_id", "");
                                }
                                openActivityAndFinish(DiscountListActivity.class, bundle, false);
                            }
                        });
                    }
                });
    }

    /**
     * Fills the views from the item and installs the quantity and step listeners; bindViews must
     * have run first. The watcher is attached after the initial setText, so the starting quantity
     * does not trigger it.
     */
    private void bindData() {
        setToolbarTitle("商品详情");

        if (goods == null) {
            return;
        }

        quantityInput.setText(String.valueOf(goods.getItem_size()));
        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input is ignored, so clearing the field leaves item_size at its last value
                // until a number is typed.
                if (!TextUtils.isEmpty(s.toString())) {
                    // Stocked items (purchase 0) are capped at the number in the stock view.
                    // Example: stock 5 and typed 8 shows a notice and resets the field to 5. That
                    // setText re-enters this method with 5, which then takes the else branch.
                    if (goods.getItem_purchase() == 0) {
                        int stock = NumberParser.parseInt(stockView.getText().toString().trim());
                        int inputQty = NumberParser.parseInt(s.toString());

                        if (inputQty > stock) {
                            DialogUtils2.showNotice(GoodsInfoActivity.this, "销售数量不能超过库存数量");
                            quantityInput.setText(String.valueOf(stock));
                            goods.setItem_size(stock);
                        } else {
                            goods.setItem_size(NumberParser.parseInt(s.toString()));
                        }
                    } else {
                        goods.setItem_size(NumberParser.parseInt(s.toString()));
                    }
                    // Runs after every accepted change, including a clamped one, so the step
                    // buttons and the total keep up with the quantity.
                    refreshButtonStates();
                    updateTotalPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nameView.setText(goods.getGood_name());
        discountView.setText(goods.getDiscount() + "%");

        // Items whose class has no processing hide the processing choice.
        if (goods.getClas_process() == 0) {
            processLayout.setVisibility(View.GONE);
        }

        // Purchase items (1) have no batch, so the batch, stock and validity rows are hidden and
        // the outsource option and order label are shown.
        if (goods.getItem_purchase() == 1) {
            batchLayout.setVisibility(View.GONE);
            stockLayout.setVisibility(View.GONE);
            validityLayout.setVisibility(View.GONE);
            outsourceRadio.setVisibility(View.VISIBLE);
            orderView.setVisibility(View.VISIBLE);
        }

        // Maps the stored code to a radio child: "1" to child 0, "3" to child 1, "0" to child 2.
        // Checking one fires the listener set in bindViews, which writes the same code back.
        if (!TextUtils.isEmpty(goods.getItem_process())) {
            if (goods.getItem_process().equals("1")) {
                ((RadioButton) processGroup.getChildAt(0)).setChecked(true);
            } else if (goods.getItem_process().equals("0")) {
                ((RadioButton) processGroup.getChildAt(2)).setChecked(true);
            } else if (goods.getItem_process().equals("3")) {
                ((RadioButton) processGroup.getChildAt(1)).setChecked(true);
            }
        }

        // Purchase items take depot and attribute from the item itself, and stocked items take
        // them from the first batch. A stocked item with no batches leaves these views as laid
        // out.
        if (goods.getItem_purchase() == 1) {
            depotView.setText(goods.getDepot_name());
            attrView.setText(goods.getItem_purc_prop_name());
            priceView.setText(goods.getGood_price());
        } else if (goods.getBatch_list() != null && goods.getBatch_list().size() > 0) {
            ErpGoodsBean.BatchListBean batchBean = goods.getBatch_list().get(0);
            validityView.setText(batchBean.getBatch_validity());
            batchNoView.setText(batchBean.getBatch_batchno());
            depotView.setText(batchBean.getDepot_name());
            attrView.setText(batchBean.getProp_text());
            priceView.setText(goods.getGood_price());
        }

        // Minus and plus rely on refreshButtonStates for their bounds. Setting the text also fires
        // the watcher, which sets item_size and refreshes again with the same value.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = NumberParser.parseInt(quantityInput.getText().toString().trim());
                quantity -= 1;
                goods.setItem_size(quantity);
                quantityInput.setText(String.valueOf(quantity));
                refreshButtonStates();
                updateTotalPrice();
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = NumberParser.parseInt(quantityInput.getText().toString().trim());
                quantity += 1;
                goods.setItem_size(quantity);
                quantityInput.setText(String.valueOf(quantity));
                refreshButtonStates();
                updateTotalPrice();
            }
        });

        // Gifts hide both more images. Other items show the stored total, which
        // refreshDiscountText then reformats as money.
        if (goods.getIs_give() != 0) {
            moreImage.setVisibility(View.GONE);
            moreImageTwo.setVisibility(View.GONE);
        } else {
            totalPriceView.setText(goods.getGood_total_price());
        }

        refreshDiscountText();

        if (!TextUtils.isEmpty(SpUtils.getString(this, "tab_zkqx"))) {
            loadDiscountSettings();
        }
    }

    /**
     * Handlers read goods only when an event arrives, so subscribing before goods is assigned in
     * initBaseView relies on no event being delivered before then.
     */
    private void subscribeEvents() {
        EventBusHost.getDefault().toObservable(DiscountEvent.class)
                .subscribe(new RxObserver<DiscountEvent>() {
                    @Override
                    public void onEvent(DiscountEvent event) {
                        // Type 1 sets a plain discount and clears the item id; type 2 also records
                        // the chosen discount item. Any other type changes no field but still
                        // recomputes the total.
                        if (event.type == 1) {
                            goods.setDiscount(event.discount);
                            goods.setDiscount_item_id("");
                        } else if (event.type == 2) {
                            goods.setDiscount(event.discount);
                            goods.setDiscount_item_id(event.discountItemId);
                            discountItemId = event.discountItemId;
                        }

                        // The total is price times quantity times discount percent, rounded by
                        // pointHandleMode. Example: price "20", quantity 3, discount "75" gives 60
                        // * 75 / 100 = 45.
                        String calculatedPrice = DecimalFormatUtils.formatPrecision(
                                pointHandleMode,
                                String.valueOf(
                                        NumberParser.parseDouble(goods.getGood_price())
                                                * goods.getItem_size()
                                                * NumberParser.parseDouble(goods.getDiscount()) / 100.0));
                        goods.setGood_total_price(calculatedPrice);
                        refreshDiscountText();
                    }
                });

        // A manually edited total price is turned back into a discount percentage
        EventBusHost.getDefault().toObservable(TextHolder.class)
                .subscribe(new RxObserver<TextHolder>() {
                    @Override
                    public void onEvent(TextHolder holder) {
                        // Derives the percent from the typed total: total * 100 / unit price gives
                        // the percent of one unit, and dividing by quantity gives the per-unit
                        // discount. Example: total "45", price "20", quantity 3 gives 225, then
                        // 75, so the discount becomes "75".
                        double totalPrice = NumberParser.parseDouble(holder.text) * 100.0 / NumberParser.parseDouble(goods.getGood_price());
                        double discountPerUnit = totalPrice / goods.getItem_size();
                        String formattedDiscount = DecimalFormatUtils.formatPrecision(
                                pointHandleMode,
                                String.valueOf(discountPerUnit));

                        goods.setDiscount(formattedDiscount);
                        // The stored total is the typed text rounded with the same mode, not
                        // recomputed from the rounded discount, so it keeps the entered amount.
                        String formattedTotal = DecimalFormatUtils.formatPrecision(
                                pointHandleMode,
                                holder.text);
                        goods.setGood_total_price(formattedTotal);
                        refreshDiscountText();
                    }
                });
    }

    /**
     * Gift items only relabel the discount, and their total text stays as already set. Other items
     * reformat the stored total as money and show the discount with a percent sign.
     */
    private void refreshDiscountText() {
        if (goods.getIs_give() != 0) {
            discountView.setText("赠送");
        } else {
            totalPriceView.setText(NumberUtils.formatMoney(String.valueOf(goods.getGood_total_price())));
            discountView.setText(goods.getDiscount() + "%");
        }
    }

    /**
     * The item is read before bindViews and bindData, and loadBatchStock runs last, so its
     * callback finds the buttons already filled and wired.
     */
    @Override
    public void initBaseView() {
        subscribeEvents();
        goods = getIntent().getParcelableExtra("bean");
        discountItemId = goods.getDiscount_item_id();
        depotId = getIntent().getStringExtra("depa_id");
        bindViews();
        bindData();
        loadBatchStock();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    /**
     * Looks up the views and sets the back, save and processing listeners; Save hands the edited
     * item to GoodsCartUtils.updateCartItem and closes.
     */
    public void bindViews() {
        backButton = (TextView) findViewById(R.id.icon_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveButton = (TextView) findViewById(R.id.right_sel);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsCartUtils.updateCartItem(GoodsInfoActivity.this, goods);
                finish();
            }
        });

        nameView = (TextView) findViewById(R.id.tv_name);
        orderView = (TextView) findViewById(R.id.tv_ding);
        processGroup = (RadioGroup) findViewById(R.id.rg_jiagong);
        outsourceRadio = (RadioButton) findViewById(R.id.tv_jiagong_wai);
        validityView = (TextView) findViewById(R.id.tv_yxq);
        batchNoView = (TextView) findViewById(R.id.tv_pihao);
        depotView = (TextView) findViewById(R.id.tv_ckck);
        stockView = (TextView) findViewById(R.id.tv_kucun);
        attrView = (TextView) findViewById(R.id.tv_ruku_attr);
        priceView = (TextView) findViewById(R.id.tv_price);
        minusButton = (TextView) findViewById(R.id.tv_desc);
        quantityInput = (EditText) findViewById(R.id.tv_number);
        plusButton = (TextView) findViewById(R.id.tv_add);
        discountView = (TextView) findViewById(R.id.tv_sale);

        validityLayout = (LinearLayout) findViewById(R.id.ll_yxq);
        processLayout = (LinearLayout) findViewById(R.id.ll_jiagong);
        stockLayout = (LinearLayout) findViewById(R.id.ll_kc);
        batchLayout = (LinearLayout) findViewById(R.id.ll_ph);
        saleLayout = (LinearLayout) findViewById(R.id.ll_sale);
        moreImage = (ImageView) findViewById(R.id.img_more);
        moreImageTwo = (ImageView) findViewById(R.id.img_more_two);
        totalPriceView = (TextView) findViewById(R.id.tv_all_price);
        totalPriceLayout = (LinearLayout) findViewById(R.id.ll_all_price);

        // Stores the processing code on the item as soon as the choice changes, so Save picks it
        // up with no extra read.
        processGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tv_jiagong) {
                    goods.setItem_process("1");
                } else if (checkedId == R.id.tv_no_jiagong) {
                    goods.setItem_process("0");
                } else if (checkedId == R.id.tv_jiagong_wai) {
                    goods.setItem_process("3");
                }
            }
        });
    }
}
