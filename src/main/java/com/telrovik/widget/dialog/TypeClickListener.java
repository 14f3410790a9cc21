/*
 * Click handler for a type view in SSYYDialog. Each tap opens a list picker over the given types
 * and passes the choice to a TypeIndexListener, which writes it back into typeView. The dialog,
 * context, types and view are all fixed when the listener is bound.
 */
package com.telrovik.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrovik.utils.DialogUtils;

import java.util.List;

class TypeClickListener implements View.OnClickListener {
    final SSYYDialog dialog;
    final Context context;
    final List types;
    final TextView typeView;

    TypeClickListener(SSYYDialog dialog, Context context, List types,TextView typeView) {
        this.dialog = dialog;
        this.context = context;
        this.types = types;
        this.typeView = typeView;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showTypeIndexDialog(context, types, new TypeIndexListener(this));
    }
}
