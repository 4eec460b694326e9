/*
 * Handles the sign-in response by showing the day count, disabling the sign control and updating
 * the stored and displayed score; errors are ignored.
 */
package com.torravex.teacher.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class SignStatusCallback extends BasicCallback {
    final MeFragment fragment;

    SignStatusCallback(MeFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Responses without signDays leave every view and the score unchanged.
        if (json.containsKey("signDays")) {
            this.fragment.mDayTextView.setText(new StringBuilder().append(json.getString("signDays")).append("\u5929").toString());
            this.fragment.mSignLinaerLayout.setClickable(false);
            // getIntValue yields 0 when userScore is missing, and the label is then read back from
            // userInfo.
            this.fragment.userInfo.setScore(json.getIntValue("userScore"));
            this.fragment.mScoreTextView.setText(String.valueOf(this.fragment.userInfo.getScore()));
        }
    }

    @Override
    public void onError() {
    }
}
