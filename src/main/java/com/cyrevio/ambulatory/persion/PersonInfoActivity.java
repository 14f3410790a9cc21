package com.cyrevio.ambulatory.persion;

import com.cyrevio.app.R;
import android.content.Intent;

import com.cyrevio.ambulatory.padfragment.PersonInfoFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * Phone host for PersonInfoFragment. Activity results are forwarded to it by hand, so obj must be
 * set in initBaseView before any result arrives.
 */
public class PersonInfoActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {
	private PersonInfoFragment obj;

	@Override
	public void initBaseView() {
		obj = new PersonInfoFragment();
		fragmentTransaction.add(R.id.layout, obj);
		fragmentTransaction.commit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_phone;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		obj.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setSelectedFragment(BaseLibFragment selectedFragment) {

	}
}
