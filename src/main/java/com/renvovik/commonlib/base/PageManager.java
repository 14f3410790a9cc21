/*
 * Tracks opened activities in a static stack so any code can pop, finish or clear them. pushPage
 * records each activity as current and moves it to the top. goBack pops and finishes the top one,
 * and clearAll and exitApp finish everything. A separate active activity, set through markStarted
 * or setActiveActivity, is relaunched during goBack when AppState reports active, and that flag is
 * then cleared. All fields are static, so this state is shared by every caller in the process.
 */
package com.renvovik.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.app.state.AppState;
import app.util.LogUtils;

import java.util.Stack;

public class PageManager {

    //管理所有页面的栈
    private static Stack<Activity> pageStack = new Stack<>();

    /**
     * 最近一次压入栈的activity，每次新压入Activity时赋值
     */
    private static Activity currentActivity;

    //返回时需要重新打开的activity
    private static Activity activeActivity;

    private static Activity rootActivity;

    public static void clearAll() {

        clearAllPages();
    }

    //将新打开的页面 压入到页面堆栈 toPageStack
    public static void pushPage(Activity activity) {
        // Removing first keeps each activity in the stack at most once. Pushing A, B, then A again
        // leaves the stack as B, A with A on top.
        if (activity == null) return;
        //记录当前的页面
        currentActivity = activity;

        //若已在栈中则先移除
        removePage(activity);
        //将打开的页面压入到toPageStack
        pageStack.push(activity);
        LogUtils.info("pages", "toPage() 压入栈" + activity.getClass().getName());
    }

    private static void relaunchTopPage(Context context) {
        // getActiveActivity must be non-null here, which goBack checks. FLAG_ACTIVITY_CLEAR_TOP
        // brings an existing instance of that class forward and finishes the activities above it,
        // instead of stacking a new copy.
        Intent intent = new Intent(context, getActiveActivity().getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    //关闭所有页面
    private static void clearAllPages() {
        while (pageStack.size() > 0) {
            Activity activity = pageStack.pop();
            if (activity != null) {
                activity.finish();
                LogUtils.info("pages", "clearAll() 销毁应用 " + activity);
            }
        }
        pageStack.clear();
        LogUtils.info("pages", "clearAll() 销毁栈 toPageStack");
    }

    /**
     * 从页面栈中移除指定的activity
     */
    public static void removePage(Activity activity) {
        pageStack.remove(activity);
    }


    public static void goBack(Context context) {
        // Returns early until pushPage has set a current activity.
        if (currentActivity == null) return;
        if (pageStack.size() > 0) {
            LogUtils.debug("pages", "goBack() 出栈" + String.valueOf(pageStack.peek()));

            Activity topActivity = pageStack.pop();
            LogUtils.debug("pages", "popTobPage() 当前页手动 出栈" + topActivity);
            if (topActivity != null) {

                if (AppState.getInstance().isActive()) {

                    if (getActiveActivity() != null) {
                        // The active flag is cleared before relaunching. A later goBack therefore
                        // relaunches again only if something sets the flag active once more.
                        AppState.getInstance().setActive(false);

                        relaunchTopPage(context);
                    }

                }
            }
            topActivity.finish();
        } else {
            LogUtils.debug("pages", "goBack() 页面堆栈空了");
        }
    }

    private static void clearAllExceptCurrent() {
        // Finishes every stacked activity except the current one, then rebuilds the stack as just
        // the current activity. If no activity was ever pushed, the stack ends up holding a single
        // null.
        while (pageStack.size() > 0) {
            Activity activity = pageStack.pop();
            if (activity != null) {
                if (currentActivity != activity) {
                    activity.finish();
                }
                LogUtils.info("pages", "clearAll() 销毁应用 " + activity);
            }
        }

        //清除所有，在将当前页面压入toPageStack
        pageStack.clear();
        pageStack.add(currentActivity);

        LogUtils.info("pages", "clearAll() 销毁栈 toPageStack");
    }


    public static void setActiveActivity(Activity activity) {
        activeActivity = activity;
    }

    public static void markStarted(Activity activity) {
        setActiveActivity(activity);
    }

    public static void finishPage(Context context) {
        goBack(context);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity getActiveActivity() {
        return activeActivity;
    }

    public static void exitApp() {

        // Finishes all stacked pages, then the current one, then ends the process with exit code
        // 0. currentActivity must already have been set by pushPage.
        clearAllPages();

        currentActivity.finish();
        System.exit(0);
    }


}
