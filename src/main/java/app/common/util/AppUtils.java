/*
 * Static helpers shared across screens: BigDecimal formatting that truncates or rounds half up,
 * regex checks for form input, labels built from doctor beans or code strings, and actions that
 * act on a passed Activity or Context (date pickers, phone calls, camera, keyboard, ringer mode).
 * Most helpers decide emptiness through isEmpty, which also counts null and the literal text
 * "null". The two date pickers format the chosen day and pass it to isNotPastDate or isAfterToday,
 * which compare it with today through DateUtils. No state is kept between calls apart from the TAG
 * used for logging.
 */
package app.common.util;

import app.common.R;
import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.veltevik.net.bean.amb.HospitalDoctorBean;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.common.widget.dialog.ActionSheetDialog2;
import app.util.LogUtils;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具类
 */
public class AppUtils {
    /**
     * Accepts 15 digits, or 17 digits followed by a digit or an uppercase X; isIdCard compiles its
     * own pattern that also takes a lowercase x.
     */
    public static final String IDCARD_PATTERN = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";

    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * 格式化BigDecimal参数和返回字符串类型参数，多余小数位直接舍去
     *
     * @param param    字符串参数
     * @param newScale 格式化的小数位数
     * @return 格式化后的参数
     */
    public static String formatScale(String param, int newScale) {
        // Returned unchanged when param is empty or BigDecimal cannot parse it, so this fallback
        // has two decimals whatever newScale is.
        String afterParam = "0.00";
        try {
            if (AppUtils.isEmpty(param)) {
                return afterParam;
            } else {
                // ROUND_DOWN truncates toward zero: "3.456" with scale 2 gives "3.45", and
                // "-3.456" gives "-3.45".
                afterParam = new BigDecimal(param).setScale(newScale, BigDecimal.ROUND_DOWN) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterParam;
    }


    /**
     * 获取当前年龄
     *
     * @param birthday
     * @return
     */
    public static int getAge(String birthday) {
        // Stays 0 when birthday is null or shorter than four characters. Otherwise characters 0-4,
        // 5-7 and 8-10 are read as year, month and day, so the text must follow the full
        // yyyy-MM-dd layout.
        int age = 0;
        // 出生年份
        if (null != birthday && birthday.length() >= 4) {
            // Today is formatted in the same layout so the same substring offsets apply to both
            // dates.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // 当前年份
            String curYear = dateFormat.format(new Date()).substring(0, 4);
            // 当前月
            String curMonth = dateFormat.format(new Date()).substring(5, 7);
            // 当前日
            String curDay = dateFormat.format(new Date()).substring(8, 10);

            String birthY = birthday.substring(0, 4);
            // 出生月
            String birthM = birthday.substring(5, 7);
            // 出生日
            String birthD = birthday.substring(8, 10);

            // Starts from the plain year difference and subtracts one if the birthday has not yet
            // come this year. Example: a difference of 10, equal months and a current day of 14
            // against a birth day of 15 gives 9.
            age = Integer.parseInt(curYear) - Integer.parseInt(birthY);
            // 如果当前月大于出生月，则直接年龄=当前年-出生年
            // 如果当前月等于出生月，则日需要判断，如果当前日>=出生日，则年龄=当前年-出生年, 否则=当前年-出生年 -1
            // 如果当前月小于出生月，则 年龄=当前年-出生年 -1
            if (Integer.parseInt(curMonth) - Integer.parseInt(birthM) < 0) {
                age -= 1;
            } else if (Integer.parseInt(curMonth) - Integer.parseInt(birthM) == 0) {
                if (Integer.parseInt(curDay) - Integer.parseInt(birthD) < 0) {
                    age -= 1;
                }
            }
        }
        return age;
    }

    /**
     * 将两个时间字符串转化成Long类型进行计算
     *
     * @param timeStr1
     * @param timeStr2
     * @return timeStr1 - timeStr2
     */
    public static Long subtractAsLong(String timeStr1, String timeStr2) {
        // Both strings must parse as long; a null, empty or non-numeric value throws
        // NumberFormatException instead of giving a default.
        Long time1 = Long.parseLong(timeStr1);
        Long time2 = Long.parseLong(timeStr2);

        return time1 - time2;
    }

    /**
     * 获取是否专家
     *
     * @param listBean
     * @return
     */
    public static String getSpecialistMark(HospitalDoctorBean.DataBean.ListBean listBean, Context context) {
        int duty = listBean.getDuty();
        String bookFeeName = listBean.getBookFeeName();
        String expertName = context.getString(R.string.doctor_type_specialist_mark);

        // A duty of -1 yields an empty mark without looking at the fee name.
        if (duty == -1) {
            return "";
        }

        if (!TextUtils.isEmpty(bookFeeName) && bookFeeName.indexOf("") == -1) {
            return expertName;
        }
        return "";
    }


    /**
     * 格式化BigDecimal参数和返回字符串类型参数，四舍五入
     *
     * @param param 字符串参数
     * @param newScale 格式化的小数位数
     * @return 格式化后的参数
     */
    public static String formatString(String param, int newScale) {
        // Empty or unparsable input returns this value, two decimals regardless of newScale.
        String afterParam = "0.00";

        try {
            if (AppUtils.isEmpty(param)) {
                return afterParam;
            } else {
                // ROUND_HALF_UP: "3.455" with scale 2 gives "3.46", while "3.454" gives "3.45".
                afterParam = new BigDecimal(param).setScale(newScale, BigDecimal.ROUND_HALF_UP) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterParam;
    }


    public static ArrayList<Uri> toUriList(List<String> strs) {
        // Entries that isEmpty rejects, including null and "null", are dropped, so the result can
        // be shorter than strs.
        ArrayList<Uri> list = new ArrayList<>();
        for (String str : strs) {
            if (!AppUtils.isEmpty(str))
                list.add(Uri.parse(str));
        }

        return list;
    }


    /**
     * 转化为Float类型的数字,当传入的数字有多个小数位时多余位直接舍去
     *
     * @param param    需要转换的数字
     * @param newScale 转换后的位数(value字符串小数位的长度)
     * @return 转换后的Float
     */
    public static Float formatFloat(String param, int newScale) {
        // Empty or unparsable input yields 0.
        float afterParam = 0;

        try {
            if (AppUtils.isEmpty(param)) {
                return afterParam;
            } else {
                // Truncates first and converts afterwards: "1.239" with scale 2 becomes 1.23f,
                // which may still carry float rounding.
                afterParam = new BigDecimal(param).setScale(newScale, BigDecimal.ROUND_DOWN).floatValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return afterParam;
    }


    /**
     * 转化为doubel类型的数字,当传入的数字有多个小数位时多余位直接舍去
     *
     * @param param    需要转换的数字
     * @param newScale 转换后的位数(value字符串小数位的长度)
     * @return 转换后的Double
     */
    public static Double formatDouble(String param, int newScale) {
        // Empty or unparsable input yields 0.
        double afterParam = 0;

        try {
            if (AppUtils.isEmpty(param)) {
                return afterParam;
            } else {
                // Same truncation as formatFloat but with double precision: "2.999" with scale 1
                // becomes 2.9.
                afterParam = new BigDecimal(param).setScale(newScale, BigDecimal.ROUND_DOWN).doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return afterParam;
    }

    /**
     * 去除小数末尾多余的0，小数部分全为0时去掉小数点
     *
     * @param strValue 转换数字
     * @return 去除末尾0后的字符串，为空时返回"0"
     */
    public static String trimTrailingZeros(String strValue) {
        if (AppUtils.isEmpty(strValue)) {
            return "0";
        }
        // 有小数(11.0)、没有小数(100) 两种情况
        if (strValue.indexOf(".") == -1) {
            return strValue;
        }

        // Walks back from the end over '0' characters and also steps past a '.' it reaches.
        // "11.50" stops at '5' and gives "11.5"; "100.00" passes both zeros and the dot, leaving
        // end 3 and "100".
        int i = strValue.length() - 1;
        for (; i > -1; i--) {
            char c = strValue.charAt(i);
            if (c == '0') {
                continue;
            }
            if (c == '.') {
                i--;
            }
            break;
        }
        int end = i + 1;
        return strValue.substring(0, end);
    }

    /**
     * 获取医生类型名称
     *
     * @param listBean
     * @return
     */
    public static String getDoctorType(HospitalDoctorBean.DataBean.ListBean listBean, Context context) {
        int duty = listBean.getDuty();
        String ordinaryName = context.getString(R.string.doctor_type_ordinary);
        String bookFeeName = listBean.getBookFeeName();
        String expertName = context.getString(R.string.doctor_type_specialist);

        // Duty -1 forces the ordinary label before the fee name is checked.
        if (duty == -1) {
            return context.getString(R.string.doctor_type_ordinary);
        }

        // A non-empty fee name that does not contain the ordinary-type text marks an expert; an
        // empty fee name, or one containing that text, falls back to ordinary.
        if (!TextUtils.isEmpty(bookFeeName) && bookFeeName.indexOf(ordinaryName) == -1) {
            return expertName;
        }
        return ordinaryName;
    }

    /**
     * 根据字符串资源id获取对应的字符串列表
     */
    public static List<String> getStringsByIds(Context context, int[] resIds) {
        List<String> list = new ArrayList<String>();
        // Keeps the order of resIds; each id must name a string resource or getString throws.
        for (int i = 0; i < resIds.length; i++) {
            list.add(context.getString(resIds[i]));
        }
        return list;
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token is used, so the keyboard is hidden whichever view in
            // the activity has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 显示拨打电话对话框
     *
     * @param phone
     */
    public static void callPhone(final Activity activity, final String phone) {
        // Permission is checked before the number, so without the grant the permission toast
        // appears even when phone is empty; whether to go on depends on what
        // requestCallPhonePermission returns.
        if (!PermissionHelper.getInstance().requestCallPhonePermission(activity)) {
            ToastUtils.showShort(activity.getString(R.string.phone_permission_need));
            return;
        }
        if (AppUtils.isEmpty(phone)) {
            ToastUtils.showShort(activity.getString(R.string.need_call));
            return;
        }
        final ActionSheetDialog2 actionSheetDialog = new ActionSheetDialog2(activity);
        actionSheetDialog.addSheetItem(R.string.call, new ActionSheetDialog2.ActionSheetListener() {
            @Override
            public void onClick(ActionSheetDialog2 sheet, int x) {
                // ACTION_CALL dials at once instead of opening the dialer, so the grant is checked
                // again at tap time; if it has been revoked meanwhile, the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
        actionSheetDialog.setCancelButton(R.string.cancel, new ActionSheetDialog2
                .ActionSheetListener() {
            @Override
            public void onClick(ActionSheetDialog2 sheet, int x) {

            }
        });
        // The number itself is shown as the sheet title above the call and cancel items.
        actionSheetDialog.setTitle(phone);
        actionSheetDialog.show();
    }

    /**
     * 设置手机为静音模式
     *
     * @param mAudioManager
     */
    public static void setSilentMode(AudioManager mAudioManager) {
        // Ringer is silenced and vibration is switched off for both ringer and notification types.
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
        mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
    }

    /**
     * 设置手机为标准模式
     *
     * @param mAudioManager
     */
    public static void setNormalMode(AudioManager mAudioManager) {
        // The ringer is restored but vibration stays off for both types, the same vibrate settings
        // that silent mode uses.
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
        mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
    }

    /**
     * 动态设置listview高度
     */
    public static void fixListViewHeight(android.widget.ListView listView) {

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the current height is kept.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        View v = null;
        // Width spec from the list's current width in UNSPECIFIED mode; a list that has not been
        // laid out yet has width 0.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so an adapter that recycles
            // views measures every row in one reused view.
            v = listAdapter.getView(i, v, listView);
            if (i == 0) {
                v.setLayoutParams(new ViewGroup.LayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // 计算View的大小
            v.measure(measuredWidth, 0);
            totalHeight += v.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Row heights are summed and one divider is added between each pair: 3 rows of 40px with a
        // 1px divider give 120 + 2 = 122. Math.max keeps an empty adapter at zero dividers.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 显示日期选择器，只允许选择今天及以后的日期
     *
     * @param tv
     */
    public static void showDatePickerFuture(final TextView tv, final String split, FragmentManager
            fragmentManager, final Context context) {

        // The picker opens on today; no minimum date is set, so earlier days can be picked and are
        // rejected only after selection.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                   @Override
                                                                   public void onDateSet(DatePickerDialog dialog, int year, int
                                                                           monthOfYear, int dayOfMonth) {

                                                                       String strMonth;
                                                                       // monthOfYear is zero-based, so 1 is added before
                                                                       // padding: monthOfYear 2 and day 5 become "03" and
                                                                       // "05".
                                                                       if (monthOfYear + 1 < 10) {
                                                                           strMonth = "0" + (monthOfYear + 1);
                                                                       } else {
                                                                           strMonth = (monthOfYear + 1) + "";
                                                                       }
                                                                       String strDay;
                                                                       if (dayOfMonth < 10) {
                                                                           strDay = "0" + dayOfMonth;
                                                                       } else {
                                                                           strDay = "" + dayOfMonth;
                                                                       }
                                                                       String date = year + split + strMonth + split + strDay;
                                                                       boolean isNotPast;
                                                                       // Only "/" selects the slash pattern; any other
                                                                       // split is parsed with the dash pattern, so split
                                                                       // must be "/" or "-" for the text to parse.
                                                                       if ("/".equals(split)) {
                                                                           isNotPast = isNotPastDate(date, "yyyy/MM/dd");
                                                                       } else {
                                                                           isNotPast = isNotPastDate(date, "yyyy-MM-dd");
                                                                       }
                                                                       // Today passes because isNotPastDate compares with
                                                                       // >=; an earlier day leaves tv unchanged and shows a
                                                                       // toast.
                                                                       if (isNotPast) {
                                                                           tv.setText(date);
                                                                       } else {
                                                                           ToastUtils.showShort(context.getString(R.string.date_need_over_now));
                                                                       }
                                                                   }
                                                               }, calendar.get(Calendar.YEAR), calendar.get(Calendar
                .MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        // The text is the fragment tag under which the dialog is added to fragmentManager.
        datePickerDialog.show(fragmentManager, "日期选择");

    }

    /**
     * 显示日期选择器，只允许选择今天及以前的日期
     *
     * @param tv
     */
    public static void showDatePickerPast(final TextView tv, final String split, FragmentManager
            fragmentManager, final Context context) {
        // Same picker as showDatePickerFuture with the check reversed; no maximum date is set on
        // the dialog.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                   @Override
                                                                   public void onDateSet(DatePickerDialog dialog, int year, int
                                                                           monthOfYear, int dayOfMonth) {

                                                                       String strMonth;
                                                                       if (monthOfYear + 1 < 10) {
                                                                           strMonth = "0" + (monthOfYear + 1);
                                                                       } else {
                                                                           strMonth = (monthOfYear + 1) + "";
                                                                       }
                                                                       String strDay;
                                                                       if (dayOfMonth < 10) {
                                                                           strDay = "0" + dayOfMonth;
                                                                       } else {
                                                                           strDay = "" + dayOfMonth;
                                                                       }
                                                                       String date = year + split + strMonth + split + strDay;
                                                                       boolean isAfter;
                                                                       if ("/".equals(split)) {
                                                                           isAfter = isAfterToday(date, "yyyy/MM/dd");
                                                                       } else {
                                                                           isAfter = isAfterToday(date, "yyyy-MM-dd");
                                                                       }
                                                                       // Today is accepted because isAfterToday uses a
                                                                       // strict >; only later days show the toast and leave
                                                                       // tv unchanged.
                                                                       if (isAfter) {
                                                                           ToastUtils.showShort(context.getString(R.string.date_not_over_now));
                                                                       } else {
                                                                           tv.setText(date);
                                                                       }
                                                                   }
                                                               }, calendar.get(Calendar.YEAR), calendar.get(Calendar
                .MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(fragmentManager, "日期选择");
    }

    /**
     * 是否为夜晚(18点至次日6点)
     *
     * @return
     */
    public static boolean isNight() {
        boolean isNight = false;
        Date date = new Date();
        @SuppressWarnings("deprecation")
        int hours = date.getHours();
        // Uses the local hour: hours 18 through 23 and 0 through 6 return true, so 6:30 still
        // counts as night.
        if ((hours >= 18 && hours <= 24) || (hours >= 0 && hours <= 6)) {
            isNight = true;
        }
        return isNight;
    }

    /**
     * 判断数据是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(Object str) {
        // Concatenating with "" turns null into "null", so null, "" and the literal text "null"
        // all count as empty; a string of spaces does not.
        str = str + "";
        return str.equals("") || str.equals("null");
    }

    /**
     * 判断指定的元素个数是否都为非空
     *
     * @param strs      需要判断的输入框
     * @param isCheckNo 需要判断的前面几个
     * @return 都为非空返回true
     */
    public static boolean allNonEmpty(List<String> strs, int isCheckNo) {
        boolean isOk = true;
        // Only the first isCheckNo entries are checked; 0 returns true, and a count above the list
        // size throws IndexOutOfBoundsException.
        for (int i = 0; i < isCheckNo; i++) {
            if (AppUtils.isEmpty(strs.get(i))) {
                isOk = false;
                break;
            }
        }
        return isOk;
    }

    /**
     * 判断指定的元素个数是否都为非空
     *
     * @param strs      需要判断的输入框
     * @param isCheckNo 需要判断的前面几个
     * @return 都为非空返回true
     */
    public static boolean allNonEmptyArray(Object[] strs, int isCheckNo) {
        boolean isOk = true;
        // Same check as allNonEmpty on an array; a count above its length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < isCheckNo; i++) {
            if (AppUtils.isEmpty(strs[i])) {
                isOk = false;
                break;
            }
        }
        return isOk;
    }

    /**
     * 判断字符串数组都填充完整
     * 用于判断界面是否填写完毕
     *
     * @param strs
     * @return false表示数组中有数值为空 true表示都不为空
     */
    public static boolean isAllFilled(String strs[]) {
        // Stops at the first empty entry and logs the outcome either way; an empty array returns
        // true.
        for (String s : strs) {
            if (AppUtils.isEmpty(s)) {
                LogUtils.info(TAG, "isFull:" + false);
                return false;
            }
        }
        LogUtils.info(TAG, "isFull:" + true);
        return true;
    }

    /**
     * 使用正则表达式判断输入内容是否符合email规则
     *
     * @param str
     * @return
     */
    public static Boolean isEmail(String str) {
        // Local part of letters, digits, '_', '-' or '.', then either a bracketed dotted numeric
        // prefix or dotted domain labels, ending in 2-4 letters or 1-3 digits with an optional
        // ']'. The pattern is compiled anew on each call.
        Pattern pt = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9" +
                "]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher mc = pt.matcher(str);
        return mc.matches();
    }

    /**
     * 判断输入内容是符合为身份证
     *
     * @param idCard
     * @return
     */
    public static Boolean isIdCard(String idCard) {
        // Only length and the final character are checked; the embedded birth date and the check
        // character's value are not verified.
        Pattern idNumPattern = Pattern.compile("(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)");
        Matcher idNumMatcher = idNumPattern.matcher(idCard);
        return idNumMatcher.matches();
    }

    /**
     * 密码最少六位，必须包含数字和字母
     * 密码为6-16位包含数字与字母的组合
     *
     * @param str
     * @return
     */
    public static Boolean isValidPassword(String str) {
        // The two lookaheads reject text made only of digits or only of letters; the rest must be
        // 6 to 16 ASCII letters or digits. "abc123" passes, "123456" and "abc12!" fail.
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 判断是否手机号
     *
     * @param str
     * @return
     */
    public static Boolean isPhoneNumber(String str) {

        // Exactly eleven digits starting with 1: "12345678901" matches, while a leading + or any
        // space does not.
        Pattern p = Pattern.compile("^(1)\\d{10}$");

        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 判断是否含有汉字
     *
     * @param str
     * @return
     */
    public static boolean containsChinese(String str) {
        boolean result = false;
        // Each char is encoded on its own in GBK and only two-byte results are tested, so ASCII
        // (one byte) never matches; the loop stops at the first hit.
        char[] myChar = str.toCharArray();
        for (int i = 0; i < myChar.length; i++) {
            byte[] _b2 = ("" + myChar[i]).getBytes(Charset.forName("GBK"));
            if (_b2.length == 2) {
                // Masking with 0xff turns the signed bytes into 0-255 so they compare with the
                // range below.
                int[] byteArray = {_b2[0] & 0xff, _b2[1] & 0xff};
                // 汉字的区位在 [129,254] [64,254] 之间，即如果落在这个区间内，说明它是汉字
                if (byteArray[0] >= 129 && byteArray[0] <= 254 && byteArray[1] >= 64 && byteArray[1] <= 254) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取输入内容的长度，中文算一个，英文算一个
     *
     * @param str
     * @return
     */
    public static int getLength(String str) {
        // Counts UTF-16 chars, so a Chinese or Latin character each counts one, while a character
        // outside the Basic Multilingual Plane counts two.
        char[] myChar = str.toCharArray();
        int len = myChar.length;

        return len;
    }

    /**
     * 根据性别编码获取对应的性别名称
     * 0:未知 1:男 2:女
     *
     * @param idCard
     * @return
     */
    public static String getGenderName(String idCard) {
        // Only the exact codes "1" and "2" map to a sex; "0", null and any other value give the
        // unknown label.
        if ("0".equals(idCard)) {
            return "未知";
        } else if ("1".equals(idCard)) {
            return "男";
        } else if ("2".equals(idCard)) {
            return "女";
        } else {
            return "未知";
        }
    }

    public static String getDoctorTitle(String title) {
        // The literal text "null" gives the unknown label and codes "0" to "7" map to titles;
        // anything else, null itself included, returns an empty string.
        if ("null".equals(title)) {
            return "未知";
        }
        if ("0".equals(title)) {
            return "医士";
        }
        if ("1".equals(title)) {
            return "医师";
        }
        if ("2".equals(title)) {
            return "主治医师";
        }
        if ("3".equals(title)) {
            return "副主任医师";
        }
        if ("4".equals(title)) {
            return "主任医生";
        }
        if ("5".equals(title)) {
            return "验光技术总监";
        }
        if ("6".equals(title)) {
            return "视光师";
        }
        if ("7".equals(title)) {
            return "视光医师助理";
        }
        return "";
    }

    /**
     * 对手机号码中间四位打星星
     *
     * @param phone
     * @return
     */
    public static String maskPhoneNumber(String phone) {
        if (AppUtils.isEmpty(phone))
            return "";
        // Inputs under ten characters are returned unmasked. Otherwise each run of 3+4+4 digits
        // keeps its outer groups: "12345678901" becomes "123****8901", while a ten-digit number
        // has no such run and comes back unchanged.
        if (phone.length() < 10) {
            return phone;
        }
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 计算输入的时间戳与当前时间的差值
     *
     * @param currentTimeStr 毫秒时间戳
     *
     * @return
     */
    public static Long subtractFromNow(String currentTimeStr) {
        // Positive when the timestamp lies in the future: a value 5000 ms ahead of now yields
        // about 5000.
        long now = System.currentTimeMillis();
        return AppUtils.subtractAsLong(currentTimeStr, now + "");
    }

    /**
     * 当前日期与输入的日期作比较，判断是否晚于当前日期
     *
     * @param timeStamp 日期字符串
     * @return true 表示输入的日期晚于当前日期
     * <p>
     * false 表示不晚于当前日期
     */
    public static boolean isAfterToday(String timeStamp, String dateFormate) {
        // Today is formatted with the same pattern and parsed back, so with a date-only pattern
        // both sides fall on midnight and a timeStamp equal to today returns false.
        return DateUtils.parseDate(timeStamp, dateFormate).getTime() > DateUtils.parseDate(DateUtils.formatCurrent
                (dateFormate), dateFormate).getTime();
    }

    /**
     * 当前日期与输入的日期作比较，判断是否不早于当前日期
     *
     * @param timeStamp 日期字符串
     * @return true 表示输入的日期不早于当前日期
     * <p>
     * false 表示早于当前日期
     */
    public static boolean isNotPastDate(String timeStamp, String dateFormate) {
        // Same comparison with >=, so a timeStamp equal to today returns true.
        return DateUtils.parseDate(timeStamp, dateFormate).getTime() >= DateUtils.parseDate(DateUtils.formatCurrent
                (dateFormate), dateFormate).getTime();
    }

    /**
     * 验证输入金额的小数位数是否超过指定位数
     *
     * @param money
     * @return true表示小数位数超过decimalsNumber     false表示未超过
     */
    public static boolean hasDecimalsOver(String money, int decimalsNumber) {
        // Empty input returns false before splitting.
        if (isEmpty(money)) {
            return false;
        }
        // Looks at the part after the first dot: "12.345" with 2 gives "345", length 3 > 2, so
        // true. "12" and "12." leave a single part and return false.
        String[] split = money.split("\\.");
        return split.length > 1 && split[1].length() > decimalsNumber;
    }


    public static String getFileName(String filePath) {
        try {
            if (AppUtils.isEmpty(filePath)) {
                // Empty input and any exception both yield "--"; a path without a separator is
                // returned whole, and "a/b/c.jpg" gives "c.jpg".
                filePath = "--";
            } else {
                if (filePath.indexOf(File.separator) > -1) {
                    filePath = filePath.substring(filePath.lastIndexOf(File.separator) + 1, filePath.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            filePath = "--";
        }

        return filePath;
    }

    /**
     * 开启相机
     */
    public static void takePhoto(Activity activity, String filePath) {
        // mkdir creates only the last level, so the image directory's parent must already exist.
        String path = PathUtils.getImageDir();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size image to filePath; the result reaches the
                // activity's onActivityResult with request code 2.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 2);
                activity.startActivityForResult(intent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without mounted storage no camera is launched; the toast is the only outcome.
            ToastUtils.showLong(activity.getString(R.string.msg_nosdcard));
        }
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static long parseTime(String time) {
        // Delegates to DateUtils.parseMillis with DateUtils.DATE_TIME_FORMAT.
        return DateUtils.parseMillis(time, DateUtils.DATE_TIME_FORMAT);
    }
}
