/*
 * Wires the fragment's table and add-button fields to views found in the given root view when
 * constructed, and clears them again on unbind. Each lookup is required, so a layout lacking
 * either id fails at bind time; unbind also drops the target, so a second call throws
 * IllegalStateException.
 */
package com.telrovik.tabPage.okjsd;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OKPageSdFragment_ViewBinding<T extends OKPageSdFragment> implements Unbinder {
	protected T target;

	@UiThread
	public OKPageSdFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
		target.addTv = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'addTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layTable = null;
		target.addTv = null;

		this.target = null;
	}
}
