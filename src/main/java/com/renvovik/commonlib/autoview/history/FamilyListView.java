/*
 * Maintains an editable list of family-history text rows shown in a MyListView inside the given
 * root view. The add button appends an empty FamilyBean, each row's delete icon removes its entry,
 * and typing in a row writes the text back into the bean at that row's position. setItems replaces
 * the contents, and getItems returns the live list that the edits change.
 */
package com.renvovik.commonlib.autoview.history;

import app.common.base.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;


import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.FamilyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 既往史-家族史
 */
public class FamilyListView {

    private View rootView;

    private TextView addButton;

    private MyListView listView;
    /**
     * Created in initViews after the add listener is bound; the click handler reads it only when
     * clicked, by which time it is set.
     */
    private CommonAdapter<FamilyBean> adapter = null;

    private Context context;

    /**
     * The one backing list handed to the adapter and returned by getItems; it is never reassigned,
     * only cleared, refilled or edited in place.
     */
    private List<FamilyBean> items = new ArrayList<>();


    public FamilyListView(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        addButton = (TextView) rootView.findViewById(R.id.tv_add_06);
        bindAddListener();
        listView = (MyListView) rootView.findViewById(R.id.list_view_06);
        adapter = new CommonAdapter<FamilyBean>(context, items, R.layout.item_past_family) {
            @Override
            public void convert(ViewHolder holder, final FamilyBean item) {
                final EditText text = (EditText) holder.getView(R.id.et_four);
                text.setText(item.getReco_content());

                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Writes back only when the text differs from the bound bean's content.
                        // The bean at the holder's position gets the new text and is removed and
                        // reinserted at the same index, so row order is unchanged and no redraw
                        // runs while typing.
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
                });

                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputWatchers.postRefreshEvent();

                        // The row is located by the holder's current position, and the refresh
                        // redraws the list so later rows move up by one.
                        int position = holder.getPosition();
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        listView.setAdapter(adapter);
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

    public void setItems(List<FamilyBean> items) {

        // Copies into the existing list instead of replacing the field, so the list the adapter
        // was built with is the one updated. Passing getItems() itself would clear it before
        // copying and leave it empty.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

}
