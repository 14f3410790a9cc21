/*
 * Binds RGPSdActivity's layTable and parentScrollView. The constructor finds both in the source
 * view after the base binding has run. unbind clears them after the base unbind, so the activity
 * no longer holds these two views.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.internal.Utils;


public class RGPSdActivity_ViewBinding<T extends RGPSdActivity> extends BaseSpecialActivity_ViewBinding<T> {

  @UiThread
  public RGPSdActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parent_scroll_view, "field 'parentScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.layTable = null;
    target.parentScrollView = null;
  }
}
