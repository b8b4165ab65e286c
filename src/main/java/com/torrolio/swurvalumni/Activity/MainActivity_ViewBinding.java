/*
 * Links MainActivity's @BindView fields and @OnClick methods to views in its layout. The
 * constructor looks each id up under the given root, casting to the field's type, and wires
 * back_arrow and right_button to backArrowClicked and settingsButtonClicked through debouncing
 * click listeners. unbind reverses this, nulling the fields and detaching both listeners, and may
 * run only once per binding.
 */
package com.torrolio.swurvalumni.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296296;

  private View view2131296473;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, lookups start at its window's decor view, so its content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, naming the field
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'backArrow' and method 'backArrowClicked'");
    target.backArrow = Utils.castView(view, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    // Kept so unbind can detach this listener later; view2131296473 below serves the same purpose
    // for the right button.
    view2131296296 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // backArrowClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'settingsButtonClicked'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", ImageView.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.settingsButtonClicked();
      }
    });
    target.bookmarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarkButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.navigationView = null;
    target.backArrow = null;
    target.rightButton = null;
    target.bookmarkButton = null;

    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
