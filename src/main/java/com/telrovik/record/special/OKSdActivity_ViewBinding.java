/*
 * Binds the two annotated views of OKSdActivity: the constructor looks them up in source after the
 * parent binding runs, and unbind clears them after the parent unbinds.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.internal.Utils;


public class OKSdActivity_ViewBinding<T extends OKSdActivity> extends BaseSpecialActivity_ViewBinding<T> {
    @UiThread
    public OKSdActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
        target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parent_scroll_view, "field 'parentScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared after super.unbind(), whatever the
        // parent does to this.target.
        T target = this.target;

        super.unbind();

        target.layTable = null;
        target.parentScrollView = null;
    }
}
