/*
 * Registers a user by phone number. initData reads the intent's "code" and "noPassword" extras and
 * shows or hides the password input. The send-code button checks the number and requests a code
 * through HttpApi. The register button runs validateRegisterInput and, on success, posts the
 * phone, password, captchaCode and registerCode with a progress message. Registration can only
 * pass once captchaCode holds a value, because validation compares the typed code against it.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.et_phone_number) EditText mPhoneNumberEditText;
    @Bind(R.id.et_password) EditText mPasswordEditText;
    @Bind(R.id.et_captcha) EditText mCaptchaEditText;
    @Bind(R.id.btn_sendverify) Button mSendverifyButton;
    @Bind(R.id.ll_password) LinearLayout mPasswordLayout;
    /**
     * Taken from the launching intent's "code" extra and handed unchanged to HttpApi.register.
     */
    private String  registerCode;

    String phoneNumber;
    String captchaCode;
    RegisterCountDownTimer captchaTimer;
    boolean codeSent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getTitleText() {
        return "用户注册";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        codeSent =  false;
        registerCode = getIntent().getStringExtra("code");
        boolean noPassword = getIntent().getBooleanExtra("noPassword", false);
        updatePasswordField(noPassword);
    }

    private void updatePasswordField(boolean noPassword) {
        if (noPassword) {
            // no password asked from the user: hide the field and fill in a generated one, with
            // letters and digits as the password rule asks
            mPasswordLayout.setVisibility(View.GONE);
            // The result is eight characters, four letters then four digits, e.g. "abCd1234". That
            // passes the 6–16 length check and the not-only-letters-or-digits rule in
            // validateRegisterInput.
            String randomPassword = org.apache.commons.lang3.RandomStringUtils.randomAlphabetic(4)
                    + org.apache.commons.lang3.RandomStringUtils.randomNumeric(4);
            mPasswordEditText.setText(randomPassword);
        } else {
            mPasswordLayout.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.btn_sendverify)
    public void onSendVierifyButtonClick(){
        // Kept in the phoneNumber field. Registration reads the number again from the input, so it
        // uses whatever text is there at that moment.
        phoneNumber = mPhoneNumberEditText.getText().toString();
        if (StringUtils.isMobileNumber(phoneNumber)) {
            HttpApi.sendVerifyCode(this, phoneNumber, 2, new RegisterVerifyCodeCallback(this, this));
        } else {
            ToastUtil.show(this,"您的联系方式输入错误");
        }
    }

    @OnClick(R.id.btn_register)
    public void onRegisterButtonClick() {
        if (validateRegisterInput()) {
            HttpApi.register(this, mPhoneNumberEditText.getText().toString(), mPasswordEditText.getText().toString(), captchaCode, registerCode,
                    new RegisterSuccessCallback(this, this).setProgressMessage("正在提交注册信息，请稍后..."));
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false, so one
     * tap shows at most one message. The null check on captchaCode comes first, so the equals call
     * further down never sees null.
     */
    private boolean validateRegisterInput() {
        String password = mPasswordEditText.getText().toString();
        String captchaCodeInput = mCaptchaEditText.getText().toString();
        String phoneNumber = mPhoneNumberEditText.getText().toString();
        if (captchaCode == null) {
            ToastUtil.show(this, "请获取验证码");
            return false;
        } else if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(this, "请输入手机号");
            return false;
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入密码");
            return false;
        } else if (StringUtils.isEmpty(captchaCodeInput)) {
            ToastUtil.show(this, "请输入验证码");
            return false;
        } else if (!captchaCode.equals(captchaCodeInput)) {
            ToastUtil.show(this, "验证码输入错误");
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtil.show(this, "密码长度不能小于6位或者大于16位");
            return false;
        } else if (StringUtils.matches(password, "^(\\d+|[A-Za-z]+)$") || password.contains(" ")) {
            ToastUtil.show(this, "密码不能为纯字母或纯数字或存在空格");
           return false;
        } else {
            return true;
        }
    }

}
