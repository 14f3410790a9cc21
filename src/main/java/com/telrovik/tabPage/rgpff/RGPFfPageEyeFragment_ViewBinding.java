/*
 * Binds layTable from the inflated view when constructed and clears it on unbind. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.telrovik.tabPage.rgpff;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class RGPFfPageEyeFragment_ViewBinding<T extends RGPFfPageEyeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RGPFfPageEyeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TableLayout.
    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTable = null;

    this.target = null;
  }
}
