/*
 * Connects MeFragment's view fields and click handlers to its inflated layout. bind() looks up
 * each required view, casts it to the field's type, assigns it, and attaches listeners that call
 * the fragment's handlers; unbind() nulls the fields again. One MeItemClickListener class serves
 * seven item views, and MeFragment.onItemClick tells them apart by view id. bind() must run before
 * the fragment touches any field; MeFragment ensures this by calling ButterKnife.bind in
 * onCreateView.
 */
package com.torravex.teacher.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class MeFragment$$ViewBinder<T extends MeFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup passes the same id to findRequiredView and castView, along with a description
   * naming the field or method for error messages. A layout missing any of these views stops
   * binding with an error instead of leaving a field null.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mHeadImageView = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, 2131493141, "field 'mHeadImageView'"), 2131493141, "field 'mHeadImageView'"));
    target.mNameTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493142, "field 'mNameTextView'"), 2131493142, "field 'mNameTextView'"));
    target.mDayTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493144, "field 'mDayTextView'"), 2131493144, "field 'mDayTextView'"));
    target.mScoreTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493146, "field 'mScoreTextView'"), 2131493146, "field 'mScoreTextView'"));
    target.mRemainsTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493148, "field 'mRemainsTextView'"), 2131493148, "field 'mRemainsTextView'"));
    target.mEvaluateTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493150, "field 'mEvaluateTextView'"), 2131493150, "field 'mEvaluateTextView'"));
    target.mProgressbar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, 2131493198, "field 'mProgressbar'"), 2131493198, "field 'mProgressbar'"));
    // The sign layout is looked up once because it is both a field and a click target. The same
    // view gets the field value and a SignClickListener that calls onSignClick.
    View view = (View)finder.findRequiredView(source, 2131493143, "field 'mSignLinaerLayout' and method 'onSignClick'");
    target.mSignLinaerLayout = ((LinearLayout)finder.castView(view, 2131493143, "field 'mSignLinaerLayout'"));
    view.setOnClickListener(new SignClickListener(this, target));
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493200, "field 'mTitle'"), 2131493200, "field 'mTitle'"));
    // The back button is kept as a plain View, so no cast is needed.
    target.mBackButton = ((View)finder.findRequiredView(source, 2131493199, "field 'mBackButton'"));
    ((View)finder.findRequiredView(source, 2131493140, "method 'onMeInfoItemClick'")).setOnClickListener(new MeInfoClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131493147, "method 'onItemClick'")).setOnClickListener(new MeItemClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131493149, "method 'onItemClick'")).setOnClickListener(new MeItemClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131493151, "method 'onItemClick'")).setOnClickListener(new MeItemClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131493152, "method 'onItemClick'")).setOnClickListener(new MeItemClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131493153, "method 'onItemClick'")).setOnClickListener(new MeItemClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131493154, "method 'onItemClick'")).setOnClickListener(new MeItemClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131493155, "method 'onItemClick'")).setOnClickListener(new MeItemClickListener(this, target));
  }
  
  /**
   * Only the fields are cleared; the listeners set in bind() stay attached to their views. Code
   * that runs after unbind must therefore check these fields for null.
   */
  public void unbind(T target)
  {
    target.mHeadImageView = null;
    target.mNameTextView = null;
    target.mDayTextView = null;
    target.mScoreTextView = null;
    target.mRemainsTextView = null;
    target.mEvaluateTextView = null;
    target.mProgressbar = null;
    target.mSignLinaerLayout = null;
    target.mTitle = null;
    target.mBackButton = null;
  }
}
