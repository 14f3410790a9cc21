/*
 * Connects each @BindView field of BindingVerifyActivity to its view. The constructor looks up ten
 * required views by id in the given source view and casts each one to its field's type; unbind
 * clears them again. Binding must happen before the activity reads any of these fields, and unbind
 * may run only once per binding.
 */
package com.cyrevio.ambulatory.login;

import com.cyrevio.app.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class BindingVerifyActivity_ViewBinding<T extends BindingVerifyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BindingVerifyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.bindingVerifySecure = Utils.findRequiredViewAsType(source, R.id.binding_verify_secure, "field 'bindingVerifySecure'", TextView.class);
        target.tvVerificationLeft = Utils.findRequiredViewAsType(source, R.id.tv_verification_left, "field 'tvVerificationLeft'", TextView.class);
        target.tvVerificationInput = Utils.findRequiredViewAsType(source, R.id.tv_verification_input, "field 'tvVerificationInput'", EditText.class);
        target.tvGetVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
        target.rlVerification = Utils.findRequiredViewAsType(source, R.id.rl_verification, "field 'rlVerification'", RelativeLayout.class);
        target.btNextStep = Utils.findRequiredViewAsType(source, R.id.bt_next_step, "field 'btNextStep'", Button.class);
        target.ivCheckCode = Utils.findRequiredViewAsType(source, R.id.iv_check_code, "field 'ivCheckCode'", ImageView.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBaseTitle = null;
        target.tvTitleRight = null;
        target.bindingVerifySecure = null;
        target.tvVerificationLeft = null;
        target.tvVerificationInput = null;
        target.tvGetVerification = null;
        target.rlVerification = null;
        target.btNextStep = null;
        target.ivCheckCode = null;
        target.etCheckCode = null;

        // Dropping the target reference marks the bindings as cleared, which is what the null
        // check above detects on a repeat call.
        this.target = null;
    }
}
