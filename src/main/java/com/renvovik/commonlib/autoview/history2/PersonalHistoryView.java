/*
 * Runs a personal history section: a list of strings edited through PersonalHistoryAdapter, an add
 * button, and a deny toggle that clears the list. context, adapter, items and options are
 * package-visible because the adapter and its listeners and watcher read and change them directly.
 * loadFromMap restores the flag and rows from a map, and getItems and getDenyFlag read them back.
 */
package com.renvovik.commonlib.autoview.history2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.R;
import app.common.util.InputWatchers;

import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人史_习惯嗜好
 */
public class PersonalHistoryView {

    private View rootView;
    Context context;
    private String departmentId;
    private MyListView listView;
    private TextView addButton;
    private TextView denyButton;
    CommonAdapter<String> adapter = null;
    List<String> items = new ArrayList<>();
    /**
     * Loaded from a string array resource in initViews before the adapter is created, so pickers
     * opened from rows read the loaded array.
     */
    String[] options = null;

    public PersonalHistoryView(Context context, View rootView, String departmentId) {
        this.context = context;
        this.rootView = rootView;
        this.departmentId = departmentId;
        initViews();
    }

    private void initViews() {
        options = context.getResources().getStringArray(R.array.view_367_04);
        addButton = (TextView) rootView.findViewById(R.id.tv_add_04);
        denyButton = (TextView) rootView.findViewById(R.id.tv_no_367_04);
        bindAddButton();
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                // Toggles deny. Turning it on clears all rows, and turning it off rebinds the add
                // button.
                applyDenyState(!denyButton.isSelected());
            }
        });
        listView = (MyListView) rootView.findViewById(R.id.list_view_04);
        // This view is passed as owner, so the adapter's listeners reach items, options and
        // context through it.
        adapter = new PersonalHistoryAdapter(this,context, items, R.layout.item_view_02);
        listView.setAdapter(adapter);
        // Starts not denied: denyButton is unselected and the add button is bound.
        applyDenyState(false);
    }

    /**
     * 控制监听和界面情况
     */
    private void applyDenyState(boolean deny) {
        // Rebinding the listener makes the add button clickable again after the deny branch
        // disabled it. Denying discards all rows.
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
                // A new row is an empty string, so its field shows blank.
                items.add(new String());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public List<String> getItems() {
        return items;
    }

    public void loadFromMap(Map<String, Object> map) {
        // Here "0" shows rows. Other non-empty values select deny. A null or empty flag leaves the
        // state unchanged.
        String flag = (String) map.get("personal_history_deny");
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("0")) {
                applyDenyState(false);
                // A null list keeps the current rows. Otherwise the list replaces the contents of
                // items, not the list object.
                List<String> datas = (List<String>) map.get("personal_history_data_list");
                if (datas != null) {
                    items.clear();
                    items.addAll(datas);
                    adapter.notifyDataSetChanged();
                }
            } else {
                applyDenyState(true);
            }
        }
    }

    /**
     * "1" when deny is selected and "0" otherwise, the same values loadFromMap reads.
     */
    public String getDenyFlag() {
        return denyButton.isSelected() ? "1" : "0";
    }
}
