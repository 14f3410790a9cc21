/*
 * Hosts a bridge WebView that loads the examine list page and answers JavaScript handler calls
 * with session data, connected-device readings, QR scan results and picked photos, and opens
 * native history and report screens. Handlers are registered and WebView settings applied before
 * the page is loaded. Asynchronous handlers park the JavaScript reply function in the shared
 * callback field; device connector callbacks and onActivityResult later answer through it, so only
 * the latest pending request gets a reply. File chooser callbacks are held in uploadMessage or
 * uploadMessageArray until the photo picker returns. A Bluetooth data subscription starts in
 * initBaseView and ends in onDestroy, and each parsed refraction record is pushed to the page's
 * "publish" handler.
 */
package com.cyrevio.ambulatory.activity;

import com.cyrevio.app.R;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.common.base.event.BlueDataEvent;
import app.common.util.EventBusHost;
import app.common.util.JsonUtils;
import app.common.util.SpUtils;
import app.common.util.StringUtils;
import app.common.util.ToastUtils;
import app.config.ApiUrls;
import app.config.api.info.AppInfo;
import app.record.RecordConstants;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.activity.checkdj.DeviceConnector;
import com.cyrevio.ambulatory.bean.BlueBean;
import com.cyrevio.ambulatory.bean.DeviceData;
import com.cyrevio.ambulatory.bean.NativeResponse;
import com.cyrevio.ambulatory.bean.NumberIndicatorValue;
import com.cyrevio.ambulatory.bean.PatientTrea;
import com.cyrevio.ambulatory.bean.PhotoNum;
import com.cyrevio.ambulatory.bean.Vat300;
import com.cyrevio.ambulatory.bean.Vs100;
import com.cyrevio.ambulatory.bean.WifiDevice;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.history.ReportListActivity;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.record.PacsDetailActivity;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.record.WifiBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.Subscription;

/**
 * 检查
 */
public class CheckActivity extends BaseLibActivity implements EasyPermissions.PermissionCallbacks {

  private static final String TAG = "CheckActivity";
  private static final int REQUEST_SCAN = 0;
  /**
   * Request code used for the photo picker result; onActivityResult routes this code to the file
   * chooser branch.
   */
  private static final int REQUEST_PHOTO_PICKER = 1;
  private static final int REQUEST_CAMERA = 1;
  private BridgeWebView webView;
  /**
   * Reply function of the most recent scanQrCode, selectPhoto or getDeviceData call; each new call
   * overwrites it, and it is null until one of them has run.
   */
  private CallBackFunction callback;
  /**
   * Pending callbacks from the WebView file chooser; at most one is set per chooser request, and
   * each is cleared after it has been answered.
   */
  private ValueCallback uploadMessage;
  private ValueCallback<Uri[]> uploadMessageArray;
  private Subscription blueDataSubscription;

  /**
   * Built once when the class loads, e.g. Android 10 on model X with language zh gives
   * "AndroidPlatform/1.23(Android10;X;zh)".
   */
  private static String USER_AGENT =
    "AndroidPlatform/1.23" + "(" + "Android" + android.os.Build.VERSION.RELEASE + ";" + android.os.Build.MODEL + ";" + Locale.getDefault().getLanguage() + ")";
  // 解析蓝牙设备上报的验光数据
  private String blueDataPattern = "S No=(\\d+)\\s+R\\s+B\\s+ES-R-R\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+ES-R-L\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+) E";


  @Override
  public void initBaseView() {
    webView = findViewById(R.id.web_view);
    // Settings and handlers go in before loadUrl so the page's first bridge calls find JavaScript
    // enabled and their handlers in place.
    registerBridgeHandlers();
    String baseUrl = ApiUrls.getBaseUrl();

    webView.loadUrl(baseUrl + "/#/examine/list");
    subscribeBlueData();
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_check;
  }

  @Override
  protected void onDestroy() {
    // Null when initBaseView never ran; unsubscribing stops onNext from touching the WebView after
    // the activity is gone.
    if (blueDataSubscription != null) {
      blueDataSubscription.unsubscribe();
    }
    super.onDestroy();
  }


  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {

  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {

  }


  private void registerBridgeHandlers() {
    configureWebSettings();

    // Drops interfaces that the system WebView may inject by itself, so the page reaches native
    // code only through the registered bridge handlers.
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");

    webView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int progress) {
      }

      // 旧版 WebView 的文件选择回调
      public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        openPhotoChooser();

      }

      @Override
      public boolean onShowFileChooser(WebView webView,
                                       ValueCallback<Uri[]> filePathCallback,
                                       FileChooserParams fileChooserParams) {

        uploadMessageArray = filePathCallback;
        openPhotoChooser();
        // Returning true tells the WebView the app will answer filePathCallback itself, here
        // through onActivityResult or cancelFileChooser.
        return true;
      }

      public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        openPhotoChooser();
      }

      public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMessage = uploadMsg;
        openPhotoChooser();
      }

    });

    //注册供JS端调用的Handler
    webView.registerHandler("getBasicInfo", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        String os = String.valueOf(Build.VERSION.SDK_INT);
        String device = "android_pad";
        // Version name and code joined by an underscore, e.g. name 2.1.0 and code 35 give
        // "2.1.0_35".
        String appversion = AppInfo.getVersionName(getApplicationContext()) + "_" + AppInfo.getVersionCode(getApplicationContext());
        String tenantId = UserSession.getInstance().getTenantId();
        String userAgent = USER_AGENT;

        Map<String, String> map = new HashMap<>();
        map.put("os", os);
        map.put("device", device);
        map.put("appversion", appversion);
        map.put("tenantId", tenantId);
        map.put("userAgent", userAgent);

        function.onCallBack(JsonUtils.toJson(NativeResponse.success(map)));
      }

    });

    webView.registerHandler("getUserInfo", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        String token = UserSession.getInstance().getToken();
        String deptid = UserSession.getInstance().getUserId();
        String userName = UserSession.getInstance().getUserName();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("userId", deptid);
        map.put("name", userName);
        function.onCallBack(JsonUtils.toJson(NativeResponse.success(map)));
      }

    });

    webView.registerHandler("viewEmrHistory", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        // The page sends the treatment, department and patient ids as JSON, and they are passed on
        // in the bundle under the keys the history screen reads.
        PatientTrea patientTrea = JsonUtils.fromJson(data, PatientTrea.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("treatId", patientTrea.getTreaId());
        mBundle.putString("deptId", patientTrea.getDeptId());
        mBundle.putString("patientId", patientTrea.getPatientId());
        openActivityAndFinish(HistoryRecordActivity.class, mBundle, false);
      }

    });
    webView.registerHandler("viewReport", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        PatientTrea patientTrea = JsonUtils.fromJson(data, PatientTrea.class);

        // The tenant saved in preferences chooses between the PACS detail screen and the report
        // list; both get the patient id as "pati_id".
        if (isSpecialTenant()) {

          Bundle mBundle = new Bundle();
          mBundle.putString("pati_id", String.valueOf(patientTrea.getPatientId()));
          openActivityAndFinish(PacsDetailActivity.class, mBundle, false);
        } else {
          Bundle mBundle = new Bundle();
          mBundle.putString("pati_id", String.valueOf(patientTrea.getPatientId()));
          openActivityAndFinish(ReportListActivity.class, mBundle, false);
        }

      }

    });
    webView.registerHandler("getConnectedDevices", new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {

        // A saved value under "auth_ip" lists a VS_100 device and one under "ip" lists a VAT_300;
        // when both are empty the page gets a successful reply with an empty list.
        String auth_ip = SpUtils.getString(getApplicationContext(), "auth_ip");

        String ip = SpUtils.getString(getApplicationContext(), "ip");
        List<WifiDevice> wifiDevices = new ArrayList<>();
        if (!StringUtils.isEmpty(auth_ip)) {
          WifiDevice wifiDevice = new WifiDevice();
          wifiDevice.setDevice_model("VS_100");
          wifiDevice.setDevice_name("伟伦_VS100");
          wifiDevices.add(wifiDevice);
        }
        if (!StringUtils.isEmpty(ip)) {
          WifiDevice wifiDevice = new WifiDevice();
          wifiDevice.setDevice_model("VAT_300");
          wifiDevice.setDevice_name("莫廷_100");
          wifiDevices.add(wifiDevice);
        }

        function.onCallBack(JsonUtils.toJson(NativeResponse.success(wifiDevices)));
      }

    });

    webView.registerHandler("getDeviceData", (data, function) -> {

      WifiDevice wifiDevice = JsonUtils.fromJson(data, WifiDevice.class);

      // Without a model nothing connects and the reply function is never called, so the page only
      // sees the toast.
      if (wifiDevice == null || wifiDevice.getDevice_model() == null) {
        ToastUtils.showToast("未配置连接设备");
      } else {
        // The reply is stored before connecting because the reading arrives later through
        // deviceListener; a model other than the two below stores it without starting a
        // connection.
        this.callback = function;
        String device_model = wifiDevice.getDevice_model();

        if ("VAT_300".equals(device_model)) {
          DeviceConnector.connectSaved(this, 1, deviceListener);
        } else if ("VS_100".equals(device_model)) {
          DeviceConnector.connectSavedAuth(this, deviceListener);
        }
      }
    });
    // Steps back through WebView history while there is any, otherwise closes the activity; the
    // page gets no reply either way.
    webView.registerHandler("closeWebview", (data, function) -> {
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        finish();
      }
    });
    webView.registerHandler("scanQrCode", (data, function) -> {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // When permissions are missing the request ends here without storing the reply function,
        // so this call never answers and the page must call again after granting.
        if (!hasCameraPermission() || !isCameraGranted()) {
          requestRequiredPermissions();
          return;
        }
      }
      this.callback = function;
      startCaptureActivity();
    });
    webView.registerHandler("selectPhoto", (data, function) -> {
      this.callback = function;
      PhotoNum fromJson = JsonUtils.fromJson(data, PhotoNum.class);
      choicePhotoWrapper(fromJson.getMaxImageCount());
    });
    // Only a back key press is consumed while history exists; returning false leaves every other
    // key, and back on the first page, to the activity.
    webView.setOnKeyListener((view, keyCode, event) -> {
      if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
        if (webView.canGoBack()) {
          webView.goBack();
          return true;
        }
      }
      return false;
    });


  }

  /**
   * Shared by both connect calls: VAT_300 readings come in through onConnected as JSON, and VS_100
   * readings through onResult as a comma-separated record.
   */
  private DeviceConnector.ConnectCallback deviceListener = new DeviceConnector.ConnectCallback() {
    @Override
    public void onConnectFailed() {
      ToastUtils.showToast("设备读取失败");
    }

    @Override
    public void onConnected(int device_model, String result) {
      WifiBean wifiBean = new Gson().fromJson(result, WifiBean.class);
      List<WifiBean.ResultListBean> resultList = wifiBean.getResultList();
      if (resultList != null) {
        Vat300 vat300 = new Vat300();
        for (int i = 0; i < resultList.size(); i++) {
          WifiBean.ResultListBean resultListBean = resultList.get(i);
          if (!StringUtils.isEmpty(resultListBean.getModel()) && !StringUtils.isEmpty(resultListBean.getVision())) {
            String vision = resultListBean.getVision();
            // Each vision value must hold "(" before ")": "1.0(5.0)" gives decimal "1.0" and
            // five-point "5.0"; without the brackets substring throws.
            int i1 = vision.indexOf("(");
            int i2 = vision.indexOf(")");
            String substring = vision.substring(i1 + 1, i2);
            String substring1 = vision.substring(0, vision.indexOf("("));
            // Entries are matched by their mode text; a later entry with the same mode overwrites
            // the earlier one, and unknown modes are skipped.
            if (resultListBean.getModel().equals("右眼模式")) {
              vat300.setVision_decimal_right_model(substring1);
              vat300.setVision_five_right_model(substring);

            } else if (resultListBean.getModel().equals("左眼模式")) {
              vat300.setVision_decimal_left_model(substring1);
              vat300.setVision_five_left_model(substring);

            } else if (resultListBean.getModel().equals("双眼模式")) {
              vat300.setVision_decimal_double_model(substring1);
              vat300.setVision_five_double_model(substring);

            }
          }
        }
        DeviceData deviceData = new DeviceData();
        deviceData.setDevice_name("VAT_300");
        deviceData.setDevice_data(new NumberIndicatorValue<>(vat300));
        // Answers the getDeviceData call that started this connection; nothing is sent when
        // resultList is null.
        callback.onCallBack(JsonUtils.toJson(NativeResponse.success(deviceData)));
      }
    }

    @Override
    public void onResult(String result) {
      parseVs100Data(result);
    }
  };

  private void parseVs100Data(String result) {
    Log.e("result", "result:" + result);
    if (TextUtils.isEmpty(result)) return;

    // A limit of -1 keeps trailing empty fields, so a record ending in blank values keeps all its
    // elements.
    String[] resultSplit = result.split(",", -1);

    Vs100 vs100 = new Vs100();
    // Right-eye sphere, cylinder and axis come from positions 69–71 and left-eye ones from 66–68,
    // as the setters below show.
    vs100.setGaze_x_od(resultSplit[64]);
    vs100.setGaze_y_od(resultSplit[65]);
    vs100.setGaze_x_os(resultSplit[62]);
    vs100.setGaze_y_os(resultSplit[63]);
    // 球镜
    vs100.setOd_sphere(resultSplit[69]);
    vs100.setOs_sphere(resultSplit[66]);
    // 柱镜
    vs100.setOd_cylinder(resultSplit[70]);
    vs100.setOs_cylinder(resultSplit[67]);
    // 轴位
    vs100.setOd_axis(resultSplit[71]);
    vs100.setOs_axis(resultSplit[68]);

    vs100.setOd_vision(resultSplit[72]);
    vs100.setOs_vision(resultSplit[32]);
    vs100.setOpto_near_pd(resultSplit[60]);
    vs100.setPupil_diameter_od(resultSplit[61]);
    vs100.setPupil_diameter_os(resultSplit[59]);

    DeviceData deviceData = new DeviceData();
    deviceData.setDevice_name("VS_100");
    deviceData.setDevice_data(new NumberIndicatorValue<>(vs100));

    // The reply function stored by getDeviceData receives the reading wrapped as device "VS_100".
    callback.onCallBack(JsonUtils.toJson(NativeResponse.success(deviceData)));
    return;
  }


  /**
   * Requires "tenant_list" to hold a tenant JSON object. Only the first three entries of
   * firstTemplateIds are checked.
   */
  private boolean isSpecialTenant() {
    // equals is called on the constants, so a tenant bean with a null id yields false rather than
    // throwing.
    String tenant_list = SpUtils.getString(getApplicationContext(), "tenant_list");
    LoginBean.TenantBean tenantBean = new Gson().fromJson(tenant_list, LoginBean.TenantBean.class);

    return RecordConstants.firstTemplateIds[0].equals(tenantBean.getTenantId()) ||
      RecordConstants.firstTemplateIds[1].equals(tenantBean.getTenantId()) ||
      RecordConstants.firstTemplateIds[2].equals(tenantBean.getTenantId());
  }


  private void configureWebSettings() {
    webView.getSettings().setDomStorageEnabled(true);
    // 开启 Application H5 Caches 功能
    webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
    String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
    webView.getSettings().setAppCachePath(cacheDirPath);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setSavePassword(false);
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setJavaScriptEnabled(true);
  }


  @AfterPermissionGranted(REQUEST_CAMERA)
  private void choicePhotoWrapper(Integer maxImageCount) {

    // The selectPhoto bridge may send no count, which falls back to a single photo; WebView file
    // choosers always pass 8.
    if (maxImageCount == null) {
      maxImageCount = 1;
    }

    String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
    // Both storage and camera are needed because the picker can also take a new photo into the
    // directory below.
    if (EasyPermissions.hasPermissions(this, perms)) {
      // 已经申请过权限
      File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "cyrevio");
      startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
        .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
        .maxChooseCount(maxImageCount) // 图片选择张数的最大值
        .selectedPhotos(null) // 当前已选中的图片路径集合
        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
        .build(), REQUEST_PHOTO_PICKER);
    } else {
      // The pending chooser is answered before permissions are asked for, so the WebView is not
      // left waiting on a callback nobody will fulfil.
      cancelFileChooser();
      requestRequiredPermissions();
    }
  }

  /** Answers a pending file chooser with nothing, so the WebView can open it again. */
  private void cancelFileChooser() {
    if (uploadMessageArray != null) {
      uploadMessageArray.onReceiveValue(null);
      uploadMessageArray = null;
    }
    if (uploadMessage != null) {
      uploadMessage.onReceiveValue(null);
      uploadMessage = null;
    }
  }


  private void openPhotoChooser() {
    choicePhotoWrapper(8);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_SCAN:
        if (resultCode == RESULT_OK) {
          if (data != null) {
            // The scanner returns its text under "codedContent", which goes to the scanQrCode
            // caller as {"content": ...}; a cancelled scan sends nothing.
            String content = data.getStringExtra("codedContent");

            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            callback.onCallBack(JsonUtils.toJson(NativeResponse.success(map)));
          }
        }
        break;
      case REQUEST_PHOTO_PICKER:
        // Only results for a WebView file chooser are handled here; with no pending callback the
        // picker result is dropped.
        if (uploadMessage == null && uploadMessageArray == null) {
          return;
        }

        // Cancel or failure answers the chooser with null so it can be opened again.
        if (resultCode != RESULT_OK) {
          cancelFileChooser();
          return;
        }

        if (resultCode == RESULT_OK) {
          List<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
          // The newer callback gets one file URI per selected path; the older single-file callback
          // gets only the first path.
          if (uploadMessageArray != null) {
            Uri[] uris = new Uri[photos.size()];

            for (int i = 0; i < photos.size(); i++) {
              uris[i] = Uri.fromFile(new File(photos.get(i)));
            }
            deliverFileChooserResult(data, uris);
          } else if (uploadMessage != null) {

            String photo = photos.get(0);
            uploadMessage.onReceiveValue(Uri.fromFile(new File(photo)));
            uploadMessage = null;
          }

        }
        break;

    }
  }

  @TargetApi(21)
  private void deliverFileChooserResult(Intent data, Uri[] uris) {
    // Clearing the field after answering keeps a later cancel from answering the same chooser
    // twice.
    uploadMessageArray.onReceiveValue(uris);
    uploadMessageArray = null;
  }

  private void subscribeBlueData() {
    blueDataSubscription = EventBusHost.getDefault().observe(BlueDataEvent.class).subscribe(new Observer<BlueDataEvent>() {


      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(BlueDataEvent blueDataEvent) {
        // find runs in a loop, so one event holding several records publishes each one in turn;
        // groups 5 and 9 are not read.
        Pattern s_no = Pattern.compile(blueDataPattern);
        Matcher matcher = s_no.matcher(blueDataEvent.data);
        while (matcher.find()) {
          final BlueBean blueBean = new BlueBean();
          blueBean.setOd_sphere(matcher.group(2));
          blueBean.setOd_cylinder(matcher.group(3));
          blueBean.setOd_axis(matcher.group(4));
          blueBean.setOs_sphere(matcher.group(6));
          blueBean.setOs_cylinder(matcher.group(7));
          blueBean.setOs_axis(matcher.group(8));

          // Calls into the WebView are posted to the UI thread, where WebView methods have to run.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {

              webView.callHandler("publish", JsonUtils.toJson(blueBean), new    CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                  Log.i(TAG, "reponse data from js " + data);
                }
              });
            }
          });
        }

        // The raw event text is shown whether or not any record matched.
        ToastUtils.showToast(blueDataEvent.data);

      }
    });
  }

  private void startCaptureActivity() {
    Intent intent = new Intent(CheckActivity.this, CaptureActivity.class);
    // Beep and vibration are turned on for a successful scan; the result returns under
    // REQUEST_SCAN to onActivityResult.
    ZxingConfig config = new ZxingConfig();
    config.setPlayBeep(true);
    config.setShake(true);
    intent.putExtra("zxingConfig", config);
    intent.putExtra("payType", 11);
    intent.putExtra("title", "扫码登录");
    startActivityForResult(intent, REQUEST_SCAN);
  }

}
