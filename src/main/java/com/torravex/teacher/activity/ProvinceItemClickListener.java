/*
 * Handles a tap on a province row in AreaActivity: writes its name into the selected-area text,
 * makes that label visible and asks the activity to load cities for the tapped position. The city
 * and district listeners later append to this text.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
  final AreaActivity activity;
  final List mDataList;

  ProvinceItemClickListener(AreaActivity activity, List mDataList) {
    this.activity = activity;
    this.mDataList = mDataList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    // Entries of mDataList must be CharSequence. The same position is passed to loadCities.
    activity.mSelectedTextView.setText((CharSequence) mDataList.get(position));
    activity.mSelectedTextView.setVisibility(View.VISIBLE);
    activity.loadCities(position);
  }
}
