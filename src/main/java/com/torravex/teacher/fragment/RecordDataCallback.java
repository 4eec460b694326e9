/*
 * Applies one page of voice-call records to RecordFragment. On success it takes the page number
 * from the reply, stops both load indicators, enables load-more only while pages remain, and then
 * either replaces or extends the list. On error it only stops the indicators.
 */
package com.torravex.teacher.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.adapter.VoiceCallAdapter;
import com.torravex.teacher.entity.VoiceCallInfo;
import com.torravex.teacher.util.BasicCallback;

class RecordDataCallback
  extends BasicCallback
{
  final RecordFragment fragment;

  RecordDataCallback(RecordFragment fragment, Activity activity)
  {
    super(activity);
    this.fragment = fragment;
  }
  
  @Override
  public void onError()
  {
    // The view is gone once the screen is left.
    if (this.fragment.mItemListView == null)
    {
      return;
    }
    this.fragment.mItemListView.stopLoadMore();
    this.fragment.mItemListView.stopRefresh();
  }
  
  @Override
  public void onSuccess(JSONObject result)
  {
    // If either key is missing, or the view is gone, nothing changes, including the load
    // indicators.
    if ((result.containsKey("page")) && (result.containsKey("voiceCalls")) && this.fragment.mItemListView != null)
    {
      JSONObject pageObject = result.getJSONObject("page");
      // The server's page number overwrites the fragment's, and load-more increments from this
      // value.
      this.fragment.pageNum = pageObject.getIntValue("pageNum");
      int pageCount = pageObject.getIntValue("pageCount");
      this.fragment.mItemListView.stopLoadMore();
      this.fragment.mItemListView.stopRefresh();
      // For example, pageNum 2 with pageCount 3 enables load-more, while pageNum 3 of 3 disables
      // it.
      this.fragment.mItemListView.setPullLoadEnable(pageCount > this.fragment.pageNum);
      JSONArray voiceCallsArray = result.getJSONArray("voiceCalls");
      // Page 1 or lower builds a new list and adapter. Later pages append to the existing list,
      // which relies on an earlier first-page load having created it.
      if (this.fragment.pageNum < 2)
      {
        this.fragment.voiceCalls = JSON.parseArray(voiceCallsArray.toString(), VoiceCallInfo.class);
        this.fragment.adapter = new VoiceCallAdapter(this.fragment.getContext(), this.fragment.voiceCalls);
        this.fragment.mItemListView.setAdapter(this.fragment.adapter);
      }
      else
      {
        this.fragment.voiceCalls.addAll(JSON.parseArray(voiceCallsArray.toString(), VoiceCallInfo.class));
        this.fragment.adapter.notifyDataSetChanged();
      }
    }
  }
}
