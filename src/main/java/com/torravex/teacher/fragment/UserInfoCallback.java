/*
 * Replaces the fragment's user info with the server response and asks the fragment to redraw it;
 * responses lacking an id, and errors, change nothing.
 */
package com.torravex.teacher.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.entity.UserInfo;
import com.torravex.teacher.util.BasicCallback;

class UserInfoCallback extends BasicCallback {
    final MeFragment fragment;

    UserInfoCallback(MeFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json.containsKey("id")) {
            // The JSON is serialized and parsed again to map it onto UserInfo; assigning before
            // bindUserInfo lets that call see the new object.
            this.fragment.userInfo = JSON.parseObject(json.toString(), UserInfo.class);
            this.fragment.bindUserInfo();
        }
    }

    @Override
    public void onError() {
    }
}
