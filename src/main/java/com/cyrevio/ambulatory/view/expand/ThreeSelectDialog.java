/*
 * Wraps a bottom-left Dialog holding the outer ExpandableListView of the three-level picker. build
 * inflates the layout, creates ClassExpandAdapter over the shared classList and sizes the window.
 * setListener must come after build, because it hands the listener to that adapter. setData may
 * come before or after build, since it refills classList in place. Only one outer group stays open
 * at a time, and a group with no children is reported as a pick as soon as it opens.
 */
package com.cyrevio.ambulatory.view.expand;

import com.cyrevio.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veltevik.net.bean.ClassItemBean;

import java.util.ArrayList;

public class ThreeSelectDialog {

    /**
     * The adapter keeps this same list object, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<ClassItemBean> classList = new ArrayList<>();
    private ExpandableListView listView;
    private ClassExpandAdapter.OnChildSelectListener listener;
    private ClassExpandAdapter adapter;
    private Context context;
    private Dialog dialog;
    private Display display;

    public ThreeSelectDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void initListView(View layout) {
        listView = layout.findViewById(R.id.expand_list_view);
        adapter = new ClassExpandAdapter(context, classList);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps a single outer group open, and the expanded
                // one becomes the adapter's arrow-up group.
                for (int i = 0; i < classList.size(); i++) {
                    if (i != groupPosition) {
                        listView.collapseGroup(i);
                    } else {
                        adapter.setSelectedGroup(groupPosition);
                        if (classList.get(i).getChildList() == null || classList.get(i).getChildList().size() == 0) {
                            // With no second level to choose from, the outer group itself is the
                            // pick, with -1 for both lower indices.
                            listener.onChildSelected(groupPosition, -1, -1);
                        }
                    }
                }
            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // The mark is cleared only when the marked group closes, so the collapses made by
                // the expand loop above leave the new mark in place.
                if (groupPosition == adapter.getSelectedGroup()) {
                    adapter.setSelectedGroup(-1);
                }
            }
        });
    }

    public ThreeSelectDialog build() {
        //获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_three_list_view, null);
        LinearLayout llBack = view.findViewById(R.id.ll_back);
        //设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        initListView(view);
        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        //获取Window对象
        Window dialogWindow = dialog.getWindow();
        //设置Window对象底部靠左
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        //设置Dialog的偏移量
        WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
        lParams.x = 0;//设置Dialog距离左边的偏移量
        lParams.y = 0;//设置Dialog距离底部的偏移量
        dialogWindow.setAttributes(lParams);
        // The panel is half the screen width tall, e.g. 540 px on a 1080 px wide display.
        double height = display.getWidth() * 0.5;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (height));
        llBack.setLayoutParams(params);
        return this;
    }

    public ThreeSelectDialog setListener(ClassExpandAdapter.OnChildSelectListener selectListener) {
        this.listener = selectListener;
        // adapter is null until build has run.
        adapter.setListener(listener);
        return this;
    }

    public ThreeSelectDialog setData(ArrayList<ClassItemBean> list) {
        classList.clear();
        classList.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    /***
     * 隐藏dialog
     */
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // After dismiss, dialog is null, so show does nothing until build is called again;
            // exceptions while dismissing are swallowed.
            dialog = null;
        } catch (Exception ignored) {
        }
    }

    /***
     * 显示dialog
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
