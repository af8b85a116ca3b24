/*
 * Connects the splash screen's view fields to its inflated layout and clears them again. bind
 * finds each required view by resource id through the ButterKnife Finder, casts it to the field's
 * type and assigns it. unbind sets the same seven fields back to null.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class MultiServiceSplashScreen$$ViewBinder<T extends MultiServiceSplashScreen> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. The field name is passed as the description for a missing
    // id, so a layout without one of these ids fails during bind instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.splash_screen, "field 'splash_screen'");
    target.splash_screen = finder.castView(view, R.id.splash_screen, "field 'splash_screen'");
    view = finder.findRequiredView(source, R.id.splash_logo, "field 'splash_logo'");
    target.splash_logo = finder.castView(view, R.id.splash_logo, "field 'splash_logo'");
    view = finder.findRequiredView(source, R.id.splash_progress, "field 'splash_progress'");
    target.splash_progress = finder.castView(view, R.id.splash_progress, "field 'splash_progress'");
    view = finder.findRequiredView(source, R.id.progressIndicator, "field 'progressIndicator'");
    target.progressIndicator = finder.castView(view, R.id.progressIndicator, "field 'progressIndicator'");
    view = finder.findRequiredView(source, R.id.traslayout_top, "field 'traslayout_top'");
    target.traslayout_top = finder.castView(view, R.id.traslayout_top, "field 'traslayout_top'");
    view = finder.findRequiredView(source, R.id.loading_txt, "field 'loadingTxt'");
    target.loadingTxt = finder.castView(view, R.id.loading_txt, "field 'loadingTxt'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so they can be released; the fields must not be used again until
    // bind runs.
    target.root = null;
    target.splash_screen = null;
    target.splash_logo = null;
    target.splash_progress = null;
    target.progressIndicator = null;
    target.traslayout_top = null;
    target.loadingTxt = null;
  }
}
