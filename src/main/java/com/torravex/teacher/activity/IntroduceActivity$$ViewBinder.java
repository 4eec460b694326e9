/*
 * Binds IntroduceActivity's pager, go button, step-indicator container and four step dots. The go
 * button is stored in its field and also gets a GoButtonClickListener. mStepLayout is assigned as
 * a plain View with no cast. The four dots are collected into one list in id order, so list index
 * i is dot i+1, and updateStepIndicator relies on that order. unbind nulls all four fields.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravex.teacher.R;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.hwf_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.hwf_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.hwf_go_button, "field 'mGoButton' and method 'onGoButtonClick'");
    target.mGoButton = finder.castView(view, R.id.hwf_go_button, "field 'mGoButton'");
    view.setOnClickListener(
      new GoButtonClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.hwf_step_layout, "field 'mStepLayout'");
    target.mStepLayout = view;
    // Every dot is required, and the argument order sets the list order.
    target.mStepView = ButterKnife.Finder.listOf(
              finder.<ImageView>findRequiredView(source, R.id.hwf_step_1, "field 'mStepView'"), 
              finder.<ImageView>findRequiredView(source, R.id.hwf_step_2, "field 'mStepView'"), 
              finder.<ImageView>findRequiredView(source, R.id.hwf_step_3, "field 'mStepView'"), 
              finder.<ImageView>findRequiredView(source, R.id.hwf_step_4, "field 'mStepView'")
          );
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mGoButton = null;
    target.mStepLayout = null;
    target.mStepView = null;
  }
}
