/*
 * Connects AddNoteFragment to its layout. The constructor looks up the note box and wires the save
 * button to save through a debouncing listener. unbind clears the field and the listener so the
 * layout no longer refers to the fragment.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class AddNoteFragment_ViewBinding implements Unbinder {
  private AddNoteFragment target;

  /**
   * The save button, kept so that unbind can remove its listener.
   */
  private View view2131296476;

  @UiThread
  public AddNoteFragment_ViewBinding(final AddNoteFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming noteText if the layout has no such view.
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteText = null;

    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
