/*
 * Sets MessagesFragment.messagesListView to the messages_list view when ButterKnife.bind runs, and
 * clears it on unbind.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  @UiThread
  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    // Throws if the layout has no messages_list view or if it is not a ListView, so a layout
    // mismatch fails at bind time.
    target.messagesListView = Utils.findRequiredViewAsType(source, R.id.messages_list, "field 'messagesListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesListView = null;
  }
}
