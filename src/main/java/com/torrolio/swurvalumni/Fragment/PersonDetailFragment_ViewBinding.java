/*
 * Connects PersonDetailFragment to its inflated layout. The constructor stores ten views in the
 * fragment's fields, and it routes the LinkedIn, add-note and message clicks to goToLinkedIn,
 * addNote and message. unbind nulls every stored field and removes the three click listeners,
 * after which the fragment holds no views.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonDetailFragment_ViewBinding implements Unbinder {
  private PersonDetailFragment target;

  /**
   * These three fields keep the clickable views, so that unbind can remove their listeners.
   */
  private View view2131296380;

  private View view2131296283;

  private View view2131296413;

  @UiThread
  public PersonDetailFragment_ViewBinding(final PersonDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id or the view has another type, and
    // the string names the field in that error.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePicture'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The LinkedIn layout is both a field and a click target, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.go_to_linkedin, "field 'linkedinLayout' and method 'goToLinkedIn'");
    target.linkedinLayout = Utils.castView(view, R.id.go_to_linkedin, "field 'linkedinLayout'", LinearLayout.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLinkedIn();
      }
    });
    target.currentPositions = Utils.findRequiredViewAsType(source, R.id.current_positions, "field 'currentPositions'", LinearLayout.class);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notesLayout'", LinearLayout.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    // add_note and message are only click targets, so the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.add_note, "method 'addNote'");
    view2131296283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'message'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailFragment target = this.target;
    // Clearing twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment itself lives on.
    target.profilePicture = null;
    target.name = null;
    target.jobTitle = null;
    target.city = null;
    target.description = null;
    target.linkedinLayout = null;
    target.currentPositions = null;
    target.notesLayout = null;
    target.note = null;
    target.buttonLayout = null;

    // Listeners are removed as well, because each one holds the target fragment.
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296283.setOnClickListener(null);
    view2131296283 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
