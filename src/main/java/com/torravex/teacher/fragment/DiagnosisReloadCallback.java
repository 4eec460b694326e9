/*
 * When a request succeeds, calls DiagnosisFragment.refresh() without reading the reply body. An
 * error leaves the fragment untouched.
 */
package com.torravex.teacher.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class DiagnosisReloadCallback
  extends BasicCallback
{
  final DiagnosisFragment fragment;

  DiagnosisReloadCallback(DiagnosisFragment fragment, Activity activity)
  {
    super(activity);
    this.fragment = fragment;
  }
  
  @Override
  public void onError() {}
  
  @Override
  public void onSuccess(JSONObject result)
  {
    this.fragment.refresh();
  }
}
