/*
 * Binds layTable and addTv from the inflated view when constructed and sets both to null on
 * unbind. Clearing target last makes any later unbind throw IllegalStateException.
 */
package com.telrovik.tabPage.rgpsd;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class RGPSDPageFragment_ViewBinding<T extends RGPSDPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RGPSDPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.layTable is missing or is not a TableLayout.
    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
    // Throws if R.id.tv_add is missing or is not a TextView.
    target.addTv = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'addTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases both view references, so the fragment no longer holds them after unbind.
    target.layTable = null;
    target.addTv = null;

    this.target = null;
  }
}
