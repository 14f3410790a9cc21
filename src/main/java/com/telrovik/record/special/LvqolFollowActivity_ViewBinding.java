/*
 * Binds LvqolFollowActivity's header text views and back icon from a root view, then clears them
 * on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which raises an
 * error if a view is missing or has the wrong type. unbind nulls the same eight fields and then
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class LvqolFollowActivity_ViewBinding<T extends LvqolFollowActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    @UiThread
    public LvqolFollowActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted description names the field in the error raised when the view cannot be found
        // or cast.
        target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        target.deptNameTv = Utils.findRequiredViewAsType(source, R.id.tv_depa_name, "field 'deptNameTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
        target.contactTv = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contactTv'", TextView.class);
        target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.numTv = null;
        target.deptNameTv = null;
        target.dateTv = null;
        target.nameTv = null;
        target.sexTv = null;
        target.ageTv = null;
        target.contactTv = null;
        target.iconBack = null;

        // Clearing target last is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
