/*
 * Turns questionnaire items into reusable list rows. getView reuses each row's ViewHolder, and for
 * question items initItem sets the texts, rebinds the click listeners and checks the option
 * matching the item's stored score. A click stores the option's score label in the item, posts a
 * ChangeEvent on the shared bus and redraws the list. The list given to the constructor is kept as
 * a reference, so the owner reads the chosen answers without any copying.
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

/**
 * List adapter for the ELVQOL questionnaire: type 1 items are section titles,
 * type 2 and 3 items are questions with four or six answers.
 */
public class ElvqolAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Stored as given, not copied; clicks write scores into these items directly.
     */
    protected List<QuestionItemBean> mDatas;

    public ElvqolAdapter(Context context, List<QuestionItemBean> mDatas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    /**
     * The ChangeEvent is posted before the score is stored. The item is removed and put back at
     * the same position, which leaves the order unchanged, and notifyDataSetChanged redraws the
     * list so initItem checks the chosen option. Listeners are set again on every bind, so a
     * reused row always acts on its current position.
     */
    private void addOnClickListener(RadioButton radioButton, int position, QuestionItemBean itemBean, String label) {
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHost.getBus().post(new ChangeEvent());
                itemBean.setNumber(label);
                mDatas.remove(position);
                mDatas.add(position, itemBean);
                notifyDataSetChanged();
            }
        });
    }


    private void initItem(ViewHolder viewHolder, QuestionItemBean itemBean, int position) {
        viewHolder.titleView.setText(itemBean.getTitle());
        viewHolder.optionOne.setText(itemBean.getAnswer01());
        viewHolder.optionTwo.setText(itemBean.getAnswer02());
        viewHolder.optionThree.setText(itemBean.getAnswer03());
        viewHolder.optionFour.setText(itemBean.getAnswer04());

        // Type 2 hides the last two options, so those items can only score "4" to "1"; type 3
        // shows all six.
        if (itemBean.getType() == 2) {
            viewHolder.optionFive.setVisibility(View.GONE);
            viewHolder.optionSix.setVisibility(View.GONE);
        } else if (itemBean.getType() == 3) {
            viewHolder.optionFive.setVisibility(View.VISIBLE);
            viewHolder.optionSix.setVisibility(View.VISIBLE);
            viewHolder.optionFive.setText(itemBean.getAnswer05());
            viewHolder.optionSix.setText(itemBean.getAnswer06());
        }

        // Scores run from "4" on the first option down to "0", "N" on the last
        addOnClickListener(viewHolder.optionOne, position, itemBean, "4");
        addOnClickListener(viewHolder.optionTwo, position, itemBean, "3");
        addOnClickListener(viewHolder.optionThree, position, itemBean, "2");
        addOnClickListener(viewHolder.optionFour, position, itemBean, "1");
        addOnClickListener(viewHolder.optionFive, position, itemBean, "0");
        addOnClickListener(viewHolder.optionSix, position, itemBean, "N");

        // The stored score chooses which option to check; for example, "2" checks the child at
        // index 2, the third option. A score outside the six labels matches no case and leaves the
        // row's checks as they were.
        if (!TextUtils.isEmpty(itemBean.getNumber())) {
            String number = itemBean.getNumber();

            switch (number) {
                case "4":
                    setChecked(viewHolder, 0);
                    break;
                case "3":
                    setChecked(viewHolder, 1);
                    break;
                case "2":
                    setChecked(viewHolder, 2);
                    break;
                case "1":
                    setChecked(viewHolder, 3);
                    break;
                case "0":
                    setChecked(viewHolder, 4);
                    break;
                case "N":
                    setChecked(viewHolder, 5);
                    break;

            }
        } else {
            // A reused row may still show another question's choice, so an unanswered item clears
            // the group.
            viewHolder.radioGroup.clearCheck();
        }
    }

    /**
     * Sets every child explicitly and checks only the one at position. This assumes the group's
     * children are exactly the six option buttons, in order.
     */
    private void setChecked(ViewHolder viewHolder, int position) {
        RadioGroup radioGroup = viewHolder.radioGroup;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (i == position) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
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
        // Uses the position as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_question_title, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.radioGroup.setTag(new Integer(position));
        QuestionItemBean itemBean = mDatas.get(position);
        // Type 1 items show only the heading area, with the title placed in contentView. Types
        // outside 1 to 3 change neither layout's visibility.
        if (itemBean.getType() == 1) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.contentView.setText(itemBean.getTitle());
        } else if (itemBean.getType() == 2 || itemBean.getType() == 3) {
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            initItem(viewHolder, itemBean, position);
        }
        return convertView;
    }

    /**
     * Holds the row's views, which are looked up once when the row is inflated and kept in the
     * row's tag.
     */
    class ViewHolder {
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

        ViewHolder(View itemView) {
            radioGroup = (RadioGroup) itemView.findViewById(R.id.rg_group);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);

            optionOne = (RadioButton) itemView.findViewById(R.id.rb_one);
            optionTwo = (RadioButton) itemView.findViewById(R.id.rb_two);
            optionThree = (RadioButton) itemView.findViewById(R.id.rb_three);
            optionFour = (RadioButton) itemView.findViewById(R.id.rb_four);
            optionFive = (RadioButton) itemView.findViewById(R.id.rb_five);
            optionSix = (RadioButton) itemView.findViewById(R.id.rb_six);
        }
    }


}
