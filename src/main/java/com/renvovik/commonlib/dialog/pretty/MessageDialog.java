/*
 * Builds a themed message dialog with a title, a message and up to two buttons, all created in the
 * constructor so that the chained setters just reconfigure existing views. The title setters hide
 * the title row entirely when the text is null or empty and show it otherwise. Each button setter
 * makes its button visible, sets a flag saying it was configured, and installs a handler that
 * dismisses the dialog before calling the optional listener. show() and dismiss() pass through to
 * the underlying Dialog, which getDialog() also exposes.
 */
package com.renvovik.commonlib.dialog.pretty;

import com.cyrevio.ambulatory.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import common.widget.base.theme.DialogThemes;

public class MessageDialog {

    public static class Builder {

        /**
         * Caches the four views of layout_easy_dialog, found by id.
         */
        private class ViewHolder {

            private TextView title;
            private TextView message;
            private TextView positive;
            private TextView negative;

            public ViewHolder(View contentView) {
                title = (TextView) contentView.findViewById(R.id.dialog_title);
                message = (TextView) contentView.findViewById(R.id.dialog_message);
                positive = (TextView) contentView.findViewById(R.id.dialog_positive);
                negative = (TextView) contentView.findViewById(R.id.dialog_negative);
            }
        }

        /**
         * Set true when the matching button setter runs; nothing in this builder resets them.
         */
        private boolean hasPositiveButton = false;
        private boolean hasNegativeButton = false;

        private Dialog dialog;
        private View contentView;
        private Context context;
        private ViewHolder views;

        /**
         * The Activity supplies the context for inflation, theming, string lookups and color
         * resolution.
         */
        public Builder(Activity activity) {
            this.context = activity;
            initViews();
        }

        private void initViews() {
            // The dialog style comes from DialogThemes.dialogTheme().
            dialog = new Dialog(context, DialogThemes.dialogTheme());

            contentView = LayoutInflater.from(context).inflate(R.layout.layout_easy_dialog, null);

            views = new ViewHolder(contentView);

            dialog.setContentView(contentView);

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            //调整dialog背景大小
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The width is 80% of the screen width, truncated; a 720-pixel-wide screen gives 576
            // pixels.
            p.width = (int) (metrics.widthPixels * 0.8);
            dialog.getWindow().setAttributes(p);
        }

        public Dialog getDialog() {
            return this.dialog;
        }

        public Builder setMessage(int messageResId) {
            views.message.setText(messageResId);
            return this;
        }

        /**
         * colorId is a color resource id, resolved with ContextCompat rather than used as a raw
         * color.
         */
        public Builder setMessage(int messageResId, int colorId) {
            views.message.setText(messageResId);
            views.message.setTextColor(ContextCompat.getColor(context, colorId));
            return this;
        }

        public Builder setMessage(CharSequence message) {
            views.message.setText(message);
            return this;
        }

        public Builder setMessage(CharSequence message, int colorId) {
            views.message.setText(message);
            views.message.setTextColor(ContextCompat.getColor(context, colorId));
            return this;
        }

        /**
         * Makes the negative button visible and replaces any earlier handler; a null listener
         * still closes the dialog.
         */
        public Builder setNegativeButton(CharSequence text, final View.OnClickListener onClickListener) {
            views.negative.setVisibility(View.VISIBLE);
            hasNegativeButton = true;
            views.negative.setText(text);
            views.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final View.OnClickListener onClickListener, int colorId) {
            views.negative.setVisibility(View.VISIBLE);
            hasNegativeButton = true;
            views.negative.setText(text);
            views.negative.setTextColor(ContextCompat.getColor(context, colorId));
            views.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        /**
         * Loads the string only to test whether it is empty. An empty resource sets the title to
         * GONE so it takes no space; otherwise the title is made visible again in case an earlier
         * call hid it.
         */
        public Builder setTitle(int titleResId) {
            if (TextUtils.isEmpty(context.getString(titleResId))) {
                views.title.setVisibility(View.GONE);
            } else {
                views.title.setVisibility(View.VISIBLE);
                views.title.setText(titleResId);
            }
            return this;
        }

        /**
         * The color is applied only when the title is shown; a hidden title keeps its old color.
         */
        public Builder setTitle(int titleResId, int colorId) {
            if (TextUtils.isEmpty(context.getString(titleResId))) {
                views.title.setVisibility(View.GONE);
            } else {
                views.title.setVisibility(View.VISIBLE);
                views.title.setText(titleResId);
                views.title.setTextColor(ContextCompat.getColor(context, colorId));
            }
            return this;
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either one hides the title.
         */
        public Builder setTitle(CharSequence title) {
            if (TextUtils.isEmpty(title)) {
                views.title.setVisibility(View.GONE);
            } else {
                views.title.setVisibility(View.VISIBLE);
                views.title.setText(title);
            }
            return this;
        }

        public Builder setTitle(CharSequence title, int colorId) {
            if (TextUtils.isEmpty(title)) {
                views.title.setVisibility(View.GONE);
            } else {
                views.title.setVisibility(View.VISIBLE);
                views.title.setText(title);
                views.title.setTextColor(ContextCompat.getColor(context, colorId));
            }
            return this;
        }

        /**
         * Replaces any earlier positive handler; the dialog is dismissed before the listener runs.
         */
        public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener) {
            views.positive.setVisibility(View.VISIBLE);
            hasPositiveButton = true;
            views.positive.setText(text);
            views.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
            return this;
        }

        /**
         * Unlike the other button setters, this handler catches any exception from the dismiss or
         * from the listener and prints its stack trace, so the exception does not leave the click
         * handler.
         */
        public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener, int colorId) {
            views.positive.setVisibility(View.VISIBLE);
            hasPositiveButton = true;
            views.positive.setText(text);
            views.positive.setTextColor(ContextCompat.getColor(context, colorId));
            views.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                        if (onClickListener != null) {
                            onClickListener.onClick(view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Shows the dialog; the setters can still change its views while it is on screen.
         */
        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
