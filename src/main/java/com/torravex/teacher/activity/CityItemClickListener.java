/*
 * Handles a tap on a city row in AreaActivity: appends the tapped name to the selected-area text,
 * then loads districts for the stored index and the tapped position.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final AreaActivity activity;
    final List items;
    final int index;

    CityItemClickListener(AreaActivity activity, List items, int index) {
        this.activity = activity;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Appends rather than sets, so the province name set earlier stays in front of the city
        // name.
        activity.mSelectedTextView.append((CharSequence) items.get(position));
        activity.loadDistricts(index, position);
    }
}
