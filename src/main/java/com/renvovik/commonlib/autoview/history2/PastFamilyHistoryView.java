/*
 * Keeps an editable list of plain strings for a history section, one EditText per row. It has an
 * add button for blank rows, a delete icon on each row, and a deny toggle that clears everything.
 * Typing replaces the row's string in items at the holder's current position. loadFromMap restores
 * the deny flag and the rows from a map, and getItems and getDenyFlag read them back.
 */
package com.renvovik.commonlib.autoview.history2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;
import app.common.util.InputWatchers;

import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 既往家族病史
 */
public class PastFamilyHistoryView {

    private View rootView;
    private Context context;
    private TextView addButton;
    private TextView denyButton;
    private MyListView listView;
    /**
     * Null until initViews creates it. It must exist before the closing applyDenyState(false),
     * because that method uses it.
     */
    private CommonAdapter<String> adapter = null;
    /**
     * Strings are immutable, so editing a row means replacing its slot. getItems returns this same
     * list.
     */
    private List<String> items = new ArrayList<>();
    private String departmentId;

    public PastFamilyHistoryView(Context context, View rootView, String departmentId) {
        this.context = context;
        this.rootView = rootView;
        this.departmentId = departmentId;
        initViews();
    }

    private void initViews() {
        addButton = (TextView) rootView.findViewById(R.id.tv_add_01);
        denyButton = (TextView) rootView.findViewById(R.id.tv_no_367_01);
        bindAddButton();
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                // Toggles deny. Turning it on clears every row, and turning it off rebinds the add
                // button.
                applyDenyState(!denyButton.isSelected());
            }
        });
        listView = (MyListView) rootView.findViewById(R.id.list_view_01);
        adapter = new CommonAdapter<String>(context, items, R.layout.item_past_family) {
            @Override
            public void convert(ViewHolder holder, final String value) {
                EditText et_four = (EditText) holder.getView(R.id.et_four);
                // The old watcher is unbound before setText and the new one is bound after it, so
                // the watcher built below does not see the field being filled from the list.
                InputWatchers.unbindWatcher(et_four);
                et_four.setText(value);

                TextWatcher watcher = new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Compares with the list's current slot, not the value bound in convert,
                        // so each successive edit is stored. For example, typing "ab" after "a"
                        // finds "a" in the slot and replaces it with "ab".
                        if (!s.toString().equals(items.get(holder.getPosition()))) {
                            int myPosition = holder.getPosition();
                            String bean = s.toString();
                            // Removing and adding at the same index replaces one element, keeping
                            // the list's size and order.
                            items.remove(myPosition);
                            items.add(myPosition, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                InputWatchers.bindWatcher(et_four, watcher);

                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputWatchers.postRefreshEvent();
                        // Deletes by the holder's position at click time. After
                        // notifyDataSetChanged, every later row moves up one position.
                        items.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        listView.setAdapter(adapter);
        // Starts not denied: denyButton is unselected and the add button is bound.
        applyDenyState(false);
    }

    /**
     * 控制监听和界面情况
     */
    private void applyDenyState(boolean deny) {
        // setOnClickListener makes the add button clickable again after the deny branch disabled
        // it. Denying discards all rows.
        if (!deny) {
            denyButton.setSelected(false);
            bindAddButton();
        } else {
            denyButton.setSelected(true);
            addButton.setClickable(false);
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void bindAddButton() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                // A new row starts as the empty string, so its EditText shows blank.
                items.add("");
                adapter.notifyDataSetChanged();
            }
        });
    }

    public List<String> getItems() {
        return items;
    }

    public void loadFromMap(Map<String, Object> map) {
        // A null or empty flag leaves the current state alone. Only "0" shows rows. Any other
        // non-empty value selects deny and clears the rows.
        String earFlag = (String) map.get("eye_disease_surgery_deny");
        if (!TextUtils.isEmpty(earFlag)) {
            if (earFlag.equals("0")) {
                applyDenyState(false);
                // The list's elements are added to items after it is cleared. A null list keeps
                // the current rows.
                List<String> earDatas = (List<String>) map.get("eye_disease_surgery_data_list");
                if (earDatas != null) {
                    items.clear();
                    items.addAll(earDatas);
                    adapter.notifyDataSetChanged();
                }
            } else {
                applyDenyState(true);
            }
        }
    }

    /**
     * "1" when deny is selected and "0" otherwise, matching the values loadFromMap reads.
     */
    public String getDenyFlag() {
        return denyButton.isSelected() ? "1" : "0";
    }
}
