/*
 * Resets a password through a phone verification code. Tapping get-code checks the phone number
 * and requests a code. A "10000" reply records which phone received it and starts a 60-second
 * countdown on the get-code text. Tapping submit checks that all three inputs are filled and that
 * the phone still matches the recorded one, then posts phone, new password and code. Replies are
 * parsed with Gson in convertSuccess, and a reset status of 100 closes the screen.
 */
package com.soldania.awesome.module.login;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseActivity;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.InfoStatus;
import com.soldania.awesome.bean.Status;
import com.soldania.awesome.utils.SendTime;
import com.soldania.awesome.utils.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码
 */

public class ForgetActivity extends BaseActivity {

    @InjectView(R.id.et_phone_reg)
    EditText phoneEditText;
    @InjectView(R.id.et_code_reg)
    EditText codeEditText;
    @InjectView(R.id.et_mm_reg)
    EditText passwordEditText;
    @InjectView(R.id.et_mm_reg_eye)
    ImageView passwordEyeImage;
    @InjectView(R.id.tv_get_code_reg)
    TextView getCodeTextView;
    /**
     * Stays null until a code request succeeds, so submit is refused until then.
     */
    private String sendCodePhone;//保存当前已发送过验证码的手机号码
    /**
     * Filled from the reply's yzm value, turned into text by string concatenation.
     */
    private String verificationCode;//保存当前发送的验证码
    /**
     * false means the password is masked; each tap on the eye flips it.
     */
    private boolean visibililtyReg = false;//密码眼睛的可见性

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Injection follows setContentView because the injector looks the views up in the inflated
        // content.
        ButterKnife.inject(this);
        setTitle("修改密码");
    }

    //重置密码
    private void reSetPasswordRequest(final String phone, String password, String code) {
        // tag(this) groups the request under this activity, and cacheKey names its entry for
        // OkGo's DEFAULT cache mode.
        PostRequest postRequest = OkGo.post(HttpService.reSetPassword)
                .params("phone", phone)
                .params("registerpassword", password)
                .params("yzm", code)
                .tag(this)
                .cacheKey("reSetPassword")
                .cacheMode(CacheMode.DEFAULT);
        postRequest.execute(new AbsCallback<InfoStatus>() {
            @Override
            public InfoStatus convertSuccess(Response response) throws IOException {
                Gson gson = new Gson();
                // The body is read once as a string; a malformed body makes fromJson throw instead
                // of returning a status.
                String result = response.body().string();
                return gson.fromJson(result, InfoStatus.class);
            }

            @Override
            public void onSuccess(final InfoStatus status, final Call call, final Response response) {
                if (status != null) {
                    //重置密码
                    if (status.getStatus() == 100) {
                        finish();
                    }
                    // The server's info message is toasted whether or not the reset succeeded.
                    showToast(status.getInfo());
                }
            }
        });
    }


    //获取校验码
    private void rigeYZMRequest(final String phone) {
        GetRequest getRequest = OkGo.get(HttpService.yzm)
                .params("phone", phone)
                .tag(this)
                .cacheKey("reSetPassword_yzm")
                .cacheMode(CacheMode.DEFAULT);
        getRequest.execute(new AbsCallback<Status>() {
            @Override
            public Status convertSuccess(Response response) throws IOException {
                Gson gson = new Gson();
                String result = response.body().string();
                return gson.fromJson(result, Status.class);
            }

            @Override
            public void onSuccess(final Status status, Call call, Response response) {
                if (status != null) {
                    // Status is compared as a string; "10000" is the only success code.
                    if (status.getStatus().equals("10000")) {
                        // Remembering the phone ties a later reset to the number that received the
                        // code.
                        sendCodePhone = phone;
                        verificationCode = status.getYzm() + "";

                        //开始计时
                        SendTime sendTime = new SendTime(60000L, 1000L, getCodeTextView, ForgetActivity.this);
                        // 60000 ms with 1000 ms ticks updates getCodeTextView about 60 times.
                        sendTime.start();

                    } else if (status.getStatus().equals("10400") || status.getStatus().equals("10600") || status.getStatus().equals("10500")) {
                        //手机号号码错误等提示
                        showToast(status.getInfo());

                    } else {
                        // Any other status code gets a generic message.
                        showToast("未知错误");
                    }
                }
            }
        });
    }

    @OnClick({R.id.et_phone_reg_x, R.id.tv_get_code_reg, R.id.et_mm_reg_eye, R.id.btn_sign_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_phone_reg_x:
                //清空手机号码
                phoneEditText.setText("");
                break;
            case R.id.tv_get_code_reg:

                // The empty check comes first so a blank field gets its own message before the
                // format check.
                String phoneStr = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (Utils.checkPhoneNum(phoneStr)) {
                    //获取验证码
                    rigeYZMRequest(phoneStr);
                } else {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.et_mm_reg_eye:
                visibililtyReg = !visibililtyReg;
                if (visibililtyReg) {
                    passwordEyeImage.setImageResource(R.drawable.icon_eye_true);
                    //设置EditText文本为可见的
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEyeImage.setImageResource(R.drawable.icon_eye_false);
                    //设置EditText文本为隐藏的
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //当输入框为空时，光标不移动。当有内容时，光标移动到最后
                CharSequence text = passwordEditText.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    // With "abc" in the field, the cursor is placed at index 3, after the last
                    // character.
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.btn_sign_up:
                // Checks run in the order code, phone, password, and the first empty one stops
                // with its message.
                if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                    showToast("请输入短信验证码!");
                    break;
                }
                if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
                    Toast.makeText(this, "请输入手机号!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
                    Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The phone field must equal the recorded phone exactly; requesting a code for
                // phone A and then typing phone B gives the mismatch toast. The typed code is sent
                // as yzm without being compared locally.
                if (!TextUtils.isEmpty(sendCodePhone) && phoneEditText.getText().toString().equals(sendCodePhone)) {
                    reSetPasswordRequest(phoneEditText.getText().toString(), passwordEditText.getText().toString(), codeEditText.getText().toString());
                } else {
                    showToast("手机号与验证码不匹配!");
                }
                break;
        }
    }
}
