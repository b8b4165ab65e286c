/*
 * Binds the fragment's refresh image and people list, and sends clicks on refresh to
 * refreshClicked. The refresh view is looked up once, cast to ImageView for the field, and also
 * kept so that unbind can remove its listener before dropping each reference.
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

public class PeopleListBookmarkedFragment_ViewBinding implements Unbinder {
  private PeopleListBookmarkedFragment target;

  /**
   * The refresh view, kept only to detach its listener on unbind.
   */
  private View view7f0900d7;

  @UiThread
  public PeopleListBookmarkedFragment_ViewBinding(final PeopleListBookmarkedFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and a missing view throws here.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refreshClicked'");
    // castView throws if the view is not an ImageView.
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    view7f0900d7 = view;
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
    PeopleListBookmarkedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the views twice.
    this.target = null;

    target.refresh = null;
    target.peopleListView = null;

    // After this the refresh view no longer reaches the fragment through its listener.
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
