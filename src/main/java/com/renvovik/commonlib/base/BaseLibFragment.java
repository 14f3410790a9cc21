/*
 * Fragment base that holds shared helpers and ties a fragment to its host. initView, which
 * BaseFragment calls from onCreateView before its own init steps, caches the activity, config,
 * preferences, a prompt dialog, a fragment transaction and the request disposables, and onDestroy
 * disposes those requests. When DeviceUtils.isAlive(getActivity()) is true, onViewCreated requires
 * the host to implement BackHandledInterface and onResume reports this fragment to it as selected.
 * Under that same check, and with isPopBackEnabled false, onBackClick pops the back stack instead
 * of calling PageManager.goBack. The rest are confirm dialogs, one reusable loading dialog and
 * permission checks.
 */
package com.renvovik.commonlib.base;

import app.common.core.R;
import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.CallSuper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.net.RetrofitFactory;
import app.util.LogUtils;
import app.util.SpUtil;
import app.common.core.config.AppConfig;
import app.common.util.DeviceUtils;
import app.page.core.ActivityRegistry;

import com.hb.dialog.dialog.LoadingDialog;
import com.renvovik.commonlib.dialog.pretty.MessageDialog;

import io.reactivex.disposables.CompositeDisposable;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseLibFragment extends Fragment implements View.OnClickListener {
    protected CompositeDisposable disposables;
    protected String className = null;
    protected PromptDialog promptDialog = null;
    /**
     * Set in onViewCreated only when DeviceUtils.isAlive(getActivity()) is true, and null
     * otherwise.
     */
    protected BackHandledInterface backHandler;
    protected SharedPreferences preferences;
    /**
     * Begun anew on each initView. A committed transaction cannot be reused, so later changes need
     * a fresh beginTransaction.
     */
    protected FragmentTransaction transaction;
    public AppCompatActivity activity;
    protected AppConfig config;
    /**
     * When true, onBackClick always calls PageManager.goBack.
     */
    protected boolean isPopBackEnabled = false;
    private LoadingDialog loadingDialog = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    public abstract boolean isPermissionGranted();

    /**
     * The host's setSelectedFragment is called with this fragment in each onResume where the
     * isAlive check passes.
     */
    public  interface BackHandledInterface {
        public abstract void setSelectedFragment(BaseLibFragment selectedFragment);

    }

    /**
     * Same dialog as the three-argument form, but without a title.
     */
    public void showConfirmDialog(CharSequence message, final View.OnClickListener confirmListener)
    {
        new MessageDialog.Builder(getActivity())
                .setMessage(message, R.color.text_gray)
                .setPositiveButton(getText(R.string.confirm), confirmListener, R.color.text_green)
                .setNegativeButton(getText(R.string.cancel), null, R.color.text_gray)
                .show();

    }

    public void showConfirmDialog(CharSequence title, CharSequence message, final View.OnClickListener confirmListener)
    {
        new MessageDialog.Builder(getActivity())
                .setTitle(title, R.color.text_black)
                .setMessage(message, R.color.text_gray)
                .setPositiveButton(getText(R.string.confirm), confirmListener, R.color.text_green)
                .setNegativeButton(getText(R.string.cancel), null, R.color.text_gray)
                .show();

    }

    public void showCustomDialog(CharSequence title, CharSequence message, CharSequence positiveTxt, CharSequence negativeTxt, final View.OnClickListener confirmListener)
    {
        new MessageDialog.Builder(getActivity())
                .setTitle(title, R.color.text_black)
                .setMessage(message, R.color.text_gray)
                .setPositiveButton(negativeTxt, confirmListener, R.color.text_green)
                .setNegativeButton(positiveTxt, null, R.color.text_gray)
                .show();

    }

    @CallSuper
    protected void initView(View rootView) {

        // The fragment must be attached here: getActivity() is cast to AppCompatActivity and used
        // to open a transaction. disposables is made once and kept when the view is recreated, so
        // onDestroy disposes every request, including those still pending from an earlier view.
        className = BaseLibFragment.this.getClass().getName();
        LogUtils.info(className, "initView");
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        config = AppConfig.getInstance();
        // Registers the host activity again each time a view is built.
        ActivityRegistry.getInstance().register(getActivity());
        preferences = SpUtil.getPreferences();
        promptDialog = new PromptDialog(getActivity());
        // A disposed CompositeDisposable cannot take new requests, so it is replaced here to keep
        // tracking requests added after a dispose.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        transaction = getActivity().getSupportFragmentManager().beginTransaction();

    }

    /**
     * Pops this manager's back stack only on a tablet (a pad page beside the menu) while isPopBackEnabled
     * is false. Otherwise (a phone page is a screen of its own) PageManager.goBack handles it.
     */
    protected void onBackClick(View view){
        // popBackStack is asynchronous, so the fragment is still in place when this returns.
        if (DeviceUtils.isAlive(getActivity()) && !isPopBackEnabled){
            getFragmentManager().popBackStack();
        }else {
            PageManager.goBack(getActivity());

        }
    }

    /**
     * Does nothing unless the input method is active and the activity has a focused view.
     * getContext and getActivity must be non-null, so call this only while attached.
     */
    protected void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.debug(className, "base onDestroy");
        RetrofitFactory.dispose(disposables);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.trace(className, "base onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Any failure in setSelectedFragment is printed and ignored, including a null backHandler.
        LogUtils.debug(className, "base onResume");
        super.onResume();

        if (DeviceUtils.isAlive(getActivity())){
            try {
                backHandler.setSelectedFragment(this);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host check is skipped on a phone. On a tablet, a host without BackHandledInterface
        // fails here at once.
        if (DeviceUtils.isAlive(getActivity())){
            if (!(getActivity() instanceof BackHandledInterface)){
                throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
            }
            try{
                backHandler = (BackHandledInterface) getActivity();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public boolean hasStoragePermissions() {
        return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }


    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isCameraGranted(){
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Overrides must call super.onClick even though this body is empty.
     */
    @CallSuper
    @Override
    public void onClick(View v) {

    }


    /**
     * Icon used for a back button; subclasses override it to change the icon.
     */
    public int getBackIconRes(){
        return R.drawable.prev_icon;
    }


    /**
     * Leaves the page as onBackClick does: pops the back stack on a tablet, closes a phone's page.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            onBackClick(v);

        }
    };


    /**
     * Does nothing when no dialog exists, and clearing the field makes the next show build a fresh
     * dialog.
     */
    public void dismissLoadingDialog()
    {
        if (loadingDialog != null)
        {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Same single-dialog rule as in the activity: one instance is reused and shown only if it is
     * not showing. After a user cancel the field still holds the dialog, and the next call shows
     * it again.
     */
    public void showLoadingDialog()
    {
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(getActivity());
        }
        //设置显示信息
        loadingDialog.setMessage("loading");
        //设置是否可以按退回键取消
        loadingDialog.setCancelable(true);

        //点击外部是否可以取消
        loadingDialog.setCanceledOnTouchOutside(true);

        if(!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    public void requestRequiredPermissions() {

        // The activity, not the fragment, makes the request, so the result with code 98 goes to
        // the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 98);

    }



    /**
     * Inverse of the other isAlive checks. When DeviceUtils.isAlive(context) is false the view is
     * shown and given clickListener. When it is true the view is set to GONE, so it takes no space
     * and its listener is left unchanged.
     */
    public void setViewClickable(Context context, View clickable, View.OnClickListener clickListener) {
        if (!DeviceUtils.isAlive(context)) {
            clickable.setVisibility(View.VISIBLE);
            clickable.setOnClickListener(clickListener);
        } else{
            clickable.setVisibility(View.GONE);
        }

    }
}
