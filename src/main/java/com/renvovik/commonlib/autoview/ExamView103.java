/*
 * Reuses ExamView101 with item_103, the far_yuan fields and key distance_original, giving keys
 * such as data_od_distance_original and data_distance_original_rem.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;

import app.common.R;

/**
 * 远视力（原镜）：右眼、左眼、双眼与备注
 */
public class ExamView103 extends ExamView101 {

    public ExamView103(Context context) {
        super(context, R.layout.item_103, "远视力（原镜）：", R.id.et_far_yuan_od, R.id.et_far_yuan_os, R.id.et_far_yuan_ou,
                R.id.et_far_yuan_remark, "distance_original");
    }
}
