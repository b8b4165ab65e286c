/*
 * Looks up the count TextView and the attendees ListView in a ViewAttendeesFragment's view and
 * stores them in the fragment's fields. unbind nulls both fields and throws if the binding was
 * already cleared. Both ids must exist with these view types, or the constructor throws.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class ViewAttendeesFragment_ViewBinding implements Unbinder {
  private ViewAttendeesFragment target;

  @UiThread
  public ViewAttendeesFragment_ViewBinding(ViewAttendeesFragment target, View source) {
    this.target = target;

    target.nAttendees = Utils.findRequiredViewAsType(source, R.id.n_attendees, "field 'nAttendees'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.attendees_list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fields are cleared through a local copy because this.target is nulled first.
    ViewAttendeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nAttendees = null;
    target.listView = null;
  }
}
