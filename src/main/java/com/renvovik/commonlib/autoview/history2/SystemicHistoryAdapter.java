/*
 * Binds each row of SystemicHistoryView's string list to an EditText with a select icon and a
 * delete icon. The listeners and the watcher created here reach back through owner to that view's
 * items, adapter, options and context, so owner must be fully set up before rows are bound.
 */
package com.renvovik.commonlib.autoview.history2;

import app.common.util.InputWatchers;
import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;

import app.common.R;

import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;

import java.util.List;

class SystemicHistoryAdapter extends CommonAdapter<String> {

    final SystemicHistoryView owner;

    SystemicHistoryAdapter(SystemicHistoryView owner, Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder holder, final String value) {
        EditText et_one = (EditText) holder.getView(R.id.et_one);
        // Unbinding before setText and binding the new watcher after it keeps the loaded text from
        // reaching this row's new watcher.
        InputWatchers.unbindWatcher(et_one);
        et_one.setText(value);
        holder.getView(R.id.tv_select).setOnClickListener(new SystemicHistorySelectClickListener(this, et_one));
        TextWatcher watcher = new SystemicHistoryItemTextWatcher(this, value, holder);
        InputWatchers.bindWatcher(et_one, watcher);
        holder.getView(R.id.img_del).setOnClickListener(new SystemicHistoryDeleteClickListener(this, holder));
    }
}
