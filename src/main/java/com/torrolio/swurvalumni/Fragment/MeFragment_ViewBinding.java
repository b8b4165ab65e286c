/*
 * Connects MeFragment's annotated fields and click methods to its layout. The constructor looks up
 * each view by id, assigns the eight fields, and attaches debounced click listeners that call
 * shareApp and selfLayoutClicked. It keeps the two clickable views so that unbind can detach their
 * listeners. A lookup throws when the id is missing or the view has the wrong type, and the quoted
 * text names the field or method in that error. unbind may run only once: it nulls the target's
 * fields and its own references.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View view2131296503;

  private View view2131296499;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, not at first use, when the view is absent or is not of the
    // stated class.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePicture'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.share_app, "method 'shareApp'");
    // Kept so that unbind can clear this view's listener.
    view2131296503 = view;
    // The debouncing listener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls shareApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.self_layout, "method 'selfLayoutClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfLayoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicture = null;
    target.name = null;
    target.jobTitle = null;
    target.company = null;
    target.location = null;
    target.description = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the fragment, which is held by the
    // anonymous classes.
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
