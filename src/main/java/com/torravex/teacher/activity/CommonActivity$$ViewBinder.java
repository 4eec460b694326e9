/*
 * Binds CommonActivity's two settings switches after the base views, and attaches a checked-change
 * listener to each, built with this binder and the activity.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;

public class CommonActivity$$ViewBinder<T extends com.torravex.teacher.activity.CommonActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The found view is cast to CompoundButton to take the listener, so the layout view must be a
    // CompoundButton, such as the Switch the field expects.
    view = finder.findRequiredView(source, 2131493057, "field 'mMessageToneSwitch' and method 'onMessageToneChecked'");
    target.mMessageToneSwitch = finder.castView(view, 2131493057, "field 'mMessageToneSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CommonMessageToneListener(this, target));
    view = finder.findRequiredView(source, 2131493058, "field 'mNoWifiAlertSwitch' and method 'onWifiAlertChecked'");
    target.mNoWifiAlertSwitch = finder.castView(view, 2131493058, "field 'mNoWifiAlertSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CommonWifiAlertListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mMessageToneSwitch = null;
    target.mNoWifiAlertSwitch = null;
  }
}
