/*
 * Builds and shows the app's pop-up dialogs. Static helpers fill an action sheet with one row per
 * list element and report the chosen element or raw row position through small callback
 * interfaces; other helpers show confirm and discard alerts, a 24-hour time picker and an
 * appointment dialog. An instance holds two single-choice list dialogs, one for goods and one for
 * goods classes. Each has an adapter and a backing list created in the constructor. A row click
 * toggles the beans' isSelected flags, records the row in a public index field and writes the
 * row's name into the caller's EditText, and the positive button reports that recorded index.
 * Construct an instance with a Context before calling either instance show method.
 */
package com.telrovik.utils;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TimePicker;

import com.hb.dialog.dialog.InputNoticeDialog;
import com.hb.dialog.dialog.TimeSelectDialog;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.telrovik.history.R;
import com.telrovik.widget.dialog.SSYYDialog;
import com.veltevik.net.bean.ClassItemBean;
import com.veltevik.net.bean.GoodsBean;
import com.veltevik.net.bean.SourceBean;
import com.veltevik.net.bean.amb.ResoBean;
import com.veltevik.net.bean.record.AvailableBean;
import com.veltevik.net.bean.record.BinocularTrainingBean;
import com.veltevik.net.bean.record.BrandBean;
import com.veltevik.net.bean.record.DiagItemBean;
import com.veltevik.net.bean.record.DoctorBean;
import com.veltevik.net.bean.record.ExamInfoListBean;
import com.veltevik.net.bean.record.OrganBean;
import com.veltevik.net.bean.record.ScheduleDayBean;
import com.veltevik.net.bean.record.TypeBean;
import com.veltevik.net.bean.record.VarietyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：DialogUtils
 * 功能：弹出框        各种给定样式的弹窗
 */
public class DialogUtils {
    /**
     * Labels for the timeframe codes in showTimeframeDialog, looked up by array index. Code 0
     * gives the first label and code 2 the third, and any code outside 0..2 throws
     * ArrayIndexOutOfBoundsException while the sheet is being built.
     */
    private static String[] TIME_PERIODS = {"上午", "下午", "夜间"};

    /**
     * Receives the row position exactly as the sheet reports it, with no adjustment. The caller
     * must map that position back to its own list.
     */
    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(TypeBean typeBean);
    }

    public interface OnSourceSelectedListener {
        void onSourceSelected(SourceBean sourceBean);
    }

    public interface OnBrandSelectedListener {
        void onBrandSelected(BrandBean brandBean);
    }

    public interface OnDiagItemSelectedListener {
        void onDiagItemSelected(DiagItemBean diagItemBean);
    }

    public interface OnVarietySelectedListener {
        void onVarietySelected(VarietyBean varietyBean);
    }

    public interface OnClassItemSelectedListener {
        void onClassItemSelected(ClassItemBean classItemBean);
    }

    public interface OnResoSelectedListener {
        void onResoSelected(ResoBean resoBean);
    }

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(ExamInfoListBean.DeviceListBean deviceListBean);
    }

    public interface OnTrainingSelectedListener {
        void onTrainingSelected(BinocularTrainingBean binocularTrainingBean);
    }


    /**
     * Used only by the two instance dialogs: showGoodsDialog calls the first method and
     * showGoodsClassDialog calls the second. Each receives the index recorded from the last row
     * click, which is -1 if no row has been clicked yet.
     */
    public interface OnGoodsSelectedListener {
        void onGoodsConfirmed(int index);

        void onGoodsClassConfirmed(int index);
    }

    /**
     * Holds the most recently built dialog so its own button listeners can dismiss it. Each show
     * call replaces the stored dialog.
     */
    private MultiListViewDialog classDialog = null;
    private MultiListViewDialog goodsDialog = null;

    private Context context;
    /**
     * Backing lists handed to the adapters in the constructor. The show methods clear and refill
     * these same list objects in place, so the adapters keep pointing at the current data.
     */
    private List<GoodsBean> classList = new ArrayList<>();
    private List<GoodsBean.ListBean> goodsList = new ArrayList<>();
    private CommonAdapter<GoodsBean> classAdapter;
    private CommonAdapter<GoodsBean.ListBean> goodsAdapter;
    /**
     * Last clicked row in each instance dialog, starting at -1. They are not reset between show
     * calls, and they are set even when the click turns that row's selection off.
     */
    public int selectedClassIndex = -1;
    public int selectedGoodsIndex = -1;

    /**
     * Creates both adapters once. Each uses the item_goods row layout and shows the selected or
     * unselect image according to the bean's isSelected flag.
     */
    public DialogUtils(final Context context) {
        this.context = context;
        classAdapter = new CommonAdapter<GoodsBean>(context, classList, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder helper, GoodsBean item) {
                // Class rows show only the class name; the goods adapter below adds a price
                // prefix.
                helper.setText(R.id.tv_time, item.getClas_name());
                ImageView img = (ImageView) helper.getView(R.id.img_more);

                Drawable drawable;
                // Only a value of exactly 1 counts as selected, so 0 or any other value shows the
                // unselect image.
                if (item.getIsSelected() == 1) {
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.selected, null);
                } else {
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.unselect, null);
                }

                img.setImageDrawable(drawable);
            }
        };
        goodsAdapter = new CommonAdapter<GoodsBean.ListBean>(context, goodsList, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder helper, GoodsBean.ListBean item) {
                // The row text is the price in brackets after a yuan sign, followed by the name; a
                // price of 12.5 and a name of "X" give "[￥12.5]X".
                helper.setText(R.id.tv_time, "[￥" + item.getGood_price() + "]" + item.getGoods_name());
                ImageView img = (ImageView) helper.getView(R.id.img_more);
                if (item.getIsSelected() == 1) {
                    Drawable selected = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.selected, null);
                    img.setImageDrawable(selected);
                } else {
                    Drawable unselect = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.unselect, null);
                    img.setImageDrawable(unselect);
                }
            }
        };
    }

    /**
     * 自定义输入框dialog
     *
     * @param activity activity
     * @param title    标题
     * @param text     内容
     * @param listener 返回
     */
    public static void showInputNoticeDialog(final Activity activity, final String title, String text,
                                             final InputNoticeDialog.OnInputListener listener) {
        // The negative button's listener does nothing, so pressing it triggers no caller action.
        // The caller's OnInputListener is attached to the positive button only.
        InputNoticeDialog dialog = new InputNoticeDialog(activity);
        dialog.builder().setTitle(title).setHint(text, true).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("", 0, listener).show();
    }

    /**
     * 时间选择器
     *
     * @param context  context
     * @param hour     hour
     * @param min      min
     * @param listener 回调
     */
    public static void showTimePickerDialog(Context context, int hour, int min,
                                            final TimeSelectDialog.OnTimeSelectedListener listener) {
        // The final true argument selects 24-hour mode, so hourOfDay reaches the listener in the
        // range 0–23. The listener is called only from onTimeSet, that is, when the user confirms
        // a time.
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                listener.onTimeSelected(hourOfDay, minute);
            }
        }, hour, min, true);

        dialog.show();
    }

    /**
     * 预约弹窗
     *
     * @param context
     * @param bean
     * @param date
     * @param d
     * @param list
     */
    public static void showScheduleDialog(Context context, ScheduleDayBean.ScheduleDoctorListBean.DoctorScheduleListBean bean,
                                          String date, int d, List<TypeBean> list) {
        // Passes the schedule entry, date string, int d and type list straight to
        // SSYYDialog.showAppointment, then sets empty cancel and confirm texts before showing.
        new SSYYDialog(context).build().showAppointment(bean, date, d, list)
                .setCancelText("").setConfirmText("", 0).show(); //取消.确定
    }

    /**
     * 传入typeBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showTypeIndexDialog(Context context, final List<TypeBean> list, final OnIndexSelectedListener listener) {
        // Every action-sheet helper below follows this shape: a sheet titled "请选择", one black row
        // per element in list order, one click listener per row, then show.
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            dialog.addSheetItem(list.get(i).getType_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Forwards the sheet's position unchanged. Here that is not turned into a list
                    // index; compare showTypeDialog, which subtracts one before indexing the same
                    // kind of list.
                    listener.onIndexSelected(which);
                }
            });
        }

        // Both cancel flags are set false, as Android's Dialog settings for the back key and
        // outside touches. The sheet is therefore closed by choosing a row or by its own controls.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 传入brandBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showBrandDialog(Context context, final List<BrandBean> list, final OnBrandSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            dialog.addSheetItem(list.get(i).getBrand_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Subtracts one from the position before indexing, so the handler relies on
                    // positions starting at 1. Position 1 yields list.get(0), and a position of 0
                    // or greater than list.size() would throw IndexOutOfBoundsException.
                    listener.onBrandSelected(list.get(which - 1));
                }
            });
        }

        // This sheet keeps its cancel flags unchanged, unlike showTypeIndexDialog.
        dialog.show();
    }

    /**
     * 传入classItemBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showClassItemDialog(Context context, final List<ClassItemBean> list, final OnClassItemSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            // Rows show the class name, and the click handler below applies the same minus-one
            // position-to-index rule as showBrandDialog.
            dialog.addSheetItem(list.get(i).getClas_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onClassItemSelected(list.get(which - 1));
                }
            });
        }

        dialog.show();
    }

    /**
     * 展示设备列表弹窗
     */
    public static void showDeviceDialog(Context context, final List<ExamInfoListBean.DeviceListBean> list, final OnDeviceSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");


        for (int i = 0; i < list.size(); i++) {
            // One row per device, labelled with its device name; the chosen DeviceListBean is
            // looked up with the minus-one rule.
            dialog.addSheetItem(list.get(i).getDevice_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onDeviceSelected(list.get(which - 1));
                }
            });
        }

        dialog.show();
    }

    /**
     * 传入resoBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showResoDialog(Context context, final List<ResoBean> list, final OnResoSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            dialog.addSheetItem(list.get(i).getReso_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Maps the position to list.get(which - 1), so position 3 returns the third
                    // ResoBean.
                    listener.onResoSelected(list.get(which - 1));
                }
            });
        }

        dialog.show();
    }

    /**
     * 传入sourceBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showSourceDialog(Context context, final List<SourceBean> list, final OnSourceSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            // Source rows work like the brand rows, but this sheet is made non-cancelable below.
            dialog.addSheetItem(list.get(i).getSource_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onSourceSelected(list.get(which - 1));
                }
            });
        }

        // Turns off back-key and outside-touch dismissal, the same as in showTypeIndexDialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 传入BinocularTrainingBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showTrainingDialog(Context context, final List<BinocularTrainingBean> list, final OnTrainingSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            dialog.addSheetItem(list.get(i).getTraining_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Returns the BinocularTrainingBean at which - 1; position 1 gives the first
                    // training.
                    listener.onTrainingSelected(list.get(which - 1));
                }
            });
        }

        dialog.show();
    }

    /**
     * 传入typeBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showTypeDialog(Context context, final List<TypeBean> list, final OnTypeSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            // Same TypeBean rows as showTypeIndexDialog. This version hands back the bean itself
            // through the minus-one rule instead of the raw position.
            dialog.addSheetItem(list.get(i).getType_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onTypeSelected(list.get(which - 1));
                }
            });
        }

        dialog.show();
    }

    /**
     * 传入diagItemBean和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showDiagItemDialog(Context context, final List<DiagItemBean> list, final OnDiagItemSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            dialog.addSheetItem(list.get(i).getDiag_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Returns the chosen DiagItemBean by the minus-one rule. The sheet is made
                    // non-cancelable below.
                    listener.onDiagItemSelected(list.get(which - 1));
                }
            });
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 下拉列表-弹窗
     *
     * @param context  context
     * @param list     包装好的列表
     * @param listener 回调
     */
    public static void showVarietyDialog(Context context, final List<VarietyBean> list, final OnVarietySelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            dialog.addSheetItem(list.get(i).getVari_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Returns list.get(which - 1). For a two-element list, position 2 yields the
                    // second VarietyBean.
                    listener.onVarietySelected(list.get(which - 1));
                }
            });
        }
        dialog.show();
    }


    /**
     * 传入Array和回调
     *
     * @param list     list
     * @param listener listener
     */
    public static void showStringDialog(Context context, final String[] list, final OnIndexSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        // Rows are the array's strings in array order. The click reports the raw position, not the
        // string.
        for (int i = 0; i < list.length; i++) {
            dialog.addSheetItem(list[i], ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onIndexSelected(which);
                }
            });
        }

        // Non-cancelable like the other index-based sheets, so the user must pick a row or use the
        // sheet's own controls.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 警告（退出不保存）弹窗
     *
     * @param context context
     */
    public static void showDiscardEditDialog(final FragmentActivity context) {
        // Shows a fixed "content changed, discard edits?" message. The positive button finishes
        // the given activity, and the negative listener does nothing, so the page stays open.
        MyAlertDialog dialog = new MyAlertDialog(context).builder();
        dialog.setTitle("提示").setMsg("当前页面内容已更改，您确认要放弃此次编辑吗?").setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity throws away unsaved edits; the dialog itself performs no
                // save.
                context.finish();
            }
        }).show();
    }

    /**
     * 警告（退出不保存）弹窗
     *
     * @param context     context
     * @param newActivity 确定按钮的回调
     */
    public static void showDiscardEditDialogWithListener(final FragmentActivity context,
                                                         final View.OnClickListener newActivity) {
        // Same fixed discard message as showDiscardEditDialog. The positive action is whatever the
        // caller passes in, and the activity is not finished here.
        MyAlertDialog dialog = new MyAlertDialog(context).builder();
        dialog.setTitle("提示").setMsg("当前页面内容已更改，您确认要放弃此次编辑吗?").setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("", newActivity).show();
    }


    /**
     * 提醒弹窗
     *
     * @param activity
     * @param message
     * @param listener
     */
    public static void showMessageDialog(final FragmentActivity activity, String message,
                                         final View.OnClickListener listener) {
        // Shows a caller-supplied message under a fixed "提示" title. Only the positive button
        // reaches the caller; the negative listener is empty.
        MyAlertDialog dialog = new MyAlertDialog(activity).builder();
        dialog.setTitle("提示").setMsg(message).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("", listener).show();
    }

    /**
     * 提醒弹窗
     * 可以监听左右两个按钮
     *
     * @param activity
     * @param message
     * @param listener
     */
    public static void showMessageDialogWithTwoButtons(final FragmentActivity activity, String message,
                                                       final View.OnClickListener listener,
                                                       final View.OnClickListener listener2) {
        MyAlertDialog dialog = new MyAlertDialog(activity).builder();
        // Both buttons go to the caller: listener2 handles the negative button and listener the
        // positive one. Both cancel flags are false, so the dialog is left only through one of the
        // two buttons.
        dialog.setTitle("提示").setMsg(message).setNegativeButton("", listener2).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton("", listener).show();
    }

    /**
     * 传入doctorList和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showDoctorDialog(Context context, final List<DoctorBean> list, final OnIndexSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            // Each row shows the doctor's name and job number joined by a single space. The click
            // reports the raw position rather than the DoctorBean.
            dialog.addSheetItem(list.get(i).getDoctor_name() + " " + list.get(i).getDoctor_job_number(),
                    ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            listener.onIndexSelected(which);
                        }
                    });
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 传入organList和回调
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showOrganDialog(Context context, final List<OrganBean> list, final OnIndexSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            // One row per organ name; the raw position is forwarded unchanged and the sheet is
            // non-cancelable.
            dialog.addSheetItem(list.get(i).getOrgan_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onIndexSelected(which);
                }
            });
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 传入list和回调
     * 展示时间段
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showTimeframeDialog(Context context, final List<AvailableBean.ListBean> list, final OnIndexSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            // The row label comes from TIME_PERIODS indexed by this code. A code of 1 shows the
            // second label, and an out-of-range code throws before the sheet is shown.
            int timeSequence = list.get(i).getSche_timeframe();
            dialog.addSheetItem(TIME_PERIODS[timeSequence], ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Reports the raw position, and the caller maps it back to an
                    // AvailableBean.ListBean. Two elements can share a label if they have the same
                    // timeframe code.
                    listener.onIndexSelected(which);
                }
            });
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 传入scheDocsBeanList和回调
     * 展示时间段-时间段记录医生
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showScheduleDoctorDialog(Context context, final List<AvailableBean.ListBean.ScheDocsBean> list, final OnIndexSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");
        for (int i = 0; i < list.size(); i++) {
            // Rows show only the doctor name of each ScheDocsBean; the raw position is reported
            // unchanged.
            dialog.addSheetItem(list.get(i).getDoctor_name(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onIndexSelected(which);
                }
            });
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 传入Available和回调
     * 展示日期
     *
     * @param context  context
     * @param list     list
     * @param listener listener
     */
    public static void showDateDialog(Context context, final List<AvailableBean> list, final OnIndexSelectedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择");

        for (int i = 0; i < list.size(); i++) {
            // Each row shows the bean's date string as it is, without formatting.
            dialog.addSheetItem(list.get(i).getDate(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    listener.onIndexSelected(which);
                }
            });
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 弹出商品列表
     *
     * @param list     商品列表
     * @param text     显示的控件
     * @param listener
     */
    public void showGoodsDialog(List<GoodsBean.ListBean> list, EditText text, OnGoodsSelectedListener listener) {
        // Refills the shared backing list in place and tells the adapter before the dialog is
        // built, so the list opens showing the new goods. The beans are the caller's objects, so
        // their isSelected flags carry over from earlier picks.
        goodsList.clear();
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
        // A new dialog is built on every call. It is stored in goodsDialog before any button can
        // be pressed, and the listeners read the stored dialog when they dismiss it.
        goodsDialog = new MultiListViewDialog(context)
                .builder()
                .setTitle("请选择商品")
                .setAdapter(goodsAdapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsDialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports selectedGoodsIndex as it stands. That is -1 before any row click
                        // on this instance, and it can be the index of a row whose selection was
                        // just turned off.
                        listener.onGoodsConfirmed(selectedGoodsIndex);
                        goodsDialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        // Records the clicked row, then walks every row so that at most the
                        // clicked one ends up selected.
                        selectedGoodsIndex = arg2;
                        for (int i = 0; i < goodsList.size(); i++) {
                            GoodsBean.ListBean goods = goodsList.get(i);
                            int checked = goods.getIsSelected();

                            // The clicked row flips between 0 and 1, so a second click on a
                            // selected row clears it. That leaves nothing selected while
                            // selectedGoodsIndex keeps the row.
                            if (i == arg2) {
                                if (checked == 0) {
                                    goods.setIsSelected(1);
                                } else {
                                    goods.setIsSelected(0);
                                }
                            } else if (checked == 1) {
                                goods.setIsSelected(0);
                            } else {
                                // Rows that are unselected and not clicked need no change, so the
                                // write-back below is skipped for them.
                                continue;
                            }

                            // Removes the same bean and re-inserts it at the same index, so the
                            // list's size and order are unchanged after each step of the loop.
                            goodsList.remove(i);
                            goodsList.add(i, goods);
                        }

                        goodsAdapter.notifyDataSetChanged();
                        // The caller's EditText gets the clicked row's name and keeps the row
                        // index as its tag. This happens even when the click just cleared that
                        // row.
                        text.setText(goodsList.get(arg2).getGoods_name());
                        text.setTag(arg2);
                    }
                });

        // A 1-pixel gray_line divider is set on the dialog's ListView before showing; ListView
        // divider heights are in pixels.
        ListView lv = goodsDialog.getListView();
        lv.setDivider(context.getResources().getDrawable(R.drawable.gray_line));
        lv.setDividerHeight(1);
        goodsDialog.show();
    }

    /**
     * 显示商品类别dialog
     *
     * @param list     list
     * @param text     显示的控件
     * @param listener listener
     */
    public void showGoodsClassDialog(List<GoodsBean> list, EditText text, OnGoodsSelectedListener listener) {
        // Same refill as in showGoodsDialog, applied to the class list and class adapter. It
        // shares no state with the goods dialog except the Context.
        classList.clear();
        classList.addAll(list);
        classAdapter.notifyDataSetChanged();
        // Stored in classDialog so the button listeners below dismiss this particular dialog.
        classDialog = new MultiListViewDialog(context)
                .builder()
                .setTitle("请选择商品类别")
                .setAdapter(classAdapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classDialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports selectedClassIndex, which is -1 until a class row has been
                        // clicked on this instance.
                        listener.onGoodsClassConfirmed(selectedClassIndex);
                        classDialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        // Same single-selection toggle as the goods dialog. A click on an
                        // unselected row selects it and clears any other selected row, and a click
                        // on the selected row clears it.
                        selectedClassIndex = arg2;
                        for (int i = 0; i < classList.size(); i++) {
                            GoodsBean goods = classList.get(i);
                            int checked = goods.getIsSelected();

                            if (i == arg2) {
                                if (checked == 0) {
                                    goods.setIsSelected(1);
                                } else {
                                    goods.setIsSelected(0);
                                }
                            } else if (checked == 1) {
                                goods.setIsSelected(0);
                            } else {
                                continue;
                            }

                            // Re-inserts the same GoodsBean at index i, so positions stay aligned
                            // with the adapter.
                            classList.remove(i);
                            classList.add(i, goods);
                        }

                        classAdapter.notifyDataSetChanged();
                        // Shows the clicked class name in the caller's EditText and stores the row
                        // index as its tag, for reading back later.
                        text.setText(classList.get(arg2).getClas_name());
                        text.setTag(arg2);
                    }
                });

        ListView lv = classDialog.getListView();
        lv.setDivider(context.getResources().getDrawable(R.drawable.gray_line));
        lv.setDividerHeight(1);

        // Shows the dialog only when both the context and the dialog reference are non-null.
        if (context != null && classDialog != null) {
            classDialog.show();
        }
    }
}
