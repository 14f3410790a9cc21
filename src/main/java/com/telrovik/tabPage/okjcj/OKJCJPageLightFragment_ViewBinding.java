/*
 * Binds the table, the slit lamp remark row and its EditText into an OKJCJPageLightFragment from
 * the source view. unbind nulls all three so the fragment stops holding them, and it works only
 * once before throwing.
 */
package com.telrovik.tabPage.okjcj;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OKJCJPageLightFragment_ViewBinding<T extends OKJCJPageLightFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OKJCJPageLightFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, so a
    // layout missing any of the three ids fails at bind time.
    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
    target.slitLampRemLL = Utils.findRequiredViewAsType(source, R.id.ll_slit_lamp_rem, "field 'slitLampRemLL'", LinearLayout.class);
    target.slitLampRemEt = Utils.findRequiredViewAsType(source, R.id.et_slit_lamp_rem, "field 'slitLampRemEt'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTable = null;
    target.slitLampRemLL = null;
    target.slitLampRemEt = null;

    this.target = null;
  }
}
