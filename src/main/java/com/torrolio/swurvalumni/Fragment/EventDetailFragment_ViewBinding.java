/*
 * Connects an EventDetailFragment to its inflated layout. The constructor finds each required view
 * by id and stores it in the matching fragment field. For five views it also installs a click
 * listener that calls the fragment's handler. The five clickable views are kept here so unbind can
 * remove their listeners after it clears the fragment fields. A binding can be unbound once; a
 * second call throws.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class EventDetailFragment_ViewBinding implements Unbinder {
  private EventDetailFragment target;

  /**
   * Kept apart from the fragment fields because the see attendees view has no fragment field, and
   * unbind needs every view that got a listener.
   */
  private View showMoreView;
  private View locationLayoutView;
  private View attendView;
  private View attendingView;
  private View seeAttendeesView;

  @UiThread
  public EventDetailFragment_ViewBinding(final EventDetailFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView fails when the id is not in the layout. The description names the field and
    // method, so the failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'toggleDescriptionLength'");
    // castView checks that the found view is a TextView before it is assigned.
    target.showMore = Utils.castView(view, R.id.show_more, "field 'showMore'", TextView.class);
    showMoreView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDescriptionLength();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'locationLayoutClicked'");
    target.locationLayout = Utils.castView(view, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationLayoutClicked();
      }
    });
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address_1, "field 'address1'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address_2, "field 'address2'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date_1, "field 'date1'", TextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.date_2, "field 'date2'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attend, "field 'attendButton' and method 'attendEventClicked'");
    target.attendButton = Utils.castView(view, R.id.attend, "field 'attendButton'", Button.class);
    attendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attendEventClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.attending, "field 'attendingButton' and method 'unattendEvent'");
    target.attendingButton = Utils.castView(view, R.id.attending, "field 'attendingButton'", LinearLayout.class);
    attendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unattendEvent();
      }
    });
    // Only a method is bound here. The view is kept just so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.see_attendees, "method 'seeAttendees'");
    seeAttendeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAttendees();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.showMore = null;
    target.description = null;
    target.locationLayout = null;
    target.address1 = null;
    target.address2 = null;
    target.dateLayout = null;
    target.date1 = null;
    target.date2 = null;
    target.priceLayout = null;
    target.price = null;
    target.attendButton = null;
    target.attendingButton = null;

    // The listeners capture the fragment, so they are removed to keep the cleared fragment from
    // staying reachable through its views.
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    attendView.setOnClickListener(null);
    attendView = null;
    attendingView.setOnClickListener(null);
    attendingView = null;
    seeAttendeesView.setOnClickListener(null);
    seeAttendeesView = null;
  }
}
