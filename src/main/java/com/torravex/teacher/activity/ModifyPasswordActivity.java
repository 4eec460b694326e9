/*
 * A screen that takes the old password, the new password twice and a captcha answer, and submits
 * the change when the base activity's button is pressed. onButtonClick checks the captcha first
 * and only then calls validateInputs, which copies the old and new passwords into fields.
 * submitPasswordChange sends those fields through HttpApi.changePassword, so it depends on
 * validateInputs having run just before it.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;
import com.torravex.teacher.view.CaptchaView;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.oldpassword_edittext)
    EditText mOldpasswordEditText;
    @Bind(R.id.newpassword_edittext)
    EditText mNewpasswordEditText;
    @Bind(R.id.newpasswordagain_edittext)
    EditText mNewpasswordagainEditText;
    @Bind(R.id.captcha_edittext)
    EditText mCaptchaEditText;
    @Bind(R.id.captcha_view)
    CaptchaView mCaptchaView;

    /**
     * Written by validateInputs and read only by submitPasswordChange.
     */
    private String oldPassword;
    private String newPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected void initView() {
        showButton("确认提交");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onButtonClick() {
        String captchaInput = mCaptchaEditText.getText().toString();
        // A wrong captcha stops here, and none of the password checks run.
        if (mCaptchaView.checkCode(captchaInput)) {
            if (validateInputs()) {
                submitPasswordChange();
            }
        }else {
            ToastUtil.show(this, "验证码输入错误");
        }
        // The captcha is redrawn after every attempt, whether it passed or failed.
        mCaptchaView.onReDraw();
    }

    private void submitPasswordChange() {
        HttpApi.changePassword(this, oldPassword, newPassword, new ModifyPasswordCallback(this, this));
    }

    /**
     * Checks run in order and only the first failure is toasted: old password empty, new or repeat
     * empty, the two differ, length outside 6 to 16, then all digits, all letters or a space.
     * Returns true only when every check passes.
     */
    private boolean validateInputs() {
        boolean result = false;
        oldPassword = mOldpasswordEditText.getText().toString();
        newPassword = mNewpasswordEditText.getText().toString();
        String rePassword = mNewpasswordagainEditText.getText().toString();
        if (StringUtils.isEmpty(oldPassword)) {
            ToastUtil.show(this, "旧密码不能为空");
        } else if (StringUtils.isEmpty(newPassword) || StringUtils.isEmpty(rePassword)) {
            ToastUtil.show(this, "请输新密码");
        } else if (!newPassword.equals(rePassword)) {
            ToastUtil.show(this, "两次输入的密码不同，请重试");
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtil.show(this, "密码长度不能小于6位或者大于16位");
        } else if (StringUtils.matches(newPassword, "^(\\d+|[A-Za-z]+)$") || newPassword.contains(" ")) {
            ToastUtil.show(this, "密码不能为纯字母或纯数字或存在空格");
        } else {
            result = true;
        }
        return result;
    }

    @OnClick(R.id.captcha_view)
    public void onCapthcaViewClick(View view){
        // Tapping the captcha view draws a fresh code.
        mCaptchaView.onReDraw();
    }
}
