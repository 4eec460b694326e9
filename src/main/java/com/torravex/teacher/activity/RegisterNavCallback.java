/*
 * On a successful verify-code step, opens RegisterActivity. It passes the code given at
 * construction and the noPassword flag copied from VerifyCodeActivity's own launch intent, which
 * defaults to false.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class RegisterNavCallback extends BasicCallback {
  final VerifyCodeActivity activity;
  final String code;

  RegisterNavCallback(VerifyCodeActivity activity, Activity context, String code) {
    super(context);
    this.activity = activity;
    this.code = code;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    boolean noPassword = activity.getIntent().getBooleanExtra("noPassword", false);

    Intent intent = new Intent(activity, RegisterActivity.class);
    intent.putExtra("code", code);
    intent.putExtra("noPassword", noPassword);
    // Request code 1 lets the registration result come back to this activity.
    activity.startActivityForResult(intent, 1);
  }
}
