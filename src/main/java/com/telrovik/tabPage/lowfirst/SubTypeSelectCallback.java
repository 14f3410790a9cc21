package com.telrovik.tabPage.lowfirst;

import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.RecommendAudiphoneBean;

/**
 * Receives the picked sub type. The index is 1-based, so 2 shows subTypeNames[1] and stores "2" in
 * the row at the holder's current position.
 */
class SubTypeSelectCallback implements DialogUtils.OnIndexSelectedListener {
    final SubTypeClickListener listener;

    SubTypeSelectCallback(SubTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIndexSelected(int index) {
        this.listener.goodsText.setText(this.listener.fragment.subTypeNames[index - 1]);
        this.listener.goodsText.setTag(String.valueOf(index));

        RecommendAudiphoneBean entity = this.listener.fragment.recommends.get(this.listener.holder.getPosition());
        entity.setRecommend_audiphone_2(String.valueOf(index));
        this.listener.fragment.recommends.remove(this.listener.holder.getPosition());
        this.listener.fragment.recommends.add(this.listener.holder.getPosition(), entity);
        this.listener.fragment.recommendAdapter.notifyDataSetChanged();
    }
}
