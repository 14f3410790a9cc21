/*
 * Hosts a PictureGalleryFragment in R.id.layout, passing the intent extras as its arguments, and
 * forwards the activity's onResume to that fragment.
 */
package com.cyrevio.ambulatory.gallay;

import android.os.Bundle;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.padfragment.PictureGalleryFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class PictureGalleryActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface{
	
	private BaseLibFragment currentFragment;
	/**
	 * Created in initBaseView and kept so onResume can forward to it; it is also the value
	 * setSelectedFragment stores as currentFragment.
	 */
	public PictureGalleryFragment pictureFragment;

	@Override
	public void setSelectedFragment(BaseLibFragment selectedFragment) {
		this.currentFragment = pictureFragment;
	}

	@Override
	public void initBaseView() {
		Bundle bundle = getIntent().getExtras();
		pictureFragment = new PictureGalleryFragment();
		pictureFragment.setArguments(bundle);
		fragmentTransaction.add(R.id.layout, pictureFragment);
		fragmentTransaction.commit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_phone;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// pictureFragment must already be created by initBaseView before the first onResume, or
		// this call fails.
		pictureFragment.onResume();
	}

}
