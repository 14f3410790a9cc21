/*
 * Screen for typing a pay code by hand: it binds a numeric custom keyboard to the input field
 * after ButterKnife has filled the views during the first onCreateView.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dilusense.customkeyboard.CustomKeyboard;
import com.dilusense.customkeyboard.KeyboardBinder;
import com.dilusense.customkeyboard.NumberKeyboard;
import com.renvovik.commonlib.view.keyboard.MyKeyBoardView;
import com.renvovik.commonlib.base.BaseLibFragment;

public class PayHandFragment extends BaseLibFragment {
    /**
     * 根布局
     */
    private View rootView;

    /**
     * 键盘视图
     */
    @BindView(R.id.keyboard_view)
    MyKeyBoardView keyboardView;

    Unbinder unbinder;

    /**
     * toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 输入框
     */
    @BindView(R.id.pay_hand_edt)
    EditText payHandEdt;

    /**
     * 初始化view
     */
    @Override
    protected void initView(View view) {
        // payHandEdt must already be bound, which onCreateView ensures by binding before it calls
        // initView; the enter key listener takes no action.
        super.initView(view);
        CustomKeyboard keyboard = new NumberKeyboard(getActivity());
        KeyboardBinder.bind(keyboard, payHandEdt);
        keyboard.setEnterListener(new CustomKeyboard.OnEnterListener() {
            @Override
            public void onEnter() {

            }
        });
    }

    @Override
    public boolean isPermissionGranted() {
        // Reports false to the base permission hook.
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are inflated and bound only once and then reused; the Unbinder is kept in
        // unbinder.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_pay_hand, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
