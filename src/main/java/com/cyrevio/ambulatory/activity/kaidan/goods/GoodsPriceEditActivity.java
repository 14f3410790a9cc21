/*
 * Lets the user type a new line total and posts it as a TextHolder bus event, which
 * GoodsInfoActivity turns back into a discount percentage. The field starts from the "goods_price"
 * extra parsed to a double, and its input passes through a decimal filter.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;

import com.cyrevio.app.R;
import com.cyrevio.app.holder.TextHolder;
import com.renvovik.commonlib.base.BaseLibActivity;

public class GoodsPriceEditActivity extends BaseLibActivity {

    private TextView backButton;
    private TextView saveButton;
    private TextView priceTitleView;
    private EditText priceEditText;

    /**
     * String.valueOf prints this with at least one decimal, e.g. "48.00" shows as "48.0".
     */
    private double originalPrice;

    // Turns a leading "." into "0." and allows at most two decimal places
    private InputFilter decimalFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // Blocks input only when the text already has two decimals and the cursor is within
            // its last two characters. Example with "12.34": inserting at 5 or 3 is refused (0 and
            // 2 are below 3), while inserting at 2, before the dot, is allowed (3).
            String[] parts = dest.toString().split("\\.");
            if (parts.length > 1 && parts[1].length() == 2 && (dest.length() - dstart < 3)) {
                return "";
            }
            // null keeps the typed text unchanged.
            return null;
        }
    };

    @Override
    public void initBaseView() {
        String priceText = getIntent().getStringExtra("goods_price");
        originalPrice = NumberParser.parseDouble(priceText);

        priceTitleView = (TextView) findView(R.id.title);
        priceTitleView.setText("小计");

        priceEditText = (EditText) findView(R.id.et_content);
        priceEditText.setText(String.valueOf(originalPrice));
        priceEditText.setFilters(new InputFilter[]{decimalFilter});

        backButton = (TextView) findView(R.id.icon_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveButton = (TextView) findView(R.id.right_sel);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent trimmed and unparsed; the receiver parses it and rounds it with
                // the depot's mode.
                String newPrice = priceEditText.getText().toString().trim();
                if (TextUtils.isEmpty(newPrice)) {
                    DialogUtils2.showNotice(GoodsPriceEditActivity.this, "请输入价格");
                } else {
                    EventBusHost.getDefault().post(new TextHolder(newPrice));
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_price_edit;
    }
}
