/*
 * Base fragment that inflates the layout from getLayoutId in onCreateView, binds ButterKnife
 * fields to it and releases that binding in onDestroyView. Subclass setup runs in
 * onActivityCreated, with initData before initViews. Helpers look views up by id, start activities
 * and can finish the host, set a title text, and register the fragment itself as click listener
 * when it implements View.OnClickListener.
 */
package com.renvovik.commonlib.base;

import com.cyrevio.ambulatory.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;


public abstract class BaseNoFragment extends Fragment {
    /**
     * 泛型，指定view
     * <p>
     * U extends View  U必须是View的子类, 在方法内部，可以将U当做View来用
     *
     * @param id 硬编码ID
     */
    protected final <U extends View> U findView(int id) {
        // getView() is non-null only between onCreateView and onDestroyView, so calling this
        // outside that span throws. The cast to U is unchecked, so a wrong type fails where the
        // result is assigned.
        return getView().findViewById(id);
    }

    protected final <U extends View> U findViewIn(View parentView, int id) {
        return parentView.findViewById(id);
    }

    /**
     * 启动APP内activity并将bundle拷贝给目标activity
     *
     * @param tgtActivity 目标activity的class名称,必须在Manifest中注册
     * @param bundle      传给目标activity的参数
     * @param isCloseSrc  若为true则会finish掉当前activity
     */
    public void openActivity(Class<?> tgtActivity, Bundle bundle, boolean isCloseSrc) {
        // getActivity() must be attached. isCloseSrc finishes the host activity only after the new
        // one has been started.
        Intent intent = new Intent(getActivity(), tgtActivity);
        intent.putExtras(bundle);
        startActivity(intent);
        if (isCloseSrc) getActivity().finish();
    }

    public void openActivity(Class<?> tgtActivity, boolean isCloseSrc) {
        Intent intent = new Intent(getActivity(), tgtActivity);
        startActivity(intent);
        if (isCloseSrc) getActivity().finish();
    }


    protected abstract void initViews();


    /**
     * 绑定监听器
     */
    protected final void setClickListeners(int... viewIds) {
        if (viewIds == null) return;
        // Each id goes through findView, so this must run once the view exists, for example from
        // initViews.
        for (int id : viewIds) {
            setOnClickListeners(findView(id));
        }

    }

    protected final void setOnClickListeners(View... views) {
        if (views == null) return;
        for (View vt : views) {
            // Null views are skipped. Nothing is bound at all unless the subclass itself
            // implements View.OnClickListener.
            if (vt != null && this instanceof View.OnClickListener) {
                vt.setOnClickListener((View.OnClickListener) this);
            }
        }
    }

    /**
     * 绑定ID为:title 的view的文字
     */
    protected final void setTitleRes(int strId) {
        this.setTitle(getResources().getString(strId));
    }

    /**
     * 绑定ID为:title 的view的文字
     */
    protected final void setTitle(String str) {
        TextView txtView = findView(R.id.title);
        // A layout without R.id.title, or a null or empty string, leaves the current title
        // unchanged.
        if (txtView != null && !TextUtils.isEmpty(str)) {
            txtView.setText(str);
        }
    }

    /**
     * 获取界面资源ID,在此方法中直接返回布局的id即可
     *
     * @return 界面资源的id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据的一些操作
     */
    protected abstract void initData();


    Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before initViews, so views can be filled from data prepared here.
        initData();
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings. It is set to null there
        // so the same binder is never unbound twice.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onRetry() {
    }

    /**
     * 展示Toast消息通知
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
