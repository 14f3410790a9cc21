/*
 * Main screen for the pad layout: a bottom RadioGroup switches between fragments stacked in
 * ll_content, while details_layout holds a side panel that starts with IconFragment. onCreate runs
 * initFragments, which calls initTabs first so isSpecialMode reflects the tenant before any
 * fragment is built; tenant "-1" drops the workbench tab and its fragment. The activity also
 * starts and binds BlueService and relays Bluetooth connect and reset events from EventBusHost to
 * it. It sends the user to login on a logout event and closes on RxBus event 301. onDestroy
 * releases the subscriptions, the RxBus registration and the service binding.
 */
package com.cyrevio.ambulatory.activity;

import com.cyrevio.app.R;
import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.common.core.event.BluetoothConnectEvent;
import lib.common.core.event.LogoutEvent;
import app.common.core.event.ResetEvent;
import app.common.util.EventBusHost;
import app.util.LogUtils;

import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.fragment.AlbumFragment;
import com.cyrevio.ambulatory.fragment.MineFragment;
import com.cyrevio.ambulatory.fragment.WorkBenchFragment;
import com.cyrevio.ambulatory.login.LoginNavigator;
import com.cyrevio.ambulatory.login.PrivacyDialog;
import com.cyrevio.ambulatory.gallay.ImageSelector;
import com.cyrevio.ambulatory.padfragment.IconFragment;
import com.cyrevio.ambulatory.padfragment.SelectAlbumFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.service.BlueService;
import com.renvovik.commonlib.view.Badge.TipButton;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * pad主要页面,包含工作台，相册，我的
 * 
 */
public class PadActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    private FragmentManager supportFragmentManager;
    /**
     * Set through setSelectedFragment by the fragment that currently handles back presses;
     * onKeyDown reads it.
     */
    private BaseLibFragment currentFragment;
    private WorkBenchFragment workBenchFragment;
    private AlbumFragment albumFragment;
    private MineFragment mineFragment;
    /**
     * Result of bindService; unbindBlueService unbinds only when this is true.
     */
    private boolean serviceBound;
    /**
     * Null until onServiceConnected runs; the connect and reset event handlers call into it.
     */
    private BlueService blueService;
    private RadioGroup tabGroup;
    private TipButton tipButton;
    private Subscription logoutSubscription;
    private Subscription connectSubscription;
    private Subscription resetSubscription;

    /**
     * Request code for the location prompt, matched again in onRequestPermissionsResult.
     */
    private final int locationRequestCode = 2817;
    /**
     * The default is overwritten in initTabs, which runs before anything reads it.
     */
    private boolean isSpecialMode = true;

    /**
     * 切换页签监听事件
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switchTab(checkedId);
        }
    };

    /**
     * 初始化页面
     * 
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {

        // Must run first, because it sets isSpecialMode and tabGroup, which are both used below.
        initTabs();

        // tenantId为-1时只显示相册，我的
        if (isSpecialMode) {
            // On a fresh start the fragments are created and added with tags. After recreation the
            // FragmentManager has already restored them, so they are looked up by tag instead of
            // being added twice.
            if (savedInstanceState == null) {
                albumFragment = new AlbumFragment();
                mineFragment = new MineFragment();

                // All fragments share ll_content and stay attached; switchTab only shows and hides
                // them.
                fragmentTransaction.add(R.id.ll_content, albumFragment, "albumFragment");
                fragmentTransaction.add(R.id.ll_content, mineFragment, "mineFragment");
            } else {
                albumFragment = (AlbumFragment) getSupportFragmentManager()
                        .findFragmentByTag("albumFragment");
                mineFragment = (MineFragment) getSupportFragmentManager()
                        .findFragmentByTag("mineFragment");
            }
        }
        // 否则显示工作台,相册，我的
        else {
            if (savedInstanceState == null) {
                workBenchFragment = new WorkBenchFragment();
                albumFragment = new AlbumFragment();
                mineFragment = new MineFragment();

                // fragment记得加tag，便于findFragmentByTag查找复用
                fragmentTransaction.add(R.id.ll_content, workBenchFragment, "workBenchFragment");
                fragmentTransaction.add(R.id.ll_content, albumFragment, "albumFragment");
                fragmentTransaction.add(R.id.ll_content, mineFragment, "mineFragment");
            } else {
                workBenchFragment = (WorkBenchFragment) getSupportFragmentManager()
                        .findFragmentByTag("workBenchFragment");
                albumFragment = (AlbumFragment) getSupportFragmentManager()
                        .findFragmentByTag("albumFragment");
                mineFragment = (MineFragment) getSupportFragmentManager()
                        .findFragmentByTag("mineFragment");
            }
        }
        fragmentTransaction.commit();

        // Assigned before check() below, because check fires the change listener and switchTab
        // begins its transaction on this manager.
        supportFragmentManager = getSupportFragmentManager();
        // Starts on the album tab in special mode and on the workbench tab otherwise. The listener
        // is already attached, so this also shows the matching fragment.
        tabGroup.check(isSpecialMode ? R.id.tab_rb_album : R.id.tab_rb_work);
    }

    /**
     * 初始化底部工作台，相册，我的入口
     */
    private void initTabs() {
        // Only the exact string "-1" selects special mode.
        isSpecialMode = UserSession.getInstance().getTenantId().equals("-1");
        tabGroup = (RadioGroup) findViewById(R.id.group);

        if (isSpecialMode) {
            tipButton = (TipButton) findViewById(R.id.tab_rb_work);
            // Removing the workbench button leaves only the album and mine tabs in the group.
            tabGroup.removeView(tipButton);
        }
        tabGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        int permissionCheck = PackageManager.PERMISSION_DENIED;

        // Before Android 6.0, permissions are granted at install, so only newer versions check and
        // request at runtime.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            permissionCheck = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            permissionCheck = PackageManager.PERMISSION_GRANTED;
        }

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, locationRequestCode);
        }
    }

    /**
     * 绑定服务
     */
    private void bindBlueService() {
        Intent bindIntent = new Intent(this, BlueService.class);
        // Starting the service as well as binding it keeps it running after the binding ends,
        // since a started service runs until it is stopped.
        startService(bindIntent);
        // Bound through the application context, so unbindBlueService unbinds through it too. The
        // return value records whether the bind went through.
        serviceBound = getApplication().bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 开启服务绑定连接
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("ServiceConnection", "ServiceConnection:onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("ServiceConnection", "ServiceConnection:onServiceConnected");
            // The cast relies on the binder being BlueService's LocalBinder in this process, which
            // hands back the service instance directly.
            BlueService.LocalBinder mybinder = (BlueService.LocalBinder) service;
            blueService = mybinder.getService();
        }
    };

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // 订阅登出事件
        logoutSubscription = EventBusHost.getInstance().toObservable(LogoutEvent.class).subscribe(new Subscriber<LogoutEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LogoutEvent logoutEvent) {
                // Any logout event sends this activity to the login flow.
                LoginNavigator.logoutToLogin(PadActivity.this);
            }
        });

        // 蓝牙链接
        connectSubscription = EventBusHost.getInstance().toObservable(BluetoothConnectEvent.class).subscribe(new Observer<BluetoothConnectEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BluetoothConnectEvent event) {
                Log.e("ServiceConnection", "ServiceConnection:" + event.device + ";" + event.device);
                // Posts to the UI thread, so the service call runs there whatever thread emitted
                // the event.
                PadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        blueService.connect(event.device);
                    }
                });
            }
        });

        // 蓝牙重连
        resetSubscription = EventBusHost.getInstance().toObservable(ResetEvent.class).subscribe(new Observer<ResetEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResetEvent event) {
                PadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        blueService.reset();
                    }
                });

            }
        });
    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {
        // Fragments call this to become the target of onKeyDown's back handling.
        this.currentFragment = selectedFragment;
    }

    /**
     * Logs every event but reacts only to type 301; other types fall through the switch untouched.
     */
    public void handleRxEvent(RxEvent event, RxMessage rxMessage) {

        LogUtils.print(className, "onRxEvent event:" + event + ",info:" + rxMessage);
        switch (event.getType()) {
            // Event type 301, registered in initBaseView, closes this screen.
            case 301:
                finish();
                break;

        }
    }

    /**
     * 切换展示的视图
     */
    public void switchTab(int resId) {
        // An unknown id returns before the commit, so the transaction is dropped and nothing
        // changes.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // tenantId为-1时显示相册、我的
        if (isSpecialMode) {
            // Special mode has no workbench fragment, so only album and mine are toggled.
            if (resId == R.id.tab_rb_album) {
                transaction.show(albumFragment);
                transaction.hide(mineFragment);
            } else if (resId == R.id.tab_rb_my) {
                transaction.hide(albumFragment);
                transaction.show(mineFragment);
            } else {
                return;
            }
        }
        // 否则显示工作台、相册、我的
        else {
            if (resId == R.id.tab_rb_work) {
                transaction.show(workBenchFragment);
                transaction.hide(albumFragment);
                transaction.hide(mineFragment);
            } else if (resId == R.id.tab_rb_album) {
                transaction.show(albumFragment);
                transaction.hide(workBenchFragment);
                transaction.hide(mineFragment);
            } else if (resId == R.id.tab_rb_my) {
                transaction.hide(albumFragment);
                transaction.hide(workBenchFragment);
                transaction.show(mineFragment);
            } else {
                return;
            }
        }

        // commitAllowingStateLoss lets the switch commit even after the activity state was saved,
        // at the cost that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initBaseView() {
        // Registering for event 301 lets handleRxEvent close this screen.
        RxBus.getInstance().register(301, this);

        showIconFragment();
    }

    public void unbindBlueService() {
        // Skips unbinding when the bind never succeeded, because unbindService throws
        // IllegalArgumentException for a connection that is not registered.
        if (serviceBound && serviceConnection != null) {
            getApplicationContext().unbindService(serviceConnection);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 101 and 102 carry a "path" extra for a picture or a video; 103 triggers a
        // toast asking the user to check the camera permission.
        if (resultCode == 101) {
            Log.i("CJT", "picture");
            String path = data.getStringExtra("path");
        }

        if (resultCode == 102) {
            Log.i("CJT", "video");
            String path = data.getStringExtra("path");
        }

        if (resultCode == 103) {
            Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }

        // AlbumFragment's picker (request 1): the picked photos go to the album picker's upload mode.
        if (requestCode == 1 && resultCode == RESULT_OK && ImageSelector.getResultPaths(data) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", SelectAlbumFragment.yunDiskType);
            bundle.putStringArrayList("path", new java.util.ArrayList<>(ImageSelector.getResultPaths(data)));
            SelectAlbumFragment fragment = new SelectAlbumFragment();
            fragment.setArguments(bundle);
            // Added on top in details_layout and put on the back stack, so a back press pops it
            // off.
            getSupportFragmentManager().beginTransaction().addToBackStack(SelectAlbumFragment.class.getSimpleName())
                    .add(R.id.details_layout, fragment).commit();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragments and tabs are set up before the event subscriptions, and the service is bound
        // last.
        initFragments(savedInstanceState);
        subscribeEvents();
        // 请求定位权限
        requestLocationPermission();
        // 绑定蓝牙服务
        bindBlueService();

        // The privacy dialog appears on every creation until it has been accepted.
        if (!CommonHelper.isPrivacyAccepted()) {
            new PrivacyDialog(this).build().show();
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in initBaseView.
        RxBus.getInstance().unregister(301, this);
        // Each subscription is released only if subscribeEvents created it.
        if (logoutSubscription != null) {
            logoutSubscription.unsubscribe();
        }
        if (connectSubscription != null) {
            connectSubscription.unsubscribe();
        }
        if (resetSubscription != null) {
            resetSubscription.unsubscribe();
        }
        // unbind service
        unbindBlueService();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 对FragmentManager进行判断，如果backstack中仍有fragment
        // 则使用popBackStack()将fragment移除
        // 如果backstack中已经没有fragment了
        // 就执行super.onKeyDown()
        if ((keyCode == KeyEvent.KEYCODE_BACK) && currentFragment != null) {
            // A fragment reporting isPermissionGranted swallows the back press. Otherwise back
            // pops the stack, or takes the default action when the stack is empty.
            if (!currentFragment.isPermissionGranted()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    getSupportFragmentManager().popBackStack();
                    return true;
                }
            } else {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request 100 reads storage at index 0 and location at index 1; one toast covers either
        // being denied.
        if (requestCode == 100) {
            boolean storageAllowed = false;
            boolean locationAllowed = false;

            if (grantResults.length >= 1) {
                storageAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                locationAllowed = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (!storageAllowed || !locationAllowed) {
                    Toast.makeText(PadActivity.this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == locationRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 申请成功
            } else {
                // 无法执行该定位操作
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageManager.markStarted(PadActivity.this);
    }

    /**
     * Puts a new IconFragment into details_layout; it is called from initBaseView.
     */
    private void showIconFragment() {
        IconFragment iconFragment = new IconFragment();
        getSupportFragmentManager().beginTransaction().addToBackStack(IconFragment.class.getSimpleName());
        // 将details_layout替换成IconFragment
        getSupportFragmentManager().beginTransaction().replace(R.id.details_layout, iconFragment).commit();
    }
}
