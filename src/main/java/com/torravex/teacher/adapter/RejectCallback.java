/*
 * Response handler for the reject request. On success it reloads the diagnosis list through the
 * fragment reached from the owning listener's adapter. Errors are ignored here.
 */
package com.torravex.teacher.adapter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class RejectCallback extends BasicCallback {

    final ConfirmRejectListener owner;

    RejectCallback(ConfirmRejectListener owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        owner.adapter.getDiagnosisFragment().refresh();
    }

    @Override
    public void onError() {

    }
}
