/*
 * Lets the user create a student record, or edit one when the screen is opened with a student_id
 * extra, and sends the form to the server as JSON. initBaseView calls initViews first, which binds
 * the views and starts loading the school list and two saved default area codes; in edit mode
 * loadStudent then fills the form. School, grade and class are picked in order, and each pick
 * stores an id in a shared field that saveStudent reads. Two area pickers fill separate residence
 * and birth-place code triples, and each triple can be stored as a server default or reset
 * locally. A camera result arriving in onActivityResult is run through ID card OCR to fill the ID
 * number field.
 */
package com.cyrevio.ambulatory.activity.useradd;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.DatePickerHelper;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.ScreenUtils;
import app.common.util.ToastUtils;
import app.util.LogUtils;
import app.net.ApiRepository;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.utils.CameraHelper;
import com.cyrevio.ambulatory.utils.PlaceUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.ClassBean;
import com.veltevik.net.bean.ConfBean;
import com.veltevik.net.bean.GradeBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.SchoolBean;
import com.veltevik.net.bean.StudentBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own views: initViews registers this activity on each
 * clickable view, and onClick dispatches on the view id.
 */
public class UserAddActivity extends BaseLibActivity {

    private TextView backIconView;
    private TextView nameView;
    private EditText nameEdit;
    private TextView sexView;
    private RadioGroup sexGroup;
    private TextView birthdayView;
    private EditText birthdayEdit;
    private EditText cardNumberEdit;
    private EditText studentCodeEdit;

    private TextView tabSchoolView;
    private TextView tabGradeView;
    private TextView tabClassView;
    private EditText areaEdit;

    private TextView areaSetDefaultView;
    private TextView areaClearDefaultView;
    private EditText addressEdit;
    private TextView addressSetDefaultView;
    private TextView addressClearDefaultView;
    private TextView schoolView;
    private TextView gradeView;
    private TextView classView;
    private LinearLayout moreLayout;
    private TextView saveView;

    private EditText mobileEdit;
    private EditText studentNoEdit;

    /**
     * Hold the most recently loaded options; the selection dialogs map a picked position back into
     * these same lists, so a list must not be replaced between showing a dialog and its callback.
     */
    private List<SchoolBean> schools = new ArrayList<>();
    private List<GradeBean> grades = new ArrayList<>();
    private List<ClassBean> classes = new ArrayList<>();

    /**
     * Ids of the current selection, where empty means nothing is chosen and saveStudent refuses to
     * send. Picking a new school resets only the grade and class views, not gradeId or classId,
     * but the text watcher then disables save until grade and class text are filled again.
     */
    private String schoolId = "";
    private String gradeId = "";
    private String classId = "";
    /**
     * Set to 1 when rb_dq is checked and to 2 for any other checked id; starts at 1, so an
     * untouched form is saved with 1.
     */
    private int gender = 1;

    /**
     * Residence codes from the area picker, the 900007 config or a loaded student. They are null
     * until set, and Gson leaves null values out of the JSON by default, whereas a local reset
     * sends them as empty strings.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;

    /**
     * Birth-place codes, filled from the address picker, the 900008 config or a loaded student,
     * and handled the same way as the residence codes.
     */
    private String birthProvinceCode;
    private String birthCityCode;
    private String birthCountyCode;


    private CameraHelper photoHelper;
    /**
     * A non-empty value switches the screen to edit mode and is sent back as student_id on save.
     */
    private String studentId;

    @Override
    public void initBaseView() {
        initViews();
        backIconView.setOnClickListener(v -> finish());
        photoHelper = new CameraHelper(this);

        // Read after initViews, so the school and config requests are already running when
        // loadStudent starts; loadStudent and the config callbacks both write the area codes, and
        // whichever response arrives last decides them.
        studentId = getIntent().getStringExtra("student_id");
        if (TextUtils.isEmpty(studentId)) {
            setToolbarTitle("新增用户");
        } else {
            setToolbarTitle("修改学生基础信息");
            loadStudent();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_add;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with data and RESULT_OK is handled; the "path" extra is sent to
        // OCR as the front side of the card.
        if (requestCode == 1002 && data != null) {
            if (resultCode == RESULT_OK) {
                String image_path = data.getStringExtra("path");
                LogUtils.log("tag=", "image_path =" + image_path);
                recognizeIdCard("front", image_path);

            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.et_birthday) {
            DatePickerHelper.showDatePickerForField(this, this.birthdayEdit);

        } else if (id == R.id.et_area) {
            // A new PlaceUtils is made on each tap and given the current codes. Names and codes
            // come back through separate callbacks: the names only fill the text field, while the
            // codes are what save and set-default actually use.
            new PlaceUtils(this).showAreaPicker(areaEdit, provinceCode, cityCode, countyCode, new PlaceUtils.OnAreaSelectedListener() {
                @Override
                public void onNamesSelected(String pname, String cname, String countyname) {
                    areaEdit.setText(pname + cname + countyname);
                }

                @Override
                public void onCodesSelected(String provinceCode, String cityCode, String countyCode) {
                    UserAddActivity.this.provinceCode = provinceCode;
                    UserAddActivity.this.cityCode = cityCode;
                    UserAddActivity.this.countyCode = countyCode;
                }
            });

        } else if (id == R.id.et_address) {
            // Same flow as the residence picker, but it writes the birth-place codes and
            // addressEdit.
            new PlaceUtils(this).showAreaPicker(addressEdit, birthProvinceCode, birthCityCode, birthCountyCode,
                    new PlaceUtils.OnAreaSelectedListener() {
                        @Override
                        public void onNamesSelected(String pname, String cname, String countyname) {
                            addressEdit.setText(pname + cname + countyname);
                        }

                        @Override
                        public void onCodesSelected(String provinceCode, String cityCode, String countyCode) {
                            UserAddActivity.this.birthProvinceCode = provinceCode;
                            UserAddActivity.this.birthCityCode = cityCode;
                            UserAddActivity.this.birthCountyCode = countyCode;
                        }
                    });

        } else if (id == R.id.right_sel) {
            // From API 23 on, if either camera check fails the permissions are requested and no
            // photo is taken; the user has to tap again after granting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasCameraPermission() || !isCameraGranted()) {
                    requestRequiredPermissions();
                    return;
                }
            }
            photoHelper.takePhoto();

        } else if (id == R.id.tv_card_type) {
            // no action for the card type

        } else if (id == R.id.tv_set_default) {
            // Checks only provinceCode but sends countyCode as the value, so a province must have
            // been picked before the request goes out.
            if (TextUtils.isEmpty(provinceCode)) {
                DialogUtils2.showNotice(this, "请选择居住地址");
                return;
            }
            Map map = new HashMap<>();
            map.put("conf_code", "900007");
            map.put("conf_type", 2);
            map.put("conf_value", countyCode);

            LoadingDialog2.show(this);
            // The map is serialised to a JSON body, and the loading dialog is dismissed on both
            // the success and the error path so it never stays open after the request ends.
            ApiRepository.saveConfig(this, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map))).subscribe(new ResultObserver<Base>() {
                @Override
                public void onSuccess(Base base) {
                    LoadingDialog2.dismiss();
                    DialogUtils2.showNoticeWithIcon(UserAddActivity.this, "设置成功", getResources().getDrawable(R.drawable.icon_ok));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialog2.dismiss();
                }
            });
        } else if (id == R.id.tv_clear_default) {
            // This is a local reset only: the default stored on the server is untouched and is
            // loaded again next time.
            provinceCode = cityCode = countyCode = "";
            areaEdit.setText("");
            DialogUtils2.showNoticeWithIcon(this, "清除成功", getResources().getDrawable(R.drawable.icon_ok));

        } else if (id == R.id.tv_address_set_default) {
            // Mirrors the residence default but stores the birth county code under 900008 and
            // checks birthProvinceCode instead.
            if (TextUtils.isEmpty(birthProvinceCode)) {
                DialogUtils2.showNotice(this, "请选择籍贯");
                return;
            }
            Map map = new HashMap<>();
            map.put("conf_code", "900008");
            map.put("conf_type", 2);
            map.put("conf_value", birthCountyCode);

            LoadingDialog2.show(this);
            ApiRepository.saveConfig(this, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map))).subscribe(new ResultObserver<Base>() {
                @Override
                public void onSuccess(Base base) {
                    LoadingDialog2.dismiss();
                    DialogUtils2.showNoticeWithIcon(UserAddActivity.this, "设置成功", getResources().getDrawable(R.drawable.icon_ok));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialog2.dismiss();
                }
            });

        } else if (id == R.id.tv_address_clear_default) {
            // Clears only the local birth-place codes and text, so a later save sends empty
            // strings for them until a new place is picked.
            birthProvinceCode = birthCityCode = birthCountyCode = "";
            addressEdit.setText("");
            DialogUtils2.showNoticeWithIcon(this, "清除成功", getResources().getDrawable(R.drawable.icon_ok));

        } else if (id == R.id.tv_school) {
            showSchoolDialog();

        } else if (id == R.id.tv_grade) {
            // The grade list is fetched again on every tap for the current schoolId, and the
            // dialog appears only after a successful response.
            loadGrades(schoolId);

        } else if (id == R.id.tv_class) {
            // Classes are fetched again on every tap for the current gradeId, whether that id came
            // from a pick or from loadStudent.
            loadClasses(gradeId);

        } else if (id == R.id.tv_save) {
            saveStudent();
        }
    }

    public void initViews() {
        backIconView = findViewById(R.id.icon_back);
        nameView = findViewById(R.id.tv_name);
        nameEdit = findViewById(R.id.et_name);
        sexView = findViewById(R.id.tv_sex);
        sexGroup = findViewById(R.id.rg_sex);
        birthdayView = findViewById(R.id.tv_birthday);
        birthdayEdit = findViewById(R.id.et_birthday);
        cardNumberEdit = findViewById(R.id.et_card_number);
        studentCodeEdit = findViewById(R.id.et_xueji);

        tabSchoolView = findViewById(R.id.tv_tab_school);
        tabGradeView = findViewById(R.id.tv_tab_grade);
        tabClassView = findViewById(R.id.tv_tab_class);
        areaEdit = findViewById(R.id.et_area);
        areaSetDefaultView = findViewById(R.id.tv_set_default);
        areaClearDefaultView = findViewById(R.id.tv_clear_default);
        addressEdit = findViewById(R.id.et_address);
        addressSetDefaultView = findViewById(R.id.tv_address_set_default);
        addressClearDefaultView = findViewById(R.id.tv_address_clear_default);
        schoolView = findViewById(R.id.tv_school);
        gradeView = findViewById(R.id.tv_grade);
        classView = findViewById(R.id.tv_class);
        moreLayout = findViewById(R.id.ll_more);
        saveView = findViewById(R.id.tv_save);
        mobileEdit = findViewById(R.id.et_mobile);
        studentNoEdit = findViewById(R.id.et_code);
        // Watchers are attached before the button is disabled, so the button starts disabled and
        // only a later text change can enable it.
        bindTextWatchers();
        saveView.setEnabled(false);

        ViewGroup.LayoutParams lp = saveView.getLayoutParams();
        // Makes the save button one third of the screen width, for example 360 px on a 1080 px
        // wide screen.
        lp.width = ScreenUtils.getScreenWidth(this) / 3;
        saveView.setLayoutParams(lp);

        birthdayEdit.setOnClickListener(this);
        areaEdit.setOnClickListener(this);
        addressEdit.setOnClickListener(this);
        areaSetDefaultView.setOnClickListener(this);
        areaClearDefaultView.setOnClickListener(this);
        addressSetDefaultView.setOnClickListener(this);
        addressClearDefaultView.setOnClickListener(this);
        schoolView.setOnClickListener(this);
        gradeView.setOnClickListener(this);
        classView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // Prefixes the labels of the required fields with a red asterisk rendered from the HTML
        // font tag.
        nameView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.name)));
        sexView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.sex)));
        birthdayView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.birthday)));
        tabSchoolView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.tab_school)));
        tabGradeView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.tab_grade)));
        tabClassView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.tab_class)));
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_dq) {
                    gender = 1;
                } else
                    gender = 2;
            }
        });
        // Three requests are started here with no ordering between them; the two config loads run
        // silently, and only the school list shows a loading dialog.
        loadSchools();
        loadConfig("900007");
        loadConfig("900008");
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Save is enabled only when the text that just changed is non-empty and name,
            // birthday, school, grade and class all have text. For example, clearing the name sets
            // enable to false at once, because the changed text s is empty.
            boolean enable = false;
            if (!TextUtils.isEmpty(s.toString())) {
                String name = nameEdit.getText().toString().trim();
                String birth = birthdayEdit.getText().toString().trim();
                String school = schoolView.getText().toString().trim();
                String grade = gradeView.getText().toString().trim();
                String cls = classView.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(birth) && !TextUtils.isEmpty(school)
                        && !TextUtils.isEmpty(grade) && !TextUtils.isEmpty(cls))
                    enable = true;
            }
            saveView.setEnabled(enable);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Area and address fields are watched as well, so that editing them re-runs the check even
     * though they are not part of the condition.
     */
    private void bindTextWatchers() {
        nameEdit.addTextChangedListener(textWatcher);
        birthdayEdit.addTextChangedListener(textWatcher);
        addressEdit.addTextChangedListener(textWatcher);
        areaEdit.addTextChangedListener(textWatcher);
        schoolView.addTextChangedListener(textWatcher);
        gradeView.addTextChangedListener(textWatcher);
        classView.addTextChangedListener(textWatcher);
    }


    private void showSchoolDialog() {
        // Builds the name list from whatever schools have loaded so far; if loadSchools has not
        // succeeded yet, the dialog gets an empty array.
        final String[] names = new String[schools.size()];
        for (int i = 0; i < schools.size(); i++) {
            names[i] = schools.get(i).getSchool_name();
        }
        DialogUtils.showStringDialog(this, names, new DialogUtils.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int which) {
                // The listener index is used as one-based: which = 1 picks schools.get(0) and
                // names[0].
                SchoolBean bean = schools.get(which - 1);
                schoolId = bean.getSchool_id();
                schoolView.setTag(schoolId);
                schoolView.setText(names[which - 1]);
                moreLayout.setVisibility(View.VISIBLE);

                // A new school clears the grade and class text and tags, which also disables save
                // through the text watcher until both are chosen again.
                gradeView.setTag("");
                gradeView.setText("");
                classView.setTag("");
                classView.setText("");
            }
        });
    }

    private void loadGrades(final String schoolId) {
        ApiRepository.getGradeList(this, schoolId).subscribe(new ResultObserver<ListModel<GradeBean>>() {
            @Override
            public void onSuccess(ListModel<GradeBean> gradeBeanListModel) {
                // A null list leaves the previous grades in place and shows no dialog; a non-null
                // list replaces them completely before the names are built.
                if (gradeBeanListModel.getList() != null) {
                    grades.clear();
                    grades.addAll(gradeBeanListModel.getList());

                    final String[] names = new String[grades.size()];
                    for (int i = 0; i < grades.size(); i++) {
                        names[i] = grades.get(i).getGroup_name();
                    }

                    DialogUtils.showStringDialog(UserAddActivity.this, names, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int which) {
                            // Same one-based mapping as the school dialog. Picking a grade clears
                            // the class text so an old class cannot remain under a new grade.
                            GradeBean bean = grades.get(which - 1);
                            gradeId = bean.getGroup_id();
                            gradeView.setTag(schoolId);
                            gradeView.setText(names[which - 1]);

                            classView.setTag("");
                            classView.setText("");
                        }
                    });
                }
            }
        });
    }

    private void loadClasses(final String gradeId) {
        ApiRepository.getClassList(this, gradeId).subscribe(new ResultObserver<ListModel<ClassBean>>() {
            @Override
            public void onSuccess(ListModel<ClassBean> listModel) {
                // A null list leaves the previous classes and shows nothing; otherwise they are
                // replaced and offered in a dialog.
                if (listModel.getList() != null) {
                    classes.clear();
                    classes.addAll(listModel.getList());

                    final String[] names = new String[classes.size()];
                    for (int i = 0; i < classes.size(); i++) {
                        names[i] = classes.get(i).getClass_name();
                    }

                    DialogUtils.showStringDialog(UserAddActivity.this, names, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int which) {
                            // classId and the view tag are updated together from the same
                            // one-based position.
                            ClassBean bean = classes.get(which - 1);
                            classId = bean.getClass_id();
                            classView.setTag(classId);
                            classView.setText(names[which - 1]);
                        }
                    });
                }
            }
        });
    }

    private void loadSchools() {
        // The loading dialog is dismissed in both callbacks, and an error also shows a notice; a
        // null list on success keeps whatever schools were held before.
        LoadingDialog2.showWithText(this, "获取学校", true);
        ApiRepository.getSchoolList(this).subscribe(new ResultObserver<ListModel<SchoolBean>>() {
            @Override
            public void onSuccess(ListModel<SchoolBean> listModel) {
                LoadingDialog2.dismiss();
                if (listModel.getList() != null) {
                    schools.clear();
                    schools.addAll(listModel.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogUtils2.showNotice(UserAddActivity.this, "获取学校失败");
                LoadingDialog2.dismiss();
            }
        });
    }

    private void loadConfig(final String confCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("conf_code", confCode);
        map.put("conf_type", 2);
        ApiRepository.getConfBean(this, map).subscribe(new ResultObserver<ConfBean>() {
            @Override
            public void onSuccess(ConfBean bean) {
                // The stored value is treated as a county code whose first two digits give the
                // province and first four the city. For example, 110105 gives province 110000,
                // city 110100 and county 110105. An empty value changes nothing.
                if (confCode.equals("900007")) {
                    if (!TextUtils.isEmpty(bean.getConf_value())) {
                        String areaCode = bean.getConf_value();
                        provinceCode = areaCode.substring(0, 2) + "0000";
                        cityCode = areaCode.substring(0, 4) + "00";
                        countyCode = areaCode;
                        showAreaPicker();
                    }
                } else if (confCode.equals("900008")) {
                    // Same derivation as above, written to the birth-place codes and shown in
                    // addressEdit.
                    if (!TextUtils.isEmpty(bean.getConf_value())) {
                        String areaCode = bean.getConf_value();
                        birthProvinceCode = areaCode.substring(0, 2) + "0000";
                        birthCityCode = areaCode.substring(0, 4) + "00";
                        birthCountyCode = areaCode;
                        showAddressPicker();
                    }
                }
            }
        });
    }

    private void loadStudent() {
        ApiRepository.getStudent(this, studentId).subscribe(new ResultObserver<StudentBean>() {
            @Override
            public void onSuccess(StudentBean bean) {
                nameEdit.setText(bean.getStudent_name());
                // Any gender value from the server is kept and sent back on save, but only 1 and 2
                // check a radio button (child 0 or 1); other values leave the group as it was.
                gender = NumberParser.parseInt(bean.getStudent_gender());
                if (gender == 1) {
                    RadioButton rb = (RadioButton) sexGroup.getChildAt(0);
                    rb.setChecked(true);
                } else if (gender == 2) {
                    RadioButton rb = (RadioButton) sexGroup.getChildAt(1);
                    rb.setChecked(true);
                }

                birthdayEdit.setText(bean.getStudent_birthday());
                mobileEdit.setText(bean.getStudent_phone());

                cardNumberEdit.setText(bean.getStudent_id_number());
                // student_code fills this field and student_no fills studentNoEdit. On save, this
                // field goes out as student_code and studentNoEdit as student_no.
                studentCodeEdit.setText(bean.getStudent_code());

                // The codes are copied as they come, and names are looked up only when the
                // province is non-empty; otherwise the address text stays blank.
                birthProvinceCode = bean.getStudent_birth_province();
                birthCityCode = bean.getStudent_birth_city();
                birthCountyCode = bean.getStudent_birth_county();
                if (!TextUtils.isEmpty(birthProvinceCode)) {
                    showAddressPicker();
                }

                provinceCode = bean.getStudent_province();
                cityCode = bean.getStudent_city();
                countyCode = bean.getStudent_county();
                if (!TextUtils.isEmpty(provinceCode)) {
                    showAreaPicker();
                }

                studentNoEdit.setText(bean.getStudent_no());

                // The school tag is set here but the grade and class tags are not; only their text
                // and ids are filled, and saveStudent uses only the ids.
                schoolId = bean.getSchool_id();
                if (!TextUtils.isEmpty(schoolId))
                    moreLayout.setVisibility(View.VISIBLE);
                schoolView.setText(bean.getSchool_name());
                schoolView.setTag(bean.getSchool_id());
                // Grade and class are filled only when the server returns an id, so a student
                // without them keeps empty fields and cannot be saved until they are chosen.
                if (!TextUtils.isEmpty(bean.getGroup_id())) {
                    gradeView.setText(bean.getGroup_name());
                    gradeId = bean.getGroup_id();
                }

                if (!TextUtils.isEmpty(bean.getClass_id())) {
                    classView.setText(bean.getClass_name());
                    classId = bean.getClass_id();
                }
            }
        });
    }

    private void saveStudent() {
        // Validates in a fixed order and stops at the first failure with a notice: name, birthday,
        // ID number, school, grade, class. Phone, code and number are optional.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogUtils2.showNotice(this, "请填写学生姓名");
            return;
        }
        String birth = birthdayEdit.getText().toString().trim();
        if (TextUtils.isEmpty(birth)) {
            DialogUtils2.showNotice(this, "请填写出生年月");
            return;
        }

        String phone = mobileEdit.getText().toString().trim();
        String studentCode = studentCodeEdit.getText().toString().trim();
        String studentNo = studentNoEdit.getText().toString().trim();
        String idCard = cardNumberEdit.getText().toString().trim();
        // An empty ID number is allowed. A non-empty one must have exactly 18 characters; content
        // is not checked, so a 17-character entry is rejected but 18 letters pass.
        if (!TextUtils.isEmpty(idCard) && idCard.length() != 18) {
            DialogUtils2.showNotice(this, "请填写正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(schoolId)) {
            DialogUtils2.showNotice(this, "请选择学校");
            return;
        }
        if (TextUtils.isEmpty(gradeId)) {
            DialogUtils2.showNotice(this, "请选择年级");
            return;
        }
        if (TextUtils.isEmpty(classId)) {
            DialogUtils2.showNotice(this, "请选择班级");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // student_id is included only in edit mode, so a new record is sent without it.
        if (!TextUtils.isEmpty(studentId))
            map.put("student_id", studentId);
        map.put("student_name", name);
        map.put("student_gender", gender);
        map.put("student_birthday", birth);
        map.put("student_id_number", idCard);
        map.put("student_phone", phone);
        map.put("student_code", studentCode);
        // Empty ids and codes are sent as empty strings, while null codes are dropped from the
        // JSON by Gson.
        map.put("student_province", provinceCode);
        map.put("student_city", cityCode);
        map.put("student_county", countyCode);
        map.put("student_birth_province", birthProvinceCode);
        map.put("student_birth_city", birthCityCode);
        map.put("student_birth_county", birthCountyCode);
        map.put("school_id", schoolId);
        map.put("group_id", gradeId);
        map.put("class_id", classId);
        map.put("student_no", studentNo);

        LoadingDialog2.show(this);
        ApiRepository.saveStudentInfo(this, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map))).subscribe(new ResultObserver<Base>() {
            @Override
            public void onSuccess(Base base) {
                LoadingDialog2.dismiss();
                // Only status "000" counts as saved and closes the screen; any other status shows
                // the server message and keeps the form open for another try.
                if (base.getStatus().equals("000")) {
                    ToastUtils.showMessage("保存成功");
                    finish();
                } else {
                    ToastUtils.showMessage(base.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    private void recognizeIdCard(String idcardside, String path) {
        // 身份证识别参数设置
        IDCardParams param = new IDCardParams();
        // Reads the photo at the given path; a null path from the result intent reaches this File
        // constructor unchanged.
        param.setImageFile(new File(path));
        param.setIdCardSide(idcardside);// 设置身份证正反面

        // 设置方向检测
        param.setDetectDirection(true);

        // 调节压缩质量
        param.setImageQuality(20);

        // Only the ID number is taken from the result, and only when every level of it is
        // non-null; other recognised fields are ignored. A failure shows a toast and leaves the
        // field as it was.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null && result.getIdNumber() != null &&
                        result.getIdNumber().getWords() != null) {
                    cardNumberEdit.setText(result.getIdNumber().getWords());
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.show("自动识别失败,请重新拍照或者选择手动输入资料");
            }
        });
    }

    /**
     * Shows no picker: it only looks up the names for the stored residence codes and writes them
     * into areaEdit, which also re-runs the save check.
     */
    private void showAreaPicker() {
        PlaceUtils utils = new PlaceUtils(this);
        utils.findAreaNames(provinceCode, cityCode, countyCode, new PlaceUtils.OnAreaNamesListener() {
            @Override
            public void onAreaNames(String provinceName, String cityName, String countyName) {
                areaEdit.setText(provinceName + cityName + countyName);
            }
        });
    }

    /**
     * Same name lookup for the birth-place codes, writing the result into addressEdit.
     */
    private void showAddressPicker() {
        PlaceUtils utils = new PlaceUtils(this);
        utils.findAreaNames(birthProvinceCode, birthCityCode, birthCountyCode, new PlaceUtils.OnAreaNamesListener() {
            @Override
            public void onAreaNames(String provinceName, String cityName, String countyName) {
                addressEdit.setText(provinceName + cityName + countyName);
            }
        });
    }

}
