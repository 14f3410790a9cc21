/*
 * Collects an optometry record and posts it to the server. initBaseView subscribes to ChangeEvent,
 * then looks up thirty EditText fields: pupil distance and height, plus far and near sphere,
 * cylinder, axis, prism, vision and memo for each eye. It attaches input watchers and registers
 * each field for focus tracking. The first ChangeEvent marks the form changed and enables save.
 * save refuses while any registered field is tagged "false"; otherwise it copies trimmed text into
 * a SpecialityCheckBean, drops empty values and sends the JSON through ApiRepository.getOptoBean.
 * Enter moves focus along the registration order, and back shows a discard dialog once the form
 * has changed.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.DecimalFormatUtils;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyrevio.app.R;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.SpecialityCheckBean;
import com.veltevik.net.bean.record.OptoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 验光档案添加
 */

public class LorvaniaAddActivity extends BaseLibActivity {

    /**
     * saveText starts unclickable and only becomes clickable, with a save listener, on the first
     * ChangeEvent.
     */
    private TextView backIcon, titleText, saveText;

    // 远心瞳距
    private EditText farPdInput;
    // 近心瞳距
    private EditText nearPdInput;
    // od瞳距
    private EditText odPdInput;
    // os瞳距
    private EditText osPdInput;
    // od瞳高
    private EditText odPhInput;
    // os瞳高
    private EditText osPhInput;

    // 远心-od-球镜
    private EditText farOdBall;
    // 远心-od-柱镜
    private EditText farOdColumn;
    // 远心-od-柱轴
    private EditText farOdAxis;
    // 远心-od-三棱底朝
    private EditText farOdWater;
    // 远心-od-视力
    private EditText farOdLook;
    // 远心-od-备注
    private EditText farOdRemark;

    // 远心-os-球镜
    private EditText farOsBall;
    // 远心-os-柱镜
    private EditText farOsColumn;
    // 远心-os-柱轴
    private EditText farOsAxis;
    // 远心-os-三棱底朝
    private EditText farOsWater;
    // 远心-os-视力
    private EditText farOsLook;
    // 远心-os-备注
    private EditText farOsRemark;

    // 近心-od-球镜
    private EditText nearOdBall;
    // 近心-od-柱镜
    private EditText nearOdColumn;
    // 近心-od-柱轴
    private EditText nearOdAxis;
    // 近心-od-三棱底朝
    private EditText nearOdWater;
    // 近心-od-视力
    private EditText nearOdLook;
    // 近心-od-备注
    private EditText nearOdRemark;

    // 近心-os-球镜
    private EditText nearOsBall;
    // 近心-os-柱镜
    private EditText nearOsColumn;
    // 近心-os-柱轴
    private EditText nearOsAxis;
    // 近心-os-三棱底朝
    private EditText nearOsWater;
    // 近心-os-视力
    private EditText nearOsLook;
    // 近心-os-备注
    private EditText nearOsRemark;

    private String patiId;

    private Subscription changeSubscription;

    /**
     * Registration order from bindFields is the order Enter walks: indices 0 to 5 are pupil
     * distance and height, 6 to 11 far OD, 12 to 17 far OS, 18 to 23 near OD, 24 to 29 near OS.
     */
    private List<EditText> focusFields = new ArrayList<>();

    /**
     * Index in focusFields of the field Enter focuses next; before any field gains focus it is 1,
     * the near pupil-distance field.
     */
    private int focusIndex = 1;

    /**
     * Appends the field to focusFields and gives it a focus listener, replacing any earlier one on
     * that view. Gaining focus moves focusIndex past this field, and losing it reformats the text
     * by field group.
     */
    private void registerField(final EditText field) {
        focusFields.add(field);
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    int id = field.getId();

                    updateFocusIndex(id);

                }

                if (!hasFocus) {
                    int id = field.getId();

                    // Sphere fields get signed two-decimal formatting when focus leaves; the exact
                    // output is up to DecimalFormatUtils.
                    if (id == R.id.naked_eye_ball || id == R.id.naked_eye_os_ball || id == R.id.ir_naked_eye_ball || id == R.id.ir_naked_eye_os_ball
                            || id == R.id.mo_naked_eye_ball || id == R.id.mo_naked_eye_os_ball || id == R.id.naked_eye_ball_1 || id == R.id.naked_eye_os_ball_1
                            || id == R.id.ir_naked_eye_ball_1 || id == R.id.ir_naked_eye_os_ball_1 || id == R.id.mo_naked_eye_ball_1 || id == R.id.mo_naked_eye_os_ball_1
                            || id == R.id.far_p_naked_eye_ball || id == R.id.far_p_naked_eye_os_ball || id == R.id.near_p_naked_eye_ball || id == R.id.near_p_naked_eye_os_ball
                            || id == R.id.cl_naked_eye_ball || id == R.id.cl_naked_eye_os_ball) {
                        DecimalFormatUtils.formatSignedTwoDecimalsField(field);
                    } else if (id == R.id.naked_eye_column || id == R.id.naked_eye_os_column || id == R.id.ir_naked_eye_column || id == R.id.ir_naked_eye_os_column
                            || id == R.id.mo_naked_eye_column || id == R.id.mo_naked_eye_os_column || id == R.id.naked_eye_column_1 || id == R.id.naked_eye_os_column_1
                            || id == R.id.ir_naked_eye_column_1 || id == R.id.ir_naked_eye_os_column_1 || id == R.id.mo_naked_eye_column_1 || id == R.id.mo_naked_eye_os_column_1
                            || id == R.id.far_p_naked_eye_column || id == R.id.far_p_naked_eye_os_column || id == R.id.near_p_naked_eye_column
                            || id == R.id.near_p_naked_eye_os_column || id == R.id.cl_naked_eye_column || id == R.id.cl_naked_eye_os_column) {
                        // Cylinder fields get the same signed two-decimal formatting.
                        DecimalFormatUtils.formatSignedTwoDecimalsField(field);
                    } else if (id == R.id.ir_naked_eye_look || id == R.id.ir_naked_eye_os_look || id == R.id.mo_naked_eye_look || id == R.id.mo_naked_eye_os_look
                            || id == R.id.ir_naked_eye_look_1 || id == R.id.ir_naked_eye_os_look_1 || id == R.id.mo_naked_eye_look_1
                            || id == R.id.mo_naked_eye_os_look_1 || id == R.id.far_p_naked_eye_look || id == R.id.far_p_naked_eye_os_look
                            || id == R.id.near_p_naked_eye_look || id == R.id.near_p_naked_eye_os_look) {
                        // Vision fields go through appendZeroDecimal instead.
                        DecimalFormatUtils.appendZeroDecimal(field);
                    } else if (id == R.id.opto_pd_one || id == R.id.opto_pd_two || id == R.id.opto_pd_three_od ||
                            id == R.id.opto_pd_three_os || id == R.id.opto_ph_one || id == R.id.opto_ph_two) {
                        // The six pupil distance and height fields get one-decimal formatting;
                        // axis, prism and memo ids match no branch, so their text is left as
                        // typed.
                        DecimalFormatUtils.formatOneDecimalField(field);
                    }
                }
            }
        });
    }

    /**
     * Sets focusIndex to the position after the field with this id, or to the field itself when it
     * is the last, so Enter never runs past the list: farPdInput at 0 gives 1, nearOsRemark at 29
     * gives 29. The loop scans the whole list, so with duplicate ids the last match wins, and an
     * unknown id leaves focusIndex unchanged.
     */
    private void updateFocusIndex(int id) {

        for (int i = 0; i < focusFields.size(); i++) {
            EditText editText = focusFields.get(i);

            if (editText.getId() == id) {

                if (i == focusFields.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }

        }
    }

    /**
     * A field fails only when its tag equals the string "false"; a null tag or any other value
     * passes, and the scan stops at the first failure. An empty list counts as valid.
     */
    private boolean isAllValid() {
        boolean valid = true;

        for (int i = 0; i < focusFields.size(); i++) {
            EditText editText = focusFields.get(i);

            Object tag = editText.getTag();

            if (tag != null && tag.equals("false")) {
                valid = false;
                break;
            }

        }

        return valid;
    }


    /**
     * Set by the first ChangeEvent and never cleared in this class; it decides whether back and
     * the back icon ask before leaving.
     */
    private boolean changed = false;

    private void save() {
        // An invalid field stops the save with a notice dialog before any request is built.
        if (!isAllValid()) {
            new NoticeDialog(this).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }

        SpecialityCheckBean checkBean = new SpecialityCheckBean();

        checkBean.setPati_id(patiId);
        checkBean.setOpto_far_pd(farPdInput.getText().toString().trim());
        checkBean.setOpto_near_pd(nearPdInput.getText().toString().trim());
        checkBean.setOpto_od_pd(odPdInput.getText().toString().trim());
        checkBean.setOpto_os_pd(osPdInput.getText().toString().trim());
        checkBean.setOpto_od_ph(odPhInput.getText().toString().trim());
        checkBean.setOpto_os_ph(osPhInput.getText().toString().trim());

        checkBean.setOpto_far_od_sphere(farOdBall.getText().toString().trim());
        checkBean.setOpto_far_od_cylinder(farOdColumn.getText().toString().trim());
        checkBean.setOpto_far_od_axis(farOdAxis.getText().toString().trim());
        checkBean.setOpto_far_od_prism(farOdWater.getText().toString().trim());
        checkBean.setOpto_far_od_vision(farOdLook.getText().toString().trim());
        checkBean.setOpto_far_od_memo(farOdRemark.getText().toString().trim());

        checkBean.setOpto_far_os_sphere(farOsBall.getText().toString().trim());
        checkBean.setOpto_far_os_cylinder(farOsColumn.getText().toString().trim());
        checkBean.setOpto_far_os_axis(farOsAxis.getText().toString().trim());
        checkBean.setOpto_far_os_prism(farOsWater.getText().toString().trim());
        checkBean.setOpto_far_os_vision(farOsLook.getText().toString().trim());
        checkBean.setOpto_far_os_memo(farOsRemark.getText().toString().trim());

        checkBean.setOpto_near_od_sphere(nearOdBall.getText().toString().trim());
        checkBean.setOpto_near_od_cylinder(nearOdColumn.getText().toString().trim());
        checkBean.setOpto_near_od_axis(nearOdAxis.getText().toString().trim());
        checkBean.setOpto_near_od_prism(nearOdWater.getText().toString().trim());
        checkBean.setOpto_near_od_vision(nearOdLook.getText().toString().trim());
        checkBean.setOpto_near_od_memo(nearOdRemark.getText().toString().trim());

        checkBean.setOpto_near_os_sphere(nearOsBall.getText().toString().trim());
        checkBean.setOpto_near_os_cylinder(nearOsColumn.getText().toString().trim());
        checkBean.setOpto_near_os_axis(nearOsAxis.getText().toString().trim());
        checkBean.setOpto_near_os_prism(nearOsWater.getText().toString().trim());
        checkBean.setOpto_near_os_vision(nearOsLook.getText().toString().trim());
        checkBean.setOpto_near_os_memo(nearOsRemark.getText().toString().trim());


        // Serializing with WriteMapNullValue keeps null properties as keys, and reparsing into a
        // JSONObject lets the loop below remove them along with empty strings. Only filled fields
        // are sent: an empty axis box, for example, yields "" and its entry is dropped.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(checkBean, SerializerFeature.WriteMapNullValue));

        // 移除空值
        Iterator<Map.Entry<String, Object>> it = jsonObject.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            // Removing through the iterator avoids a concurrent modification error while walking
            // the entry set.
            if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())) {
                it.remove();
            }
        }

        // The cleaned object is sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        // The loading dialog is shown before the request and dismissed in both the success and the
        // error callback.
        LoadingDialog2.show(this);
        ApiRepository.getOptoBean(this, requestBody, "1")
                .subscribe(new ResultObserver<OptoBean>() {
                    @Override
                    public void onSuccess(OptoBean optoBean) {
                        LoadingDialog2.dismiss();
                        ToastUtils.show("保存成功");
                        // Only a successful save closes the form; on error the entries stay for
                        // another try.
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LoadingDialog2.dismiss();
                    }
                });


    }

    /**
     * 所有项绑定事件
     */
    private void bindFields() {
        // 远心球镜
        InputWatchers.bindBallWatcher(this, farOdBall);
        InputWatchers.bindBallWatcher(this, farOsBall);
        // 近心球镜
        InputWatchers.bindBallWatcher(this, nearOdBall);
        InputWatchers.bindBallWatcher(this, nearOsBall);

        // 远心柱镜
        InputWatchers.bindColumnWatcher(this, farOdColumn);
        InputWatchers.bindColumnWatcher(this, farOsColumn);
        // 近心柱镜
        InputWatchers.bindColumnWatcher(this, nearOdColumn);
        InputWatchers.bindColumnWatcher(this, nearOsColumn);

        // 远心轴位
        InputWatchers.bindAngleWatcher(this, farOdAxis);
        InputWatchers.bindAngleWatcher(this, farOsAxis);
        // 近心轴位
        InputWatchers.bindAngleWatcher(this, nearOdAxis);
        InputWatchers.bindAngleWatcher(this, nearOsAxis);

        // Clearing before registering keeps indices starting at 0 if bindFields runs again,
        // instead of appending a second copy of each field.
        focusFields.clear();
        registerField(farPdInput);
        registerField(nearPdInput);
        registerField(odPdInput);
        registerField(osPdInput);
        registerField(odPhInput);
        registerField(osPhInput);

        registerField(farOdBall);
        registerField(farOdColumn);
        registerField(farOdAxis);
        registerField(farOdWater);
        registerField(farOdLook);
        registerField(farOdRemark);

        registerField(farOsBall);
        registerField(farOsColumn);
        registerField(farOsAxis);
        registerField(farOsWater);
        registerField(farOsLook);
        registerField(farOsRemark);

        registerField(nearOdBall);
        registerField(nearOdColumn);
        registerField(nearOdAxis);
        registerField(nearOdWater);
        registerField(nearOdLook);
        registerField(nearOdRemark);

        registerField(nearOsBall);
        registerField(nearOsColumn);
        registerField(nearOsAxis);
        registerField(nearOsWater);
        registerField(nearOsLook);
        registerField(nearOsRemark);

        // 其余项绑定内容改变Watcher
        InputWatchers.bindChangeWatchers(farPdInput,
                nearPdInput, odPdInput, osPdInput,
                odPhInput, osPhInput,
                farOdWater, farOdLook, farOdRemark,
                farOsWater, farOsLook, farOsRemark,
                nearOdWater, nearOdLook, nearOdRemark,
                nearOsWater, nearOsLook, nearOsRemark
        );
    }

    /**
     * 初始化View
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        backIcon = (TextView) findViewById(R.id.icon_back);
        saveText = (TextView) findViewById(R.id.tv_save);
        // Save stays inert until a ChangeEvent arrives; subscribeEvents makes it clickable and
        // attaches the listener.
        saveText.setClickable(false);

        //瞳距,瞳高
        farPdInput = (EditText) findViewById(R.id.opto_pd_one);
        nearPdInput = (EditText) findViewById(R.id.opto_pd_two);
        odPdInput = (EditText) findViewById(R.id.opto_pd_three_od);
        osPdInput = (EditText) findViewById(R.id.opto_pd_three_os);
        odPhInput = (EditText) findViewById(R.id.opto_ph_one);
        osPhInput = (EditText) findViewById(R.id.opto_ph_two);
        //远心,od
        farOdBall = (EditText) findViewById(R.id.far_p_naked_eye_ball);
        farOdColumn = (EditText) findViewById(R.id.far_p_naked_eye_column);
        farOdAxis = (EditText) findViewById(R.id.far_p_naked_eye_axis);
        farOdWater = (EditText) findViewById(R.id.far_p_naked_eye_water);
        farOdLook = (EditText) findViewById(R.id.far_p_naked_eye_look);
        farOdRemark = (EditText) findViewById(R.id.far_p_naked_eye_remark);
        //远心,os
        farOsBall = (EditText) findViewById(R.id.far_p_naked_eye_os_ball);
        farOsColumn = (EditText) findViewById(R.id.far_p_naked_eye_os_column);
        farOsAxis = (EditText) findViewById(R.id.far_p_naked_eye_os_axis);
        farOsWater = (EditText) findViewById(R.id.far_p_naked_eye_os_water);
        farOsLook = (EditText) findViewById(R.id.far_p_naked_eye_os_look);
        farOsRemark = (EditText) findViewById(R.id.far_p_naked_eye_os_remark);
        //近心,od
        nearOdBall = (EditText) findViewById(R.id.near_p_naked_eye_ball);
        nearOdColumn = (EditText) findViewById(R.id.near_p_naked_eye_column);
        nearOdAxis = (EditText) findViewById(R.id.near_p_naked_eye_axis);
        nearOdWater = (EditText) findViewById(R.id.near_p_naked_eye_water);
        nearOdLook = (EditText) findViewById(R.id.near_p_naked_eye_look);
        nearOdRemark = (EditText) findViewById(R.id.near_p_naked_eye_remark);
        //近心,os
        nearOsBall = (EditText) findViewById(R.id.near_p_naked_eye_os_ball);
        nearOsColumn = (EditText) findViewById(R.id.near_p_naked_eye_os_column);
        nearOsAxis = (EditText) findViewById(R.id.near_p_naked_eye_os_axis);
        nearOsWater = (EditText) findViewById(R.id.near_p_naked_eye_os_water);
        nearOsLook = (EditText) findViewById(R.id.near_p_naked_eye_os_look);
        nearOsRemark = (EditText) findViewById(R.id.near_p_naked_eye_os_remark);

        // bindFields dereferences every field, so it must come after all the lookups above.
        bindFields();
    }

    /**
     * An Enter press, meaning any action but up, focuses focusFields[focusIndex] and then
     * dispatches normally. An Enter release returns false without reaching super, so views never
     * receive it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Log.e("keyCode", "keyCode:" + event.getKeyCode());

        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {

            // focusIndex stays within the list once bindFields has registered the fields, because
            // updateFocusIndex caps it at the last index.
            EditText editText = focusFields.get(focusIndex);

            if (editText != null) {
                // The target is made focusable first, since requestFocus does nothing on a view
                // that cannot take focus.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }

            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // A back press on a changed form shows the discard dialog and skips super, so the default
        // back handling does not get that press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (changed) {

                DialogUtils.showDiscardEditDialog(this);

                return false;
            }

        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initBaseView() {
        subscribeEvents();

        // initViews must run before titleText and backIcon are touched below, since it assigns
        // them.
        initViews();
        patiId = getIntent().getStringExtra("pati_id");
        titleText.setText(getString(R.string.add_opto));
        saveText.setClickable(false);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving with unsaved changes goes through the discard dialog; an untouched form
                // just finishes.
                if (changed) {

                    DialogUtils.showDiscardEditDialog(LorvaniaAddActivity.this);

                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lorvania_add;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops ChangeEvents from reaching the destroyed screen; the checks skip a
        // missing or already ended subscription.
        if (changeSubscription != null && !changeSubscription.isUnsubscribed()) {
            changeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void subscribeEvents() {
        changeSubscription = EventBusHost.getInstance().toObservable(ChangeEvent.class)
                .subscribe(new Subscriber<ChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChangeEvent changeEvent) {
                        // Every ChangeEvent sets changed, but the save listener below is installed
                        // only once, guarded by the clickable check.
                        changed = true;

                        if (!saveText.isClickable()) {
                            saveText.setClickable(true);

                            // runOnUiThread posts the listener setup to the main thread, or runs
                            // it at once if already there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            save();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }
}
