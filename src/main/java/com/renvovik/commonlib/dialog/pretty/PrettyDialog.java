/*
 * Shows a non-cancelable alert dialog with an optional title, image and text, hiding each part
 * whose value is missing. The setters only store values in fields; show() copies them into the
 * inflated views, so values must be set before show() to appear. Taps on the image and the close
 * button go to callbacks that receive this dialog, which lets them call dismiss().
 */
package com.renvovik.commonlib.dialog.pretty;

import com.cyrevio.ambulatory.R;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LogUtils;

public class PrettyDialog {

    private String TAG = PrettyDialog.class.getSimpleName();

    /**
     * These fields are read by show(); a null or empty value hides the matching view.
     */
    private String title;
    private String imageUrl;
    private String content;
    private ClickCallback imageClickListener;
    private ClickCallback closeClickListener;

    private AlertDialog dialog;

    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;
    private View divider;
    private Activity activity;
    private ImageView closeButton;

    /**
     * The Activity supplies the layout inflater and the string lookups.
     */
    public PrettyDialog(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public PrettyDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        initViews();
    }

    public PrettyDialog(Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        initViews();
    }

    /**
     * Inflates dialog_pretty into an AlertDialog and keeps references to the views that show()
     * fills in.
     */
    private void initViews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_pretty, null);
        titleView = (TextView) layout.findViewById(R.id.tv_title);
        imageView = (ImageView) layout.findViewById(R.id.sdv);
        divider = layout.findViewById(R.id.i_split);
        contentView = (TextView) layout.findViewById(R.id.tv_content);
        closeButton = (ImageView) layout.findViewById(R.id.i_close);
        //指定自定义布局
        builder.setView(layout);
        dialog = builder.create();
        // Back presses and outside taps do not close the dialog until setCancelable(true) is
        // called, so dismiss() or a callback must close it.
        dialog.setCancelable(false);
        // A ColorDrawable with no color is fully transparent, so only the custom layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Resolves the string right away; the title reaches its view only when show() runs.
     */
    public void setTitle(int resId) {
        setTitle(activity.getString(resId));
    }

    public void setContentView(TextView contentView) {
        this.contentView = contentView;
    }

    public void setCloseClickListener(ClickCallback closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelable(boolean cancelabel) {
        if (dialog != null) {
            dialog.setCancelable(cancelabel);
        }
    }

    public TextView getContentView() {
        return this.contentView;
    }

    /**
     * Has the same effect as setTitle(int).
     */
    public void setTitle2(int titleResId) {
        setTitle(activity.getString(titleResId));
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setImageClickListener(ClickCallback imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null or "" title hides the title and the divider. Each show() first makes the divider
     * visible again, so it is hidden only when this call lacks a title or content.
     */
    public void show() {
        divider.setVisibility(View.VISIBLE);
        if (title != null && !title.equals("")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The image is loaded from the parsed URI string each time show() runs; a null or empty
        // URL hides it.
        if (imageUrl != null && !imageUrl.equals("")) {
            imageView.setVisibility(View.VISIBLE);
            LogUtils.info(TAG, "url:" + imageUrl + ",content_txt:" + content);
            imageView.setImageURI(Uri.parse(imageUrl));
        } else {
            imageView.setVisibility(View.GONE);

        }
        if (content != null && !content.equals("")) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Listeners are installed again on every show() and read the callback fields at click
        // time, so a callback set after show() still takes effect.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onClick(PrettyDialog.this, v);
                }
            }
        });

        // The close button does not dismiss the dialog on its own; the callback must call
        // dismiss() on the dialog it receives.
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(PrettyDialog.this, v);
                }
            }
        });

        dialog.show();
    }

    /**
     * Receives the dialog that fired the event and the view that was tapped.
     */
    public interface ClickCallback {
        void onClick(PrettyDialog prettyDialog, View v);
    }
}
