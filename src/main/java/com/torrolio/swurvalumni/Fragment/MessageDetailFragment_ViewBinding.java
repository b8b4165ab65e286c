/*
 * Connects MessageDetailFragment's list, message field and send button to its layout. The one
 * message-field lookup feeds a field and three handlers: a debounced click listener, a focus
 * listener and a text watcher. Only the watcher's afterTextChanged forwards anything, to
 * onMessageChanged, which enables or disables the send button after each edit. The send view is
 * cast to TextView and calls sendMessage on a debounced click. unbind nulls the three fields,
 * removes each listener and the watcher, and throws if it is called twice.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  private MessageDetailFragment target;

  private View view2131296502;

  private TextWatcher view2131296502TextWatcher;

  private View view2131296500;

  @UiThread
  public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // One lookup serves the field and all three methods, so the error text lists every one of
    // them.
    view = Utils.findRequiredView(source, R.id.send_message_text, "field 'sendMessageText', method 'sendMessageClicked', method 'onFocusChanged', and method 'onMessageChanged'");
    target.sendMessageText = Utils.castView(view, R.id.send_message_text, "field 'sendMessageText'", EditText.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the new focus state is passed on; the view argument is dropped.
        target.onFocusChanged(p1);
      }
    });
    // Stored in a field because removeTextChangedListener needs this same instance.
    view2131296502TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onMessageChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296502TextWatcher);
    view = Utils.findRequiredView(source, R.id.send, "field 'sendButton' and method 'sendMessage'");
    // castView checks the type that the field expects, after the untyped lookup.
    target.sendButton = Utils.castView(view, R.id.send, "field 'sendButton'", TextView.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailFragment target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sendMessageText = null;
    target.sendButton = null;

    view2131296502.setOnClickListener(null);
    view2131296502.setOnFocusChangeListener(null);
    ((TextView) view2131296502).removeTextChangedListener(view2131296502TextWatcher);
    view2131296502TextWatcher = null;
    view2131296502 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
