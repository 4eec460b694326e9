/*
 * Fills MyEvaluateActivity's evaluation list from one page of a paged reply. Page 1 replaces the
 * list and builds a new adapter, while later pages append through the existing adapter. The
 * load-more footer stays enabled only while pages remain.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.adapter.EvaluateAdapter;
import com.torravex.teacher.entity.EvaluateInfo;
import com.torravex.teacher.util.BasicCallback;

/**
 * 获取诊断师评价列表
 */
class EvaluateListCallback extends BasicCallback {
    final MyEvaluateActivity activity;

    EvaluateListCallback(MyEvaluateActivity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Both userReviews and page must be present. Otherwise the reply is ignored entirely and
        // stopLoadMore is not called.
        if (json.containsKey("userReviews") && json.containsKey("page")) {
            JSONObject pageJson = json.getJSONObject("page");
            JSONArray evaluatesJson = json.getJSONArray("userReviews");
            // The page number echoed by the server overwrites the activity's counter.
            activity.page = pageJson.getIntValue("pageNum");
            // Appending assumes that an adapter was already built by an earlier page-1 reply.
            if (activity.page > 1) {
                activity.adapter.addItems(JSON.parseArray(evaluatesJson.toString(), EvaluateInfo.class));
            } else {
                activity.evaluateList = JSON.parseArray(evaluatesJson.toString(), EvaluateInfo.class);
                activity.adapter = new EvaluateAdapter(activity, activity.evaluateList);
                activity.mListView.setAdapter(activity.adapter);
            }
            activity.mListView.stopLoadMore();
            // For example, pageNum 2 of pageCount 3 keeps load-more on, while pageNum 3 of 3 turns
            // it off.
            activity.mListView.setPullLoadEnable(activity.page < pageJson.getIntValue("pageCount"));
        }
    }

    @Override
    public void onError() {

    }
}
