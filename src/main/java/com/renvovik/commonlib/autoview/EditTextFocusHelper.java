/*
 * Attaches a focus listener that reformats an EditText's contents according to which of four id
 * groups the field belongs to, passing the work to DecimalFormatUtils. The check runs on every
 * focus change, whether focus is gained or lost, since hasFocus is never read. Fields whose id is
 * in no group are left unchanged.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.view.View;
import android.widget.EditText;

import app.common.util.DecimalFormatUtils;

/**
 * EditText 焦点变化时，按控件 id 选择对应的格式化方式。
 */
public class EditTextFocusHelper {

    /**
     * A view keeps one focus listener, so this replaces any listener set earlier on the same
     * field.
     */
    public static void bindFocusHandler(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The captured editText is the same view as v, so its id picks the branch each
                // time focus changes.
                int id = editText.getId();
                // The pd and ph fields for both sides use the guarded leading-dot fix. The
                // branches are tested in order, and an id matches at most one group.
                if (id == R.id.opto_pd_far_use || id == R.id.opto_pd_near_use
                        || id == R.id.opto_pd_far_od || id == R.id.opto_pd_far_os
                        || id == R.id.opto_ph_far_od || id == R.id.opto_ph_far_os) {
                    DecimalFormatUtils.fixLeadingDotGuarded(editText);
                } else if (id == R.id.naked_eye_ball || id == R.id.naked_eye_os_ball
                        || id == R.id.og_naked_eye_ball || id == R.id.og_naked_eye_os_ball
                        || id == R.id.ir_naked_eye_ball || id == R.id.ir_naked_eye_os_ball
                        || id == R.id.mo_naked_eye_ball || id == R.id.mo_naked_eye_os_ball
                        || id == R.id.naked_eye_ball_1 || id == R.id.naked_eye_os_ball_1
                        || id == R.id.ir_naked_eye_ball_1 || id == R.id.ir_naked_eye_os_ball_1
                        || id == R.id.mo_naked_eye_ball_1 || id == R.id.mo_naked_eye_os_ball_1
                        || id == R.id.naked_eye_column || id == R.id.naked_eye_os_column
                        || id == R.id.ir_naked_eye_column || id == R.id.ir_naked_eye_os_column
                        || id == R.id.mo_naked_eye_column || id == R.id.mo_naked_eye_os_column
                        || id == R.id.naked_eye_column_1 || id == R.id.naked_eye_os_column_1
                        || id == R.id.ir_naked_eye_column_1 || id == R.id.ir_naked_eye_os_column_1
                        || id == R.id.mo_naked_eye_column_1 || id == R.id.mo_naked_eye_os_column_1
                        || id == R.id.og_naked_eye_column || id == R.id.og_naked_eye_os_column) {
                    // The ball and column fields across every prefix and numbered variant go
                    // through the signed two-decimal formatter.
                    DecimalFormatUtils.formatSignedTwoDecimalsField(editText);
                } else if (id == R.id.et_far_luo_od || id == R.id.et_far_luo_os || id == R.id.et_far_luo_ou
                        || id == R.id.et_far_yuan_od || id == R.id.et_far_yuan_os || id == R.id.et_far_yuan_ou
                        || id == R.id.et_near_luo_od || id == R.id.et_near_luo_os || id == R.id.et_near_luo_ou
                        || id == R.id.et_near_yuan_od || id == R.id.et_near_yuan_os || id == R.id.et_near_yuan_ou) {
                    // The far and near luo and yuan fields for OD, OS and OU get a zero decimal
                    // appended.
                    DecimalFormatUtils.appendZeroDecimal(editText);
                } else if (id == R.id.ok_cerato_od_ball || id == R.id.ok_cerato_os_ball
                        || id == R.id.ok_cerato_od_column || id == R.id.ok_cerato_os_column
                        || id == R.id.ok_rete_od_ball || id == R.id.ok_rete_os_ball
                        || id == R.id.ok_rete_od_column || id == R.id.ok_rete_os_column) {
                    // The ok cerato and rete ball and column fields use the unguarded leading-dot
                    // fix. Any other id falls through with no change.
                    DecimalFormatUtils.fixLeadingDot(editText);
                }
            }
        });
    }
}
