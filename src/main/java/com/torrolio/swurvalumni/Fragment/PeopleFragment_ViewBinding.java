/*
 * Binds PeopleFragment's tab layout and view pager, and routes clicks on the search bar to
 * searchBarClicked. The search bar view is kept in a field so that unbind can remove its listener.
 * unbind then drops each reference, so the binding no longer links the fragment to these views.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class PeopleFragment_ViewBinding implements Unbinder {
  private PeopleFragment target;

  /**
   * Holds the search_bar view only so unbind can detach its click listener.
   */
  private View view7f0900e7;

  @UiThread
  public PeopleFragment_ViewBinding(final PeopleFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'searchBarClicked'");
    view7f0900e7 = view;
    // Debouncing ignores extra clicks that arrive in quick succession, so rapid taps do not each
    // open a search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener lets go of the anonymous listener that refers to target.
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
  }
}
