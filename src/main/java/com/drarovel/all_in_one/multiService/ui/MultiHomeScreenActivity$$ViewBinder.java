/*
 * Binds five views of MultiHomeScreenActivity's layout to its fields by id and clears them again.
 * ButterKnife.bind in the activity drives bind, and findRequiredView throws if an id is missing
 * from the inflated layout, so the layout and these ids must stay in step.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class MultiHomeScreenActivity$$ViewBinder<T extends MultiHomeScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation, "field 'mBottomNav'");
    target.mBottomNav = finder.castView(view, R.id.navigation, "field 'mBottomNav'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.loading_view = finder.castView(view, R.id.loading_view, "field 'loading_view'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.no_Service_text, "field 'no_Service_text'");
    target.no_Service_text = finder.castView(view, R.id.no_Service_text, "field 'no_Service_text'");
    view = finder.findRequiredView(source, R.id.progressIndicator, "field 'progressIndicator'");
    target.progressIndicator = finder.castView(view, R.id.progressIndicator, "field 'progressIndicator'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds these views once it is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.mBottomNav = null;
    target.loading_view = null;
    target.frameLayout = null;
    target.no_Service_text = null;
    target.progressIndicator = null;
  }
}
