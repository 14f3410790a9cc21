/*
 * Hosts two tab fragments in one content container and, when the radio group's checked button
 * changes, shows one of them and hides the other. On first creation both fragments are added under
 * fixed tags; after recreation they are looked up again by those tags instead of being added a
 * second time. The back key goes through whichever fragment last registered itself through
 * setSelectedFragment, then through the fragment back stack, and then to default handling. The
 * activity also finishes itself when RxBus delivers event 301, and it listens for that event from
 * initBaseView until onDestroy.
 */
package com.cyrevio.ambulatory.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.util.LogUtils;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.fragment.AlbumFragment;
import com.cyrevio.ambulatory.fragment.MineFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;

public class PhoneActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface{
    private AlbumFragment albumFragment;
    private MineFragment mineFragment;
    private RadioGroup tabGroup ;
    private FragmentManager supportFragmentManager;
    private BaseLibFragment currentFragment ;

    /**
     * Every change of the checked button goes through switchTab, including the check made in code
     * in initFragments.
     */
    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switchTab(checkedId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments(savedInstanceState);

    }

    private void initFragments(Bundle savedInstanceState) {
        initTabs();
        // The tags looked up here must be the same strings used when adding below, because
        // findFragmentByTag returns null for a tag it does not know.
        if (savedInstanceState != null) {
            // "restore" fragments (they were automatically "created" by the fragment manager)
            albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentByTag("albumFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");

        } else {
            albumFragment = new AlbumFragment();
            mineFragment = new MineFragment();
            fragmentTransaction.add(R.id.ll_content, albumFragment, "albumFragment");
            fragmentTransaction.add(R.id.ll_content, mineFragment, "mineFragment");
        }
        fragmentTransaction.commit();
        // The manager field must be set before the check below. Checking a button that is not
        // already checked fires the listener, which calls switchTab, and switchTab uses this field
        // at once.
        supportFragmentManager = getSupportFragmentManager();
        // The album tab is chosen as the start tab every time, also after recreation.
        tabGroup.check(R.id.tab_rb_album);
    }
    /**
     * Any id other than the two tab buttons returns before the commit, so neither fragment
     * changes.
     */
    private void switchTab(int tabId) {
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        if(tabId == R.id.tab_rb_album){
            ft.show(albumFragment);
            ft.hide(mineFragment);
        }else if(tabId == R.id.tab_rb_my){
            ft.hide(albumFragment);
            ft.show(mineFragment);
        }else{
            return;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved. The cost is that this show or hide may not be kept if the activity is
        // recreated.
        ft.commitAllowingStateLoss();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code chooses the branch, not the request code, so any request that returns
        // 101, 102 or 103 takes these paths.
        if (101 == resultCode) {
            Log.i("", "picture");
            String imagePath = data.getStringExtra("path");
        }
        if (102 == resultCode) {
            Log.i("", "video");
            String videoPath = data.getStringExtra("path");
        }
        if (103 == resultCode) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts the denials among the first three results of request 100, and shows a short toast
        // if there is at least one.
        if (requestCode == 100) {
            if (grantResults.length < 1) {
                return;
            }
            // count the permissions that were not granted
            int i = 0;
            i += (grantResults[0] != PackageManager.PERMISSION_GRANTED) ? 1 : 0;
            i += (grantResults[1] != PackageManager.PERMISSION_GRANTED) ? 1 : 0;
            i += (grantResults[2] != PackageManager.PERMISSION_GRANTED) ? 1 : 0;
            if (i != 0) {
                Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void initTabs() {
        tabGroup = (RadioGroup) findViewById(R.id.group);
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no registered fragment, every key, back included, goes straight to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null) {
            // A true result from the fragment consumes the back press, so neither the back stack
            // nor the activity reacts.
            if (currentFragment.isPermissionGranted())
                return true;
            // With an empty back stack the press falls through to default handling; otherwise one
            // entry is popped and the press is consumed.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                return super.onKeyDown(keyCode, event);
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {
        this.currentFragment = selectedFragment;
    }

    public void onRxEvent(RxEvent event, RxMessage message) {
        LogUtils.info(className, "onRxEvent event:" + event + ",info:" + message);
        // Only type 301 is acted on; any other event type is only logged.
        switch (event.getType()) {
            case 301:
                finish();
                break;
        }
    }

    @Override
    public void initBaseView() {
        // RxBus 添加监听
        RxBus.getInstance().register(301, this);
    }

    @Override
    public int getLayoutId() {
        return com.cyrevio.app.R.layout.activity_phone;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration for the same type 301 in initBaseView.
        RxBus.getInstance().unregister(301, this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this activity as PageManager's active one each time it starts, including when it
        // returns from the background.
        PageManager.setActiveActivity(this);

    }
}
