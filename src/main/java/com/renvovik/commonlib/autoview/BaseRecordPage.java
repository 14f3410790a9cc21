/*
 * Base for record pages that holds shared page state (root view, current record map, patient,
 * treatment and department ids, editable fields) and sets up the OD/OS drawing area. initEyeViews
 * sizes the four image views and picks backgrounds by back_type. It makes the two edit entries
 * open PaintActivity with the ids and current image, and subscribes to ImageEvent on the app event
 * bus, so matching events replace the OD or OS image, file path and value. getStringValue also
 * stores the map it reads in data, which the click handlers read later. Subclasses supply
 * getEditTexts and getData and may override the empty setExtraData and setData hooks.
 */
package com.renvovik.commonlib.autoview;

import app.common.util.AttachedSubscription;
import app.common.core.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.event.ImageEvent;
import app.event.RefreshEvent;
import app.common.util.InputWatchers;
import app.common.util.ScreenUtils;
import app.common.util.EventBusHost;

import com.renvovik.commonlib.dialog.record.CheckRecordDialog;
import com.renvovik.commonlib.paint.view.PaintActivity;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.record.RecordDataBean;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门诊记录页面基类：负责通用控件初始化与数据读取
 */
public abstract class BaseRecordPage {
  /** 根视图 */
  public View rootView;
  /** 上下文 */
  public Context context;
  public TextView titleView;
  /** OD 编辑入口 */
  private TextView odEditView;
  /** OS 编辑入口 */
  private TextView osEditView;
  /** OD 图片视图 */
  public ImageView odImage;
  /** OS 图片视图 */
  public ImageView osImage;
  /** OD 背景图片视图 */
  private ImageView odBackImage;
  /** OS 背景图片视图 */
  private ImageView osBackImage;
  private String odImagePath;
  /** OD 图片文件 */
  private String odImageFile;
  private String osImagePath;
  /** OS 图片文件 */
  private String osImageFile;
  /** OD 值 */
  public String odValue;
  /** OS 值 */
  public String osValue;
  /** 当前记录 */
  public Map<String, Object> data;
  /** 可编辑文本 */
  public List<EditText> editTexts = new ArrayList<EditText>();
  public String defaultText = "";
  /** 当前记录名称 */
  public String recordName = "";
  /**
   * Changed only through setInitialized; nothing in this class reads or sets it otherwise.
   */
  private boolean initialized = false;
  private CheckRecordDialog recordDialog = null;
  /**
   * Only loadExamImage assigns this, and it unsubscribes the old value first, so at most one
   * ImageEvent subscription is live per page.
   */
  private Subscription imageSubscription;
  private String pageName;
  private String patientId;
  private String treatmentId;
  private String departmentId;
  /** The names some pages use for context, rootView, data, titleView and editTexts. */
  public Context viewCache;
  public View itemView;
  public View contentView;
  public Map<String, Object> currentTag;
  public Map<String, Object> recordData;
  public TextView tvTabName;
  public TextView container;

  /**
   * 读取指定 key 的字符串值，同时缓存 data
   *
   * @param data 数据
   * @param key  键值
   * @return 字符串值
   */
  public String getStringValue(Map<String, Object> data, String key) {
    // The map is stored even when it is null, so later reads through data see whatever map was
    // last passed here.
    this.data = data;
    String str = "";
    if (data != null) {
      Object obj = data.get(key);
      if (obj == null) {
        // A missing key or a null value gives "", the same as a null map.
        return str;
      }
      str = String.valueOf(obj);
      // Numbers held as doubles print with a trailing .0, which is cut: 5.0 becomes "5" and 12.0
      // becomes "12", while 5.5 stays "5.5". A string value ending in .0 is trimmed the same way.
      if (!TextUtils.isEmpty(str) && str.endsWith(".0")) {
        str = str.substring(0, str.length() - 2);
      }
    }
    return str;
  }

  /**
   * 返回页面需要管理的文本输入框
   */
  public abstract List<EditText> getEditTexts();

  /**
   * 初始化 OD/OS 图片控件及其编辑入口
   */
  public void initEyeViews(final Context context, View view, final String from, final String url, final int back_type) {
    // Subscribes at once, then gives the attach listener the current subscription and a hook that
    // subscribes again. Each call goes through loadExamImage, so the earlier subscription is
    // dropped first.
    loadExamImage(from);
    view.addOnAttachStateChangeListener(new AttachedSubscription() {
      @Override
      protected Subscription current() {
        return imageSubscription;
      }

      @Override
      protected void subscribe() {
        loadExamImage(from);
      }
    });
    //获取控件一次，避免频繁findbyid
    odEditView = (TextView) view.findViewById(R.id.tv_od_edit);
    osEditView = (TextView) view.findViewById(R.id.tv_os_edit);
    odImage = (ImageView) view.findViewById(R.id.img_od);
    osImage = (ImageView) view.findViewById(R.id.img_os);
    odBackImage = (ImageView) view.findViewById(R.id.img_od_back);
    osBackImage = (ImageView) view.findViewById(R.id.img_os_back);

    //设置图片控件
    final int imgWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 100.0F)) / 2;
    ViewGroup.LayoutParams linearParams1 = odImage.getLayoutParams();
    linearParams1.width = imgWidth;
    linearParams1.height = imgWidth;
    odImage.setLayoutParams(linearParams1);

    ViewGroup.LayoutParams linearParams2 = osImage.getLayoutParams();
    linearParams2.width = imgWidth;
    linearParams2.height = imgWidth;
    osImage.setLayoutParams(linearParams2);

    ViewGroup.LayoutParams linearParams3 = odBackImage.getLayoutParams();
    linearParams3.width = imgWidth;
    linearParams3.height = imgWidth;
    odBackImage.setLayoutParams(linearParams3);

    ViewGroup.LayoutParams linearParams4 = osBackImage.getLayoutParams();
    linearParams4.width = imgWidth;
    linearParams4.height = imgWidth;
    osBackImage.setLayoutParams(linearParams4);

    Drawable background_od = context.getResources().getDrawable(R.drawable.background_paint);
    Drawable background_os = context.getResources().getDrawable(R.drawable.background_paint);
    // Any back_type other than 2, 3 or 4 keeps the default paint background on both sides. Type 4
    // uses one drawable for both eyes.
    if (back_type == 2) {
      //slit lamp
      background_od = context.getResources().getDrawable(R.drawable.icon_slitlamp_od_bg);
      background_os = context.getResources().getDrawable(R.drawable.icon_slitlamp_os_bg);
    } else if (back_type == 3) {
      //st
      background_od = context.getResources().getDrawable(R.drawable.icon_st_od_bg);
      background_os = context.getResources().getDrawable(R.drawable.icon_st_os_bg);
    } else if (back_type == 4) {
      //fundus
      background_od = context.getResources().getDrawable(R.drawable.icon_fudus_exam_bg);
      background_os = context.getResources().getDrawable(R.drawable.icon_fudus_exam_bg);
    }

    odBackImage.setImageDrawable(background_od);
    osBackImage.setImageDrawable(background_os);

    odEditView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // url is read from data at click time, not when the listener is set. imgPath is the file
        // from the last matching ImageEvent and stays null until one arrives.
        Bundle bundle = new Bundle();
        bundle.putString("trea_id", getTreatmentId());
        bundle.putString("pati_id", getPatientId());
        bundle.putString("type", "OD");
        bundle.putString("from", from);
        bundle.putInt("back_type", back_type);
        bundle.putString("url", getStringValue(data, from));
        bundle.putString("imgPath", odImageFile);
        Intent intent = new Intent(context, PaintActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });

    osEditView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("trea_id", getTreatmentId());
        bundle.putString("pati_id", getPatientId());
        bundle.putString("type", "OS");
        bundle.putString("from", from);
        bundle.putInt("back_type", back_type);
        // The OS side reads its url from data under the url key, where the OD handler uses from.
        bundle.putString("url", getStringValue(data, url));
        bundle.putString("imgPath", osImageFile);
        Intent intent = new Intent(context, PaintActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });
  }

  /**
   * 绑定"查看记录"按钮，弹出对应类型记录对话框
   */
  public void bindRecordButton(final Context context, final String recordType) {
    // The content view must contain tv_check_record. treatmentId and recordName are read only on
    // click, so they may be set after binding.
    getContentView().findViewById(R.id.tv_check_record).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showRecordDialog(context, recordType);
      }
    });
  }

  /**
   * 渲染指定类型的记录列表对话框
   */
  private void showRecordDialog(Context context, String recordType) {
    // Each click builds a new dialog and replaces the stored reference.
    recordDialog = new CheckRecordDialog(context).builder().setRecordData(
        treatmentId, recordType, recordName, new CheckRecordDialog.OnRecordSelectListener() {
          @Override
          public void onSelect(RecordDataBean recordDataBean) {

          }
        }
    ).setCloseButton("关闭", 0);

    recordDialog.show();
  }

  /**
   * 数据绑定时调用
   */
  public void bindData(Map<String, Object> data) {
    // Subclasses override setExtraData and setData. These wrappers are the public entry points and
    // do nothing else.
    setExtraData(data);
  }

  public void setExtraData(Map<String, Object> data) {
  }

  /**
   * 使用数据集填充 UI
   */
  public void fillData(Map<String, Object> data) {
    setData(data);
  }

  public void setData(Map<String, Object> data) {
  }

  /**
   * 返回页面数据
   */
  public abstract Map<String, Object> getData();

  /**
   * 加载检查图片并读取 OD/OS 值
   */
  public void loadImages(Context context, Map<String, Object> data, String od_url, String os_url, String od_value, String os_value) {
    // Both values are stored even when empty. Images load only for non-empty urls, so an empty url
    // leaves whatever the view already shows.
    this.odValue = getStringValue(data, od_value);
    this.osValue = getStringValue(data, os_value);

    String odUrl = getStringValue(data, od_url);
    if (!TextUtils.isEmpty(odUrl)) {
      ImageLoader.load(context, odImage, odUrl);
    }
    String osUrl = getStringValue(data, os_url);
    if (!TextUtils.isEmpty(osUrl)) {
      ImageLoader.load(context, osImage, osUrl);
    }
  }

  public void addEditText(EditText editText) {
    this.editTexts.add(editText);
  }

  public void setEditable(EditText editText, boolean editable) {
    // requestFocus only succeeds on a focusable view, so focusability is set first. Turning
    // editing off also clears the text.
    if (editable) {
      editText.setFocusable(true);
      editText.setFocusableInTouchMode(true);
      editText.requestFocus();
    } else {
      editText.setFocusable(false);
      editText.setFocusableInTouchMode(false);
      editText.setText("");
    }
  }

  public void setTextIfNotEmpty(TextView v, String text) {
    if (!TextUtils.isEmpty(text)) {
      v.setText(text);
    }
  }

  /**
   * This uses the content view's context, not a parameter. With finish true, that context must be
   * an Activity or the cast fails.
   */
  public void startPage(Class<?> pageName, Bundle bundle, boolean finish) {
    Context context = getContentView().getContext();
    Intent intent = new Intent(context, pageName);
    intent.putExtras(bundle);
    context.startActivity(intent);

    if (finish) {
      ((Activity) context).finish();
    }
  }

  public String getPageName() {
    return pageName;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  /** Pages keep the record time under their own getter: getPageName, getTabName or getRemark. */
  public String getRecordTime() {
    return getTabName();
  }

  /**
   * Each setter in this chain ends in setPageName, so record time, tab name, remark and page name
   * all read and write the single pageName field.
   */
  public void setRecordTime(String recordTime) {
    setTabName(recordTime);
  }

  public String getTabName() {
    return getRemark();
  }

  public void setTabName(String recordTime) {
    setRemark(recordTime);
  }

  public String getRemark() {
    return getPageName();
  }

  public void setRemark(String recordTime) {
    setPageName(recordTime);
  }

  public String getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(String departmentId) {
    this.departmentId = departmentId;
  }

  public String getPatientId() {
    return patientId;
  }

  public void setPatientId(String patientId) {
    this.patientId = patientId;
  }

  public String getTreatmentId() {
    return treatmentId;
  }

  public void setTreatmentId(String treatmentId) {
    this.treatmentId = treatmentId;
  }

  public boolean isInitialized() {
    return initialized;
  }

  /**
   * 各页重载，创建自己的控件
   *
   * @return 内容根视图
   */
  public View getContentView() {
    // startPage, bindRecordButton and both device-load helpers find their views through this, so
    // an override changes where all of them look.
    return getView();
  }

  public View getView() {
    return rootView;
  }

  public void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  public String getDefaultText() {
    return defaultText;
  }

  public TextView getDeviceLoadView() {
    // findViewById returns null when the layout has no tv_device_load.
    return (TextView) getContentView().findViewById(R.id.tv_device_load);
  }

  /**
   * 清空输入框列表（宿主已复制）
   */
  public void clearEditTexts() {
    // The list is a public field and may have been set to null, in which case nothing happens.
    if (editTexts != null) {
      editTexts.clear();
    }
  }

  /**
   * 显示设备加载提示
   */
  public void showDeviceLoad() {
    TextView deviceLoadView = (TextView) getContentView().findViewById(R.id.tv_device_load);
    if (deviceLoadView != null) deviceLoadView.setVisibility(View.VISIBLE);
  }

  private void loadExamImage(final String from) {
    if (imageSubscription != null) {
      imageSubscription.unsubscribe();
    }
    // Work is subscribed on the io scheduler but delivered on the main thread, so onNext can
    // update the image views directly. onError and onCompleted do nothing.
    imageSubscription = EventBusHost.getDefault().toObservable(ImageEvent.class).subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ImageEvent>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(ImageEvent imageEvent) {
        // A RefreshEvent is posted for every ImageEvent received, before the source key is
        // checked.
        EventBusHost.getDefault().post(new RefreshEvent());
        // from must be non-null. Events for other sources get only the refresh above.
        if (from.equals(imageEvent.from)) {
          // Any type other than "OD" updates the OS side. decodeFile returns null for an
          // unreadable path, which clears the image while the path and value are still stored.
          if (imageEvent.type.equals("OD")) {
            odImage.setImageBitmap(BitmapFactory.decodeFile(imageEvent.path));
            odImageFile = imageEvent.path;
            odValue = imageEvent.value;
          } else {
            osImage.setImageBitmap(BitmapFactory.decodeFile(imageEvent.path));
            osImageFile = imageEvent.path;
            osValue = imageEvent.value;
          }
        }
      }
    });
  }
}
