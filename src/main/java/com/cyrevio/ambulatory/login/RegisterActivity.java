/*
 * Runs the first step of phone registration: the user enters a mobile number, the text shown in a
 * server-supplied image code and an SMS code, then moves on to the password step once the server
 * accepts the SMS code. Tapping the get-code button first asks the server whether the number is
 * already registered. A registered number gets a dialog leading to SecondLoginActivity; an
 * unregistered one gets a confirmation dialog that requests the SMS using the auth id held in
 * checkCodeBean. checkCodeBean is shared state filled by loadImageCode, which runs at start and on
 * each tap of the image. Text watchers on all three inputs keep both buttons' enabled state
 * current, and a countdown locks the get-code button after a send request returns status "000".
 */
package com.cyrevio.ambulatory.login;

import com.cyrevio.app.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.view.LoadingDialog2;
import app.common.util.ToastUtils;
import app.common.util.AppUtils;
import app.common.util.DialogUtils2;
import app.net.RetrofitFactory;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.cyrevio.ambulatory.utils.BitmapUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.CheckIsRegisterBean;
import com.veltevik.net.bean.amb.ICheckRegisterVerifiacationBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterActivity extends BaseLibActivity {

    private TextView titleLeftView;
    private EditText verificationInput;
    private EditText mobileInput;
    private TextView getVerificationButton;
    private Button nextStepButton;
    private TextView agreementView;
    private TextView privacyView;
    private EditText checkCodeInput;
    private ImageView checkCodeImage;

    /**
     * Stays null until an image-code load returns status "000". After that it is replaced together
     * with the displayed bitmap, so the auth id sent with the SMS request belongs to the most
     * recently shown image.
     */
    private ImageIdentifyingCodeBean checkCodeBean;//图形验证码

    /**
     * Any child activity returning RESULT_OK closes this screen, since requestCode is not checked.
     * Only the password step is started for a result; the agreement pages are started with plain
     * startActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * The views must be bound before setListener and the two update methods, which dereference
     * these fields. The update calls set both buttons for whatever text the inputs hold before any
     * watcher has fired, and the first image code is requested right away.
     */
    @Override
    public void initBaseView() {
        titleLeftView = findViewById(R.id.tv_title_left);
        verificationInput = findViewById(R.id.tv_verification_input);
        mobileInput = findViewById(R.id.tv_mobile_input);
        getVerificationButton = findViewById(R.id.tv_get_verification);
        nextStepButton = findViewById(R.id.bt_next_step);
        agreementView = findViewById(R.id.tv_agreement_right);
        privacyView = findViewById(R.id.tv_privacy);
        checkCodeInput = findViewById(R.id.et_check_code);
        checkCodeImage = findViewById(R.id.iv_check_code);
        setListener();
        updateNextButtonState();
        updateGetCodeButtonState();
        loadImageCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_first;
    }

    /**
     * Cancelling stops onTick and onFinish from touching getVerificationButton after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs 60 seconds with a tick each second. onTick disables the button on every tick, so a text
     * watcher that re-enables it mid-countdown is overridden within a second. onFinish restores
     * the label, white text and enabled state without consulting updateGetCodeButtonState.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // CommonHelper turns the remaining milliseconds into the button label.
            String s = CommonHelper.formatCountdownSeconds(RegisterActivity.this, millisUntilFinished);
            getVerificationButton.setText(s);
            getVerificationButton.setEnabled(false);
            getVerificationButton.setTextColor(getResources().getColor(R.color.text_gray));
        }

        @Override
        public void onFinish() {
            getVerificationButton.setEnabled(true);
            getVerificationButton.setText(getString(R.string.getverificationCode));
            getVerificationButton.setTextColor(getResources().getColor(R.color.white));
        }
    };

    public void setListener() {
        titleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode();
            }
        });
        // The number is checked with AppUtils.isPhoneNumber before any network call; an invalid
        // number only shows a toast.
        getVerificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mobileInput.getText().toString();
                boolean phoneNumber = AppUtils.isPhoneNumber(phone);
                if (phoneNumber) {
                    checkPhoneRegistered(phone);
                } else {
                    ToastUtils.show(getString(R.string.isphoneNumber));
                }
            }
        });
        // Opens a bundled HTML asset in AgreementActivity, passing the page through the "url" and
        // "title" extras. The privacy link below works the same way.
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title", "隐私");
                startActivity(intent);
            }
        });

        // Each of the three watchers calls both update methods, because each button's state
        // depends on more than one field.
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 触发前，输入前的文本，变化值开始位置，被替换的长度，替换变化的长度
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 触发后，输入后的文本
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
                updateGetCodeButtonState();
            }
        });
        verificationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 触发前，输入前的文本，变化值开始位置，被替换的长度，替换变化的长度
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 触发后，输入后的文本
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
                updateGetCodeButtonState();
            }
        });
        checkCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
                updateGetCodeButtonState();
            }
        });
        // Each tap fetches a fresh image code, which replaces checkCodeBean and the shown bitmap.
        checkCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImageCode();
            }
        });
    }

    /**
     * 显示确认手机提示
     */
    private void showConfirmPhoneDialog(String phone, boolean isRegistered) {
        // With isRegistered true the dialog offers to log in with the existing account. With false
        // it confirms the number and sends the SMS code.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The layout is inflated without a parent because the dialog builder supplies the window
        // it is placed in.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.alert_dialog_message, null);
        builder.setView(linearLayout);

        TextView negetive = linearLayout.findViewById(R.id.tv_negetive);
        TextView positive = linearLayout.findViewById(R.id.tv_positive);
        TextView tv_title = linearLayout.findViewById(R.id.tv_title);
        TextView tv_mark_1 = linearLayout.findViewById(R.id.tv_mark_1);
        TextView tv_mark_2 = linearLayout.findViewById(R.id.tv_mark_2);
        positive.setText("好");
        if (isRegistered) {
            tv_title.setText("确认手机号码注册");
            tv_mark_1.setText("该手机号已经注册,是否直接登录");
            tv_mark_2.setVisibility(View.GONE);
        } else {
            tv_title.setText("确认手机号码");
            tv_mark_1.setText("我们将发送验证码短信到这个号码:");
            tv_mark_2.setText("+86 " + phone);
        }
        final AlertDialog dialog = builder.create();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        negetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone makes the positive button do nothing, and the dialog stays open.
                if (!AppUtils.isEmpty(phone)) {
                    if (!isRegistered) {
                        // The dialog closes before validation. The checks then read the live input
                        // fields rather than the phone parameter, so the SMS request uses whatever
                        // number mobileInput holds at that moment.
                        dialog.dismiss();
                        if (checkCodeBean == null) {
                            ToastUtils.show(getString(R.string.error_check_code));
                        } else if (TextUtils.isEmpty(checkCodeInput.getText().toString().trim())) {
                            ToastUtils.show(getString(R.string.no_check_code));
                        } else if (TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
                            ToastUtils.show(getString(R.string.isphoneNumber));
                        } else {
                            AuthVcode authVcode = new AuthVcode();
                            authVcode.setPhone(mobileInput.getText().toString().trim());
                            authVcode.setAuth_code(checkCodeInput.getText().toString().trim());
                            authVcode.setAuth_id(checkCodeBean.getAuth_id());
                            sendSmsCode(authVcode);
                        }
                    } else {
                        // The registered number is handed to SecondLoginActivity, and this screen
                        // finishes so Back does not return to registration.
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(RegisterActivity.this, SecondLoginActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        dialog.show();
    }


    /**
     * Only a status of "000" leads anywhere. A true data value opens the already-registered dialog
     * and false opens the send-code confirmation. Any other status produces no visible response
     * here, and errors go to GTObserver's handling.
     */
    private void checkPhoneRegistered(String phone) {
        disposables.add(RetrofitFactory.createApi(this).checkIsRegistered(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<CheckIsRegisterBean>() {
                              @Override
                              public void onNext(CheckIsRegisterBean data) {
                                  String status = data.getStatus();
                                  if (status.equals("000")) {
                                      boolean data1 = data.getData();
                                      if (data1) {
                                          showRegisteredDialog(phone);
                                      } else {
                                          showConfirmPhoneDialog(phone, false);
                                      }
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  super.onError(e);
                              }
                          }

                ));
    }


    private void showRegisteredDialog(String phone) {
        showConfirmPhoneDialog(phone, true);

    }

    /**
     * The image arrives as a base64 string that BitmapUtils decodes. On a status other than "000",
     * the server message is shown and the previous checkCodeBean and image stay in place.
     */
    private void loadImageCode() {
        disposables.add(RetrofitFactory.createApi(this).getImageIdentifyingCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<ImageIdentifyingCodeBean>>(this) {
                    @Override
                    public void onNext(BaseResult<ImageIdentifyingCodeBean> result) {
                        if (result.getStatus().equals("000")) {
                            //解析
                            Bitmap bitmap = BitmapUtils.base64ToBitmap(result.getData().getImage());
                            checkCodeImage.setImageBitmap(bitmap);
                            checkCodeBean = result.getData();
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * The AuthVcode is serialized to JSON with Gson and posted as the request body. Status "000"
     * starts the countdown; any other status shows the server's message in a notice dialog and
     * leaves the button usable.
     */
    private void sendSmsCode(AuthVcode authVcode) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String toJson = new Gson().toJson(authVcode);
        RequestBody body = RequestBody.create(JSON, toJson);

        disposables.add(RetrofitFactory.createApi(this).sendRegAuthCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(this) {
                              @Override
                              public void onNext(Base data) {
                                  String status = data.getStatus();
                                  if (status.equals("000")) {
                                      countDownTimer.start();
                                  } else {
                                      DialogUtils2.showNotice(RegisterActivity.this, data.getMessage());
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  super.onError(e);
                              }
                          }

                ));
    }

    /***
     * 更新获取验证码的状态
     */

    private void updateGetCodeButtonState() {
        // The button is enabled only when the phone has exactly 11 characters and the image-code
        // field is non-empty; the SMS code field plays no part. For example, a 10-character number
        // keeps it disabled even with an image code typed.
        if (!TextUtils.isEmpty(mobileInput.getText()) && !TextUtils.isEmpty(checkCodeInput.getText())
                && mobileInput.getText().toString().length() == 11) {
            getVerificationButton.setEnabled(true);
        } else {
            getVerificationButton.setEnabled(false);
        }
    }


    /**
     * 验证验证码
     */
    private void verifyCode() {
        // These checks repeat what the button state implies but are stricter: the number must pass
        // AppUtils.isPhoneNumber, and the code must be at least 6 characters, so a 5-character
        // code shows a toast and sends nothing.
        String phone = mobileInput.getText().toString();
        String authCode = verificationInput.getText().toString();
        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.show(getString(R.string.isphoneNumber));
            return;
        }
        if (authCode.isEmpty() || authCode.length() < 6) {
            ToastUtils.show(getString(R.string.verificationCode));
            return;
        }
        ICheckRegisterVerifiacationBean iCheckRegisterVerifiacationBean = new ICheckRegisterVerifiacationBean();
        iCheckRegisterVerifiacationBean.setPhone(phone);
        iCheckRegisterVerifiacationBean.setAuthCode(authCode);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String toJson = new Gson().toJson(iCheckRegisterVerifiacationBean);
        RequestBody body = RequestBody.create(JSON, toJson);
        disposables.add(RetrofitFactory.createApi(this).checkAuthCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<CheckIsRegisterBean>(this) {
                              @Override
                              public void onNext(CheckIsRegisterBean data) {
                                  // Moving on requires both status "000" and a true data value;
                                  // either one failing shows the generic wrong-code toast.
                                  if ("000".equals(data.getStatus()) && data.getData()) {
                                      //验证通过后进行下一步操作
                                      Intent intent = new Intent(RegisterActivity.this, RegisterPwdActivity.class);
                                      Bundle bundle = new Bundle();
                                      bundle.putString("phone", phone);
                                      intent.putExtras(bundle);
                                      // The result comes back through onActivityResult, which
                                      // closes this screen on RESULT_OK.
                                      startActivityForResult(intent, RegisterPwdActivity.REGISTER_REQUEST_CODE);
                                  } else {
                                      ToastUtils.show(getString(R.string.getCodeErr));
                                  }

                              }

                              @Override
                              public void onError(Throwable e) {
                                  // The loading dialog is dismissed before the base error handling
                                  // runs.
                                  LoadingDialog2.dismiss();
                                  super.onError(e);
                              }
                          }

                ));

    }

    /**
     * The button is enabled only when the SMS code is non-empty and the phone is exactly 11
     * characters; the image code is not required here. verifyCode performs the stricter format
     * checks on tap.
     */
    private void updateNextButtonState() {
        if (!TextUtils.isEmpty(mobileInput.getText()) && !TextUtils.isEmpty(verificationInput.getText())) {
            // 根据手机长度判断是否正确
            if (mobileInput.getText().toString().length() == 11) {
                nextStepButton.setEnabled(true);
            } else {
                nextStepButton.setEnabled(false);
            }
        } else {
            nextStepButton.setEnabled(false);
        }
    }

}
