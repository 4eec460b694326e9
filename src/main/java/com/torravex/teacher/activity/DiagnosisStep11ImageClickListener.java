/*
 * Shows the mistake's original photo full screen. On the first tap it builds an ImageViewFragment
 * whose arguments hold a single URI (the upload base URL joined to the record's originImagePath),
 * start index 0 and deletion turned off, and adds it to fragment_container; each tap then makes
 * mImageViewLayout visible.
 */
package com.torravex.teacher.activity;

import android.app.FragmentManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.torravex.teacher.R;
import com.torravex.teacher.fragment.ImageViewFragment;
import com.torravex.teacher.util.ApiUrls;

import java.util.ArrayList;

class DiagnosisStep11ImageClickListener implements View.OnClickListener {
  final DiagnosisStep11Activity activity;

  DiagnosisStep11ImageClickListener(DiagnosisStep11Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The fragment is built and added on the first tap for a mistake (loadWrongQuestion drops it);
    // later taps only show the layout again.
    if (activity.imageViewFragment == null) {
      activity.imageViewFragment = new ImageViewFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("index", 0);
      ArrayList<Uri> uris = new ArrayList<>();
      uris.add(Uri.parse(ApiUrls.getUploadUrl() + activity.record.getString("originImagePath")));
      bundle.putParcelableArrayList("list", uris);
      bundle.putBoolean("canDelete", false);
      activity.imageViewFragment.setArguments(bundle);
      FragmentManager fragmentManager = activity.getFragmentManager();
      fragmentManager.beginTransaction().add(R.id.fragment_container, activity.imageViewFragment).commit();
    }
    // Runs on every tap, so a layout hidden earlier reappears with the fragment already in place
    // rather than a second one.
    activity.mImageViewLayout.setVisibility(View.VISIBLE);
  }
}
