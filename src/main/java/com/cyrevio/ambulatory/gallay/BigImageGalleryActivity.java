/*
 * Hosts a BigImageGalleryFragment in R.id.layout of layout_phone and gives it this activity's
 * intent extras as its arguments, so the fragment receives whatever the caller packed into the
 * intent.
 */
package com.cyrevio.ambulatory.gallay;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.padfragment.BigImageGalleryFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class BigImageGalleryActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface{

	@Override
	public void setSelectedFragment(BaseLibFragment selectedFragment) {

	}
  
	@Override
	public void initBaseView() {
		Bundle bundle = getIntent().getExtras();
		Fragment orderFragment = new BigImageGalleryFragment();
		orderFragment.setArguments(bundle);
		fragmentTransaction.add(R.id.layout, orderFragment);
		fragmentTransaction.commit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_phone;
	}

}
