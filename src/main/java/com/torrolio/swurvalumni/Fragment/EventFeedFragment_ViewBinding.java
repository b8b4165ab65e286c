/*
 * Binds EventFeedFragment to its inflated layout. The constructor finds the list view and refresh
 * image by id, throwing if either is missing or has the wrong type, and routes clicks on the
 * refresh image and the search bar to the fragment's handlers. The views with listeners are kept
 * so that unbind can detach them. unbind also nulls the fragment's view fields and may run only
 * once.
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

public class EventFeedFragment_ViewBinding implements Unbinder {
  private EventFeedFragment target;

  private View refreshView;

  private View searchbarView;

  @UiThread
  public EventFeedFragment_ViewBinding(final EventFeedFragment target, View source) {
    this.target = target;

    View view;
    target.eventFeedListView = Utils.findRequiredViewAsType(source, R.id.event_feed_list_view, "field 'eventFeedListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refreshClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    refreshView = view;
    // The debouncing listener keeps a quick double tap from starting two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchbar, "method 'searchBarClicked'");
    searchbarView = view;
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
    EventFeedFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventFeedListView = null;
    target.refresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    searchbarView.setOnClickListener(null);
    searchbarView = null;
  }
}
