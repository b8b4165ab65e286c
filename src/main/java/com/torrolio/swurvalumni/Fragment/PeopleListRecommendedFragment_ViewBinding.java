/*
 * Connects PeopleListRecommendedFragment to its inflated layout. The constructor looks up the
 * refresh image and the list, stores them in the fragment's fields, and routes refresh clicks to
 * refreshClicked. unbind reverses all of this.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class PeopleListRecommendedFragment_ViewBinding implements Unbinder {
  private PeopleListRecommendedFragment target;

  /**
   * Kept so that unbind can remove the click listener from the refresh view.
   */
  private View view2131296471;

  @UiThread
  public PeopleListRecommendedFragment_ViewBinding(final PeopleListRecommendedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refreshClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    view2131296471 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    target.peopleListView = Utils.findRequiredViewAsType(source, R.id.people_list, "field 'peopleListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleListRecommendedFragment target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.peopleListView = null;

    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
