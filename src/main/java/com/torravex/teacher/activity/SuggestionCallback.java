/*
 * After the server accepts a suggestion, clears SuggestionActivity's input box. Failures do
 * nothing, so the typed text stays for another try.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class SuggestionCallback extends BasicCallback {
  final SuggestionActivity activity;

  SuggestionCallback(SuggestionActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    activity.mContentEditText.setText("");
  }
}
