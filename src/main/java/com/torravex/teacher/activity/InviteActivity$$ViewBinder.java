/*
 * Wires InviteActivity's send button to its click listener after the base binder has bound the
 * shared views; unbinding only passes the target back to the base binder.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.torravex.teacher.R;

public class InviteActivity$$ViewBinder<T extends com.torravex.teacher.activity.InviteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.send, "method 'onSendClick'");
    view.setOnClickListener(new InviteSendClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
