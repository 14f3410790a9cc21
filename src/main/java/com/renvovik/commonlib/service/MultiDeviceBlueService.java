/*
 * Connects one or more devices over RFCOMM and turns their bytes into bus events. connectSocket()
 * snapshots the address taken from MESSAGE_CONNECT, connects on a worker thread and stores the
 * streams before sending MESSAGE_CONNECTED. Each connected address gets its own reader thread, but
 * all readers append into the one shared buffer under the service's monitor. MESSAGE_RECV reads
 * that buffer under the same monitor instead of receiving a copy. disconnect() closes every
 * socket, and each reader's failure then cleans up its own address.
 */
package com.renvovik.commonlib.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import app.common.core.event.ConnectBlueSuccessData;
import app.common.core.event.ReceivedBlueDate;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import com.renvovik.commonlib.view.LoadingDialog2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Per-address variant: sockets and streams are kept in maps keyed by device address. connect,
 * connected handling and cleanup use the address each message was sent for.
 */
public class MultiDeviceBlueService extends android.app.Service
{

	/**
	 * Lets a bound client in the same process call connect and disconnect on this service
	 * directly.
	 */
	public class LocalBinder extends Binder
	{
		public MultiDeviceBlueService getService()
		{
			return MultiDeviceBlueService.this;
		}
	}

	BluetoothAdapter adapter = null;
	/**
	 * Synchronized wrappers because the connect and reader threads write and read these while the
	 * handler thread removes entries; a removed connectedMap entry ends that address's reader.
	 */
	Map<String, BluetoothSocket> sockets = Collections.synchronizedMap(new HashMap<String, BluetoothSocket>());
	Map<String, InputStream> inputStreams = Collections.synchronizedMap(new HashMap<String, InputStream>());
	Map<String, OutputStream> outputStreams = Collections.synchronizedMap(new HashMap<String, OutputStream>());
	Map<String, Boolean> connectedMap = Collections.synchronizedMap(new HashMap<String, Boolean>());
	/**
	 * Last address taken from MESSAGE_CONNECT; connectSocket() copies it into a local before
	 * starting its thread, so a later connect cannot retarget that attempt.
	 */
	String address = null;
	public static String uuid = "00001101-0000-1000-8000-00805F9B34FB";

	/**
	 * Threshold and buffer are shared by every reader and guarded by synchronized on the service;
	 * at expectedLength 0, each non-empty read posts MESSAGE_RECV.
	 */
	int expectedLength = 0;
	byte[] buffer = new byte[1024];
	int bufferLength = 0;
	
	public static String bytesToString(byte[] bytes, int length){
		StringBuffer sb = new StringBuffer();  
		for(int i = 0; i < length; i++) { 
			sb.append((char)bytes[i]);  
		}
		return sb.toString(); 
	} 

	
	private static final int MESSAGE_CONNECT = 6;
	private static final int MESSAGE_DISCONNECT = 8;
	private static final int MESSAGE_CONNECTED = 7;
	private static final int MESSAGE_RECV = 10;
	private static final int MESSAGE_RECV_ERROR = 11;
	private static final int MESSAGE_EXIT = 12;
	private static final int MESSAGE_UPDATE_MSG = 5;
	private static final String TAG = "BlueToothTool";
	private String received = "";


	/**
	 * Runs on the looper of the thread that builds the service; the worker threads pass the device
	 * address as msg.obj.
	 */
	@SuppressLint("HandlerLeak")
	public final Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{ 
			switch (msg.what)
			{ 
			case MESSAGE_UPDATE_MSG: 
				Toast.makeText(getApplicationContext(), msg.getData().getString("toast"),
						Toast.LENGTH_SHORT).show();  
				break;  
			case MESSAGE_CONNECT:
				// Here address is the field, since the local of the same name is declared only in
				// a later case.
				address = (String) msg.obj;
				connectSocket();
				break;
			case MESSAGE_CONNECTED:
                LoadingDialog2.dismissLoading();
				ToastUtils.show("\u8fde\u63a5\u6210\u529f");

                EventBusHost.getInstance().post(new ConnectBlueSuccessData());

				// The flag is set before the reader starts so its first loop check passes; the
				// streams were stored before this message was sent.
				final String key = (String) msg.obj;
				connectedMap.put(key, true);
				new Thread(new Runnable(){
					@Override
					public void run(){
						// Reads only the address this message was sent for.
						{
							byte[] tempBuffer = new byte[1024];
							int numBytesRead = 0;
	
							// Boolean.TRUE.equals treats the null left by connectedMap.remove as
							// false, so cleanup for this key stops the loop without a null check.
							while (Boolean.TRUE.equals(connectedMap.get(key))) {
								try {
									// A missing stream for key throws NullPointerException, which
									// the catch turns into MESSAGE_RECV_ERROR for this key.
									if (((numBytesRead = inputStreams.get(key).read(tempBuffer)) >= 1)) {
										synchronized (MultiDeviceBlueService.this) {
										if (bufferLength + numBytesRead > buffer.length) {
											// frame does not fit into the receive buffer, drop the partial data
											bufferLength = 0;
										}
										System.arraycopy(tempBuffer, 0, buffer, bufferLength, numBytesRead);
										bufferLength += numBytesRead;
	
										if (bufferLength >= expectedLength) {
											// No bytes travel with the message: arg1 records
											// bufferLength at posting, and the handler reads the
											// shared buffer itself; continue skips the 100 ms
											// sleep.
											handler.obtainMessage(MESSAGE_RECV, bufferLength, -1, null).sendToTarget();
											continue;
										}
										}
									}
									Thread.sleep(100); 
								} catch (Exception e) {
									Log.e(TAG, "Recv thread:" + e.getMessage());
									handler.obtainMessage(MESSAGE_RECV_ERROR, key).sendToTarget();
									// This ends the receive loop for this address.
									break;
								}
							}
						}
					}
				}).start(); 
				break;
			case MESSAGE_DISCONNECT:
			case MESSAGE_RECV_ERROR:
                LoadingDialog2.dismissLoading();
				ToastUtils.show("\u8fde\u63a5\u5df2\u65ad\u5f00");

				// Cleanup touches only the address the message was sent for; entries for other
				// addresses remain.
				String address = (String) msg.obj;
				try {
					if (inputStreams.get(address) != null)
						inputStreams.get(address).close();
					if (outputStreams.get(address) != null)
						outputStreams.get(address).close();
					if (sockets.get(address) != null)
						sockets.get(address).close();
				} catch (IOException e) {
					Log.e(TAG, "Close Error");
					e.printStackTrace();
				}finally{
					// Removing the entries, connectedMap included, runs even if a close throws,
					// and it ends the reader loop for this address.
					inputStreams.remove(address);
					outputStreams.remove(address);
					sockets.remove(address);
					connectedMap.remove(address);
				}
				break;
			case MESSAGE_RECV:

				String str;
				synchronized (MultiDeviceBlueService.this) {
				// msg.arg1 is bufferLength at the time of posting; the reader may have appended
				// more since.
				str = bytesToString(buffer, msg.arg1);
				Log.e(TAG, "MESSAGE_RECV:" + str); 
				received += str;
				// a frame ends with " E"
				if (received.endsWith(" E")) {
					// The whole accumulated buffer text is posted. The buffer is then replaced
					// with a fresh 1024-byte array that starts with any bytes received after
					// the frame.
					EventBusHost.getInstance().post(new ReceivedBlueDate(str));
					received = "";
					// Example: posted at bufferLength 10 and handled after 4 more bytes arrived,
					// bufferLength is 14 and tail is 4, so buffer[10, 14) moves to rest[0, 4). max
					// keeps tail at 0 when an overflow reset left bufferLength below arg1.
					int tail = Math.max(bufferLength - msg.arg1, 0);
					byte[] rest =  new byte[1024];
					System.arraycopy(buffer, bufferLength - tail, rest, 0, tail);
					buffer = rest;
					bufferLength = tail;
					// Queued MESSAGE_RECVs hold lengths for the old buffer, so they are dropped,
					// and one is posted again for the carried-over tail if any.
					handler.removeMessages(MESSAGE_RECV);
					if (bufferLength > 0)
						handler.obtainMessage(MESSAGE_RECV, bufferLength, -1, null).sendToTarget();
				}
				}
				Log.e("ServiceConnection", "ServiceConnection:"+str);
				// A 9-byte message must start with "OK+Set:"; otherwise a toast shows the indexOf
				// result, which is -1 when the prefix is absent.
				if (msg.arg1 == 9){
					if(str.indexOf("OK+Set:")==0){

					}else{
						ToastUtils.show("\u63a5\u6536\u6570\u636e\u9519\u8bef"+String.valueOf(str.indexOf("OK+Set:")));
					}
				}
				break;
			case MESSAGE_EXIT:
				// values() is copied first, and the synchronized map's toArray takes its lock, so
				// the loop does not race threads adding or removing entries; each closed socket
				// makes its reader fail and clean up its own address.
				for (BluetoothSocket socket : new ArrayList<BluetoothSocket>(sockets.values())) {
					if (socket != null) {
						try {
							socket.close();
						} catch (IOException e) {
						}
					}
				}
				break;
			default:
				break;
			}
		}

	};

	private void connectSocket()
	{
		final String address = this.address;

		new Thread(new Runnable() {
			@Override
			public void run() {

				BluetoothSocket bluetoothSocket = null;
				InputStream inputStream = null;
				OutputStream outputStream = null;

				try {
					UUID uuid = UUID.fromString(MultiDeviceBlueService.uuid);

					BluetoothDevice remoteDevice = adapter.getRemoteDevice(address);
					bluetoothSocket = remoteDevice.createRfcommSocketToServiceRecord(uuid);
					bluetoothSocket.connect();

					inputStream = bluetoothSocket.getInputStream();
					outputStream = bluetoothSocket.getOutputStream();

					// The socket enters the map only after connect() and both streams succeed; the
					// catch also removes the entries, so a failed attempt leaves none for the
					// address.
					sockets.put(address, bluetoothSocket);

				} catch (Exception e) {
					Log.d(TAG, "Error connected to: " + address);
					connectedMap.remove(address);
					sockets.remove(address);
					inputStreams.remove(address);
					outputStreams.remove(address);

					e.printStackTrace();

					if (bluetoothSocket != null) {
						try {
							bluetoothSocket.close();
						} catch (IOException closeError) {
						}
					}
					// The entries are already removed above, so the handler's cleanup has nothing
					// of this attempt left to close and only dismisses the dialog and shows a
					// toast.
					handler.obtainMessage(MESSAGE_DISCONNECT, address).sendToTarget();

					return;
				}
				MultiDeviceBlueService.this.inputStreams.put(address, inputStream);
				MultiDeviceBlueService.this.outputStreams.put(address, outputStream);

				handler.obtainMessage(MESSAGE_CONNECTED, address).sendToTarget();
			}
		}).start();
	}
	public void disconnect() {
		handler.sendEmptyMessage(MESSAGE_EXIT);
	}
	
	/**
	 * Stops with a toast when there is no adapter or it is not on; otherwise it sends the address
	 * as msg.obj in MESSAGE_CONNECT one second later, registering receiver on each such call.
	 */
	public void connect(String address)
	{				
		this.address = address;
		adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null)
		{
			ToastUtils.show("\u672c\u673a\u65e0\u84dd\u7259\uff0c\u8fde\u63a5\u5931\u8d25");
			return;
		}

		if (adapter.getState() != BluetoothAdapter.STATE_ON)
		{
			ToastUtils.show("\u672c\u673a\u84dd\u7259\u72b6\u6001\u4e0d\u6b63\u5e38\uff0c\u8fde\u63a5\u5931\u8d25\n");
			return;
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

		registerReceiver(receiver, filter);

		handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_CONNECT, address), 1000);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			Log.d( TAG, "Receiver:" + action );

			if (action.equals( BluetoothDevice.ACTION_ACL_CONNECTED ))
			{

			}
			else if (action.equals( BluetoothDevice.ACTION_ACL_DISCONNECTED ))
			{

			}
		}
	};

	@Override
	@Nullable
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	private MultiDeviceBlueService.LocalBinder binder = new MultiDeviceBlueService.LocalBinder();

    /**
     * Switches the whole Bluetooth adapter off if it is on, then unregisters receiver whether or
     * not connect() registered it.
     */
    @Override
    public void onDestroy()
    {
        final String message;
        // adapter is assigned only in connect(), so it may still be null here.
        if (adapter != null && adapter.isEnabled())
        {
            adapter.disable();
            message = "Turned off Bluetooth";
        }
        else
        {
            message = "Bluetooth is already off!";
        }

        Toast.makeText( this, message, Toast.LENGTH_SHORT ).show();

        try {
            unregisterReceiver( receiver );
        } catch (IllegalArgumentException e) {
            // the receiver was never registered
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand( intent, flags, startId );
    }
	
	
}
