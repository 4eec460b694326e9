package com.torravex.teacher.fragment;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.util.BasicCallback;

import java.util.List;

/**
 * Applies one diagnosis page to DiagnosisFragment. Responses without "diagnoses" are ignored, and
 * errors only stop the load indicators.
 */
class DiagnosisDataCallback
  extends BasicCallback
{
  final DiagnosisFragment fragment;

  DiagnosisDataCallback(DiagnosisFragment fragment, Activity activity)
  {
    super(activity);
    this.fragment = fragment;
  }
  
  @Override
  public void onError()
  {
    if (this.fragment.mItemListView != null)
    {
      this.fragment.mItemListView.stopLoadMore();
      this.fragment.mItemListView.stopRefresh();
    }
  }
  
  @Override
  public void onSuccess(JSONObject result)
  {
    boolean pullLoadEnable = false;
    // A reply that comes after the screen is left, when the views are unbound, changes nothing.
    if (result.containsKey("diagnoses") && this.fragment.mItemListView != null)
    {
      JSONArray diagnosesArray = result.getJSONArray("diagnoses");
      JSONObject statsObject = result.getJSONObject("diagnosisStats");
      List<DiagnosisInfo> list = JSON.parseArray(diagnosesArray.toString(), DiagnosisInfo.class);
      // Visibility is decided on the count before the state filter below, so a page whose items
      // are all filtered out still shows the list.
      if (list.size() == 0)
      {
        this.fragment.mNoResultTextView.setVisibility(View.VISIBLE);
        this.fragment.mItemListView.setVisibility(View.GONE);
      }
      else
      {
        this.fragment.mNoResultTextView.setVisibility(View.GONE);
        this.fragment.mItemListView.setVisibility(View.VISIBLE);
      }
      // keep only diagnoses whose state lies between 1 and 7
      for (int k = list.size() - 1; k >= 0; k--)
      {
        // The loop runs from the end, so remove(k) never shifts an item that has not been checked
        // yet.
        DiagnosisInfo info = list.get(k);
        if ((info.getState() > 7) || (info.getState() < 1)) {
          list.remove(k);
        }
      }
      JSONObject pageObject = result.getJSONObject("page");
      this.fragment.pageIndex = pageObject.getIntValue("pageNum");
      int pageCount = pageObject.getIntValue("pageCount");
      // The badge counts come from the UNANSWERED and ANSWERED stats, and they are set before
      // updateBadges runs.
      this.fragment.unDiagnosisNum = statsObject.getIntValue("UNANSWERED");
      this.fragment.unConfirmNum = statsObject.getIntValue("ANSWERED");
      this.fragment.mItemListView.stopLoadMore();
      this.fragment.mItemListView.stopRefresh();
      com.apkfuns.logutils.LogUtils.d(pageCount + ":" + this.fragment.pageIndex);
      // For example, pageCount 4 with pageNum 2 enables load-more, and pageNum 4 disables it.
      if (pageCount > this.fragment.pageIndex) {
        pullLoadEnable = true;
      }
      this.fragment.mItemListView.setPullLoadEnable(pullLoadEnable);
      // Page 0 or 1 replaces the list and rebuilds the adapter. Later pages append to the existing
      // adapter, which must already exist.
      if (this.fragment.pageIndex < 2)
      {
        this.fragment.diagnosisList = list;
        this.fragment.setupAdapter();
      }
      else
      {
        this.fragment.adapter.addItems(list);
        this.fragment.refreshAdapter();
      }
      this.fragment.updateBadges();
    }
  }
}
