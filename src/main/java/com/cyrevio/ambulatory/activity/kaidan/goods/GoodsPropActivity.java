/*
 * Lets the user enter the property values of one goods item, then saves the item into the cart or
 * into a give-goods slot. On start it reads the item and flags from the intent and sets default
 * quantities and prices. It then loads the item's property list from the server and builds one
 * input row per property, or two sets of rows (OD and OS) when is_glass is "1". Picker rows open
 * PropSelectActivity, and onActivityResult writes the chosen value and id back into the row at the
 * returned index. On save, fillPropValues turns the rows into a display name and a JSON value list
 * on goodsBean, and saveAndFinish hands the bean on. propBeans and the row lists must stay in the
 * same order, because rows are matched to properties by index.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DialogUtils2;
import app.common.util.NumberUtils;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.OptoItemHolder;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.veltevik.net.bean.record.ErpGoodsBean;
import com.veltevik.net.bean.record.GoodPropBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.PropItemBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsPropActivity extends BaseLibActivity {

    /**
     * Request code for PropSelectActivity; onActivityResult only handles results that carry this
     * code.
     */
    public static final int REQUEST_PROP_SELECT = 10001;
    private TextView backView, saveView, clearView;
    private EditText etMobile;
    private CheckBox osCheckBox, odCheckBox;
    private LinearLayout container;
    private ErpGoodsBean goodsBean;
    /**
     * Both flags come from the intent. isSend changes the price defaults, and isSingle selects
     * give-goods saving and makes the OD and OS boxes exclusive.
     */
    private boolean isSend = false, isSingle = false;
    /**
     * Slot index passed to GoodsCartUtils.putGiveGoods when isSingle is set; it is -1 when the
     * intent has no "position".
     */
    private int position = -1;
    /**
     * allEditTexts holds every row in build order. odEditTexts and osEditTexts hold only the OD or
     * the OS rows, with one entry per property in propBeans order.
     */
    private List<EditText> allEditTexts = new ArrayList<>();
    private List<EditText> odEditTexts = new ArrayList<>();
    private List<EditText> osEditTexts = new ArrayList<>();
    /**
     * Copy of the last property list from the server. fillPropValues reads names and ids from it
     * using the same index as the row list it is given.
     */
    private List<GoodPropBean> propBeans = new ArrayList<>();

    /**
     * Builds goodsBean's purchase prop name and its JSON prop list from the given rows. An
     * itemOdos of 2 or 3 prefixes the name with "OD:" or "OS:", and any other value adds no
     * prefix. Rows whose tag is null are left out of both the name and the JSON list. Rows that
     * have a tag but empty text still go into the JSON list with an empty value.
     */
    private void fillPropValues(String prop_rule, List<EditText> allEditTexts, int itemOdos) {
        String propName = "";
        JSONArray values = new JSONArray();
        //prop_rule 为空时 按照顺序填写
        if (TextUtils.isEmpty(prop_rule)) {
            propName = "";
            for (int i = 0; i < allEditTexts.size(); i++) {
                EditText edit = allEditTexts.get(i);
                if (edit.getTag() == null) continue;
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    // Example: names Sph and Cyl with values "-1.00" and "" give "Sph:-1.00;", and
                    // the trailing semicolon is trimmed below to give "Sph:-1.00".
                    propName += propBeans.get(i).getProp_prop_name() + ":" + edit.getText().toString().trim() + ";";
                }

                PropItemBean item = new PropItemBean();
                item.setChoi_id((String) edit.getTag());
                item.setChoi_value(edit.getText().toString().trim());
                item.setProp_prop_id(propBeans.get(i).getProp_prop_id());
                item.setProp_prop_name(propBeans.get(i).getProp_prop_name());
                values.add(item);
            }
            if (!TextUtils.isEmpty(propName)) { //去掉最后一个;
                propName = propName.substring(0, propName.length() - 1);
            }
        } else {
            for (int i = 0; i < allEditTexts.size(); i++) {
                EditText edit = allEditTexts.get(i);
                if (edit.getTag() == null) continue;
                // Each ${id} placeholder is replaced by the row's text; for example, rule
                // "${5}/${6}" with values A and B becomes "A/B". The contains test checks the bare
                // id, while the replace uses the full placeholder. Placeholders belonging to
                // skipped rows stay in the rule.
                if (prop_rule.contains(propBeans.get(i).getProp_prop_id())) { // 融合属性值
                    prop_rule = prop_rule.replace("${" + propBeans.get(i).getProp_prop_id() + "}", edit.getText().toString().trim());
                }

                // Rows with property id "0" have no placeholder. Their non-empty value is appended
                // after a comma, or becomes the whole rule if the rule is empty at this point.
                if (propBeans.get(i).getProp_prop_id().equals("0") &&
                        !TextUtils.isEmpty(edit.getText().toString().trim())) { //追加 id 为 0 的属性值
                    if (!TextUtils.isEmpty(prop_rule)) {
                        prop_rule = prop_rule + "," + edit.getText().toString().trim();
                    } else {
                        prop_rule = edit.getText().toString().trim();
                    }
                }

                PropItemBean item = new PropItemBean();
                item.setChoi_id((String) edit.getTag());
                item.setChoi_value(edit.getText().toString().trim());
                item.setProp_prop_id(propBeans.get(i).getProp_prop_id());
                item.setProp_prop_name(propBeans.get(i).getProp_prop_name());
                values.add(item);
            }
        }

        String odos = "";
        if (itemOdos == 2) {
            odos = "OD:";
        } else if (itemOdos == 3) {
            odos = "OS:";
        }
        // An empty rule, whether given empty or emptied by the replacements, falls back to the
        // name:value list. Otherwise any leftover placeholders are cut by stripTemplate.
        if (!TextUtils.isEmpty(prop_rule)) {
            goodsBean.setItem_purc_prop_name(odos + stripTemplate(prop_rule));
        } else {
            goodsBean.setItem_purc_prop_name(odos + propName);
        }
        // Stored as a JSON array string of PropItemBean entries, one for each row that was not
        // skipped.
        goodsBean.setItem_purc_prop(values.toJSONString());
    }

    /**
     * While "${" remains, everything before the first "}" after that "${" is dropped and that "}"
     * is kept. For example, "${7}-X" becomes "}-X".
     */
    private String stripTemplate(String str) {
        while (true) {//含有 ${ 时，从第一个 } 处截取
            if (!str.contains("${")) {
                break;
            }
            int end = str.indexOf("}", str.indexOf("${"));
            int length = str.length();
            str = str.substring(end, length);
        }
        return str;
    }

    /**
     * Rebuilds the container with an OD header and one row per property, followed by an OS header
     * and another row per property. allEditTexts therefore ends with twice the property count.
     * Each row starts with the saved OD or OS choice value when one is present.
     */
    private void buildOdOsViews(final List<GoodPropBean> propBeans) {
        container.removeAllViews();
        allEditTexts.clear();
        odEditTexts.clear();
        osEditTexts.clear();
        View od = LayoutInflater.from(this).inflate(R.layout.layout_od, null);
        odCheckBox = od.findViewById(R.id.check_ods);
        odCheckBox.setText("右眼(OD)");
        container.addView(od);
        for (int i = 0; i < propBeans.size(); i++) {
            final GoodPropBean propBean = propBeans.get(i);
            View item = LayoutInflater.from(this).inflate(R.layout.layout_edittext, null);
            EditText editText = item.findViewById(R.id.et_content);
            // The tag starts as the property id, so typed rows are not skipped by fillPropValues.
            // Picker rows get the choice id as their tag from onActivityResult.
            editText.setTag(propBean.getProp_prop_id());
            editText.setHint(propBean.getProp_prop_name());
            ((TextView) item.findViewById(R.id.tv_prop_name)).setText(propBean.getProp_prop_name());
            container.addView(item);
            allEditTexts.add(editText);
            odEditTexts.add(editText);
            if (!TextUtils.isEmpty(propBean.getOd_choi_value())) {
                editText.setText(propBean.getOd_choi_value());
            }
            final int index = i;
            // Type 1 is free text capped at 60 characters, and type 2 is a read-only picker that
            // opens PropSelectActivity. Other types keep the layout's defaults. The clear button
            // uses focusability to tell picker rows apart.
            if (propBean.getProp_prop_type() == 1) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            } else if (propBean.getProp_prop_type() == 2) {
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GoodsPropActivity.this, PropSelectActivity.class);
                        intent.putExtra("from", "OD");
                        intent.putExtra("prop", propBean);
                        // index is the row's position within odEditTexts. PropSelectActivity sends
                        // it back together with "OD", so the result lands in this row.
                        intent.putExtra("position", index);
                        startActivityForResult(intent, REQUEST_PROP_SELECT);
                    }
                });
            }
        }

        View os = LayoutInflater.from(this).inflate(R.layout.layout_od, null);
        osCheckBox = os.findViewById(R.id.check_ods);
        osCheckBox.setText("左眼(OS)");
        container.addView(os);
        for (int i = 0; i < propBeans.size(); i++) {
            final GoodPropBean propBean = propBeans.get(i);
            View item = LayoutInflater.from(this).inflate(R.layout.layout_edittext, null);
            EditText editText = item.findViewById(R.id.et_content);
            editText.setTag(propBean.getProp_prop_id());
            editText.setHint(propBean.getProp_prop_name());
            ((TextView) item.findViewById(R.id.tv_prop_name)).setText(propBean.getProp_prop_name());
            container.addView(item);
            allEditTexts.add(editText);
            osEditTexts.add(editText);
            if (!TextUtils.isEmpty(propBean.getOs_choi_value())) {
                editText.setText(propBean.getOs_choi_value());
            }
            final int index = i;
            if (propBean.getProp_prop_type() == 1) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            } else if (propBean.getProp_prop_type() == 2) {
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GoodsPropActivity.this, PropSelectActivity.class);
                        // Works the same as the OD rows, except that the "OS" tag routes the
                        // result to osEditTexts.
                        intent.putExtra("from", "OS");
                        intent.putExtra("prop", propBean);
                        intent.putExtra("position", index);
                        startActivityForResult(intent, REQUEST_PROP_SELECT);
                    }
                });
            }
        }
        // When isSingle is set, the two boxes act as a pair: checking one unchecks the other, and
        // unchecking one checks the other. The listeners are attached before OD is checked, so
        // that check fires the listener and OD starts checked with OS unchecked.
        if (isSingle) {
            odCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (odCheckBox.isChecked()) {
                        osCheckBox.setChecked(false);
                    } else {
                        osCheckBox.setChecked(true);
                    }
                }
            });
            osCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (osCheckBox.isChecked()) {
                        odCheckBox.setChecked(false);
                    } else {
                        odCheckBox.setChecked(true);
                    }
                }
            });
            odCheckBox.setChecked(true);
        } else {
            // Otherwise both eyes start checked and each box can be toggled freely.
            odCheckBox.setChecked(true);
            osCheckBox.setChecked(true);
        }
    }

    /**
     * Builds one row per property for non-glass goods, filled with the saved choice value when
     * present. Only allEditTexts is rebuilt here. Picker results come back with "NORMAL" and are
     * routed to allEditTexts.
     */
    private void buildNormalViews(final List<GoodPropBean> propBeans) {
        container.removeAllViews();
        allEditTexts.clear();
        for (int i = 0; i < propBeans.size(); i++) {
            final GoodPropBean prop = propBeans.get(i);
            View item = LayoutInflater.from(this).inflate(R.layout.layout_edittext, null);
            EditText editText = item.findViewById(R.id.et_content);
            editText.setTag(prop.getProp_prop_id());
            editText.setHint(prop.getProp_prop_name());
            ((TextView) item.findViewById(R.id.tv_prop_name)).setText(prop.getProp_prop_name());
            container.addView(item);
            allEditTexts.add(editText);
            if (!TextUtils.isEmpty(prop.getChoi_value())) {
                editText.setText(prop.getChoi_value());
            }
            final int index = i;
            if (prop.getProp_prop_type() == 1) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            } else if (prop.getProp_prop_type() == 2) {
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GoodsPropActivity.this, PropSelectActivity.class);
                        intent.putExtra("from", "NORMAL");
                        intent.putExtra("prop", prop);
                        intent.putExtra("position", index);
                        startActivityForResult(intent, REQUEST_PROP_SELECT);
                    }
                });
            }
        }
    }


    /**
     * A single item goes into the give-goods slot at position; otherwise it is added to the cart.
     * The activity finishes in either case.
     */
    private void saveAndFinish() {
        if (isSingle) {
            GoodsCartUtils.putGiveGoods(GoodsPropActivity.this, position, goodsBean);
        } else {
            GoodsCartUtils.addToCart(GoodsPropActivity.this, goodsBean);
        }
        finish();
    }

    @Override
    public void initBaseView() {
        position = getIntent().getIntExtra("position", -1);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        isSend = getIntent().getBooleanExtra("isSend", false);
        // The bean comes from the "erp_goods_bean" extra. The lines below overwrite its size,
        // purchase, process, give and price fields every time the screen opens.
        goodsBean = getIntent().getParcelableExtra("erp_goods_bean");
        // 默认
        goodsBean.setItem_size(1);
        goodsBean.setItem_purchase(1);
        goodsBean.setItem_process("1");
        // For isSend items: isFree is "2", is_give is 1 for a single give slot and 2 otherwise,
        // and the total is "0". For other items: discount is "100", is_give is 0, and the total is
        // the unit price formatted by NumberUtils.
        if (isSend) {
            goodsBean.setIsFree("2");
            if (isSingle) {
                goodsBean.setIs_give(1);
            } else {
                goodsBean.setIs_give(2);
            }
            goodsBean.setGood_total_price("0");
        } else {
            goodsBean.setDiscount("100");
            goodsBean.setIs_give(0);
            goodsBean.setGood_total_price(NumberUtils.formatMoney(goodsBean.getGood_price()));
        }
        setToolbarTitle(goodsBean.getGood_name());
        saveView = findViewById(R.id.right_sel);
        saveView.setText("保存");
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Glass goods have no OD/OS boxes until the property list has loaded and
                // buildOdOsViews has run, so a tap before that does nothing.
                if (goodsBean.getIs_glass().equals("1") && odCheckBox == null) return;
                // The isSend and normal branches do the same work; they differ only in the
                // defaults set in initBaseView.
                if (isSend) {
                    String prop_rule = goodsBean.getProp_rule();
                    if (goodsBean.getIs_glass().equals("0")) { // 非眼镜
                        // Non-glass goods use all rows, no eye prefix and item_odos 0.
                        fillPropValues(prop_rule, allEditTexts, 1);
                        goodsBean.setItem_odos(0);
                    } else if (goodsBean.getIs_glass().equals("1")) { // 眼镜
                        if (!odCheckBox.isChecked() && !osCheckBox.isChecked()) {
                            DialogUtils2.showNotice(GoodsPropActivity.this, "OD或者OS至少选择一个");
                            return;
                        }
                        // With both boxes checked, the OD version is saved here first. The same
                        // bean is then refilled from the OS rows and saved again by the final
                        // saveAndFinish, so saveAndFinish runs once per eye. With only OD checked,
                        // the save happens here and the else below returns.
                        if (odCheckBox.isChecked()) {
                            fillPropValues(prop_rule, odEditTexts, 2);
                            goodsBean.setItem_odos(1);
                            saveAndFinish();
                        }
                        if (osCheckBox.isChecked()) {
                            fillPropValues(prop_rule, osEditTexts, 3);
                            goodsBean.setItem_odos(2);
                        } else {
                            return;
                        }
                    } else {
                        // is_glass values other than "0" and "1" save nothing.
                        return;
                    }
                } else {
                    String prop_rule = goodsBean.getProp_rule();
                    if (goodsBean.getIs_glass().equals("0")) { // 非眼镜
                        fillPropValues(prop_rule, allEditTexts, 1);
                        goodsBean.setItem_odos(0);
                    } else if (goodsBean.getIs_glass().equals("1")) { // 眼镜
                        if (!odCheckBox.isChecked() && !osCheckBox.isChecked()) {
                            DialogUtils2.showNotice(GoodsPropActivity.this, "OD或者OS至少选择一个");
                            return;
                        }
                        if (odCheckBox.isChecked()) {
                            fillPropValues(prop_rule, odEditTexts, 2);
                            goodsBean.setItem_odos(1);
                            saveAndFinish();
                        }
                        if (osCheckBox.isChecked()) {
                            fillPropValues(prop_rule, osEditTexts, 3);
                            goodsBean.setItem_odos(2);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Reached for non-glass goods and whenever OS is checked.
                saveAndFinish();
            }
        });

        backView = findViewById(R.id.icon_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etMobile = (EditText) findView(R.id.et_mobile);
        clearView = (TextView) findView(R.id.tv_clear);
        container = (LinearLayout) findView(R.id.ll_view);
        // Besides emptying the text, this nulls the tag of each picker field, so fillPropValues
        // skips that field until a picker result sets a tag again.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < allEditTexts.size(); i++) {
                    allEditTexts.get(i).setText("");
                    if (!allEditTexts.get(i).isFocusable()) {
                        allEditTexts.get(i).setTag(null);
                    }
                }
            }
        });
        // When present, the patient info JSON saved under "key_user_info" fills both the phone
        // field and goodsBean's phone.
        String infoString = SpUtils.getString(this, "key_user_info");
        if (!TextUtils.isEmpty(infoString)) {
            Gson gson = new Gson();
            PreviewBean info = gson.fromJson(infoString, PreviewBean.class);
            etMobile.setText(info.getPati_phone());
            goodsBean.setPhone(info.getPati_phone());
        }
        // The opto id comes from the holder saved under "KEY_CHUFANG_BEAN"; without one, an empty
        // id is sent.
        String optoString = SpUtils.getString(this, "KEY_CHUFANG_BEAN");
        String opto_id = "";
        if (!TextUtils.isEmpty(optoString)) {
            Gson gson = new Gson();
            OptoItemHolder optoBeanHolder;
            optoBeanHolder = gson.fromJson(optoString, OptoItemHolder.class);
            opto_id = optoBeanHolder.optoBean.getOpto_id();
        }
        // Rows are built only once this request succeeds, which is why the save button checks for
        // a null odCheckBox.
        ApiRepository.getGoodPropList(this, goodsBean.getGood_id(), opto_id, 1)
                .subscribe(new ResultObserver<List<GoodPropBean>>() {
                    @Override
                    public void onSuccess(List<GoodPropBean> propList) {
                        // A null list keeps the current rows. propBeans is replaced before
                        // building so that its indexes match the new rows.
                        if (propList == null) return;
                        propBeans.clear();
                        propBeans.addAll(propList);
                        // Goods whose is_glass is neither "0" nor "1" get no rows.
                        if (goodsBean.getIs_glass().equals("0")) { // 非眼镜
                            buildNormalViews(propList);
                        } else if (goodsBean.getIs_glass().equals("1")) { // 眼镜
                            buildOdOsViews(propList);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_prop;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker with its back button finishes with no result, so the row is left
        // unchanged.
        if (requestCode == REQUEST_PROP_SELECT && data != null && resultCode == RESULT_OK) {
            int index = data.getIntExtra("position", 0);
            String resultFrom = data.getStringExtra("from");
            List<EditText> eds = null;
            // from is the value this activity passed in, echoed back by the picker; any value
            // other than "OD" or "OS" means a normal row.
            if (resultFrom.equals("OD")) {
                eds = odEditTexts;
            } else if (resultFrom.equals("OS")) {
                eds = osEditTexts;
            } else {
                eds = allEditTexts;
            }
            EditText editText = eds.get(index);
            editText.setText(data.getStringExtra("choi_value"));
            // Setting the choice id as the tag makes this row count again in fillPropValues after
            // the clear button nulled it.
            editText.setTag(data.getStringExtra("choi_id"));
        }
    }
}
