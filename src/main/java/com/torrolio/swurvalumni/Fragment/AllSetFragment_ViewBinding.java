/*
 * Wires AllSetFragment's get-started button to getStartedClicked through a debouncing listener
 * that ignores taps arriving too soon after the last one. Because the fragment has no bound
 * fields, unbind only clears target and removes the button's listener.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class AllSetFragment_ViewBinding implements Unbinder {
  private AllSetFragment target;

  private View view2131296378;

  @UiThread
  public AllSetFragment_ViewBinding(final AllSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.get_started, "method 'getStartedClicked'");
    // Kept so that unbind can detach the listener from this button.
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartedClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
