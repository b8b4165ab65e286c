/*
 * Binds EventListFutureFragment to its layout. The list view and the refresh image are looked up
 * by id, failing at bind time if either is absent or has the wrong type, and refresh clicks call
 * refreshClicked. unbind, which is allowed once, nulls the fragment's view fields and detaches the
 * click listener.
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

public class EventListFutureFragment_ViewBinding implements Unbinder {
  private EventListFutureFragment target;

  private View refreshView;

  @UiThread
  public EventListFutureFragment_ViewBinding(final EventListFutureFragment target, View source) {
    this.target = target;

    View view;
    // The layout id is event_feed_list_view even though the field is eventListView, so any layout
    // this fragment inflates must define that id.
    target.eventListView = Utils.findRequiredViewAsType(source, R.id.event_feed_list_view, "field 'eventListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refreshClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListFutureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventListView = null;
    target.refresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
