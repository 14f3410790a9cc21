// Stand-in for com.hb.dialog NoticeDialog: a notice with one OK button, showing a message and an optional icon.
package com.hb.dialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

public class NoticeDialog {
    private final Context context;
    private String message;
    private Drawable icon;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    /** Starts the chain. */
    public NoticeDialog builder() {
        return this;
    }

    /** The message. */
    public NoticeDialog setMsg(String message) {
        this.message = message;
        return this;
    }

    /** The icon shown with the message. */
    public NoticeDialog setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /** Shows the notice. */
    public void show() {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
