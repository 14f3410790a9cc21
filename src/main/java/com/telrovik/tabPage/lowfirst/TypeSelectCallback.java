package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.view.View;

import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.RecommendAudiphoneBean;

/**
 * Applies the picked type. The index is 1-based, so 3 shows typeNames[2] and stores "3".
 */
class TypeSelectCallback implements DialogUtils.OnIndexSelectedListener {
    final TypeClickListener listener;

    TypeSelectCallback(TypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIndexSelected(int index) {
        this.listener.typeView.setText(this.listener.fragment.typeNames[index - 1]);
        this.listener.typeView.setTag(String.valueOf(index));

        // Types 1 and 2 show the two extra fields and their labelled row. Types 1 to 4 each load their sub type array,
        // and any other type keeps the current one.
        if (index == 1 || index == 2) {
            ((View) this.listener.fangdaText.getParent()).setVisibility(View.VISIBLE);
            this.listener.afterZtqText.setVisibility(View.VISIBLE);
            if(index == 1){
                this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_two);
            }else if(index ==2 ){
                this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_three);
            }

        } else {
            ((View) this.listener.fangdaText.getParent()).setVisibility(View.GONE);
            this.listener.afterZtqText.setVisibility(View.GONE);
            if(index == 3){
                this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_four);
            }else if(index ==4){
                this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_five);
            }
        }
        // The old sub type index belongs to the previous type's array, so it is cleared both on
        // screen and in the bean.
        this.listener.goodsText.setText("");
        RecommendAudiphoneBean entity = this.listener.fragment.recommends.get(this.listener.holder.getPosition());
        entity.setRecommend_audiphone_1(String.valueOf(index));
        entity.setRecommend_audiphone_2("");
        this.listener.fragment.recommends.remove(this.listener.holder.getPosition());
        this.listener.fragment.recommends.add(this.listener.holder.getPosition(), entity);
        this.listener.fragment.recommendAdapter.notifyDataSetChanged();
    }
}
