package com.cyrevio.ambulatory.persion;

import android.content.Intent;

import com.cyrevio.app.AppResources.Id;
import com.cyrevio.app.AppResources.Layout;
import com.cyrevio.ambulatory.padfragment.PersonInfoFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * Phone host for PersonInfoFragment. Activity results are forwarded to it by hand, so obj must be
 * set in initBaseView2 before any result arrives.
 */
public class PersonInfoActivity extends BaseLibActivity {
	private PersonInfoFragment obj;

	@Override
	public void initBaseView2() {
		obj = new PersonInfoFragment();
		fragmentTransaction.add(Id.layout, obj);
		fragmentTransaction.commit();
	}

	@Override
	public int getLayoutId() {
		return Layout.layout_phone;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		obj.onActivityResult(requestCode, resultCode, data);
	}

}
