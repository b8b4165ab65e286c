/*
 * Connects AddInterestFragment to its layout. The constructor fills the tags field and routes
 * next-button taps to nextClicked, and unbind reverses both. Taps go through
 * DebouncingOnClickListener, which ignores a tap that arrives too soon after the previous one.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

import mabbas007.tagsedittext.TagsEditText;

public class AddInterestFragment_ViewBinding implements Unbinder {
  private AddInterestFragment target;

  /**
   * The next button, kept so that unbind can remove the listener installed on it.
   */
  private View view2131296438;

  @UiThread
  public AddInterestFragment_ViewBinding(final AddInterestFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field or method when the layout
    // lacks the id.
    target.interestTags = Utils.findRequiredViewAsType(source, R.id.interest_tags, "field 'interestTags'", TagsEditText.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'nextClicked'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInterestFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestTags = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
