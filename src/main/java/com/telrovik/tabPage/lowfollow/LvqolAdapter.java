/*
 * Renders each question entry either as a heading row or as a row of seven radio options, and
 * stores the tapped option's value back into the entry. mDatas is the caller's list itself, not a
 * copy, so answers written by the click listeners are visible to whoever owns that list. Each tap
 * posts a ChangeEvent on the shared event bus, then updates the entry and redraws. getView rebinds
 * texts, listeners and checked state on every call because rows are recycled.
 */
package com.telrovik.tabPage.lowfollow;

import com.telrovik.history.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;

import com.veltevik.net.bean.record.QuestionItemBean;

import java.util.List;

public class LvqolAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<QuestionItemBean> mDatas;

    public LvqolAdapter(Context context, List<QuestionItemBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = list;
    }

    /**
     * 设置是否选中
     */
    private void setChecked(LvqolViewHolder holder, int index) {
        RadioGroup group_view = holder.radioGroup;
        for (int i = 0; i < group_view.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) group_view.getChildAt(i);
            if (i == index) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Binds one button to one entry's value. The ChangeEvent is posted before the value is stored.
     * The remove and add return the same object to the same index, and notifyDataSetChanged
     * redraws so initItem sets the check from the new value.
     */
    private void addOnClickListener(final RadioButton radioButton, final int position, final QuestionItemBean bean, final String str) {
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHost.getDefault().post(new ChangeEvent());
                bean.setNumber(str);
                mDatas.remove(position);
                mDatas.add(position, bean);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills an option row. Values and check indices pair up as 5→0, 4→1, 3→2, 2→3, 1→4, X→5 and
     * na→6. For example, tapping the fourth button stores "2", and the next redraw maps "2" back
     * to index 3. Listeners are reattached on every call so a recycled row acts on its current
     * position and bean.
     */
    private void initItem(LvqolViewHolder lVQOLViewHolder, final QuestionItemBean bean, final int position) {
        lVQOLViewHolder.titleView.setText(bean.getTitle());
        lVQOLViewHolder.optionOne.setText("无（5）");
        lVQOLViewHolder.optionTwo.setText("无（4）");
        lVQOLViewHolder.optionThree.setText("中等（3）");
        lVQOLViewHolder.optionFour.setText("中等（2）");
        lVQOLViewHolder.optionFive.setText("重度（1）");
        lVQOLViewHolder.optionSix.setText("重度（X）");
        lVQOLViewHolder.optionSeven.setText("重度（NA）");
        addOnClickListener(lVQOLViewHolder.optionOne, position, bean, "5");
        addOnClickListener(lVQOLViewHolder.optionTwo, position, bean, "4");
        addOnClickListener(lVQOLViewHolder.optionThree, position, bean, "3");
        addOnClickListener(lVQOLViewHolder.optionFour, position, bean, "2");
        addOnClickListener(lVQOLViewHolder.optionFive, position, bean, "1");
        addOnClickListener(lVQOLViewHolder.optionSix, position, bean, "X");
        addOnClickListener(lVQOLViewHolder.optionSeven, position, bean, "na");
        // An empty value clears the group. A non-empty value outside the seven listed matches no
        // case and leaves the buttons as the recycled row had them.
        if (!TextUtils.isEmpty(bean.getNumber())) {
            switch (bean.getNumber()) {
                case "1":
                    setChecked(lVQOLViewHolder, 4);
                    break;
                case "2":
                    setChecked(lVQOLViewHolder, 3);
                    break;
                case "3":
                    setChecked(lVQOLViewHolder, 2);
                    break;
                case "4":
                    setChecked(lVQOLViewHolder, 1);
                    break;
                case "5":
                    setChecked(lVQOLViewHolder, 0);
                    break;
                case "X":
                    setChecked(lVQOLViewHolder, 5);
                    break;
                case "na":
                    setChecked(lVQOLViewHolder, 6);
                    break;
            }
        } else {
            lVQOLViewHolder.radioGroup.clearCheck();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public QuestionItemBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the row's views so findViewById runs only once per inflated row. The holder is stored
     * as the row's tag.
     */
    class LvqolViewHolder {
        RadioGroup radioGroup;
        LinearLayout titleLayout;
        LinearLayout contentLayout;
        TextView contentView;
        TextView titleView;
        RadioButton optionOne;
        RadioButton optionTwo;
        RadioButton optionThree;
        RadioButton optionFour;
        RadioButton optionFive;
        RadioButton optionSix;
        RadioButton optionSeven;

        LvqolViewHolder(View view) {
            radioGroup = view.findViewById(R.id.rg_group);
            titleLayout = view.findViewById(R.id.ll_title);
            contentLayout = view.findViewById(R.id.ll_content);
            contentView = view.findViewById(R.id.tv_content);
            titleView = view.findViewById(R.id.tv_title);
            optionOne = view.findViewById(R.id.rb_one);
            optionTwo = view.findViewById(R.id.rb_two);
            optionThree = view.findViewById(R.id.rb_three);
            optionFour = view.findViewById(R.id.rb_four);
            optionFive = view.findViewById(R.id.rb_five);
            optionSix = view.findViewById(R.id.rb_six);
            optionSeven = view.findViewById(R.id.rb_seven);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LvqolViewHolder lvqolViewHolder;

        // Inflates a new row only when no recycled row is offered; otherwise it reuses the holder
        // saved in the row's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_question_lvqol_title, parent, false);
            lvqolViewHolder = new LvqolViewHolder(convertView);
            convertView.setTag(lvqolViewHolder);
        } else {
            lvqolViewHolder = (LvqolViewHolder) convertView.getTag();
        }
        //设置position并添加Tag
        lvqolViewHolder.radioGroup.setTag(new Integer(position));
        QuestionItemBean bean = mDatas.get(position);
        // Type 1 shows titleLayout, with the entry title in contentView. Types 2 and 3 show the
        // option row. Any other type changes neither layout's visibility, so a recycled row keeps
        // its earlier state.
        if (bean.getType() == 1) {
            lvqolViewHolder.titleLayout.setVisibility(View.VISIBLE);
            lvqolViewHolder.contentLayout.setVisibility(View.GONE);
            lvqolViewHolder.contentView.setText(bean.getTitle());

        } else if (bean.getType() == 2 || bean.getType() == 3) {
            lvqolViewHolder.titleLayout.setVisibility(View.GONE);
            lvqolViewHolder.contentLayout.setVisibility(View.VISIBLE);
            initItem(lvqolViewHolder, bean, position);
        }
        return convertView;
    }
}
