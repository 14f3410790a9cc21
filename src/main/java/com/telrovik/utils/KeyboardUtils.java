/*
 * Wraps InputMethodManager calls to hide, show, toggle or query the soft keyboard, each method
 * fetching the manager afresh from the given Context or Activity. simulateTouch instead posts a
 * delayed pair of down and up touch events to a view. toggleSoftInputOrTouch relies on this on API
 * 14 and above to bring up the keyboard. No state is kept between calls.
 */
package com.telrovik.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

	/**
	 * 获取InputMethodManager，隐藏软键盘
	 */
	public static void hideSoftInput(Activity activity) {

		// getCurrentFocus returns null when no view has focus. The resulting NullPointerException
		// is caught and printed, so the call does nothing.
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取InputMethodManager，隐藏软键盘
	 */
	public static void hideSoftInputFromView(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}

	/**
	 * 模拟触摸事件
	 */
	public static void simulateTouch(final View view) {
		// The no-argument Handler binds to the calling thread's Looper, so this must be called on
		// a thread that has one, normally the UI thread. The tap fires 200 ms later.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				long downTime = SystemClock.uptimeMillis();
				// Both events sit at coordinates (0, 0) with meta state 0, and the second is built
				// from a fresh uptime rather than downTime.
				final MotionEvent tapEvent = MotionEvent.obtain(downTime,
						SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
						0, 0, 0);
				view.dispatchTouchEvent(tapEvent);
				final MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0,
						0, 0);
				view.dispatchTouchEvent(upEvent);
			}
		}, 200);

	}

	/**
	 * 隐藏输入法键盘
	 */
	public static void hideSoftInputFromEditText(EditText view, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 判断输入法是否处于激活状态
	 */
	public static boolean isSoftInputActive(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// No view is passed, so this reports the manager's isActive() state as a whole.
		if (imm.isActive()) {
			return true;
		}
		return false;
	}

	/**
	 * 显示键盘
	 */
	public static void toggleSoftInputOrTouch(Activity activity, View edittext) {
		// Below API 14 the keyboard is toggled and, when a view is given, shown for it. From API
		// 14 the delayed simulated tap on the view is used instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        im.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
			//ICE_CREAM_SANDWICH之前，可调用该方法打开输入就Android2.3和4.03（低于14）版本可以打开输入法
			if (null != edittext) {
				im.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
			}
		} else {
			simulateTouch(edittext);
		}
	}

	public static void toggleSoftInput(Context context) {
		InputMethodManager im = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * 显示键盘
	 */
	public static void showSoftInputOnEdit(EditText edit, Context context){
		InputMethodManager im = (InputMethodManager)context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
		// After the show request for edit, the keyboard is also toggled with SHOW_FORCED.
		im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
	}
	/**
	 * 判断输入法是否处于打开状态
	 */
	public static boolean isSoftInputAcceptingText(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// isAcceptingText reflects whether the current input connection takes text, which is a
		// different check from isActive above.
		boolean isOpen = imm.isAcceptingText();
		return isOpen;
	}
}
