/*
 * Resets a password in three steps, using one shared action button and one back handler that both
 * dispatch on step. Step 1 checks the mobile number and requests an SMS code. Step 2 compares the
 * typed code with verifyCode. Step 3 validates and submits the new password together with the
 * code. Each showStepN sets step, shows only its own container and relabels the button, so step
 * should change only through them. verifyCode and codeSent are not set here beyond their starting
 * values, and the button is not re-enabled here; VerifyCodeCallback, built with this activity,
 * handles the send replies.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码
 *
 */
public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.hwf_mobile_edittext)
    EditText mMobileEditText;
    @Bind(R.id.hwf_step1)
    LinearLayout mStep1;


    @Bind(R.id.hwf_verify_edittext)
    EditText mVerifyEditText;
    @Bind(R.id.hwf_verifyagain_button)
    Button mVerifyagainButton;
    @Bind(R.id.hwf_step2)
    LinearLayout mStep2;


    @Bind(R.id.hwf_passowrd_edittext)
    EditText mPassowrdEditText;

    @Bind(R.id.hwf_confirmpassword_edittext)
    EditText mConfirmpasswordEditText;
    @Bind(R.id.hwf_step3)
    LinearLayout mStep3;

    @Bind(R.id.hwf_mobile_hint)
    TextView mMobileHintTextView;

    /**
     * Holds 1, 2 or 3; onBack and onButtonClick ignore any other value.
     */
    private int step;
    /**
     * The number the last code was requested for; it is set only when a valid number is submitted
     * in step 1.
     */
    private String mobile;
    boolean codeSent;

    private BasicCallback verifyCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.hwf_forgetpwd_activity;
    }

    @Override
    protected String getTitleText() {
        return "找回密码";
    }

    @Override
    protected void initView() {
        showButton("下一步");
    }

    /**
     * The code to match in step 2; checkVerifyCode needs it to be non-null by then.
     */
    String verifyCode;
    VerifyCountDownTimer countDownTimer;

    @Override
    protected void initData() {
        step = 1;
        codeSent = false;

        // One callback serves both the first send and every resend.
        verifyCallback = new VerifyCodeCallback(this,this);
    }


    @Override
    public void onBack() {
        switch (step) {
            case 1:
                // Back on step 1 leaves the screen and notifies analytics. On steps 2 and 3 it
                // moves back one step and leaves the inputs untouched.
                MobclickAgent.onKillProcess(this);
                finish();
                break;
            case 2:
                showStep1();
                break;
            case 3:
                showStep2();
                break;
        }
    }


    @Override
    public void onButtonClick() {
        switch (step) {
            case 1:
                sendVerifyCode();
                break;
            case 2:
                checkVerifyCode();
                break;
            case 3:
                submitNewPassword();
                break;
        }
    }


    private void checkVerifyCode() {
        // An exact string match, so extra spaces or a different case fail.
        if (verifyCode.equals(mVerifyEditText.getText().toString())) {
            showStep3();
            return;
        } else {
            ToastUtil.show(this, "验证码输入错误");
        }

    }

    public void sendVerifyCode() {
        // If a code was already sent for the same number, this moves to step 2 without a new
        // request. For example, after sending to A, going back and pressing next with A unchanged
        // goes straight to step 2, while editing the number to B validates B and sends a new code.
        if (codeSent && mobile.equals(mMobileEditText.getText().toString())) {
            showStep2();
        } else {
            if (StringUtils.isMobileNumber(mMobileEditText.getText().toString())) {
                mobile = mMobileEditText.getText().toString();
                // Blocks repeated sends while the request is pending; this class does not make the
                // button clickable again.
                mButton.setClickable(false);
                HttpApi.sendVerifyCode(this, mobile, 1, verifyCallback);
            } else {
                ToastUtil.show(this, "您的联系方式输入错误");
            }
        }
    }

    private void showStep1() {
        step = 1;
        mStep2.setVisibility(View.GONE);
        mStep3.setVisibility(View.GONE);
        mStep1.setVisibility(View.VISIBLE);
        showButton("下一步");
    }

    final void showStep2() {
        step = 2;
        mStep1.setVisibility(View.GONE);
        mStep3.setVisibility(View.GONE);
        mStep2.setVisibility(View.VISIBLE);
        // Shows the number the code went to.
        mMobileHintTextView.setText(mobile);
        showButton("下一步");
    }

    private void showStep3() {
        step = 3;
        mStep1.setVisibility(View.GONE);
        mStep2.setVisibility(View.GONE);
        mStep3.setVisibility(View.VISIBLE);
        showButton("完成");
    }


    public void submitNewPassword() {

        if (validatePasswords()) {
            // The confirmation field can be read here because validatePasswords has already
            // required it to equal the first field.
            String newPassword = mConfirmpasswordEditText.getText().toString();
            HttpApi.resetPassword(
                    this,
                    mobile,
                    mVerifyEditText.getText().toString(),
                    newPassword,
                    new FinishCallback(this,this)
            );
        }
    }

    private boolean validatePasswords() {
        String password = mPassowrdEditText.getText().toString();
        String confirmPassword = mConfirmpasswordEditText.getText().toString();
        boolean valid = false;
        // A missing password is reported only when both fields are empty; if just one is empty,
        // the mismatch message appears instead.
        if (StringUtils.isEmpty(password) && StringUtils.isEmpty(confirmPassword)) {
            ToastUtil.show(this, "请输新密码");
        } else if (!password.equals(confirmPassword)) {
            ToastUtil.show(this, "两次输入的密码不同，请重试");
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtil.show(this, "密码长度不能小于6位或者大于16位");
        } else if (StringUtils.matches(password, "^(\\d+|[A-Za-z]+)$") || password.contains(" ")) {
            ToastUtil.show(this, "密码不能为纯字母或纯数字或存在空格");
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.hwf_verifyagain_button)
    public void onVerifyAgainButtonClick() {
        // Resends to the stored mobile, not to the current text of the field, so the code goes to
        // the number step 2 displays.
        HttpApi.sendVerifyCode(this, mobile, 1, verifyCallback);
    }

}
