/*
 * Turns a successful diagnosis reply into a DiagnosisInfo stored on the activity, then asks the
 * activity to show the details.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.util.BasicCallback;

class DiagnosisDetailsCallback extends BasicCallback {
    final DiagnosisDetailsActivity activity;

    DiagnosisDetailsCallback(DiagnosisDetailsActivity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // If the reply has no diagnosis key, it is ignored and the screen stays unchanged.
        if (response.containsKey("diagnosis")) {
            JSONObject obj = response.getJSONObject("diagnosis");
            // The nested object is written back to text and parsed by fastjson into the entity
            // class.
            activity.diagnosisInfo = JSON.parseObject(obj.toString(), DiagnosisInfo.class);
            activity.showDetails();
        }
    }

    @Override
    public void onError() {

    }
}
