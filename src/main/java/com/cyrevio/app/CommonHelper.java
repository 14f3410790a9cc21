/*
 * Static helpers shared across screens. They build the main-screen intent, reset login state and
 * format countdowns, fees and byte sizes. They also truncate text, toggle tabs and view
 * visibility, show popups and read files. The history helpers convert between comma-separated
 * one-based codes, HistoryPojo lists and display names: toHistoryItems parses codes, while
 * joinHistoryNumbers and joinHistoryNames write them back. selectedFlag is the only mutable state,
 * shared process-wide through its getter and setter.
 */
package com.cyrevio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DeviceUtils;
import app.common.util.SpUtils;
import app.net.RetrofitFactory;

import com.cyrevio.ambulatory.activity.PadActivity;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.base.BaseApplication;
import com.telrovik.utils.CommonUtils;
import com.veltevik.net.bean.sys.HistoryPojo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 公共方法
 */
public class CommonHelper {

    /**
     * Preference key written by PrivacyDialog when the user accepts and read by isPrivacyAccepted.
     */
    public static final String KEY_PRIVACY_ACCEPTED = "KEY_PRIVACY_ACCEPTED";

    /**
     * 相册是否刚被选中打开（返回图片页时清除勾选）
     */
    private static boolean selectedFlag = false;

    /**
     * 登录成功后进入的主页面
     */
    public static Intent createPadIntent(Context context) {
        Intent intent = new Intent(context, PadActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so pressing back on the main screen
        // does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * 退出当前登录状态，重新登录前调用
     */
    public static void initServices(Context context) {
        UserSession.getInstance().init(context);
        // The session is initialised before the login flag is cleared; network clients are then
        // cleared as well.
        UserSession.getInstance().setLoginState(false);
        RetrofitFactory.clearClients();
    }

    public static boolean isPrivacyAccepted() {
        // Uses the application context, so it can be called without an activity.
        return SpUtils.getBoolean(BaseApplication.getAppContext(), KEY_PRIVACY_ACCEPTED);
    }

    /**
     * 验证码倒计时文字
     */
    public static String formatCountDown(Context context, long millisUntilFinished) {
        // Integer division floors the value, so 4999 ms shows as 4 seconds.
        return context.getString(R.string.count_down_seconds, millisUntilFinished / 1000);
    }

    public static String formatCountdownSeconds(Context context, long millisUntilFinished) {
        return formatCountDown(context, millisUntilFinished);
    }

    /**
     * 性别编码 0:未知 1:男 2:女
     */
    public static String getSexText(Context context, String sex) {
        return AppUtils.getGenderName(sex);
    }

    public static String getGenderText(Context context, String gender) {
        return getSexText(context, gender);
    }

    /**
     * 费用（分）转为显示金额
     */
    public static String formatBookFee(Context context, int fee) {
        // Fee is in fen; 1250 becomes 12.5 before formatting.
        return context.getString(R.string.book_fee, fee / 100f);
    }

    /**
     * 字节数转为显示大小
     */
    public static String formatDataSize(long size) {
        // Each unit starts at its exact power of 1024: 1023 gives "1023B", 1024 gives "1.0K", and
        // 1536 gives "1.5K".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format("%.1fK", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format("%.1fM", size / (1024f * 1024));
        } else {
            return String.format("%.1fG", size / (1024f * 1024 * 1024));
        }
    }

    /**
     * 文字超过控件的最大字数时截断
     */
    public static void setTextWithMaxEms(TextView textView, String text) {
        setTextWithMaxEmsValue(textView, text, textView.getMaxEms());
    }

    public static void setTextWithMaxEmsValue(TextView textView, String text, int maxEms) {
        // Null text, or a maxEms of zero or less (getMaxEms is -1 when unset), leaves the text
        // unchanged; "abcdef" with 4 becomes "abcd...".
        if (text != null && maxEms > 0 && text.length() > maxEms) {
            text = text.substring(0, maxEms) + "...";
        }
        textView.setText(text);
    }

    /**
     * 返回按钮只在手机上显示（平板上页面显示在右侧详情区）
     */
    public static void setViewEnabledByNetwork(Activity activity, View view) {
        setViewEnabledByNetworkOrForce(activity, view, false);
    }

    public static void setViewEnabledByNetworkOrForce(Activity activity, View view, boolean force) {
        // force shows the view on any device; otherwise it is visible only when DeviceUtils.isPad
        // is false.
        view.setVisibility(force || !DeviceUtils.isPad(activity) ? View.VISIBLE : View.GONE);
    }

    public static boolean isSelectedFlag() {
        return selectedFlag;
    }

    public static void setSelectedFlag(boolean flag) {
        selectedFlag = flag;
    }

    /**
     * 编辑模式下禁止切换页签，再次调用时恢复
     */
    public static void setTabClickable(Activity activity, TabLayout tabLayout, ViewPager viewPager) {
        // Relies on child 0 of the TabLayout being the strip that holds the tab views.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // Each tab's clickable state is flipped, so a second call restores the original state.
            tabView.setClickable(!tabView.isClickable());
        }
    }

    public static void setTabBackgrounds(Activity activity, TabLayout tabLayout) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setBackgroundResource(R.drawable.selector_tab_background);
        }
    }

    public static void setListViewHeight(ListView listView, int count) {
        AppUtils.fixListViewHeight(listView);
    }

    /**
     * 在 anchor 所在窗口按 gravity 弹出 content
     */
    public static PopupWindow showPopupWindow(View anchor, View content, int gravity) {
        // Focusable, so the popup takes touch and back input; full width and content height.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that taps outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, gravity, 0, 0);
        return popupWindow;
    }

    public static byte[] readFileBytes(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed by try-with-resources; any IOException, including a missing file,
        // returns null rather than partial bytes.
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }

    /**
     * 视觉训练时长的滚轮标签，及索引对应的标签
     */
    public static List<String> createVisionLabels(Context context) {
        return CommonUtils.loadVisionNames(context);
    }

    public static String getVisionLabel(Context context, String index) {
        return CommonUtils.findVisionName(context, index);
    }

    public static String trimDecimalPart(String value) {
        return CommonUtils.stripDecimal(value);
    }

    /**
     * 编码（1 起的选项位置，如 "1,3"）转为名称
     */
    public static String joinDiagnosisNames(Context context, String codes) {
        // Null or empty codes return "" without calling the utility.
        return TextUtils.isEmpty(codes) ? "" : CommonUtils.toDiagnosisNames(context, codes);
    }

    public static String joinCorrectNames(Context context, String codes) {
        return TextUtils.isEmpty(codes) ? "" : CommonUtils.toCorrectNames(context, codes);
    }

    /**
     * 按编码重建已选的诊断史选项
     */
    public static void fillDiagnosisItems(Context context, String codes, ArrayList<HistoryPojo> items) {
        // The caller's list is cleared and refilled in place, so existing references to it see the
        // new items.
        items.clear();
        items.addAll(toHistoryItems(context.getResources().getStringArray(R.array.diagnoses), codes));
    }

    public static ArrayList<HistoryPojo> parseCorrectItems(Context context, String codes) {
        return toHistoryItems(context.getResources().getStringArray(R.array.corrects), codes);
    }

    private static ArrayList<HistoryPojo> toHistoryItems(String[] names, String codes) {
        ArrayList<HistoryPojo> items = new ArrayList<>();
        if (TextUtils.isEmpty(codes)) {
            return items;
        }
        for (String code : codes.split(",")) {
            // Codes are one-based and trimmed: "1, 3" gives positions 0 and 2. A number outside
            // the array is skipped, and a non-numeric code throws NumberFormatException.
            int i = Integer.parseInt(code.trim()) - 1;
            if (i >= 0 && i < names.length) {
                HistoryPojo item = new HistoryPojo();
                item.setNumber(code.trim());
                item.setName(names[i]);
                items.add(item);
            }
        }
        return items;
    }

    public static String joinHistoryNumbers(ArrayList<HistoryPojo> items) {
        StringBuilder builder = new StringBuilder();
        for (HistoryPojo item : items) {
            // Separators go only between items. Numbers use an ASCII comma that toHistoryItems can
            // split again, while names use a full-width comma for display.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(item.getNumber());
        }
        return builder.toString();
    }

    public static String joinHistoryNames(ArrayList<HistoryPojo> items) {
        StringBuilder builder = new StringBuilder();
        for (HistoryPojo item : items) {
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append(item.getName());
        }
        return builder.toString();
    }

    public static boolean sameChars(char[] first, char[] second) {
        // True when both arrays are null or hold the same characters in the same order.
        return Arrays.equals(first, second);
    }
}
