/*
 * Attaches the table, the slit lamp remark row and the remark EditText of an OKJFfPageEyeFragment
 * from the source view. unbind sets those three fields back to null and then drops target, which
 * makes the binding single use.
 */
package com.telrovik.tabPage.okjff;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OKJFfPageEyeFragment_ViewBinding<T extends OKJFfPageEyeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OKJFfPageEyeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw here, before
    // any field after it is set.
    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
    target.slitLampRemLL = Utils.findRequiredViewAsType(source, R.id.ll_slit_lamp_rem, "field 'slitLampRemLL'", LinearLayout.class);
    target.slitLampRemEt = Utils.findRequiredViewAsType(source, R.id.et_slit_lamp_rem, "field 'slitLampRemEt'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reached on any unbind after the first, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTable = null;
    target.slitLampRemLL = null;
    target.slitLampRemEt = null;

    this.target = null;
  }
}
