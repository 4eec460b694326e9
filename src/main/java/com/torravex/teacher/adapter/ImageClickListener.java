/*
 * Thumbnail click handler that posts the whole order and the index of the tapped image under the
 * showImage event-bus tag, as a fastjson object. Displaying the image is left to whoever
 * subscribes.
 */
package com.torravex.teacher.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.entity.DiagnosisInfo;

import org.simple.eventbus.EventBus;

class ImageClickListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;
    final int position;

    ImageClickListener(DiagnosisAdapter adapter, DiagnosisInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        JSONObject jsonObject = new JSONObject();
        // The DiagnosisInfo itself goes under the key list, not only its mistakes.
        jsonObject.put("list", info);
        jsonObject.put("current", position);
        EventBus.getDefault().post(jsonObject, "showImage");
    }
}
