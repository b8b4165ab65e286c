/*
 * Wires three clickable views in a SignInFragment's layout to the fragment's sign-in, terms and
 * privacy-policy handlers, and removes that wiring again on unbind. The constructor looks up each
 * view in the given root, keeps it in a field and sets a DebouncingOnClickListener that forwards
 * the click to the fragment. unbind must come after the constructor and may run only once.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View view2131296402;

  private View view2131296532;

  private View view2131296464;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so all three ids must exist in
    // the layout passed in.
    view = Utils.findRequiredView(source, R.id.linkedin_signin_button, "method 'signInButtonClicked'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment parameter is final so the anonymous listeners can capture it; each click
        // calls the handler on that instance.
        target.signInButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "method 'termsClicked'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsClicked();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so the binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later clicks from reaching a fragment this binding no longer
    // holds.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
