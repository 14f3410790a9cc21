/*
 * Binds and releases the layTable view of an OKPageLightFragment: the constructor looks up the
 * required TableLayout in the source view and stores it on the target, and unbind nulls that field
 * and the target reference.
 */
package com.telrovik.tabPage;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OKPageLightFragment_ViewBinding<T extends OKPageLightFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OKPageLightFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTable = null;

    this.target = null;
  }
}
