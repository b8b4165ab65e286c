/*
 * Connects an EmailCodeFragment to its inflated view. The constructor looks up the title text view
 * and stores it in the fragment. It also attaches a text watcher to the code entry field that
 * hands each finished edit to the fragment's onCodeChanged. unbind undoes both steps and may run
 * only once per binding.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class EmailCodeFragment_ViewBinding implements Unbinder {
  private EmailCodeFragment target;

  private View enterCodeView;
  private TextWatcher enterCodeTextWatcher;

  @UiThread
  public EmailCodeFragment_ViewBinding(final EmailCodeFragment target, View source) {
    this.target = target;

    View view;
    target.emailCodeTitle = Utils.findRequiredViewAsType(source, R.id.email_code_title, "field 'emailCodeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_code_text, "method 'onCodeChanged'");
    enterCodeView = view;
    // Only afterTextChanged forwards anything, so the fragment sees each edit once, after the text
    // has changed; the other two callbacks are left empty.
    enterCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCodeChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(enterCodeTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailCodeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailCodeTitle = null;

    ((TextView) enterCodeView).removeTextChangedListener(enterCodeTextWatcher);
    enterCodeTextWatcher = null;
    enterCodeView = null;
  }
}
