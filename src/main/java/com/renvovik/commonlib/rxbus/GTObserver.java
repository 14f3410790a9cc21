/*
 * Base RxJava observer for network requests: when the subscription starts it shows a loading
 * dialog, but only if it was built with an Activity. Subclasses supply onNext, and completion or
 * an error dismisses the dialog. Errors go through handleError, which turns a Retrofit
 * HttpException's status code into a toast or notice dialog, using any JSON message parsed from
 * the error body. A 401 instead blanks the stored token, clears session state and opens the login
 * screen by reflection. When an Activity is set, it takes precedence over the plain Context as the
 * target for messages and navigation.
 */
package com.renvovik.commonlib.rxbus;

import app.common.base.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.Log;

import app.common.util.DialogUtils2;
import app.common.util.ToastUtils;
import app.net.HttpClientManager;
import app.util.LogUtils;
import app.util.SpUtil;

import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.view.LoadingDialog2;

import com.google.gson.Gson;
import com.veltevik.net.bean.Base;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * Subclasses that override onError or onComplete must call super (CallSuper), or the loading
 * dialog stays up and errors go unreported.
 */
public abstract class GTObserver<T> extends DisposableObserver<T> {

	private static final String TAG = "GTObserver";
	private static final int UNAUTHORIZED         = 401;
	private static final int FORBIDDEN            = 403;
	private static final int NOT_FOUND            = 404;

	private static final int REQUEST_TIMEOUT      = 408;
	private static final int INTERNAL_ERROR       = 500;
	private static final int NOT_IMPLEMENTED      = 501;
	private static final int BAD_GATEWAY          = 502;
	private static final int SERVICE_UNAVAILABLE  = 503;
	private static final int GATEWAY_TIMEOUT      = 504;

	/**
	 * Set only by the (Context, boolean) constructor and false for every other constructor.
	 */
	private boolean dismissOnError = false;
	private Context context;
	private Activity activity;

	public GTObserver() {
	}

	/**
	 * This constructor leaves activity null, so onStart shows no dialog and onError reaches
	 * handleError with the stored context.
	 */
	public GTObserver(final Context context) {
		this.context = context;
	}

	/**
	 * The context must really be an Activity, or this cast throws ClassCastException; the context
	 * field stays null, so errors are reported through this Activity.
	 */
	public GTObserver(final Context context, final boolean dismissOnError) {
		this.activity = (Activity) context;
		this.dismissOnError = dismissOnError;
	}

	/**
	 * @param activity 上下文
	 */
	public GTObserver(final Activity activity) {
		this.activity = activity;
	}

	@Override
	@CallSuper
	public void onError(final Throwable e) {
		// With the no-arg constructor both targets are null, so handleError returns right after
		// logging: nothing is shown and the dialog is not dismissed.
		handleError(e, activity != null ? activity : context, dismissOnError);
	}

	@Override
	@CallSuper
	public void onComplete() {
		// LoadingDialog2 is called statically, so this closes whichever loading dialog is showing,
		// not only one this observer opened.
		if (LoadingDialog2.isShowing()) {
			LoadingDialog2.dismiss();
		}
	}

	/**
	 * 请求成功响应
	 *
	 * @param content 响应内容
	 */
	@Override
	public abstract void onNext(final T content);

	/**
	 * 请求开始提示
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// An already visible dialog is reused, so overlapping requests show one dialog. Any
		// exception while showing it is only printed, so the request still starts.
		if (!LoadingDialog2.isShowing()) {
			try {
				if (activity != null) {
					LoadingDialog2.show(activity, activity.getString(R.string.loading), true);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 反射跳转
	 *
	 * @param context 上下文
	 */
	private void startLoginActivity(final Context context) {
		try {
			// Loading by name needs no compile-time reference to the login class; if the class is
			// absent, ClassNotFoundException is caught and only logged.
			final Class<?> mClass = Class.forName("com.cyrevio.ambulatory.login.LonginActivity");
			final Intent intent = new Intent(context, mClass);
			// The Context constructor may hold a non-Activity context, which needs a new task.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (final ClassNotFoundException e) {
			e.printStackTrace();
			Log.d("error", e.toString());
		}
	}

	/**
	 * 请求失败处理
	 *
	 * @param e             响应异常
	 * @param context       上下文
	 */
	private void handleError(final Throwable e, final Context context, final boolean dismissOnErro) {
		LogUtils.debug(TAG, "handleError");
		if (context == null) {
			return;
		}
		if (e instanceof HttpException) {
			final HttpException httpException = (HttpException) e;
			LogUtils.debug(TAG, "handleError code" + httpException.code());
			Base base = null;
			try {
				// Any failure here (no body, malformed JSON) leaves base null, and the branches
				// below then fall back to a string resource.
				final String errBosyStr = httpException.response().errorBody().string();
				base = new Gson().fromJson(errBosyStr, Base.class);
			}
			catch (final Exception e2) {
			}
			// For example, a 502 whose body holds a non-empty message shows that message, while a
			// 502 with an unreadable body shows R.string.server_error; codes not listed, such as
			// 400, take the same route in default.
			switch (httpException.code()) {
				case INTERNAL_ERROR:
				case NOT_IMPLEMENTED:
				case BAD_GATEWAY:
					String msg = null;
					if (base != null && !TextUtils.isEmpty(base.getMessage())) {
						msg = base.getMessage();
					}
					else {
						msg = context.getString(R.string.server_error);
					}
					showNotice(context, msg);
					break;
				case SERVICE_UNAVAILABLE:
					ToastUtils.show(context.getString(R.string.server_update));
					break;
				case REQUEST_TIMEOUT:
					ToastUtils.show(context.getString(R.string.request_timeout));
					break;
				case FORBIDDEN:
				case NOT_FOUND:
					ToastUtils.show(context.getString(R.string.request_error));
					break;
				case UNAUTHORIZED: {
					// No toast is shown for 401: the token is blanked first, then logout wipes the
					// session and navigates to login.
					SpUtil.put("token", "");
					logout(context);
					break;
				}
				default:
					if (base != null && !TextUtils.isEmpty(base.getMessage())) {
						showNotice(context, base.getMessage());
					}
					else {
						showNotice(context, context.getString(R.string.server_error));
					}
					break;
			}
		}
		else {
			LogUtils.warn(TAG, "The error is not the HttpException.");
			ToastUtils.show(context.getString(R.string.request_error));
		}
		// Reached for every error once the context is non-null, whichever branch ran above.
		LoadingDialog2.dismiss();

		if (dismissOnErro && activity != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
				}
			}, 200);
		}
	}

	/** A dialog needs an Activity; any other context gets the message as a toast. */
	private static void showNotice(final Context context, final String msg) {
		if (context instanceof Activity) {
			DialogUtils2.showNotice(context, msg);
		} else {
			ToastUtils.show(msg);
		}
	}

	private void clearSession(final Context context) {
		SpUtil.clear(context);
		HttpClientManager.getInstance().releaseAll();
		PageManager.clearAll();
	}

	/**
	 * 响应结果异常，退出到登录页面
	 *
	 * @param context 上下文
	 */
	private void logout(final Context context) {
		// The session is cleared before the login Activity starts, so the new screen sees no old
		// preferences, HTTP clients or pages.
		clearSession(context);
		startLoginActivity(context);
	}
}
