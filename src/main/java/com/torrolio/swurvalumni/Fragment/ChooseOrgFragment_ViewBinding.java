/*
 * Connects ChooseOrgFragment to its inflated layout. The constructor looks up six views by id and
 * stores them in the fragment's fields, then routes the email field's text changes to
 * onEmailChanged and the next button's clicks to nextButtonClicked. unbind reverses this: it
 * clears the fields and detaches both listeners so the views stop calling into the fragment. The
 * two views with listeners are also kept in this object's own fields so unbind can still reach
 * them after the fragment's fields are cleared.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class ChooseOrgFragment_ViewBinding implements Unbinder {
  private ChooseOrgFragment target;

  private View view2131296355;

  private TextWatcher view2131296355TextWatcher;

  private View view2131296438;

  @UiThread
  public ChooseOrgFragment_ViewBinding(final ChooseOrgFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has another type.
    target.chooseOrgSpinner = Utils.findRequiredViewAsType(source, R.id.choose_org_spinner, "field 'chooseOrgSpinner'", Spinner.class);
    target.gradDateSpinner = Utils.findRequiredViewAsType(source, R.id.graduation_date_spinner, "field 'gradDateSpinner'", Spinner.class);
    target.enterEmailLayout = Utils.findRequiredViewAsType(source, R.id.enter_email_layout, "field 'enterEmailLayout'", LinearLayout.class);
    target.enterEmail = Utils.findRequiredViewAsType(source, R.id.enter_email, "field 'enterEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_email_text, "field 'enterEmailText' and method 'onEmailChanged'");
    target.enterEmailText = Utils.castView(view, R.id.enter_email_text, "field 'enterEmailText'", EditText.class);
    view2131296355 = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the fragment asked
    // for.
    view2131296355TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEmailChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296355TextWatcher);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'nextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    view2131296438 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChooseOrgFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseOrgSpinner = null;
    target.gradDateSpinner = null;
    target.enterEmailLayout = null;
    target.enterEmail = null;
    target.enterEmailText = null;
    target.nextButton = null;

    ((TextView) view2131296355).removeTextChangedListener(view2131296355TextWatcher);
    view2131296355TextWatcher = null;
    view2131296355 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
