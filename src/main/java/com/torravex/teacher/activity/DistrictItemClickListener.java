/*
 * Finishes area selection. The tapped district's name is added to the already selected text and
 * returned, with the district id, as the activity result.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
  final AreaActivity activity;
  final List areaNames;
  final JSONArray areaJson;

  DistrictItemClickListener(AreaActivity activity, List areaNames, JSONArray areaJson) {
    this.activity = activity;
    this.areaNames = areaNames;
    this.areaJson = areaJson;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // areaNames and areaJson are read at the same position, so both must list districts in one
    // order; for example, "ProvinceCity" plus "District" gives "ProvinceCityDistrict".
    String area3 = activity.mSelectedTextView.getText() + (String) areaNames.get(position);
    String code = areaJson.getJSONObject(position).getString("id");

    // The activity's own launch intent is reused as the result, so its original extras travel back
    // too.
    Intent intent = activity.getIntent();
    intent.putExtra("code", code);
    intent.putExtra("area", area3);

    activity.setResult(Activity.RESULT_OK,intent);
    activity.onBack();
  }
}
