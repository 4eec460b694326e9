/*
 * Handles the invite-code step of registration. The entered code goes to HttpApi.checkInviteCode,
 * and RegisterNavCallback receives both this activity and the code.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;

public class VerifyCodeActivity extends BaseActivity {
    @Bind(R.id.verify_code_edit_text)
    EditText mVerifyCodeEditText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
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

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1 is passed on as this activity's own RESULT_OK before it
        // leaves through onBack, so the screen that started this one gets the success result too.
        // Any other result leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            onBack();
        }
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClick() {
        // Stops on empty input. The code text is sent to checkInviteCode and also handed to the
        // callback.
        if (!validateInput())
            return;
        String code = mVerifyCodeEditText.getText().toString();
        HttpApi.checkInviteCode(this, code, new RegisterNavCallback(this, this, code));

    }

    /**
     * Shows a toast and returns false when the field is empty. The caller reads the text again
     * after this check.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(mVerifyCodeEditText.getText().toString())) {
            ToastUtil.show(this, "请输入邀请码");
            return false;
        }
        return true;
    }
}
