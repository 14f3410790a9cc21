/*
 * Reuses ExamView101 with item_104, the near_yuan fields and key near_original, giving keys such
 * as data_od_near_original and data_near_original_rem.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;

import app.common.R;

/**
 * 近视力（原镜）：右眼、左眼、双眼与备注
 */
public class ExamView104 extends ExamView101 {

    public ExamView104(Context context) {
        super(context, R.layout.item_104, "近视力（原镜）：", R.id.et_near_yuan_od, R.id.et_near_yuan_os, R.id.et_near_yuan_ou,
                R.id.et_near_yuan_remark, "near_original");
    }
}
