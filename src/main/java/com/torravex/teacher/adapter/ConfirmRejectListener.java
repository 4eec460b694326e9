package com.torravex.teacher.adapter;

import android.content.DialogInterface;

import com.torravex.teacher.util.HttpApi;

/**
 * A reject is sent through HttpApi.refuseDiagnosis with the order id. The list is refreshed only after
 * the callback reports success.
 */
class ConfirmRejectListener implements DialogInterface.OnClickListener {

    final DiagnosisAdapter adapter;
    final String text;

    ConfirmRejectListener(DiagnosisAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpApi.refuseDiagnosis(adapter.context, text, new RejectCallback(this, adapter.getDiagnosisFragment().getActivity()));
    }
}
