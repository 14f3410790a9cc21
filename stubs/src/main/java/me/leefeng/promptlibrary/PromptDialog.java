// Stand-in for me.leefeng.promptlibrary PromptDialog: a loading pop-up with a message, and short warnings.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class PromptDialog {
    private final Activity activity;
    private Dialog loading;
    private TextView loadingText;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String message) {
        if (loading == null) {
            loading = new Dialog(activity);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setCancelable(false);
            LinearLayout content = new LinearLayout(activity);
            content.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(activity));
            loadingText = new TextView(activity);
            loadingText.setPadding(padding, 0, 0, 0);
            content.addView(loadingText);
            loading.setContentView(content);
        }
        loadingText.setText(message);
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    /**
     * This stub shows a short Toast, where the library shows its own warning prompt with an icon
     * over the activity.
     */
    public void showWarn(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void dismiss() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
