/*
 * Builds a dialog anchored to the bottom of the screen, with a title, an optional message, an OK
 * button and a cancel button, all created in the constructor and configured through chained
 * setters. The window spans nearly the full screen width and sits just above the bottom edge. By
 * default, cancel only closes the dialog; a cancel or OK callback replaces that button's handler,
 * which dismisses the dialog before notifying the callback. The button color setters take raw
 * color values, while the color passed to setTitle is a resource id.
 */
package com.renvovik.commonlib.dialog.pretty;

import com.cyrevio.ambulatory.R;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.widget.base.theme.DialogThemes;

public class SingleChoiceDialog {

    /**
     * Called after the OK button has dismissed the dialog.
     */
    public interface OkCallback {
        void onOk();
    }

    /**
     * Called after the cancel button has dismissed the dialog.
     */
    public interface CancelCallback {
        void onCancel();
    }

    public static class Builder {

        /**
         * Holds the views of layout_easy_list_dialog, found by id.
         */
        class ViewHolder {

            TextView title;
            TextView cancel;
            TextView message;
            TextView ok;
            LinearLayout layout;

            public ViewHolder(View contentLayout) {
                title = (TextView) contentLayout.findViewById(R.id.dialog_title);
                cancel = (TextView) contentLayout.findViewById(R.id.dialog_cancel);
                message = (TextView) contentLayout.findViewById(R.id.dialog_message);
                ok = (TextView) contentLayout.findViewById(R.id.dialog_ok);
                layout = (LinearLayout) contentLayout.findViewById(R.id.dialog_layout);
            }
        }

        private Dialog dialog;
        private ViewHolder views;

        private DisplayMetrics metrics;

        private WindowManager windowManager;

        private View contentView;

        private Context context;

        private int spacing = 10;

        /**
         * Accepts any Context, which is used for inflation, the window service and color lookups.
         */
        public Builder(Context context) {
            this.context = context;
            initViews();
        }

        private void initViews() {
            // Uses DialogThemes.bottomDialogTheme() rather than the centered theme.
            dialog = new Dialog(context, DialogThemes.bottomDialogTheme());

            contentView = LayoutInflater.from(context).inflate(R.layout.layout_easy_list_dialog, null);

            dialog.setContentView(contentView);

            views = new ViewHolder(contentView);

            metrics = new DisplayMetrics();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            //调整dialog背景大小
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The width is 95% of the screen width and the window is pinned to the bottom. y is an
            // offset from that bottom edge, computed as 2.5% of the screen width; for a
            // 1080-pixel-wide screen these come to 1026 and 27 pixels.
            p.width = (int) (metrics.widthPixels * 0.95);
            p.gravity = Gravity.BOTTOM;
            p.y = (int) (metrics.widthPixels * 0.025);
            dialog.getWindow().setAttributes(p);

            // Default cancel behavior is to close without a callback; setOnCancelListener replaces
            // this handler.
            views.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        /**
         * color is a color value applied as is, not a resource id.
         */
        public Builder setCancelTextColor(int color) {
            views.cancel.setTextColor(color);
            return this;
        }

        public Builder setOnCancelListener(final CancelCallback listener) {
            views.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            return this;
        }

        /**
         * The OK button has no click handler until this is called; a null listener only closes the
         * dialog.
         */
        public Builder setOnOkListener(final OkCallback listener) {
            views.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (listener != null) {
                        listener.onOk();
                    }
                }
            });
            return this;
        }

        public Builder setTitle(CharSequence title) {
            views.title.setText(title);
            return this;
        }

        /**
         * color is a color resource id, resolved through ContextCompat.
         */
        public Builder setTitle(CharSequence title, int color) {
            views.title.setText(title);
            views.title.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setMessage(String message) {
            views.message.setText(message);
            return this;
        }

        /**
         * Uses GONE rather than INVISIBLE, so a hidden message gives up its space.
         */
        public Builder setMessageVisible(boolean visible) {
            if (visible) {
                views.message.setVisibility(View.VISIBLE);
            } else {
                views.message.setVisibility(View.GONE);
            }
            return this;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Like setCancelTextColor, this takes a color value, not a resource id.
         */
        public Builder setOkTextColor(int color) {
            views.ok.setTextColor(color);
            return this;
        }

        public Builder setOkText(String text) {
            views.ok.setText(text);
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
