/*
 * Writes each rating-bar change straight into the activity's record as its "difficulty" entry,
 * replacing the value held before.
 */
package com.torravex.teacher.activity;

import com.torravex.teacher.view.RatingBar;

class DiagnosisStep11DifficultyChangeListener implements RatingBar.OnRatingChangeListener {
  final DiagnosisStep11Activity activity;

  DiagnosisStep11DifficultyChangeListener(DiagnosisStep11Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onRatingChange(int rating) {
    activity.record.put("difficulty", rating);
  }
}
