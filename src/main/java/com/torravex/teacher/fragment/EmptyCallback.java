/*
 * Network callback that ignores both outcomes: the success and error handlers are empty, so the
 * response is dropped and the held fragment is never touched.
 */
package com.torravex.teacher.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class EmptyCallback extends BasicCallback {
    final MeFragment fragment;

    EmptyCallback(MeFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
    }

    @Override
    public void onError() {
    }
}
