/*
 * Item click listener for the evaluation list that forwards only the clicked position to
 * MyEvaluateActivity.onItemClick, dropping the parent, view and row id. Unlike the ButterKnife
 * listeners, it is not debounced.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 评价列表项点击
 */
class MyEvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final MyEvaluateActivity$$ViewBinder binder;
    final MyEvaluateActivity activity;

    MyEvaluateItemClickListener(MyEvaluateActivity$$ViewBinder binder, MyEvaluateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
