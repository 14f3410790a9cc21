/*
 * Hosts an RGPDetailFragment built from the intent extras and routes key events through it. Back
 * pressed while the fragment reports isDirty opens a discard-edits dialog instead of the default
 * handling. When needsConfirmBack is true, Enter presses are also passed to the fragment and Enter
 * releases are swallowed. CacheStore.init runs before the fragment is added, and an IOException
 * from it is ignored.
 */
package com.telrovik.history;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import app.cache.core.CacheStore;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.DialogUtils;

import java.io.IOException;

public class RGPDetailActivity
        extends BaseLibActivity
        implements BaseLibFragment.BackHandledInterface
{
    /**
     * Set only through setSelectedFragment.
     */
    private BaseLibFragment currentFragment;
    private RGPDetailFragment detailFragment;

    @Override
    public void setSelectedFragment(BaseLibFragment backHandledFragment)
    {
       currentFragment = backHandledFragment;
    }

    /**
     * Relies on detailFragment, which initBaseView creates before any key input.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:"+event.getKeyCode());
        boolean needsConfirm = detailFragment.needsConfirmBack();
        if (needsConfirm) {
            // For an Enter press (any action other than UP), the fragment handles the event first
            // and normal dispatch still follows.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
                detailFragment.handleKeyEvent(event);
                return super.dispatchKeyEvent(event);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                // With unsaved edits, the Back press shows the dialog and returns false, skipping
                // default dispatch for that press.
                if (detailFragment.isDirty()) {
                    DialogUtils.showDiscardEditDialog(this);
                    return false;
                }
                return super.dispatchKeyEvent(event);
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            // Same Back handling as above; all other keys go straight to default dispatch.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                if (detailFragment.isDirty()) {
                    DialogUtils.showDiscardEditDialog(this);
                    return false;
                }
                return super.dispatchKeyEvent(event);
            } else {
                return super.dispatchKeyEvent(event);
            }
        }

    }

    @Override
    public void initBaseView()
    {
        try {
            CacheStore.init();
        } catch (IOException error) {

        }
        // Extras are handed over as they are; the fragment gets null arguments when the intent has
        // none.
        Bundle bundle = getIntent().getExtras();
        detailFragment = new RGPDetailFragment();
        detailFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.layout, detailFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_phone;
    }

}
