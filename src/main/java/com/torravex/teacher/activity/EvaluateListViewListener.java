/*
 * Load-more listener for the evaluation list that advances the activity's page counter and then
 * calls loadEvaluates.
 */
package com.torravex.teacher.activity;

import com.torravex.teacher.view.ItemListView;

/**
 * 评价列表加载更多
 */
class EvaluateListViewListener implements ItemListView.ItemListViewListener {
    final MyEvaluateActivity activity;

    EvaluateListViewListener(MyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 不允许下拉刷新
    }

    @Override
    public void onLoadMore() {
        // EvaluateListCallback later overwrites this counter with the page number the server
        // returns.
        ++activity.page;
        activity.loadEvaluates();
    }
}
