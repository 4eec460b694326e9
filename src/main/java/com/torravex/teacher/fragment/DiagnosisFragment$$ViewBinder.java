/*
 * Connects a DiagnosisFragment to its inflated views. bind looks up each view by id inside source,
 * stores it in the matching target field (cast to the field's type when that type is narrower than
 * View), and attaches listeners that forward clicks to the fragment's handler methods. unbind
 * clears the stored fields and leaves the listeners on the views. Each id must be present in the
 * layout, because findRequiredView throws when a required view is missing.
 */
package com.torravex.teacher.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DiagnosisFragment$$ViewBinder<T extends com.torravex.teacher.fragment.DiagnosisFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only used in the error message that names what could not be found.
    view = finder.findRequiredView(source, 2131493123, "field 'mUnDiagnosisBadger'");
    target.mUnDiagnosisBadger = finder.castView(view, 2131493123, "field 'mUnDiagnosisBadger'");
    view = finder.findRequiredView(source, 2131493127, "field 'mUnconfirmBadger'");
    target.mUnconfirmBadger = finder.castView(view, 2131493127, "field 'mUnconfirmBadger'");
    view = finder.findRequiredView(source, 2131493198, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, 2131493198, "field 'mProgressbar'");
    view = finder.findRequiredView(source, 2131493133, "field 'mNoResultTextView'");
    // No cast is needed here, because this field is declared as plain View; the same holds for
    // mBackButton below.
    target.mNoResultTextView = view;
    // One view serves both the field and the item click handler; the cast to AdapterView below
    // requires the list view class to extend AdapterView.
    view = finder.findRequiredView(source, 2131493134, "field 'mItemListView' and method 'onItemClick'");
    target.mItemListView = finder.castView(view, 2131493134, "field 'mItemListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the raw position is forwarded; the fragment then shifts it by one to index its
          // data list.
          target.onItemClick(position);
        }
      })
    ;
    view = finder.findRequiredView(source, 2131493199, "field 'mBackButton'");
    target.mBackButton = view;
    view = finder.findRequiredView(source, 2131493200, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131493200, "field 'mTitle'");
    // The five tab views from here on get only click listeners and are not stored in any field.
    view = finder.findRequiredView(source, 2131493119, "method 'onTabClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onTabClick();
        }
      });
    view = finder.findRequiredView(source, 2131493121, "method 'onUnpayClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onUnpayClick();
        }
      });
    view = finder.findRequiredView(source, 2131493124, "method 'onUnconfirmClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onUnconfirmClick();
        }
      });
    view = finder.findRequiredView(source, 2131493128, "method 'onUnenvaluateClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onUnenvaluateClick();
        }
      });
    view = finder.findRequiredView(source, 2131493130, "method 'onCancelClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onCancelClick();
        }
      });
    // The order of this list matters, because the fragment uses tabState, from 0 to 4, as an index
    // into it.
    target.mTabImageViewList = Finder.listOf(
        finder.<View>findRequiredView(source, 2131493120, "field 'mTabImageViewList'"), 
        finder.<View>findRequiredView(source, 2131493122, "field 'mTabImageViewList'"), 
        finder.<View>findRequiredView(source, 2131493126, "field 'mTabImageViewList'"), 
        finder.<View>findRequiredView(source, 2131493129, "field 'mTabImageViewList'"), 
        finder.<View>findRequiredView(source, 2131493132, "field 'mTabImageViewList'"));
  }

  @Override
  public void unbind(T target) {
    // Clears the field references only; the click listeners stay attached to the old views.
    target.mUnDiagnosisBadger = null;
    target.mUnconfirmBadger = null;
    target.mProgressbar = null;
    target.mNoResultTextView = null;
    target.mItemListView = null;
    target.mBackButton = null;
    target.mTitle = null;
    target.mTabImageViewList = null;
  }
}
