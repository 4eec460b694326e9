/*
 * Handles the reply to a request for wrong questions. A non-empty list is stored on the activity
 * and shown from its first entry; any other reply sends the user back.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.ToastUtil;

class ConsolidateWrongQuestionsCallback extends BasicCallback {
    final ConsolidateActivity activity;

    ConsolidateWrongQuestionsCallback(ConsolidateActivity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Both the key and a non-empty array are required, so an empty list is treated like a
        // missing one and gets a message and a return.
        if (response.containsKey("questionWrongs") && !response.getJSONArray("questionWrongs").isEmpty()) {
            activity.questions = response.getJSONArray("questionWrongs");
            activity.index = 0;
            activity.showQuestion();
        } else {
            ToastUtil.show(activity, "获取错题信息出错或者错题不存在");
            activity.onBack();
        }
        // Loading is marked done on both branches, but onError never reaches this line.
        activity.setLoaded(true);
    }

    /**
     * On an error, whose message is already shown, the screen is left as when there are no
     * wrong questions.
     */
    @Override
    public void onError() {
        activity.onBack();
    }
}
