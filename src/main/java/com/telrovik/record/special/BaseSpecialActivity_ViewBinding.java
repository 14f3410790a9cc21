/*
 * Binds and releases the header TextViews of BaseSpecialActivity with ButterKnife. The constructor
 * looks up each view by id under the given root and stores it in the matching package-visible
 * field of the target. unbind clears those fields and drops the target, so calling unbind a second
 * time throws.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class BaseSpecialActivity_ViewBinding<T extends BaseSpecialActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseSpecialActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with the id is missing or is not a TextView, so
        // each layout bound this way must contain all nine ids.
        target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        target.deptNameTv = Utils.findRequiredViewAsType(source, R.id.tv_depa_name, "field 'deptNameTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
        target.contactTv = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contactTv'", TextView.class);
        target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", TextView.class);
        target.doctorTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'doctorTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this check rejects a second release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.numTv = null;
        target.deptNameTv = null;
        target.dateTv = null;
        target.nameTv = null;
        target.sexTv = null;
        target.ageTv = null;
        target.contactTv = null;
        target.iconBack = null;
        target.doctorTv = null;

        // Dropping the reference releases the activity and marks the binding as cleared for the
        // check above.
        this.target = null;
    }
}
