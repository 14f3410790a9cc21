package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;

import app.common.core.AppResources.IdRes;
import app.common.util.DecimalFormatUtils;

/**
 * EditText 焦点变化时，按控件 id 选择对应的格式化方式。
 */
public class EditTextFocusHelper {

    /**
     * Both gaining and losing focus run the same formatting, because hasFocus is never checked.
     * Ids outside the four groups below are left untouched. Binding replaces any focus listener
     * the field already had.
     */
    public static void bindFocusHandler(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The id is read from the captured field rather than from v. The groups are tested
                // in order, so an id listed in two groups only gets the first group's formatting.
                int id = editText.getId();
                if (id == IdRes.opto_pd_far_use || id == IdRes.opto_pd_near_use
                        || id == IdRes.opto_pd_far_od || id == IdRes.opto_pd_far_os
                        || id == IdRes.opto_ph_far_od || id == IdRes.opto_ph_far_os) {
                    // The PD and PH fields use the guarded leading-dot variant.
                    DecimalFormatUtils.fixLeadingDotGuarded(editText);
                } else if (id == IdRes.naked_eye_ball || id == IdRes.naked_eye_os_ball
                        || id == IdRes.og_naked_eye_ball || id == IdRes.og_naked_eye_os_ball
                        || id == IdRes.ir_naked_eye_ball || id == IdRes.ir_naked_eye_os_ball
                        || id == IdRes.mo_naked_eye_ball || id == IdRes.mo_naked_eye_os_ball
                        || id == IdRes.naked_eye_ball_1 || id == IdRes.naked_eye_os_ball_1
                        || id == IdRes.ir_naked_eye_ball_1 || id == IdRes.ir_naked_eye_os_ball_1
                        || id == IdRes.mo_naked_eye_ball_1 || id == IdRes.mo_naked_eye_os_ball_1
                        || id == IdRes.naked_eye_column || id == IdRes.naked_eye_os_column
                        || id == IdRes.ir_naked_eye_column || id == IdRes.ir_naked_eye_os_column
                        || id == IdRes.mo_naked_eye_column || id == IdRes.mo_naked_eye_os_column
                        || id == IdRes.naked_eye_column_1 || id == IdRes.naked_eye_os_column_1
                        || id == IdRes.ir_naked_eye_column_1 || id == IdRes.ir_naked_eye_os_column_1
                        || id == IdRes.mo_naked_eye_column_1 || id == IdRes.mo_naked_eye_os_column_1
                        || id == IdRes.og_naked_eye_column || id == IdRes.og_naked_eye_os_column) {
                    DecimalFormatUtils.formatSignedTwoDecimalsField(editText);
                } else if (id == IdRes.et_far_luo_od || id == IdRes.et_far_luo_os || id == IdRes.et_far_luo_ou
                        || id == IdRes.et_far_yuan_od || id == IdRes.et_far_yuan_os || id == IdRes.et_far_yuan_ou
                        || id == IdRes.et_near_luo_od || id == IdRes.et_near_luo_os || id == IdRes.et_near_luo_ou
                        || id == IdRes.et_near_yuan_od || id == IdRes.et_near_yuan_os || id == IdRes.et_near_yuan_ou) {
                    DecimalFormatUtils.appendZeroDecimal(editText);
                } else if (id == IdRes.ok_cerato_od_ball || id == IdRes.ok_cerato_os_ball
                        || id == IdRes.ok_cerato_od_column || id == IdRes.ok_cerato_os_column
                        || id == IdRes.ok_rete_od_ball || id == IdRes.ok_rete_os_ball
                        || id == IdRes.ok_rete_od_column || id == IdRes.ok_rete_os_column) {
                    // The ok_cerato and ok_rete fields use the unguarded fixLeadingDot, unlike the
                    // PD/PH group above.
                    DecimalFormatUtils.fixLeadingDot(editText);
                }
            }
        });
    }
}
