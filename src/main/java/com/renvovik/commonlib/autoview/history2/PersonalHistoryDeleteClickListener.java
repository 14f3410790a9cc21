package com.renvovik.commonlib.autoview.history2;

import android.view.View;

import app.common.util.InputWatchers;

import com.renvovik.commonlib.util.adapter.ViewHolder;

class PersonalHistoryDeleteClickListener implements View.OnClickListener {
    final PersonalHistoryAdapter adapter;
    final ViewHolder holder;

    PersonalHistoryDeleteClickListener(PersonalHistoryAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        InputWatchers.postRefreshEvent();
        // Removes the row at the holder's position at click time, then redraws so every later row
        // moves up one position.
        adapter.owner.items.remove(holder.getPosition());
        adapter.owner.adapter.notifyDataSetChanged();
    }
}
