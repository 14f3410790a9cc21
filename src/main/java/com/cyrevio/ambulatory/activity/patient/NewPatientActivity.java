/*
 * Builds a form for registering a new patient and sends it to the server as one record. The user
 * can type each field or photograph an ID card, which Baidu OCR reads to fill in name, gender,
 * birthday, address and card number. Pickers, dialogs and two event-bus subscriptions keep their
 * results in view tags and in the area fields. savePatient reads those tags and fields back,
 * validates them, strips empty values and posts the record. When the server accepts it, the new
 * patient id is added to a VisitorHolder, which is posted on two event buses before the screen
 * closes.
 */
package com.cyrevio.ambulatory.activity.patient;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DatePickerHelper;
import app.common.util.ScreenUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.GroupSelectedEvent;
import com.cyrevio.app.holder.LabelListHolder;
import com.cyrevio.app.holder.VisitorHolder;
import com.cyrevio.ambulatory.utils.CameraHelper;
import com.cyrevio.ambulatory.utils.PlaceUtils;
import com.cyrevio.ambulatory.utils.UserPicker;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.utils.CertificateUtils;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.SourceBean;
import com.veltevik.net.bean.amb.VisterBean;
import com.veltevik.net.bean.patient.AddressBean;
import com.veltevik.net.bean.patient.PatiIdBean;
import com.veltevik.net.bean.patient.PatientBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import rx.Subscriber;
import rx.Subscription;

public class NewPatientActivity extends BaseLibActivity {
    //返回按钮
    private TextView backView;
    //拍照按钮
    private TextView scanView;
    //姓名标签
    private TextView nameLabel;
    //姓名输入框
    private EditText nameEdit;
    //性别标签
    private TextView sexLabel;
    //性别单选组
    private RadioGroup sexGroup;
    //生日标签
    private TextView birthdayLabel;
    //生日输入框
    private EditText birthdayEdit;
    //手机号标签
    private TextView mobileLabel;
    //手机号码输入框
    private EditText mobileEdit;
    //所在区域输入框
    private EditText areaEdit;
    //设为默认行政区域
    private TextView setDefaultView;
    //清除默认行政区域
    private TextView clearDefaultView;
    //详细地址输入框
    private EditText placeEdit;
    //证件类型
    private TextView cardTypeView;
    //证件号码输入框
    private EditText cardNumberEdit;
    //紧急联系人标签
    private TextView contactLabel;
    //紧急联系人姓名输入框
    private EditText contactNameEdit;
    //和患者关系按钮
    private TextView relationView;
    //紧急联系电话输入框
    private EditText contactPhoneEdit;
    //获客渠道
    private TextView sourceView;
    //推荐人
    private TextView recommenderView;
    //推荐备注
    private EditText recommendRemarkEdit;
    //设置分组
    private TextView groupView;
    //保存按钮
    private TextView saveView;
    //标签流布局
    private FlowLayout tagLayout;
    //选择标签
    private TextView tagSelectView;
    /**
     * Created in initBaseView after initViews has run, so it is null until then; opened from the
     * recommender row in onClick.
     */
    private UserPicker userPicker = null;
    //性别
    private int gender = 1;
    //省
    private String selectedProvince = "";
    //地市
    private String selectedCity = "";
    //区县
    private String selectedCounty = "";

    //默认省
    private String defaultProvince;
    //默认市
    private String defaultCity;
    //默认区县
    private String defaultCounty;

    /**
     * Resolves area codes to names in loadDefaultArea and shows the area picker in onClick;
     * created in initBaseView.
     */
    private PlaceUtils placeUtils;
    //选择的标签
    private ArrayList<LabelBean> selectedLabels = new ArrayList<LabelBean>();
    //患者关系选项
    private String[] relationOptions = {"配偶", "子", "女", "（外）孙子女", "父母", "（外）祖父母", "兄弟姐妹", "其他亲属", "朋友同事", "其他"};
    //证件类型选项
    private String[] cardTypes = {"身份证", "就诊卡", "医保卡", "军官证"};
    //获客渠道
    private List<SourceBean> sources = new ArrayList<SourceBean>();

    /**
     * Filled in savePatient with display-oriented values (area names, parsed birthday, converted
     * id type). It gets the server's patient id only on a successful save, and is then posted as a
     * VisitorHolder.
     */
    private VisterBean visitorBean = new VisterBean();
    /**
     * Opened from the camera button when the permission check passes; the photo path comes back
     * through onActivityResult.
     */
    private CameraHelper cameraHelper;
    /**
     * Both subscriptions are set in subscribeEvents and released in onDestroy, so the bus stops
     * delivering to this screen's views after it is destroyed.
     */
    private Subscription groupSubscription;
    private Subscription labelSubscription;
    /**
     * Attached to the name, birthday and mobile fields; it keeps the save button enabled only
     * while all three required fields are non-empty.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // If the field just edited became empty the button is disabled at once; otherwise all
            // three fields are re-read, because an edit to one field cannot tell whether the other
            // two are filled.
            if (!TextUtils.isEmpty(charSequence.toString())) {
                String name = nameEdit.getText().toString().trim();
                String birthday = birthdayEdit.getText().toString().trim();
                String phone = mobileEdit.getText().toString().trim();
                // Whitespace-only input counts as empty because each value is trimmed first, e.g.
                // a name of "  " keeps save disabled.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(phone)) {
                    saveView.setEnabled(true);
                } else {
                    saveView.setEnabled(false);
                }
            } else {
                saveView.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void initBaseView() {
        // Event subscriptions are registered before the views are bound, and the helper objects
        // are created after initViews has started the async area and source loads.
        setToolbarTitle("新建就诊人");
        subscribeEvents();
        initViews();
        backView.setOnClickListener(v -> finish());
        userPicker = new UserPicker();
        placeUtils = new PlaceUtils(this);
        cameraHelper = new CameraHelper(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_patient;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupSubscription != null) {
            groupSubscription.unsubscribe();
        }
        if (labelSubscription != null) {
            labelSubscription.unsubscribe();
        }
    }

    /**
     * Runs OCR on the photo at oldImagePath for the given card side and, on success, overwrites
     * the form fields with what was recognised.
     */
    private void scanIdCard(String idCardSide, String oldImagePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(oldImagePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // Recognition is asynchronous; the form is only updated inside onResult, and only when an
        // ID number was recognised.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogUtils.log("recIDCard===", new Gson().toJson(result));
                    if (result.getIdNumber() != null &&
                            result.getIdNumber().getWords() != null) {
                        // Card type is forced to the first option with tag 1, the same 1-based tag
                        // showCardTypeDialog would store, so savePatient applies its 18-character
                        // ID check to the scanned number.
                        cardTypeView.setText(cardTypes[0]);
                        cardTypeView.setTag(1);
                        cardNumberEdit.setText(result.getIdNumber().getWords());
                        placeEdit.setText(String.valueOf(result.getAddress()));
                        nameEdit.setText(String.valueOf(result.getName()));
                        // Checking a radio button fires the listener from bindSexListener, which
                        // is what updates gender; a value other than 男 or 女 leaves the current
                        // selection unchanged.
                        if (!TextUtils.isEmpty(String.valueOf(result.getGender()))) {
                            if (String.valueOf(result.getGender()).equals("男")) {
                                RadioButton rbMan = (RadioButton) sexGroup.getChildAt(0);
                                rbMan.setChecked(true);
                            } else if (String.valueOf(result.getGender()).equals("女")) {
                                RadioButton rbGirl = (RadioButton) sexGroup.getChildAt(1);
                                rbGirl.setChecked(true);
                            }
                        }
                        // The OCR birthday is taken as eight digits, yyyyMMdd, e.g. "19900115"
                        // becomes "1990-01-15"; a missing or shorter value is ignored.
                        String bd = result.getBirthday() != null ? result.getBirthday().toString() : "";
                        if (bd.length() >= 8) {
                            String year = bd.substring(0, 4);
                            String month = bd.substring(4, 6);
                            String day = bd.substring(6, 8);
                            birthdayEdit.setText(year + "-" + month + "-" + day);
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Any recognition failure only shows a toast; fields already typed are left as
                // they were.
                ToastUtils.showMessage("自动识别失败,请重新拍照或者选择手动输入资料");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1002 that carry data and RESULT_OK are handled; the image
        // path is read from the "path" extra and scanned as the card's front side.
        if (requestCode == 1002 && data != null) {
            if (resultCode == RESULT_OK) {
                String oldImagePath = data.getStringExtra("path");
                LogUtils.log("tag=", "image_path =" + oldImagePath);
                scanIdCard("front", oldImagePath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view except back is wired to this method in initViews, so the branch
        // taken depends only on the clicked view's id.
        int id = v.getId();
        if (id == R.id.tv_tag_select) {
            Bundle params = new Bundle();
            params.putParcelableArrayList("tagList", selectedLabels);
            // The current labels are handed to the selection screen; the chosen labels come back
            // through the LabelListHolder subscription, not through onActivityResult.
            openActivityAndFinish(TagSelectActivity.class, params, false);
        } else if (id == R.id.et_birthday) {
            DatePickerHelper.showDatePickerDefaultForField(this, birthdayEdit);
        } else if (id == R.id.tv_group) {
            // The chosen group returns through the GroupSelectedEvent subscription, which sets
            // groupView's text and id tag.
            openActivityAndFinish(GroupSelectActivity.class, false);
        } else if (id == R.id.tv_save) {
            savePatient();
        } else if (id == R.id.tv_customer_resource) {
            showSourceDialog();
        } else if (id == R.id.tv_pei_ou) {
            showRelationDialog();
        } else if (id == R.id.tv_recommend) {
            // A null selection changes nothing; otherwise the user id is kept as the tag, and
            // savePatient sends recommender fields only when that tag is set.
            userPicker.show(this, new UserPicker.OnUserSelectedListener() {
                @Override
                public void onUserSelected(LabelBean userBean) {
                    if (userBean == null) {
                        return;
                    }
                    recommenderView.setText(userBean.getUser_name());
                    recommenderView.setTag(userBean.getUser_id());
                }
            });
        } else if (id == R.id.et_area) {
            // The picker opens at the current codes. Names go to the selected* fields, which are
            // used for display and the visitor address. Codes go to the default* fields, which are
            // sent as pati_province, pati_city and pati_county and used by updateDefaultArea.
            placeUtils.showAreaPicker(areaEdit, defaultProvince, defaultCity, defaultCounty, new PlaceUtils.OnAreaSelectedListener() {
                @Override
                public void onNamesSelected(String province, String city, String town) {
                    selectedProvince = province;
                    selectedCity = city;
                    selectedCounty = town;
                    areaEdit.setText(province + city + town);
                }

                @Override
                public void onCodesSelected(String province, String city, String town) {
                    defaultProvince = province;
                    defaultCity = city;
                    defaultCounty = town;
                }
            });
        } else if (id == R.id.right_sel) {
            // Before Android M, permissions are granted at install, so the camera opens directly;
            // from M on, both permission checks must pass or permissions are requested instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                cameraHelper.open();
            } else {
                if (hasCameraPermission() && isCameraGranted()) {
                    cameraHelper.open();
                } else {
                    requestRequiredPermissions();
                }
            }
        } else if (id == R.id.tv_card_type) {
            showCardTypeDialog();
        } else if (id == R.id.tv_set_default) {
            // false saves the current area codes as the default; true clears the stored default
            // and resets the area fields.
            updateDefaultArea(false);
        } else if (id == R.id.tv_clear_default) {
            updateDefaultArea(true);
        }

    }

    public void initViews() {
        tagSelectView = (TextView) findViewById(R.id.tv_tag_select);
        backView = (TextView) findViewById(R.id.icon_back);
        scanView = (TextView) findViewById(R.id.right_sel);
        nameLabel = (TextView) findViewById(R.id.tv_name);
        nameEdit = (EditText) findViewById(R.id.et_name);
        sexLabel = (TextView) findViewById(R.id.tv_sex);
        sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
        birthdayLabel = (TextView) findViewById(R.id.tv_birthday);
        birthdayEdit = (EditText) findViewById(R.id.et_birthday);
        mobileLabel = (TextView) findViewById(R.id.tv_mobile);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        areaEdit = (EditText) findViewById(R.id.et_area);
        setDefaultView = (TextView) findViewById(R.id.tv_set_default);
        clearDefaultView = (TextView) findViewById(R.id.tv_clear_default);
        placeEdit = (EditText) findViewById(R.id.et_place);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        cardNumberEdit = (EditText) findViewById(R.id.et_card_number);
        contactLabel = (TextView) findViewById(R.id.tv_contact);
        contactNameEdit = (EditText) findViewById(R.id.et_contact);
        relationView = (TextView) findViewById(R.id.tv_pei_ou);
        contactPhoneEdit = (EditText) findViewById(R.id.et_contact_phone);
        sourceView = (TextView) findViewById(R.id.tv_customer_resource);
        recommenderView = (TextView) findViewById(R.id.tv_recommend);
        recommendRemarkEdit = (EditText) findViewById(R.id.et_recommend_remark);
        groupView = (TextView) findViewById(R.id.tv_group);
        saveView = (TextView) findViewById(R.id.tv_save);
        // Starts disabled, because the watcher only re-enables it once name, birthday and mobile
        // all hold text.
        saveView.setEnabled(false);
        ViewGroup.LayoutParams lpSaveView = saveView.getLayoutParams();
        // The save button is sized to one third of the screen width, e.g. 360 px on a 1080 px wide
        // screen.
        lpSaveView.width = ScreenUtils.getScreenWidth(this) / 3;
        saveView.setLayoutParams(lpSaveView);
        tagLayout = (com.renvovik.commonlib.view.flowlayout.FlowLayout) findViewById(R.id.tv_tag);
        nameEdit.addTextChangedListener(inputWatcher);
        birthdayEdit.addTextChangedListener(inputWatcher);
        mobileEdit.addTextChangedListener(inputWatcher);
        birthdayEdit.setOnClickListener(this);
        areaEdit.setOnClickListener(this);
        cardTypeView.setOnClickListener(this);
        relationView.setOnClickListener(this);
        // Relation defaults to tag 1, the first option, so savePatient always has an Integer to
        // send even if the dialog is never opened.
        relationView.setTag(1);
        setDefaultView.setOnClickListener(this);
        clearDefaultView.setOnClickListener(this);
        sourceView.setOnClickListener(this);
        recommenderView.setOnClickListener(this);
        groupView.setOnClickListener(this);
        tagSelectView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        bindSexListener();
        // Each required field label gets a red asterisk before its text.
        nameLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.name)));
        sexLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.sex)));
        birthdayLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.birthday)));
        mobileLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.tab_mobile)));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_camera);
        scanView.setVisibility(View.VISIBLE);
        scanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        scanView.setOnClickListener(this);
        // Both loads are asynchronous; until they finish the area is blank and the source dialog
        // has an empty list.
        loadDefaultArea();
        loadSources();
    }

    /**
     * Sends either empty strings, which clears the default, or the current area codes; setting
     * requires the area field to show a selection first.
     */
    private void updateDefaultArea(boolean isCancel) {
        JSONObject params = new JSONObject();
        if (isCancel) {
            params.put("pati_province", "");
            params.put("pati_city", "");
            params.put("pati_county", "");
        } else {
            if (TextUtils.isEmpty(areaEdit.getText().toString().trim())) {
                ToastUtils.showTip("请先选择地址");
                return;
            }
            params.put("pati_province", defaultProvince);
            params.put("pati_city", defaultCity);
            params.put("pati_county", defaultCounty);
        }
        ApiRepository.setDefaultArea(this, params.toJSONString()).subscribe(new ResultObserver<Base>() {
            @Override
            public void onSuccess(Base base) {
                // Status "000" is treated as success here and in savePatient; any other status
                // shows the server's message.
                if (base.getStatus().equals("000")) {
                    String msg;
                    if (isCancel) {
                        areaEdit.setText("");
                        // After clearing, the codes become null and the names empty, so a later
                        // save sends no area fields, since nulls are dropped before posting.
                        defaultProvince = null;
                        defaultCity = null;
                        defaultCounty = null;
                        selectedProvince = "";
                        selectedCity = "";
                        selectedCounty = "";
                        msg = "清除成功";
                    } else {
                        msg = "已设为默认所在区域";
                    }
                    DialogUtils2.showNoticeWithIcon(NewPatientActivity.this, msg, getResources().getDrawable(R.mipmap.icon_ok));
                } else {
                    DialogUtils2.showNotice(NewPatientActivity.this, base.getMessage());
                }
            }
        });
    }

    /**
     * Fills the default* codes from the stored default and resolves them to names, so the form
     * opens with the saved default area already shown and selected.
     */
    private void loadDefaultArea() {
        ApiRepository.getDefaultArea(this).subscribe(new ResultObserver<AddressBean>() {
            @Override
            public void onSuccess(AddressBean addressBean) {
                defaultProvince = addressBean.getPati_province();
                defaultCity = addressBean.getPati_city();
                defaultCounty = addressBean.getPati_county();
                placeUtils.findAreaNames(addressBean.getPati_province(), addressBean.getPati_city(), addressBean.getPati_county(), new PlaceUtils.OnAreaNamesListener() {
                    @Override
                    public void onAreaNames(String province, String city, String country) {
                        selectedProvince = province;
                        selectedCity = city;
                        selectedCounty = country;
                        areaEdit.setText(province + city + country);
                    }
                });
            }
        });
    }

    /**
     * Requests only enabled sources, at most 100 in one page, and replaces the list shown by
     * showSourceDialog; a null list from the server leaves it empty.
     */
    private void loadSources() {
        Map<String, Object> params = new HashMap<>();
        params.put("is_enable", 1);
        params.put("page_size", 100);
        ApiRepository.getSourceList(this, params).subscribe(new ResultObserver<ListModel<SourceBean>>() {
            @Override
            public void onSuccess(ListModel<SourceBean> list) {
                sources.clear();
                if (list.getList() != null) {
                    sources.addAll(list.getList());
                }
            }
        });
    }

    /**
     * Checks run in order, and the first one that fails shows its message and returns before any
     * request is sent. The card fields are checked only after name, birthday and phone.
     */
    private void savePatient() {
        PatientBean patientBean = new PatientBean();
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showTip("请输入姓名");
            return;
        }
        patientBean.setPati_name(name);

        if (gender == 0) {
            ToastUtils.showTip("请选择性别");
            return;
        }
        patientBean.setPati_gender(String.valueOf(gender));

        String pati_birthday = birthdayEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pati_birthday)) {
            ToastUtils.showTip("请选择出生日期");
            return;
        }

        patientBean.setPati_birthday(pati_birthday);

        String pati_phone = mobileEdit.getText().toString().trim();
        if (!AppUtils.isPhoneNumber(pati_phone)) {
            ToastUtils.showTip("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(pati_phone)) {
            ToastUtils.showTip("请添加手机号");
            return;
        }
        patientBean.setPati_phone(pati_phone);
        // The server record gets the area codes, while visitorBean below gets the area names.
        patientBean.setPati_province(defaultProvince);
        patientBean.setPati_city(defaultCity);
        patientBean.setPati_county(defaultCounty);
        patientBean.setPati_address(placeEdit.getText().toString().trim());
        // A chosen card type requires a number, and type 1 also requires exactly 18 characters;
        // e.g. tag 1 with a 17-character number is rejected. A number typed without a type is also
        // rejected.
        if (cardTypeView.getTag() != null) {
            patientBean.setPati_id_type(String.valueOf(cardTypeView.getTag()));
            if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
                DialogUtils2.showNotice(this, "请输入证件号");
                return;
            } else if ((int) cardTypeView.getTag() == 1) {
                String cardId = cardNumberEdit.getText().toString().trim();
                if (TextUtils.isEmpty(cardId) || cardId.length() != 18) {
                    DialogUtils2.showNotice(this, "请输入18位身份证号码");
                    return;
                }
            }
            patientBean.setPati_id_number(cardNumberEdit.getText().toString().trim());
        } else if (!TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
            DialogUtils2.showNotice(this, "请选择证件类型");
            return;
        }
        patientBean.setCont_name(contactNameEdit.getText().toString().trim());
        // The relation tag is always an Integer, set to 1 in initViews or to the dialog's index.
        patientBean.setCont_relation((Integer) relationView.getTag());
        // Source and group tags hold String ids; an unset source gives null here, which is removed
        // before posting.
        patientBean.setCustomer_source_id((String) sourceView.getTag());
        String cont_phone = contactPhoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(cont_phone) && !AppUtils.isPhoneNumber(cont_phone)) {
            ToastUtils.showTip("请输入正确的手机号");
            return;
        }
        patientBean.setCont_phone(cont_phone);
        if (recommenderView.getTag() != null) {
            patientBean.setCustomer_developer_id((String) recommenderView.getTag());
            patientBean.setCustomer_developer_name(recommenderView.getText().toString().trim());
            patientBean.setCustomer_developer_rem(recommendRemarkEdit.getText().toString().trim());
        }

        if (groupView.getTag() != null) {
            patientBean.setPati_group_id((String) groupView.getTag());
        }

        // Labels are read back from the chip views, not from selectedLabels; each chip's tv_name
        // carries the label id as its tag and the name as its text, as set in refreshLabels.
        int labelCount = tagLayout.getChildCount();
        List<LabelBean> labels = new ArrayList<LabelBean>();
        for (int i = 0; i < labelCount; i++) {
            View labelView = tagLayout.getChildAt(i);
            TextView name_view = (TextView) labelView.findViewById(R.id.tv_name);
            LabelBean label = new LabelBean();
            label.setLabel_id((String) name_view.getTag());
            label.setLabel_name(name_view.getText().toString().trim());
            labels.add(label);
        }

        patientBean.setList(labels);

        visitorBean.setName(name);
        visitorBean.setPhone(pati_phone);
        visitorBean.setGender(String.valueOf(gender));
        // The yyyy-MM-dd birthday gets " 00:00:00" appended before AppUtils.parseTime, and the
        // result is stored as a string.
        visitorBean.setBirthday(String.valueOf(AppUtils.parseTime(pati_birthday + " 00:00:00")));
        visitorBean.setIdNo(cardNumberEdit.getText().toString().trim());
        // The card type tag is converted to the certificate code the visitor record uses.
        String idType = CertificateUtils.convertCertificateCode(String.valueOf(cardTypeView.getTag()));
        visitorBean.setIdType(idType);
        // The visitor address joins the area names and the detailed address with no separators.
        visitorBean.setAdress(selectedProvince + selectedCity + selectedCounty + placeEdit.getText().toString().trim());

        // 去掉值为空的字段
        JSONObject obj = JSON.parseObject(JSON.toJSONString(patientBean));
        // Entries whose value is null or whose string form is empty are removed, e.g. an untouched
        // contact phone "" is not sent.
        Iterator<Map.Entry<String, Object>> it = obj.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())) {
                it.remove();
            }
        }

        // The loading dialog is dismissed in both onSuccess and onError, so it cannot stay on
        // screen after the request ends.
        LoadingDialog2.show(this);
        ApiRepository.addPatient(this, obj.toJSONString()).subscribe(new ResultObserver<BaseResult<PatiIdBean>>() {

            @Override
            public void onSuccess(BaseResult<PatiIdBean> baseResult) {
                LoadingDialog2.dismiss();
                if (baseResult.getStatus().equals("000")) {
                    // The server's patient id is added before posting, so subscribers on both the
                    // greenrobot bus and EventBusHost receive the complete visitor; the screen
                    // then closes.
                    visitorBean.setPid(baseResult.getData().getPati_id());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VisitorHolder(visitorBean));
                    EventBusHost.getInstance().post(new VisitorHolder(visitorBean));
                    ToastUtils.showTip("建档成功");
                    finish();
                } else {
                    DialogUtils2.showNotice(NewPatientActivity.this, baseResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first; the form stays open so the user can retry.
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    private void subscribeEvents() {
        // The group event sets groupView's text and its String id tag, which savePatient sends as
        // pati_group_id.
        groupSubscription = EventBusHost.getInstance().toObservable(GroupSelectedEvent.class)
                .subscribe(new Subscriber<GroupSelectedEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(GroupSelectedEvent groupSelectedEvent) {
                        groupView.setText(groupSelectedEvent.getName());
                        groupView.setTag(groupSelectedEvent.getId());
                    }
                });
        labelSubscription = EventBusHost.getInstance().toObservable(LabelListHolder.class)
                .subscribe(new Subscriber<LabelListHolder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LabelListHolder labelListHolder) {
                        // The label event replaces selectedLabels entirely and rebuilds the chips,
                        // so the result of the tag screen is always the full new set.
                        selectedLabels.clear();
                        selectedLabels.addAll(labelListHolder.getLabels());
                        refreshLabels();
                    }
                });
    }

    /**
     * rb_dq maps to gender 1 and rb_not_dq to gender 2; any other checked id leaves gender
     * unchanged.
     */
    private void bindSexListener() {
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_dq) {
                    gender = 1;
                } else if (i == R.id.rb_not_dq) {
                    gender = 2;
                }
            }
        });
    }

    private void showCardTypeDialog() {
        DialogUtils.showStringDialog(this, cardTypes, new DialogUtils.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index) {
                // The callback index is treated as 1-based: index 1 shows cardTypes[0] and stores
                // tag 1, which savePatient checks against 18 characters.
                cardTypeView.setText(cardTypes[index - 1]);
                // Stored as an Integer because savePatient casts the tag straight to int.
                cardTypeView.setTag(index);
            }
        });
    }

    private void showSourceDialog() {
        DialogUtils.showSourceDialog(this, sources, new DialogUtils.OnSourceSelectedListener() {
            @Override
            public void onSourceSelected(SourceBean sourceBean) {
                // The tag keeps the source's String id, which savePatient sends as
                // customer_source_id.
                sourceView.setText(sourceBean.getSource_name());
                sourceView.setTag(sourceBean.getSource_id());
            }
        });
    }

    private void showRelationDialog() {
        DialogUtils.showStringDialog(this, relationOptions, new DialogUtils.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index) {
                // Same 1-based mapping as the card types: index 3 shows relationOptions[2] and
                // stores tag 3 as the contact relation.
                relationView.setText(relationOptions[index - 1]);
                relationView.setTag(index);
            }
        });
    }

    /**
     * Rebuilds every chip from selectedLabels; all previous chips are removed first, so the chip
     * views and the list never drift apart.
     */
    private void refreshLabels() {

        LinearLayout.LayoutParams labelParams;
        int labelMinWidth = ScreenUtils.dp2px(this, 80.0F);
        int labelHeight = ScreenUtils.dp2px(this, 25.0F);
        int labelMargin = ScreenUtils.dp2px(this, 3.0F);
        tagLayout.removeAllViews();

        for (int i = 0; i < selectedLabels.size(); i++) {
            LabelBean label = selectedLabels.get(i);
            // Before the first chip is added, the flow layout's height is switched to wrap_content
            // so the chips are not clipped.
            if (tagLayout.getChildCount() == 0) {
                ViewGroup.LayoutParams layoutParams = tagLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tagLayout.setLayoutParams(layoutParams);
            }
            // The chip is inflated with no parent, so its layout params are set explicitly:
            // wrap_content width, 25 dp height and 3 dp margins on each side.
            View labelView = LayoutInflater.from(this).inflate(R.layout.item_label, null);
            labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight);
            labelParams.setMargins(labelMargin, labelMargin, labelMargin, labelMargin);
            labelView.setLayoutParams(labelParams);
            TextView name = (TextView) labelView.findViewById(R.id.tv_name);
            name.setTag(label.getLabel_id());
            name.setText(label.getLabel_name());

            // The captured index stays valid because each removal triggers a full rebuild; e.g.
            // removing index 1 of three labels leaves two, which are rebuilt with indexes 0 and 1.
            final int index = i;
            ImageView close = (ImageView) labelView.findViewById(R.id.img_cancel);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedLabels.remove(index);
                    refreshLabels();
                }
            });
            tagLayout.addView(labelView);

        }
    }

}
