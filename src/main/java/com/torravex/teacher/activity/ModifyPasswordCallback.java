/*
 * After a successful password-change request, this leaves ModifyPasswordActivity through its
 * onBack. An error does nothing here, so the screen stays open.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

/**
 * 修改密码
 */
class ModifyPasswordCallback extends BasicCallback {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.onBack();
    }

    @Override
    public void onError() {
    }
}
