/*
 * A ButterKnife binder for RGPPageLightFragment. The constructor sets target.layTable from source.
 * unbind nulls that field and the held target, and calling unbind twice throws
 * IllegalStateException.
 */
package com.telrovik.tabPage;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class RGPPageLightFragment_ViewBinding<T extends RGPPageLightFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RGPPageLightFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
    // The view is required; ButterKnife throws if it is missing or of the wrong type.
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTable = null;

    // Nulling target makes the null check above throw if unbind is called again.
    this.target = null;
  }
}
