/*
 * Binds the title TextView and the continue button of a SuccessfulJoinOrgFragment's view, and
 * forwards clicks through a DebouncingOnClickListener to continueButtonClicked. unbind clears the
 * title field and the button's listener, and it throws if called a second time.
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

public class SuccessfulJoinOrgFragment_ViewBinding implements Unbinder {
  private SuccessfulJoinOrgFragment target;

  private View view2131296326;

  @UiThread
  public SuccessfulJoinOrgFragment_ViewBinding(final SuccessfulJoinOrgFragment target,
      View source) {
    this.target = target;

    View view;
    // The type check fails here if the view with this id is not a TextView, instead of failing at
    // first use.
    target.successfulJoinOrgTitle = Utils.findRequiredViewAsType(source, R.id.successful_join_org_title, "field 'successfulJoinOrgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'continueButtonClicked'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so this.target can be nulled first while the old fragment's field is
    // still cleared.
    SuccessfulJoinOrgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successfulJoinOrgTitle = null;

    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
