/*
 * Shows the balance from the reply in MyRemainsActivity's text view, formatted through the
 * remains_value string resource. A reply without balance, or an error, leaves the text as it was.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.R;
import com.torravex.teacher.util.BasicCallback;

/**
 * 获取余额
 */
class RemainsCallback extends BasicCallback {
    final MyRemainsActivity activity;

    RemainsCallback(MyRemainsActivity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json.containsKey("balance")) {
            // The JSON number is read as a float and passed as the single format argument, so 12.5
            // arrives as 12.5f.
            float remains = json.getFloatValue("balance");
            activity.mRemainsTextView.setText(activity.getString(R.string.remains_value, remains));
        }
    }

    @Override
    public void onError() {
    }
}
