/*
 * Lists nearby Bluetooth devices and hands the one the user taps to a connection handler over the
 * event bus. initViews binds the list to deviceNames, registers discoveryReceiver and calls
 * startDiscovery. startDiscovery fills the list with bonded devices, and the receiver then appends
 * each discovered device. Every entry is a "name|address" string, or the bare address when the
 * device has no name. A tap parses that string back and posts a BluetoothConnectEvent. The screen
 * closes when a ConnectBlueSuccessData event arrives.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.core.event.BluetoothConnectEvent;
import app.common.core.event.ConnectBlueSuccessData;
import app.common.core.event.FinishEvent;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class BlueToothConnectActivity extends BaseLibActivity {

    //    定义退出图标
    TextView backView;
    //     ListView控件
    ListView deviceList;
    // 定义ArrayAdapter、List等，设置备用设备、已配对的设备列表
    ArrayAdapter<String> deviceAdapter;
    List<String> deviceNames = new ArrayList<String>();
    // 本地蓝牙适配器
    BluetoothAdapter bluetoothAdapter;
    private Subscription connectSubscription;
    /**
     * Acts only on ACTION_FOUND; the started and finished actions registered in initViews reach
     * this method but change nothing.
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 如果发现设备
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                // 从Intent中获取发现的BluetoothDevice
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 显示在ListView中
                String pair;
                if (!TextUtils.isEmpty(device.getName())) {
                    pair = device.getName() + "|" + device.getAddress();
                } else {
                    pair = device.getAddress();
                }
                // 如果列表中还没有该设备，把设备添加到搜索设备列表中
                int i = deviceNames.indexOf(pair);
                if (i == -1) {
                    deviceNames.add(pair);
                }
                // 通知列表刷新
                deviceAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Adds every bonded device with no duplicate check, so the caller must clear deviceNames
     * first. An entry is "Scale|<address>" when the name is non-empty, or just the address
     * otherwise.
     */
    private void addBondedDevices() {
        Set<BluetoothDevice> boned_devices = bluetoothAdapter
                .getBondedDevices();
        if (boned_devices.size() > 0) {
            for (BluetoothDevice device : boned_devices) {
                String pair;
                if (!TextUtils.isEmpty(device.getName())) {
                    pair = device.getName() + "|" + device.getAddress();
                } else {
                    pair = device.getAddress();
                }
                // 把已配对设备的名称和地址放到ListView中并更新
                deviceNames.add(pair);
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing but show a toast unless the adapter is fully ON. If discovery is already
     * running, the current list is kept as is. Otherwise the list is rebuilt: bonded devices
     * first, then discovery results appended by the receiver.
     */
    private void startDiscovery() {
        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            ToastUtils.show("请先开启蓝牙");
            return;
        }
        if (!bluetoothAdapter.isDiscovering()) {
            deviceNames.clear();
            // 调用addBondedDevices方法，获取已配对设备列表
            addBondedDevices();
            // 开始查询可见设备
            bluetoothAdapter.startDiscovery();
        }
    }

    @Override
    public void initBaseView() {
        setToolbarTitle("蓝牙连接");
        initViews();
        // Once the service reports the connection, the settings screen records the device kind
        // (FinishEvent) and both screens close.
        connectSubscription = EventBusHost.getInstance().toObservable(ConnectBlueSuccessData.class).subscribe(event -> {
            EventBusHost.getInstance().post(new FinishEvent());
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_tooth;
    }

    @Override
    protected void onDestroy() {
        if (connectSubscription != null) {
            connectSubscription.unsubscribe();
        }
        // Registered in initViews only when an adapter was found.
        if (bluetoothAdapter != null) {
            unregisterReceiver(discoveryReceiver);
        }
        super.onDestroy();
    }

    /**
     * The adapter is bound to deviceNames before the receiver is registered, so onReceive can
     * always notify it. When no Bluetooth adapter exists, the method returns before registering,
     * which is why onDestroy unregisters only when bluetoothAdapter is non-null.
     */
    protected void initViews() {
        backView = (TextView) findViewById(R.id.icon_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 取得设置ListView对应的对象
        deviceList = (ListView) findViewById(R.id.lvDevices);
        // 初始化ArrayAdapter
        deviceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, deviceNames);
        // 为deviceList设置Adapter集合
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new DeviceClickListener());
        // 获取本地蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.show("您的机器上没有发现蓝牙适配器，本程序将不能运行!");
            finish();
            return;
        }
        // 注册一个广播，以便蓝牙设置发生变化和当发现新设备并且查找结束时获得通知
        IntentFilter discoveryFilter = new IntentFilter();
        discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(this.discoveryReceiver, discoveryFilter);
        startDiscovery();
    }

    class DeviceClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                long id) {
            if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
                ToastUtils.show("请开启蓝牙");
                return;
            }

            // 连接前停止搜索
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            //获取被点击项目的整个信息的字符串
            String info = deviceNames.get(i);
            if (info == null | info.equals("")) {
                return;
            }
            //第一项和第二项分别包含设备名称和地址
            String[] message = info.split("\\|");
            // 未命名的设备只有地址
            String name = message.length > 1 ? message[0] : "";
            String address = message.length > 1 ? message[1] : message[0];
            Log.e("BlueToothTool", address);

            // The dialog stays up while whatever handles BluetoothConnectEvent connects; success
            // arrives as the ConnectBlueSuccessData handled in initBaseView.
            LoadingDialog2.show(BlueToothConnectActivity.this, "连接中", true);
            EventBusHost.getInstance().post(new BluetoothConnectEvent(name, address));
        }
    }
}
