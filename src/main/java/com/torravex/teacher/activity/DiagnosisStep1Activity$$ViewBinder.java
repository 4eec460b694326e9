/*
 * Binds the order summary views and the photo grid after the base activity's views. The grid gets
 * an item-click listener, and the next-step button a click listener with no field. unbind clears
 * the six fields after the base binder's.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;

import com.torravex.teacher.R;

public class DiagnosisStep1Activity$$ViewBinder<T extends DiagnosisStep1Activity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.d_head_image, "field 'mHeadImage'");
    target.mHeadImage = finder.castView(view, R.id.d_head_image, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.tv_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'mCourseTextView'");
    target.mCourseTextView = finder.castView(view, R.id.tv_course, "field 'mCourseTextView'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.tv_phone, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.tv_demand, "field 'mDemandTextView'");
    target.mDemandTextView = finder.castView(view, R.id.tv_demand, "field 'mDemandTextView'");
    view = finder.findRequiredView(source, R.id.gridview_photos, "field 'mPhotosGridView' and method 'onPhotosClick'");
    target.mPhotosGridView = finder.castView(view, R.id.gridview_photos, "field 'mPhotosGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new DiagnosisStep1PhotoItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onSaveClick'");
    view.setOnClickListener(new DiagnosisStep1SaveClickListener(this, target));
  }

  /**
   * Listeners remain on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mHeadImage = null;
    target.mNameTextView = null;
    target.mCourseTextView = null;
    target.mPhoneTextView = null;
    target.mDemandTextView = null;
    target.mPhotosGridView = null;
  }
}
