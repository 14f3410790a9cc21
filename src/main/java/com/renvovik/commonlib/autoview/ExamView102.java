/*
 * Reuses ExamView101 with item_102, the near_luo fields and key near_vision, giving keys such as
 * data_od_near_vision and data_near_vision_rem.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;

import app.common.R;

/**
 * 近视力（裸眼）：右眼、左眼、双眼与备注
 */
public class ExamView102 extends ExamView101 {

    public ExamView102(Context context) {
        super(context, R.layout.item_102, "近视力（裸眼）：", R.id.et_near_luo_od, R.id.et_near_luo_os, R.id.et_near_luo_ou,
                R.id.et_near_luo_remark, "near_vision");
    }
}
