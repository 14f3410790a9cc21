/*
 * Edits the family-history section: a list of free-text FamilyBean rows plus a "no" toggle that
 * marks the section as negated. Selecting the toggle empties the rows and stops the add button,
 * and clearing it makes adding possible again. Row edits, additions and deletions act on one
 * shared items list through the holder's position. loadFromData sets the toggle and rows from a
 * map, and getItems and getNegationValue read the state back.
 */
package com.renvovik.commonlib.autoview.history;

import app.common.base.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;


import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.FamilyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 既往史-家族史
 */
public class PastFamilyView {

    private View rootView;

    private TextView addButton;
    private TextView noButton;

    private MyListView listView;
    private CommonAdapter<FamilyBean> adapter = null;

    private Context context;

    private List<FamilyBean> items = new ArrayList<>();

    private String depaId;

    public PastFamilyView(Context context, View rootView, String depaId) {
        this.context = context;
        this.rootView = rootView;
        this.depaId = depaId;
        initViews();
    }

    private void initViews() {
        addButton = (TextView) rootView.findViewById(R.id.tv_add_04);
        noButton = (TextView) rootView.findViewById(R.id.tv_no_311_04);
        bindAddListener();
        // Flips the toggle: a selected button is cleared and adding is re-enabled, while an
        // unselected one becomes selected, which also drops every row.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (noButton.isSelected()) {
                    applyNegation(false);
                } else {
                    applyNegation(true);
                }
            }
        });
        listView = (MyListView) rootView.findViewById(R.id.list_view_04);
        adapter = new CommonAdapter<FamilyBean>(context, items, R.layout.item_past_family) {
            @Override
            public void convert(ViewHolder holder, final FamilyBean item) {
                final EditText text = (EditText) holder.getView(R.id.et_four);
                InputWatchers.unbindWatcher(text);
                text.setText(item.getReco_content());

                // The watcher is created and bound only after setText, so loading the bean's
                // content into the field does not fire onTextChanged.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The comparison uses the bound bean, but the write goes to the bean at
                        // the holder's current position. Remove and reinsert at that index keep
                        // the order, and no redraw is triggered.
                        if (!charSequence.toString().equals(item.getReco_content())) {
                            int position = holder.getPosition();
                            FamilyBean bean = items.get(position);
                            bean.setReco_content(charSequence.toString());
                            items.remove(position);
                            items.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                InputWatchers.bindWatcher(text, watcher);

                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputWatchers.postRefreshEvent();

                        // Deletes by the holder's current position and redraws so the remaining
                        // rows close up.
                        int position = holder.getPosition();
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        listView.setAdapter(adapter);
        // Starts with the toggle cleared and adding enabled. This has to run after setAdapter
        // because the negated branch of applyNegation calls the adapter.
        applyNegation(false);
    }

    private void bindAddListener() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();

                items.add(new FamilyBean());
                adapter.notifyDataSetChanged();
            }
        });

    }

    public List<FamilyBean> getItems() {
        return items;
    }

    public String getNegationValue() {
        // Gives "1" when the toggle is selected and "0" otherwise. "0" is the same value
        // loadFromData treats as not negated.
        return (noButton.isSelected() == true) ? "1" : "0";
    }

    /**
     * false clears the toggle and calls bindAddListener again; setting a click listener makes the
     * add button clickable, which undoes the setClickable(false) of the true branch. true selects
     * the toggle, blocks add clicks and discards every row without saving them.
     */
    private void applyNegation(boolean negative) {
        if (!negative) {
            noButton.setSelected(false);

            bindAddListener();
        } else {
            noButton.setSelected(true);
            addButton.setClickable(false);

            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * "0" clears the toggle and loads the rows; any other non-empty value negates. Null or empty
     * leaves both the toggle and the rows as they are.
     */
    public void loadFromData(Map<String, Object> data) {
        final String emr_family_negation = (String) data.get("emr_family_negation");
        if (!TextUtils.isEmpty(emr_family_negation)) {
            if (emr_family_negation.equals("0")) {
                applyNegation(false);

                // Rows are replaced only when the list key is present. If it is missing, the
                // toggle is still cleared and the current rows stay.
                List<Object> family_remote_data = (List<Object>) data.get("past_family_list");
                if (null != family_remote_data) {
                    List<FamilyBean> families = new ArrayList<>();

                    for (int i = 0; i < family_remote_data.size(); i++) {
                        // Each element is written to JSON with fastjson and read back with Gson,
                        // converting it into a FamilyBean whatever object type the map holds.
                        String json = JSON.toJSONString(family_remote_data.get(i));
                        FamilyBean bean = new Gson().fromJson(json, FamilyBean.class);
                        families.add(bean);
                    }

                    // The whole new list is built before items is cleared, so an exception during
                    // conversion leaves the old rows untouched.
                    items.clear();
                    items.addAll(families);
                    adapter.notifyDataSetChanged();
                }

            } else {
                applyNegation(true);
            }

        }
    }

}
