/*
 * Shows and edits the signed-in user's profile. loadUserInfo fetches the profile and showUserInfo
 * fills the text views, while each row tap goes through onClick to a text editor, a wheel popup or
 * the avatar dialog. Text edits come back through onActivityResult and wheel choices through their
 * OK buttons; each change is written into the shared userInfo object and sent as JSON by
 * uploadUserInfo. The avatar path runs camera or gallery, then the system crop activity, then an
 * upload-credential request, then a multipart POST, and ends in uploadUserInfo with the new avatar
 * address. The cameraImagePath and cropFilePath fields carry state between these activity results,
 * so each step depends on the step before it having set them.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.DeviceUtils;
import app.common.util.ImageCompressUtil;
import app.common.util.PathUtils;
import app.common.util.ToastUtils;
import app.common.util.UriUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.cyrevio.ambulatory.persion.CompanyInfoActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.BestSeeUserBean;
import com.veltevik.net.bean.amb.IUpdataUser;
import com.veltevik.net.bean.amb.UpLoadHeaderImageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PersonInfoFragment extends BaseLibFragment {

    /**
     * The request codes here share one switch in onActivityResult with the EditItemFragment codes,
     * so that switch would not compile if any two of them were equal.
     */
    private static final int REQUEST_GALLERY = 0X7b;
    /**
     * The wheel OK handler compares the stored wheelType against this value; any other type only
     * closes the popup.
     */
    private static final int GENDER_TYPE = 1;
    private static final int REQUEST_CAMERA = 0X02;
    private final static String IMAGE_MIME_TYPE = "image/*";
    private static final int REQUEST_CROP = 0X7c;
    /**
     * Set by createWheelView and read later by the OK handler, so it holds the type of the wheel
     * that was opened most recently.
     */
    private int wheelType;
    private RelativeLayout nameLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout yearLayout;
    private RelativeLayout telLayout;
    private LinearLayout introduceLayout;
    private LinearLayout goodAtLayout;
    private TextView nameText;
    private TextView emailText;
    private TextView goodAtText;
    private TextView introduceText;
    private TextView genderText;
    private TextView yearText;
    private TextView companyInfoText;
    private TextView titleText;
    private TextView telText;
    private RelativeLayout titleLayout;
    private RelativeLayout companyInfoLayout;
    private RelativeLayout headerLayout;
    private RelativeLayout emailLayout;
    private CircleImageView avatarView;
    /**
     * The position in this list decides the sex code that is uploaded: position 0 sends "1" and
     * position 1 sends "2".
     */
    private ArrayList<String> genderOptions = new ArrayList<>();
    private View rootView;

    /**
     * takePhoto sets this before it launches the camera, and the REQUEST_CAMERA result reads it
     * back, because the capture intent writes to this path instead of returning the image.
     */
    private String cameraImagePath;

    /**
     * cropImage sets this to a new timestamped file for each crop. The REQUEST_CROP result and
     * uploadAvatar both read the image from this path.
     */
    private String cropFilePath;
    private String cropFileName;
    private TextView backIcon;

    private Uri cropUri;
    /**
     * Each popup field is assigned only when its popup is shown, and its dismiss method reads it.
     */
    private PopupWindow yearPopup;
    private PopupWindow genderPopup;
    /**
     * Every edit adds its field to this one object and leaves the others in place, so each upload
     * sends all the fields changed so far in this fragment instance.
     */
    private IUpdataUser userInfo = new IUpdataUser();

    /**
     * Called from onCreateView after rootView is assigned; the lookups use the rootView field, not
     * the view parameter. The registration under 301 is undone in onDestroy. The profile request
     * goes out before the listeners are bound.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        RxBus.getInstance().register(301, this);
        backIcon = rootView.findViewById(R.id.icon_back);
        nameLayout = rootView.findViewById(R.id.rl_name);
        genderLayout = rootView.findViewById(R.id.rl_gender);
        telLayout = rootView.findViewById(R.id.rl_tel);
        titleLayout = rootView.findViewById(R.id.rl_title);
        headerLayout = rootView.findViewById(R.id.rl_header);
        companyInfoLayout = rootView.findViewById(R.id.rl_company_info);
        yearLayout = rootView.findViewById(R.id.rl_year);
        emailLayout = rootView.findViewById(R.id.rl_email);
        introduceLayout = rootView.findViewById(R.id.rl_introduce);
        goodAtLayout = rootView.findViewById(R.id.rl_good_at);
        nameText = rootView.findViewById(R.id.tv_name);
        emailText = rootView.findViewById(R.id.tv_email);
        goodAtText = rootView.findViewById(R.id.tv_good_at);
        introduceText = rootView.findViewById(R.id.tv_introduce);
        genderText = rootView.findViewById(R.id.tv_gender);
        yearText = rootView.findViewById(R.id.tv_year);
        companyInfoText = rootView.findViewById(R.id.tv_company_info);
        titleText = rootView.findViewById(R.id.tv_title);
        telText = rootView.findViewById(R.id.tv_tel);
        avatarView = rootView.findViewById(R.id.image_user);
        loadUserInfo();
        initGenderOptions();
        bindClickListeners();
        CommonHelper.setViewEnabledByNetwork(getActivity(),backIcon);

    }

    /**
     * The subscription is added to disposables so it is tied to the fragment. The request runs on
     * the io scheduler and its result arrives on the main thread. The views are filled only when
     * status is "000"; any other status shows the server message.
     */
    private void loadUserInfo() {
        disposables.add(RetrofitFactory.createApi(getActivity())
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BestSeeUserBean>(getActivity()) {
                    @Override
                    public void onNext(BestSeeUserBean baseRespBean) {
                        String status = baseRespBean.getStatus();
                        if ("000".equals(status)) {
                            showUserInfo(baseRespBean.getData());
                        } else {
                            ToastUtils.show(baseRespBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));


    }

    /**
     * A field that is null (or a sex of 0) leaves the layout's existing text unchanged, while the
     * phone number is always set. The avatar is loaded with the user id as its signature, which
     * keys the image cache per user.
     */
    private void showUserInfo(BestSeeUserBean.DataBean dataBean) {
        if (!AppUtils.isEmpty((Object) dataBean.getAvatar())) {
            LogUtils.info("mineFragment", "avater=" + dataBean.getAvatar());
            ImageLoader.loadRoundedWithSignature(getContext(), avatarView, dataBean.getAvatar(), String.valueOf(dataBean.getUserId()));
        }
        // The tenant id comes from preferences with a default of "-1", so a missing key also hides
        // the company row.
        if (preferences.getString("tenantId", "-1").equals("-1")) {
            companyInfoLayout.setVisibility(View.GONE);
        } else {
            companyInfoLayout.setVisibility(View.VISIBLE);
            companyInfoText.setText(UserSession.getInstance().getTenantName());
        }
        if (dataBean.getName() != null) {
            nameText.setText(dataBean.getName());
        }
        if (dataBean.getSex() != 0) {
            String sex = String.valueOf(dataBean.getSex());
            genderText.setText(CommonHelper.getSexText(getActivity(),sex));
        }


        if (dataBean.getBirthday() != null) {
            String birthday = dataBean.getBirthday();
            yearText.setText(DateUtils.getAgeText(birthday,getActivity()));
        }
        // The title row uses the tenant id from UserSession, not from preferences, and is cleared
        // when that id is "-1", ignoring case.
        if (!(UserSession.getInstance().getTenantId()).equalsIgnoreCase("-1")) {
            // Concatenating with "" turns the duty value into the string that
            // AppUtils.getDoctorTitle takes.
            String duty = "" + dataBean.getDuty();
            titleText.setText(AppUtils.getDoctorTitle(duty));
        } else {
            titleText.setText("");
        }

        telText.setText(dataBean.getPhone());
        if (dataBean.getEmail() != null) {
            emailText.setText(dataBean.getEmail());
        }

        if (dataBean.getMemo() != null) {
            introduceText.setText(dataBean.getMemo());
        }
        if(dataBean.getExpert() != null)
        {
            goodAtText.setText(dataBean.getExpert());
        }
    }

    /**
     * The list is cleared first because initView, and this method with it, runs again whenever
     * onCreateView reuses rootView; without the clear the options would be added twice.
     */
    private void initGenderOptions() {
        genderOptions.clear();
        genderOptions.add("\u7537");
        genderOptions.add("\u5973");
    }

    /**
     * The fragment itself is the listener for every row, and onClick tells the rows apart by view
     * id. telLayout and titleLayout get no listener here.
     */
    private void bindClickListeners() {
        genderLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        goodAtLayout.setOnClickListener(this);
        companyInfoLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        CommonHelper.setViewEnabledByNetwork(getActivity(),backIcon);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Builds a two-choice dialog from the shared layout. Both choices dismiss the dialog before
     * they act.
     */
    private void showAvatarDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(app.common.core.R.layout.alert_dialog_select_image, null);
        builder.setView(layout);
        final TextView addImageFromCamera = layout.findViewById(app.common.core.R.id.tv_add_image_phone);
        final TextView addImageFromGalley = layout.findViewById(app.common.core.R.id.tv_add_image_galley);
        final AlertDialog dialog = builder.create();

        addImageFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On API 23 and above, if the camera permission is missing, the handler requests
                // it and returns, so the user has to tap the camera choice again after granting
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasCameraPermission() || !isCameraGranted()) {
                        requestRequiredPermissions();
                        return;
                    }
                }
                takePhoto();
            }
        });
        addImageFromGalley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                pickFromGallery();
            }
        });
        dialog.show();

    }

    /**
     * The file name comes from the current time, so each capture gets a new file. The path is
     * stored in cameraImagePath before the camera starts so the result handler can find the image.
     */
    private void takePhoto() {
        try {
            cameraImagePath = PathUtils.getImagePath() + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("orientation", 0);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(cameraImagePath));
            } else {
                uri = Uri.fromFile(new File(cameraImagePath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);

        } catch (Exception e) {
            // When this fails, only the stack trace is printed and no camera opens, but
            // cameraImagePath still holds the new path.
            e.printStackTrace();
        }
    }


    /**
     * Opens the system picker for images. The selected image comes back as data.getData() in the
     * REQUEST_GALLERY result.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        // On API 24 and above an output file in getFilesDir is attached with read and write
        // grants. The result handler does not read this file; it uses the URI the picker returns.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File tempdir = new File(getActivity().getFilesDir(), "");
            File file = new File(tempdir,System.currentTimeMillis()+".png");
            Uri url = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, url);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Each call makes a new PNG path from the current time, so a crop never overwrites an earlier
     * one. cropUri is a file URI in both branches, and the crop activity writes its output there.
     */
    private void cropImage(Uri photoUri) {
        LogUtils.debug("=====crop====");
        cropFileName = System.currentTimeMillis() + ".png";
        cropFilePath = PathUtils.getImagePath() + cropFileName;
        Intent intent = new Intent("com.android.camera.action.CROP");
        File file = new File(cropFilePath);
        cropUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropFilePath = file.getAbsolutePath();
            LogUtils.debug("=====outPutUri====" + cropUri + "  cropFilePath:" + cropFilePath);
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // From API 19, paths below API 24 are converted to a file URI through UriUtils; on
            // older versions the URI is passed through unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Content URIs are resolved to a file path before cropping.
                String path = UriUtils.getPath(getActivity(), photoUri);
                photoUri = Uri.fromFile(new File(path));
            }
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        }
        // These extras ask for a 1:1 crop scaled to 300 by 300 pixels and saved as PNG. With
        // return-data false the image is not returned in the result intent, which is why the
        // REQUEST_CROP handler reads the file at cropFilePath.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP);

    }



    /**
     * The popup is stored in genderPopup whatever the wheel type is, and dismissGenderWheel is the
     * method that closes it.
     */
    public void showWheel(ArrayList<String> data, int wheelType) {
        LogUtils.debug(className, "showWheel type:" + wheelType);
        View wheelView = createWheelView(data, wheelType);
        genderPopup = CommonHelper.showPopupWindow(genderLayout, wheelView, Gravity.BOTTOM);
    }

    /**
     * Kept between openings: the wheel reopens at the last selected position, onWheelSelected
     * updates it, and OK reads it. If the user confirms without scrolling, the earlier value is
     * used, which is 0 on first use.
     */
    private int wheelIndex = 0;
    private int pendingIndex = 0;

    /**
     * The type is copied into the wheelType field because the OK handler reads the field through
     * PersonInfoFragment.this, not the parameter.
     */
    private View createWheelView(ArrayList<String> data, int wheelType) {
        View weeklyWheel = LayoutInflater.from(getActivity()).inflate(R.layout.include_wheel_curved_white, null);
        TextView ok = weeklyWheel.findViewById(R.id.ok_wheel);
        WheelCurvedPicker wheelCurvedPicker = weeklyWheel.findViewById(R.id.wheel);
        this.wheelType = wheelType;
        wheelCurvedPicker.setData(data);
        wheelCurvedPicker.setItemIndex(wheelIndex);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug(className, "wheel position:" + wheelIndex);
                if (PersonInfoFragment.this.wheelType == GENDER_TYPE) {
                    genderText.setText(genderOptions.get(wheelIndex));
                    // The sex code is the position plus one; for example, position 1 gives "1" + 1
                    // = 2, sent as "2".
                    userInfo.setSex((wheelIndex+1)+"");
                    uploadUserInfo();
                }
                dismissGenderWheel();
            }
        });

        wheelCurvedPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                wheelIndex = position;
            }
        });

        return weeklyWheel;
    }

    /**
     * Serializes the whole userInfo object with Gson, which skips null fields by default, so only
     * fields set in this fragment are sent. Each call resends every earlier change along with the
     * new one.
     */
    private void uploadUserInfo() {
        Gson gson = new Gson();
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(userInfo));
        disposables.add(RetrofitFactory.createApi(getActivity())
                .updateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(getActivity()) {
                    @Override
                    public void onNext(Base baseRespBean) {
                        if (!"000".equals(baseRespBean.getStatus())) {
                            ToastUtils.show(baseRespBean.getMessage());
                        }
                        // The 308 message is posted after every response, including those whose
                        // status is not "000"; it is not posted on onError.
                        RxBus.getInstance().post(308, new RxMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Closes the wheel popup if it is still open.
     */
    private void dismissGenderWheel() {
        if (genderPopup.isShowing()) {
            genderPopup.dismiss();

        }
    }

    private void dismissYearPicker() {
        if (yearPopup.isShowing()) {
            yearPopup.dismiss();

        }
    }

    /**
     * A new picker view is built for each opening, so the start date is reset every time.
     */
    private void showYearPicker() {
        View calendarWheel = createYearPicker();
        yearPopup = CommonHelper.showPopupWindow(yearLayout, calendarWheel, Gravity.BOTTOM);

    }

    private View createYearPicker() {
        View weeklyWheel = LayoutInflater.from(getActivity()).inflate(R.layout.include_wheel_year_month_day_white, null);
        TextView ok = weeklyWheel.findViewById(R.id.ok_wheel_date);
        WheelDatePicker picker = weeklyWheel.findViewById(R.id.wheel_date);
        // The picker starts at 1 January 2000, not at the user's saved birthday.
        picker.setCurrentDate(2000, 1, 1);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same string, the picker date with " 00:00:00" appended, is used for the
                // future check, the age text and the uploaded birthday. A future date only shows a
                // toast and sends nothing.
                if (DateUtils.isFuture(picker.getDate() + " 00:00:00")) {
                    ToastUtils.show(getString(R.string.persion_day_age));
                } else {
                    yearText.setText(DateUtils.getAgeText(picker.getDate() + " 00:00:00",getActivity()));
                    userInfo.setBirthday(picker.getDate() + " 00:00:00");
                    uploadUserInfo();
                }
                // The popup closes after OK in both the accepted and rejected cases.
                dismissYearPicker();

            }
        });

        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
            }
        });
        return weeklyWheel;
    }


    /**
     * The editor request codes come from EditItemFragment and arrive here whether the editor ran
     * as EditItemActivity on a phone or as a target fragment on a tablet. Each text case returns
     * on null data, acts only on RESULT_OK, and reads the "code" extra with "" as the default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info(className, "onActivityResult requestCode=" + requestCode + "resultCode=" + resultCode);
        switch (requestCode) {
            case EditItemFragment.REQUEST_NAME:
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {

                    Bundle bundle = data.getExtras();
                    String text = bundle.getString("code", "");
                    // The name view is filled through CommonHelper.setTextWithMaxEmsValue with 20,
                    // while userInfo receives the full text that was returned.
                    CommonHelper.setTextWithMaxEmsValue(nameText, text, 20);
                    userInfo.setName(text);
                    uploadUserInfo();

                }
                break;
            case EditItemFragment.REQUEST_EMAIL:
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {

                    Bundle bundle = data.getExtras();
                    String text = bundle.getString("code", "");
                    emailText.setText(text);
                    userInfo.setEmail(text);
                    uploadUserInfo();
                }
                break;
            case EditItemFragment.REQUEST_INTRODUCE:
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String text = bundle.getString("code", "");
                    introduceText.setText(text);
                    userInfo.setMemo(text);
                    uploadUserInfo();
                }
                break;
            // This case returns unless resultCode is RESULT_OK. From API 24 it rebuilds the content URI for
            // cameraImagePath; below that it returns unless the file exists at that path.
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                LogUtils.debug("image_path:" + cameraImagePath + ",SDK:" + Build.VERSION.SDK_INT);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(cameraImagePath));
                } else {
                    if (cameraImagePath != null && !"".equals(cameraImagePath) && new File(cameraImagePath).exists()) {
                        uri = Uri.parse("file://" + cameraImagePath);
                    } else {
                        return;
                    }
                }
                cropImage(uri);
                break;
            // Neither branch checks resultCode. An upload starts only when a file exists at
            // cropFilePath.
            case REQUEST_CROP:
                // On API 24 and above, the preview is set before the existence check. Any
                // exception in this block is printed and no upload follows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        avatarView.setImageURI(Uri.parse("file://" + cropFilePath));
                        if (new File(cropFilePath).exists()) {
                            uploadHeaderImage();
                        } else {
                            LogUtils.debug("\u88c1\u526a\u56fe\u7247\u4e0d\u5b58\u5728");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (new File(cropFilePath).exists()) {
                        avatarView.setImageURI(Uri.parse("file://" + cropFilePath));
                        uploadHeaderImage();
                    } else {
                        LogUtils.debug("\u88c1\u526a\u56fe\u7247\u4e0d\u5b58\u5728");
                        return;
                    }
                }
                break;
            // resultCode is not checked here, and a null intent skips the crop. Both branches end
            // by passing a URI to cropImage.
            case REQUEST_GALLERY:
                if (data != null) {
                    Uri selectedImage = null;
                    try {
                        LogUtils.debug(className, "data.getData():" + data.getData());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The returned URI is turned into a path through UriUtils and then
                            // wrapped again with the app's FileProvider. If the file lies outside
                            // the provider's configured roots, getUriForFile throws
                            // IllegalArgumentException, which is caught below so no crop starts.
                            File file = new File(UriUtils.getPath(getActivity(), data.getData()));

                            selectedImage = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                        } else {
                            getActivity().getContentResolver();
                            Uri uri2 = data.getData();
                            if (uri2 == null) {
                                return;
                            }
                            // Below API 24, the file path is read from the DATA column of the
                            // first row of a media query. The avatar preview shows the picked
                            // image before the crop runs.
                            String[] projection = {MediaStore.Images.ImageColumns.DATA};
                            Cursor cursor = getActivity().managedQuery(uri2, projection, null, null, null);
                            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                            cursor.moveToFirst();
                            String picturePath = cursor.getString(dataIndex);
                            LogUtils.debug(className, "[onActivityResult] path:" + picturePath);
                            avatarView.setImageURI(Uri.parse("file://" + picturePath));
                            selectedImage = Uri.parse("file://" + picturePath);
                        }
                        cropImage(selectedImage);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case EditItemFragment.REQUEST_GOOD_AT:
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String text = bundle.getString("code", "");
                    goodAtText.setText(text);
                    userInfo.setExpert(text);
                    uploadUserInfo();
                }
                break;

        }
    }

    /**
     * Shows the loading dialog that stays open through the whole avatar upload. It is dismissed on
     * a bad status, on an error, or in the uploadAvatar callbacks.
     */
    private void uploadHeaderImage() {
        LoadingDialog2.show(getActivity(), "\u8bf7\u7a0d\u7b49");
        disposables.add(RetrofitFactory.createApi(getActivity())
                .getAvatarUploadCert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UpLoadHeaderImageBean>(getActivity()) {
                    @Override
                    public void onNext(UpLoadHeaderImageBean baseRespBean) {
                        // The upload continues only when status is "000" and the credential data
                        // is not null.
                        if ("000".equals(baseRespBean.getStatus()) && baseRespBean.getData() != null) {
                            uploadAvatar(baseRespBean.getData());
                        } else {
                            LoadingDialog2.dismiss();
                            ToastUtils.show(baseRespBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                }));
    }

    /**
     * Builds a new client for each upload and sets a connect timeout of 3 * 1000 ms, which is 3
     * seconds.
     */
    private void uploadAvatar(UpLoadHeaderImageBean.UpLoadImageData data) {
        OkHttpClient client = new OkHttpClient();

        // Multipart form post of the cropped image with the signed upload policy.
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        // The key, policy, signature and access key id come unchanged from the credential
        // response. The file part holds the compressed image from cropFilePath and has an empty
        // file name.
        builder.addFormDataPart("key", data.getKey())
                .addFormDataPart("policy", data.getPolicy())
                .addFormDataPart("Signature", data.getSignature())
                .addFormDataPart("OSSAccessKeyId", data.getOssAccessKeyId())
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), ImageCompressUtil.compressFile(cropFilePath, 200)));
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(data.getUrl())
                .post(requestBody)
                .tag(this)
                .build();
        Call call = client.newBuilder().connectTimeout(3 * 1000, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request);
        // OkHttp calls enqueue callbacks on its own background thread, not the main thread, so the
        // loading dialog is dismissed from that thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog2.dismiss();
                // A failed upload only closes the dialog and logs the failure; userInfo is not
                // changed.
                LogUtils.info("iamge_okhttp", "onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog2.dismiss();
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    // The avatar address is the upload URL, a slash, and the key; for example, a
                    // URL U and a key K give "U/K". That address is then saved through
                    // uploadUserInfo.
                    userInfo.setAvatar(data.getUrl() + "/" + data.getKey());
                    uploadUserInfo();
                } else {
                    // A response that is not successful is closed, with no message and no change
                    // to userInfo.
                    response.close();
                }
            }
        });
    }


    /**
     * Undoes the registration under 301 made in initView.
     */
    @Override
    public void onDestroy() {
        RxBus.getInstance().unregister(301, this);
        super.onDestroy();
    }

    /**
     * Each editor row passes its current text as "code" together with a title, and the edited
     * value comes back to onActivityResult under that row's request code. A new Bundle and
     * EditItemFragment are made on every click, even for rows that use neither.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        Fragment fragmentEdit = new EditItemFragment();
        int id = v.getId();
        // Tablets show the editor in the detail pane; phones open a separate activity.
        if (id == R.id.rl_name) {
            bundle.putString("code", nameText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_name));
            if (!DeviceUtils.isTablet(getActivity())) {
                Intent intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, EditItemFragment.REQUEST_NAME);
            } else {
                fragmentEdit.setTargetFragment(this, EditItemFragment.REQUEST_NAME);
                fragmentEdit.setArguments(bundle);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(EditItemFragment.class.getSimpleName())
                        .replace(R.id.details_layout, fragmentEdit)
                        .commit();
            }
        } else if (id == R.id.rl_gender) {
            showWheel(genderOptions, GENDER_TYPE);
        } else if (id == R.id.rl_year) {
            showYearPicker();
        } else if (id == R.id.rl_email) {
            bundle.putString("code", emailText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_email));
            if (!DeviceUtils.isTablet(getActivity())) {
                Intent intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, EditItemFragment.REQUEST_EMAIL);
            } else {
                fragmentEdit.setTargetFragment(this, EditItemFragment.REQUEST_EMAIL);
                fragmentEdit.setArguments(bundle);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(EditItemFragment.class.getSimpleName())
                        .replace(R.id.details_layout, fragmentEdit)
                        .commit();
            }
        } else if (id == R.id.rl_introduce) {

            bundle.putString("code", introduceText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_introduce));
            if (!DeviceUtils.isTablet(getActivity())) {
                Intent intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, EditItemFragment.REQUEST_INTRODUCE);
            } else {
                fragmentEdit.setTargetFragment(this, EditItemFragment.REQUEST_INTRODUCE);
                fragmentEdit.setArguments(bundle);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(EditItemFragment.class.getSimpleName())
                        .replace(R.id.details_layout, fragmentEdit)
                        .commit();
            }
        } else if (id == R.id.rl_header) {
            showAvatarDialog();
        } else if (id == R.id.rl_company_info) {
            // The company row passes an empty bundle and uses startActivity, so no result comes
            // back to this fragment.
            if (!DeviceUtils.isTablet(getActivity())) {
                Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Fragment fragmentCompany = new CompanyInfoFragment();
                fragmentCompany.setArguments(bundle);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(CompanyInfoFragment.class.getSimpleName())
                        .replace(R.id.details_layout, fragmentCompany)
                        .commit();
            }
        } else if (id == R.id.rl_good_at) {
            bundle.putString("code", goodAtText.getText().toString());
            bundle.putString("title", getResources().getString(R.string.set_good_at));
            if (!DeviceUtils.isTablet(getActivity())) {
                Intent intent = new Intent(getActivity(), EditItemActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, EditItemFragment.REQUEST_GOOD_AT);
            } else {
                fragmentEdit.setTargetFragment(this, EditItemFragment.REQUEST_GOOD_AT);
                fragmentEdit.setArguments(bundle);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(EditItemFragment.class.getSimpleName())
                        .replace(R.id.details_layout, fragmentEdit)
                        .commit();
            }
        } else if (id == R.id.icon_back) {
            onBackClick(v);
        }

    }

    /**
     * rootView is inflated only once and reused when the view is created again. initView runs
     * every time, so the RxBus registration, the profile request and the listener binding all
     * repeat.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.activity_person_info, container, false);
        }
        initView(rootView);
        return rootView;
    }

}
