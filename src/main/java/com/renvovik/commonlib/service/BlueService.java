/*
 * Keeps one RFCOMM connection to a Bluetooth device and turns its incoming bytes into bus events.
 * connect() checks the adapter and schedules MESSAGE_CONNECT after one second. The handler then
 * runs connectSocket() on a worker thread, which answers with MESSAGE_CONNECTED or
 * MESSAGE_DISCONNECT. On MESSAGE_CONNECTED a reader thread fills buffer under bufferLock and posts
 * snapshots as MESSAGE_RECV, which collects text until it ends with " E". disconnect() closes the
 * socket, and the reader's resulting failure runs the MESSAGE_RECV_ERROR cleanup.
 */
package com.renvovik.commonlib.service;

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
import java.util.Arrays;
import java.util.UUID;

public class BlueService extends android.app.Service
{

	/**
	 * Lets a client in the same process that binds to the service call connect, disconnect and
	 * reset on it directly.
	 */
	public class LocalBinder extends Binder
	{
		public BlueService getService()
		{
			return BlueService.this;
		}
	}

	BluetoothAdapter adapter = null;
	BluetoothSocket socket = null;
	Boolean connected = false;
	String address = null;
	public static String uuid = "00001101-0000-1000-8000-00805F9B34FB";
	private InputStream inputStream;

	private OutputStream outputStream;

	/**
	 * Bytes the buffer must hold before the reader posts MESSAGE_RECV; at its initial 0, each read
	 * of one byte or more posts one.
	 */
	int expectedLength = 0;
	/**
	 * Written by the reader thread and reset on the handler thread; both touch buffer and
	 * bufferLength only while holding bufferLock.
	 */
	byte[] buffer = new byte[1024];
	int bufferLength = 0;
	private final Object bufferLock = new Object();
	private boolean receiverRegistered = false;
	
	/**
	 * Uses a plain cast per byte, so ASCII bytes keep their character while bytes 0x80 and above
	 * sign-extend to chars U+FF80 to U+FFFF.
	 */
	public static String bytesToString(byte[] bytes, int length){
		StringBuffer sb = new StringBuffer("");  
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
	 * Created without a Looper argument, so it runs on the thread that constructs the service; the
	 * worker threads report to it only by message.
	 */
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
				connectSocket();
				break;
			// connected must be true before the reader starts, or its loop would exit at once;
			// inputStream was set before this message was sent.
			case MESSAGE_CONNECTED:
                LoadingDialog2.dismissLoading();
				ToastUtils.show("\u8fde\u63a5\u6210\u529f");

                EventBusHost.getInstance().post(new ConnectBlueSuccessData());

                connected = true;

				new Thread(new Runnable(){
					@Override
					public void run(){
						byte[] tempBuffer = new byte[1024];
						int numBytesRead = 0;

						while (connected) {
							try {
								// read returns -1 at end of stream. That is reported as a receive
								// error and ends the loop.
								if (((numBytesRead = inputStream.read(tempBuffer)) >= 1)) {
									synchronized (bufferLock) {
									// Example: bufferLength 1000 plus a 100-byte read gives 1100 >
									// 1024, so the copy restarts at index 0 and bufferLength
									// becomes 100.
									if (bufferLength + numBytesRead > buffer.length) {
										// frame does not fit into the receive buffer, drop the partial data
										bufferLength = 0;
									}
									System.arraycopy(tempBuffer, 0, buffer, bufferLength, numBytesRead);
									bufferLength += numBytesRead;
									if (bufferLength >= expectedLength) {
										// The handler gets a copy of buffer[0, bufferLength), not
										// the shared array; continue skips the 100 ms sleep so the
										// next read starts at once.
										handler.obtainMessage(MESSAGE_RECV, bufferLength, -1, Arrays.copyOf(buffer, bufferLength)).sendToTarget();;
										continue;
									}
									}
								} else if (numBytesRead < 0) {
									throw new IOException("end of stream");
								}
								Thread.sleep(100); 
							} catch (Exception e) {
								Log.e(TAG, "Recv thread:" + e.getMessage());
								// Any failure, including a read cut off by MESSAGE_EXIT closing
								// the socket, ends this reader and hands cleanup to the handler.
								handler.sendEmptyMessage(MESSAGE_RECV_ERROR);
								break;
							}
						}
					}
				}).start(); 
				break;
			// Shared cleanup for a failed connect and a reader error; the finally block clears the
			// fields and connected even if a close throws, which also stops a reader still
			// looping.
			case MESSAGE_DISCONNECT:
			case MESSAGE_RECV_ERROR:
                LoadingDialog2.dismissLoading();
				ToastUtils.show("\u8fde\u63a5\u5df2\u65ad\u5f00");

				try {
					if (inputStream != null)
						inputStream.close();
					if (outputStream != null)
						outputStream.close();
					if (socket != null)
						socket.close();
				} catch (IOException e) {
					Log.e(TAG, "Close Error");
					e.printStackTrace();
				}finally{
					inputStream = null;
					outputStream = null;
					socket = null;

					connected = false;
				}
				break;
			case MESSAGE_RECV:

				String str = bytesToString((byte[]) msg.obj, msg.arg1);
				Log.e(TAG, "MESSAGE_RECV:" + str); 
				received += str;			
				// a frame ends with " E"
				if (received.endsWith(" E")) {
					// The event carries str, the text of this message only; received and the
					// shared buffer are then emptied so the next frame starts at index 0.
					EventBusHost.getInstance().post(new ReceivedBlueDate(str));
					received = "";
					synchronized (bufferLock) {
						buffer =  new byte[1024];
						bufferLength = 0;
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
			// Only closes the socket; the failing read then triggers MESSAGE_RECV_ERROR, which
			// does the rest of the cleanup.
			case MESSAGE_EXIT:
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
					}
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Runs on a worker thread because socket.connect() blocks. socket is stored first so the catch
	 * can close it; the streams reach the fields only on success, just before MESSAGE_CONNECTED.
	 */
	private void connectSocket()
	{

		new Thread(new Runnable() {
			@Override
			public void run() {

				InputStream inputStream = null;
				OutputStream outputStream = null;

				try {
					UUID uuid = UUID.fromString(BlueService.uuid);

					// An invalid or null address, as after reset(), makes getRemoteDevice throw,
					// which ends in MESSAGE_DISCONNECT.
					BluetoothDevice remoteDevice = adapter.getRemoteDevice(address);
					socket = remoteDevice.createRfcommSocketToServiceRecord(uuid);
					socket.connect();

					inputStream = socket.getInputStream();
					outputStream = socket.getOutputStream();

				} catch (Exception e) {
					Log.d(TAG, "Error connected to: " + address);
					connected = false;

					BlueService.this.inputStream = null;
					BlueService.this.outputStream = null;
					if (socket != null) {
						try {
							socket.close();
						} catch (IOException closeError) {
						}
					}
					socket = null;

					e.printStackTrace();

					handler.sendEmptyMessage(MESSAGE_DISCONNECT);

					return;
				}
				BlueService.this.inputStream = inputStream;
				BlueService.this.outputStream = outputStream;

				handler.sendEmptyMessage(MESSAGE_CONNECTED);
			}
		}).start();
	}
	public void disconnect() {
		handler.sendEmptyMessage(MESSAGE_EXIT);
	}

	/**
	 * Forgets the device address and drops the current connection (the saved device addresses
	 * were cleared).
	 */
	public void reset() {
		address = null;
		disconnect();
	}
	
	/**
	 * Stops with a toast when there is no adapter or it is not on; otherwise the attempt runs one
	 * second later through MESSAGE_CONNECT.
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
		receiverRegistered = true;

		handler.sendEmptyMessageDelayed(MESSAGE_CONNECT, 1000);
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

	private BlueService.LocalBinder binder = new BlueService.LocalBinder();

    /**
     * Switches the whole Bluetooth adapter off if it is on, and unregisters receiver only when
     * connect() registered it, since unregistering an unregistered receiver throws.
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

        if (receiverRegistered)
        {
            unregisterReceiver( receiver );
            receiverRegistered = false;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand( intent, flags, startId );
    }
	
	
}
