/*
 * Butter Knife binding for the settings fragment. It stores the version text view in appVersion
 * and attaches debounced click listeners that forward taps on five views to logout, rateUs,
 * submitFeedback, privacyPolicyClicked and termsOfUseClicked. Each clickable view is held in its
 * own field so unbind can detach its listener later. unbind sets target to null first, so a second
 * call throws.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view2131296408;

  private View view2131296469;

  private View view2131296527;

  private View view2131296464;

  private View view2131296533;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // appVersion is the only field written on the fragment. The clickable views are referenced
    // only from this class.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'appVersion'", TextView.class);
    // Each id looked up here must exist in the inflated layout, or binding throws at that point.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_us, "method 'rateUs'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_feedback, "method 'submitFeedback'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'privacyPolicyClicked'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_use, "method 'termsOfUseClicked'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsOfUseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersion = null;

    // Each listener is removed before its reference is dropped, so none of the views can call back
    // into a fragment whose bindings have been cleared.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
