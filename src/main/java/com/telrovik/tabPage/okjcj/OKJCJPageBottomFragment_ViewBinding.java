/*
 * Binds the layTable field of an OKJCJPageBottomFragment to the TableLayout with id layTable found
 * under the source view, and clears that field again on unbind.
 */
package com.telrovik.tabPage.okjcj;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OKJCJPageBottomFragment_ViewBinding<T extends OKJCJPageBottomFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OKJCJPageBottomFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls target below, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTable = null;

    this.target = null;
  }
}
