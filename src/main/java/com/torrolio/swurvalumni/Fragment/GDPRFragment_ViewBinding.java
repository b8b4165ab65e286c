/*
 * Connects GDPRFragment's accept and privacy-policy views to their click handlers, throwing at
 * bind time if either id is missing from the layout. No fragment fields are bound, so unbind only
 * detaches the two listeners and drops the views and the target. Calling unbind twice throws.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class GDPRFragment_ViewBinding implements Unbinder {
  private GDPRFragment target;

  private View acceptView;

  private View privacyPolicyView;

  @UiThread
  public GDPRFragment_ViewBinding(final GDPRFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accept, "method 'acceptClicked'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'privacyPolicyClicked'");
    privacyPolicyView = view;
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
    // Unlike the other bindings, this checks the field itself, but the effect is the same: the
    // second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
