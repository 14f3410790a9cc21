/*
 * Collects a new visitor's details on a form and posts them to the server as JSON. Fields are
 * filled by OCR of an ID card photo, by wheel pickers for gender, birthday and area, or by an edit
 * screen for name, phone, card and address. Each input writes both the visible TextView and the
 * shared VisterBean `visitor`. initView runs after inflation: it fills the gender list, requests
 * an OCR token, loads the province tree from preferences or the network, and binds listeners. A
 * successful submit stores the returned pid, posts `visitor` on EventBus and leaves the screen.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;
import app.util.SpUtil;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.cameraview.CameraActivity;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.cyrevio.ambulatory.view.WheelPopups;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.veltevik.net.bean.amb.AddVisteBean;
import com.veltevik.net.bean.amb.ProviceListBean;
import com.veltevik.net.bean.amb.VisterBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * disposables, preferences, onBackClick and the camera permission helpers are used below without
 * being declared in this class, so they come from BaseLibFragment.
 */
public class NewBuildVisitFragment extends BaseLibFragment {

    /**
     * ablumImage starts the ID card photo and OCR flow, and backImage leaves the screen; both
     * route through onClick.
     */
    private ImageView ablumImage, backImage;
    /**
     * Kept across onCreateView calls, so the layout is inflated only once and later calls reuse
     * the same view tree.
     */
    private View rootView;
    private LoadingDialog2 loadingDialog2;

    /**
     * Passed to startActivityForResult for CameraActivity and matched again in onActivityResult to
     * trigger recognition.
     */
    private static final int REQUEST_CODE_CAMERA_OCR = 1002;

    //获取token结束标志
    private boolean tokenReady = false;

    //就诊人信息显示
    private TextView nameText, sexText, birthdayText, phoneText, cardText, areaText, addressText;

    //提交按钮
    private Button submitButton;

    //省市区列表
    private ProviceListBean provinceList;
    private WheelCurvedPicker provincePicker, cityPicker, countyPicker, genderPicker;
    private WheelDatePicker birthdayPicker;
    private RelativeLayout detailsLayout;
    /**
     * Backing data for the province wheel; built once from provinceList and not changed by
     * selection.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    /**
     * Holds only the cities of the currently selected province; it is rebuilt in
     * onProvinceSelected.
     */
    private ArrayList<String> cityNames = new ArrayList<>();
    /**
     * Holds only the counties of the currently selected city; it is rebuilt whenever the province
     * or city wheel changes.
     */
    private ArrayList<String> countyNames = new ArrayList<>();
    /**
     * Parallel to countyNames index for index, so areaCodes.get(i) is the code of
     * countyNames.get(i).
     */
    private ArrayList<String> areaCodes = new ArrayList<>();
    /**
     * The three indexes are updated by the wheel callbacks and read in onConfirm; choosing a new
     * province resets city and county to 0, and choosing a new city resets county to 0.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int countyIndex = 0;
    /**
     * After a confirm this holds the county code when the chosen city has counties, and otherwise
     * the province code.
     */
    private String areaCode;

    private ArrayList<String> genderNames = new ArrayList<>();
    /**
     * Row last reported by the gender wheel; 0 is 男 and 1 is 女, following the order set in
     * initGenderList.
     */
    private int genderIndex = 0;


    //待提交的就诊人信息
    private VisterBean visitor = new VisterBean();

    /**
     * Sends the photo file to the OCR SDK with the given card side, direction detection on and
     * compression quality 20. In the callback each recognized field that is present is copied into
     * both its TextView and visitor, and fields the OCR did not return keep their previous values.
     */
    private void recognizeIdCard(String side, String imagePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(imagePath));
        // 设置身份证正反面
        param.setIdCardSide(side);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogUtils.log("recIDCard===", new Gson().toJson(result));
                    // Both the field and its words are null-checked separately, so a partial
                    // recognition still fills whatever it did read.
                    if (result.getName() != null && result.getName().getWords() != null) {
                        nameText.setText(result.getName().getWords());
                        visitor.setName((nameText.getText().toString()));
                    }
                    if (result.getGender() != null && result.getGender().getWords() != null) {
                        sexText.setText(result.getGender().getWords());
                        // Any gender text other than exactly 男 maps to "2", so an unexpected OCR
                        // string is stored as "2".
                        visitor.setGender("男".equals(sexText.getText().toString()) ? "1" : "2");
                    }
                    // Only an 8-character birthday is used; for example "19900512" becomes
                    // "1990-05-12", is shown as age text, and is stored as "1990-05-12 00:00:00".
                    // Any other length is ignored.
                    if (result.getBirthday() != null && result.getBirthday().getWords() != null
                            && result.getBirthday().getWords().length() == 8) {
                        String day = result.getBirthday().getWords().substring(0, 4) + "-" +
                                result.getBirthday().getWords().substring(4, 6) + "-" +
                                result.getBirthday().getWords().substring(6, 8);
                        birthdayText.setText(DateUtils.getAgeText(day + " 00:00:00", getActivity()));
                        visitor.setBirthday(day + " 00:00:00");
                    }
                    if (result.getIdNumber() != null && result.getIdNumber().getWords() != null) {
                        cardText.setText(result.getIdNumber().getWords());
                        visitor.setIdNo((cardText.getText().toString()));
                    }
                    if (result.getAddress() != null && result.getAddress().getWords() != null) {
                        addressText.setText(result.getAddress().getWords());
                        visitor.setAdress((addressText.getText().toString()));
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // On failure nothing is changed, so fields filled earlier stay as they were and
                // the user can retake the photo or type the values.
                ToastUtils.show("自动识别失败,请重新拍照或者选择手动输入资料");
            }
        });
    }

    /**
     * The pid is set before posting, so EventBus subscribers receive the visitor wrapped in an
     * RxMessage with its server id; onBackClick is then called with a null view to close this
     * screen.
     */
    private void onPidReceived(String pid) {
        visitor.setPid(pid);
        EventBus.getDefault().post(new RxMessage(visitor));
        onBackClick(null);
    }

    /**
     * Shows a long toast as a side effect when the token is not ready, then returns the flag so
     * callers can bail out.
     */
    private boolean checkTokenReady() {
        if (!tokenReady) {
            Toast.makeText(getActivity(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return tokenReady;
    }

    /**
     * Requests the OCR access token with the key and secret pair. The returned token string is
     * read but discarded, since only the flag matters here. On error the flag stays false, and the
     * request runs again the next time initView runs.
     */
    private void initOcrToken() {
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                tokenReady = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogUtils.log("AK，SK方式获取token失败", error.getMessage());
            }
        }, getActivity(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * Clearing first keeps the list at exactly two entries even though initView, and therefore
     * this method, runs on every onCreateView.
     */
    private void initGenderList() {
        genderNames.clear();
        genderNames.add("男");
        genderNames.add("女");
    }

    //监听事件并注册
    private void bindListeners() {
        ablumImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        cardText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitVisit();
            }
        });
        // Only name, gender, birthday and phone get watchers, matching the four fields that
        // updateSubmitButton checks.
        nameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });

        sexText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });

        birthdayText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });

        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Builds the initial wheel lists for province 0, city 0, matching the index fields' starting
     * value of 0. It needs provinceList and its data to be non-null.
     */
    private void initAreaLists() {
        //初始化展示在滚轮上的数组
        provinceNames.clear();
        // All four lists are cleared before refilling, so calling this again after a reload does
        // not append duplicates.
        cityNames.clear();
        countyNames.clear();
        areaCodes.clear();
        // When the province list is null, all four lists stay empty and the area wheels open with
        // no rows.
        if (provinceList.getData().getProvinces() != null) {
            //provinceNames
            for (int i = 0; i < provinceList.getData().getProvinces().size(); i++) {
                provinceNames.add(provinceList.getData().getProvinces().get(i).getName());
            }
            //cityNames当前仅根据省份索引为0赋值
            for (int i = 0; i < provinceList.getData().getProvinces().get(0).getCities().size(); i++) {
                cityNames.add(provinceList.getData().getProvinces().get(0).getCities().get(i).getName());
            }
            //countyNames于areaCodes当前仅根据省份与城市索引为0赋值
            for (int i = 0; i < provinceList.getData().getProvinces().get(0).getCities().get(0).getCounties().size(); i++) {
                countyNames.add(provinceList.getData().getProvinces().get(0).getCities().get(0).getCounties().get(i).getName());
                // Codes are added in the same loop as the names to keep the two lists aligned by
                // index.
                areaCodes.add(provinceList.getData().getProvinces().get(0).getCities().get(0).getCounties().get(i).getCode());
            }
        }
    }

    //更新提交按钮enable状态
    private void updateSubmitButton() {
        // Card, area and address are not required. For example, name, gender and birthday filled
        // with phone still empty gives false and keeps the button disabled.
        boolean shouldEnable = !TextUtils.isEmpty(nameText.getText()) && !TextUtils.isEmpty(sexText.getText()) &&
                !TextUtils.isEmpty(birthdayText.getText()) && !TextUtils.isEmpty(phoneText.getText());
        submitButton.setEnabled(shouldEnable);
    }

    //组装并提交就诊人信息
    private void submitVisit() {
        // Builds the JSON body from visitor as it is at the moment of the tap, sent as UTF-8
        // application/json.
        LogUtils.log("toPostData= " + new Gson().toJson(visitor));
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(visitor)
        );
        // The call runs on the IO scheduler and delivers on the main thread, so the callbacks can
        // touch views. It is added to disposables so it is held by the fragment's disposable
        // container.
        disposables.add(
                RetrofitFactory.createApi(getActivity()).addVisit(body).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<AddVisteBean>() {
                            @Override
                            public void onNext(AddVisteBean data) {
                                // Success requires status "000" and non-null data; any other reply
                                // only shows the server message and leaves the form open.
                                if (data.getStatus().equals("000") && data.getData() != null) {
                                    onPidReceived(data.getData().getPid());
                                } else {
                                    ToastUtils.show(data.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Error handling is left entirely to GTObserver's default
                                // behaviour.
                                super.onError(e);
                            }
                        })
        );
    }

    //拍照识别证件来填写
    private void startIdCardScan() {
        // Without a token the OCR call could not run, so the camera is not even opened.
        if (!checkTokenReady()) {
            return;
        }
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CAMERA_OCR);
    }

    //获取省市区列表
    private void loadProvinceList() {
        // The region tree is cached in preferences as JSON; the empty-string default means a first
        // run goes to the network.
        String areaJsonText = preferences.getString("guantongarea", "");
        if (AppUtils.isEmpty(areaJsonText)) {
            disposables.add(
                    RetrofitFactory.createApi(getActivity()).getRegions().
                            subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new GTObserver<ProviceListBean>() {
                                @Override
                                public void onNext(ProviceListBean data) {
                                    // On success the reply is cached with SpUtil before the wheel
                                    // lists are built, so later loads take the cached branch. On
                                    // failure provinceList keeps its earlier value, which is null
                                    // on a first run.
                                    if (data.getStatus().equals("000")) {
                                        provinceList = data;
                                        SpUtil.put("guantongarea", new Gson().toJson(data));
                                        LogUtils.log("getProviceList 1=" + new Gson().toJson(data));
                                        LogUtils.log("getProviceList 2=" + new Gson().toJson(provinceList));
                                        initAreaLists();
                                    } else {
                                        ToastUtils.show(data.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            })
            );
        } else {
            LogUtils.log("getProviceList 3=" + areaJsonText);
            // The cached path parses and builds the lists right away, while the network path
            // builds them only when the reply arrives.
            provinceList = new Gson().fromJson(areaJsonText, ProviceListBean.class);
            initAreaLists();
            LogUtils.log("getProviceList 4=" + new Gson().toJson(provinceList));
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ablumImage = (ImageView) rootView.findViewById(R.id.img_ablum);
        backImage = (ImageView) rootView.findViewById(R.id.img_back);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        sexText = (TextView) rootView.findViewById(R.id.tv_sex);
        birthdayText = (TextView) rootView.findViewById(R.id.tv_year);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
        cardText = (TextView) rootView.findViewById(R.id.tv_card);
        areaText = (TextView) rootView.findViewById(R.id.tv_area);
        addressText = (TextView) rootView.findViewById(R.id.tv_address);
        submitButton = (Button) rootView.findViewById(R.id.ll_buttom);
        initGenderList();
        initOcrToken();
        loadProvinceList();
        bindListeners();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_OCR:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // CameraActivity returns the saved photo path in the "path" extra; it is
                    // always recognized as the front side of the card.
                    String image_path = data.getStringExtra("path");
                    LogUtils.log("tag=", "image_path =" + image_path);
                    recognizeIdCard("front", image_path);
                }
                break;
            // These request codes match those passed to setTargetFragment in
            // onClick for name, card, phone and address. The edited text comes back in the "code"
            // extra, or empty if that key is absent.
            case EditItemFragment.REQUEST_NAME://姓名
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("code", "");
                    nameText.setText(code);
                    visitor.setName(code);
                }
                break;
            case EditItemFragment.REQUEST_CARD://卡号
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("code", "");
                    cardText.setText(code);
                    visitor.setIdNo(code);
                }
                break;
            case EditItemFragment.REQUEST_PHONE://手机
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("code", "");
                    phoneText.setText(code);
                    visitor.setPhone(code);
                }
                break;
            case EditItemFragment.REQUEST_ADDRESS://地址
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("code", "");
                    addressText.setText(code);
                    visitor.setAdress(code);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Fragment enterFragment = new EditItemFragment();
        Bundle bundle = new Bundle();
        Intent intent;
        if (view.getId() == R.id.img_back) {//返回按钮
            onBackClick(view);
        } else if (view.getId() == R.id.tv_year) {
            WheelPopups.showDatePopup(getActivity(), birthdayText, birthdayListener);
        } else if (view.getId() == R.id.img_ablum) {
            // On Android 6.0 and later a missing camera permission triggers the permission request
            // and returns, so this tap does not start the scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasCameraPermission() || !isCameraGranted()) {
                    requestRequiredPermissions();
                    return;
                }
            }
            startIdCardScan();//证件识别
        } else if (view.getId() == R.id.tv_name) {//名字
            bundle.putString("code", nameText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_name));
            // On a tablet the editor fragment replaces details_layout and is added to the back
            // stack. Its target fragment and request code route the edited value into
            // onActivityResult. On other devices EditItemActivity is started with the same bundle.
            if (DeviceUtils.isPad(getActivity())) {
                enterFragment.setArguments(bundle);
                enterFragment.setTargetFragment(this, EditItemFragment.REQUEST_NAME);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(EditItemFragment.class.getSimpleName()).
                        replace(R.id.details_layout, enterFragment).commit();
            } else {
                intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_sex) {//性别
            // The popup calls back into genderListener, which supplies the two gender rows.
            WheelPopups.showCurvedPopup(getActivity(), sexText, genderListener);
        } else if (view.getId() == R.id.tv_phone) {//电话
            bundle.putString("code", phoneText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_phone));
            // Same tablet and phone split as the name branch, with REQUEST_PHONE as the request
            // code.
            if (DeviceUtils.isPad(getActivity())) {
                enterFragment.setArguments(bundle);
                enterFragment.setTargetFragment(this, EditItemFragment.REQUEST_PHONE);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(EditItemFragment.class.getSimpleName()).
                        replace(R.id.details_layout, enterFragment).commit();
            } else {
                intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_card) {//卡号
            bundle.putString("code", cardText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_card));
            // Same split as the name branch, with REQUEST_CARD as the request code.
            if (DeviceUtils.isPad(getActivity())) {
                enterFragment.setArguments(bundle);
                enterFragment.setTargetFragment(this, EditItemFragment.REQUEST_CARD);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(EditItemFragment.class.getSimpleName()).
                        replace(R.id.details_layout, enterFragment).commit();
            } else {
                intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_address) {//地址
            bundle.putString("code", addressText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_adress));
            // Same split as the name branch, with REQUEST_ADDRESS as the request code.
            if (DeviceUtils.isPad(getActivity())) {
                enterFragment.setArguments(bundle);
                enterFragment.setTargetFragment(this, EditItemFragment.REQUEST_ADDRESS);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(EditItemFragment.class.getSimpleName()).
                        replace(R.id.details_layout, enterFragment).commit();
            } else {
                intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_area) {//所在地区
            // Opens the three-wheel popup, which is driven by areaListener and the province, city
            // and county lists.
            WheelPopups.showAreaPopup(getActivity(), areaText, areaListener);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached root is reused, but initView still runs on every call, so the token request
        // and area load repeat each time the view is created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_new_build_visit, container, false);
        }
        initView(rootView);
        return rootView;
    }

    /**
     * The picker is restyled and reset to 2000-01-01 each time the popup binds it, so earlier
     * picks are not restored.
     */
    private WheelPopups.DateWheelListener birthdayListener = new WheelPopups.DateWheelListener() {
        @Override
        public void bindPicker(WheelDatePicker picker) {
            birthdayPicker = picker;
            birthdayPicker.setCurrentTextColor(getResources().getColor(R.color.text_black));
            birthdayPicker.setTextColor(getResources().getColor(R.color.text_gray));
            birthdayPicker.setCurrentDate(2000, 1, 1);
        }

        @Override
        public void onConfirm(String text) {
            // A future date is rejected with a toast and changes nothing. Otherwise the picker
            // date plus " 00:00:00" is both shown as age text and stored.
            if (DateUtils.isFuture(birthdayPicker.getDate() + " 00:00:00")) {
                ToastUtils.show(getString(R.string.persion_day_age));
            } else {
                birthdayText.setText(DateUtils.getAgeText(birthdayPicker.getDate() + " 00:00:00", getActivity()));
                visitor.setBirthday(birthdayPicker.getDate() + " 00:00:00");
            }
        }

        @Override
        public void onValueSelected(int row, String text) {

        }
    };

    /**
     * The wheel is fed genderNames and opened at the last row it reported. onValueSelected records
     * the row, and onConfirm reads genderIndex rather than its text argument.
     */
    private WheelPopups.CurvedWheelListener genderListener = new WheelPopups.CurvedWheelListener() {
        @Override
        public void bindPicker(WheelCurvedPicker currentPicker) {
            genderPicker = currentPicker;
            genderPicker.setData(genderNames);
            genderPicker.setItemIndex(genderIndex);
        }

        @Override
        public void onConfirm(String text) {
            sexText.setText(genderNames.get(genderIndex));
            // Row 0 gives 男, stored as "1"; row 1 gives 女, stored as "2".
            visitor.setGender("男".equals(sexText.getText().toString()) ? "1" : "2");
        }

        @Override
        public void onValueSelected(int row, String text) {
            genderIndex = row;
        }
    };

    private WheelPopups.AreaWheelListener areaListener = new WheelPopups.AreaWheelListener() {
        @Override
        public void bindPickers(WheelCurvedPicker mProvincePicker, WheelCurvedPicker mCityPicker, WheelCurvedPicker mCountyPicker) {
            // The pickers are stored so the selection callbacks can move the lower wheels back to
            // row 0 later.
            provincePicker = mProvincePicker;
            cityPicker = mCityPicker;
            countyPicker = mCountyPicker;
            provincePicker.setData(provinceNames);
            cityPicker.setData(cityNames);
            countyPicker.setData(countyNames);
            provincePicker.setItemIndex(provinceIndex);
            cityPicker.setItemIndex(cityIndex);
            countyPicker.setItemIndex(countyIndex);
        }

        // Returns early when the region tree has not loaded yet. Otherwise the province, city and
        // county names are joined with no separator. If the chosen city has no counties, the text
        // stops at the city name and the code stays the province code.
        @Override
        public void onConfirm(String text) {
            if (provinceList == null) {
                return;
            }
            String areaString = "";
            // The province code is the default, and it is overwritten only when a county is found.
            areaCode = provinceList.getData().getProvinces().get(provinceIndex).getCode();
            areaString += provinceList.getData().getProvinces().get(provinceIndex).getName();
            if (provinceList.getData().getProvinces().get(provinceIndex).getCities() != null &&
                    provinceList.getData().getProvinces().get(provinceIndex).getCities().size() > 0) {
                areaString += provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getName();
                if (provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties() != null &&
                        provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().size() > 0) {
                    areaString += provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex).getName();
                    areaCode = provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex).getCode();
                }
            }
            visitor.setArea(areaCode);
            visitor.setArea_string(areaString);
            areaText.setText(areaString);
        }

        // Moving to a new province resets the city and county indexes, then refills the same list
        // objects that bindPickers handed to the wheels. The cities come from the new province and
        // the counties from its first city. Both lower wheels are then moved to row 0.
        @Override
        public void onProvinceSelected(int row, String text) {

            provinceIndex = row;
            cityIndex = 0;
            countyIndex = 0;
            cityNames.clear();
            countyNames.clear();
            // areaCodes is rebuilt together with countyNames to keep the two aligned.
            areaCodes.clear();
            //计算出cityNames&countyNames&areaCodes
            for (int i = 0; i < provinceList.getData().getProvinces().get(provinceIndex).getCities().size(); i++) {
                cityNames.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(i).getName());
                //区县只取第一个城市的，且只添加一次
                if (i == 0) {
                    for (int j = 0; j < provinceList.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().size(); j++) {
                        countyNames.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().get(j).getName());
                        areaCodes.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().get(j).getCode());
                    }
                }
            }
            cityPicker.setItemIndex(0);
            countyPicker.setItemIndex(0);
        }

        //滑动经过城市时被调用.
        @Override
        public void onCitySelected(int row, String text) {
            LogUtils.log("setOnWheelChangeListener", "onWheelSelected city==" + row);
            cityIndex = row;
            countyIndex = 0;

            countyNames.clear();
            areaCodes.clear();
            //计算出countyNames&areaCodes
            for (int j = 0; j < provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().size(); j++) {
                countyNames.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(j).getName());
                areaCodes.add(provinceList.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(j).getCode());
            }
            countyPicker.setItemIndex(0);

        }

        //滑动经过区县时被调用.
        @Override
        public void onDistrictSelected(int row, String text) {
            LogUtils.log("setOnWheelChangeListener", "onWheelSelected==" + row);
            countyIndex = row;
        }

        @Override
        public void onValueSelected(int currentPickerIndex, String currentPickerValue) {

        }
    };
}
