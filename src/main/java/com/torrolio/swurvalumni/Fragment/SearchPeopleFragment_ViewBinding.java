/*
 * Butter Knife binding that finds the search fragment's views in the given root and stores them in
 * its fields. It wires the edit text's editor action to editorAction and clicks on the search bar
 * to searchBarClicked. The two wired views are also kept in fields here, so unbind can remove
 * their listeners and drop every reference. unbind may run only once.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class SearchPeopleFragment_ViewBinding implements Unbinder {
  private SearchPeopleFragment target;

  private View view2131296491;

  private View view2131296487;

  @UiThread
  public SearchPeopleFragment_ViewBinding(final SearchPeopleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without these
    // views fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.search_events_edit_text, "field 'editText' and method 'editorAction'");
    target.editText = Utils.castView(view, R.id.search_events_edit_text, "field 'editText'", EditText.class);
    view2131296491 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the text view and the key event are dropped. The
        // fragment's return value decides whether the action is consumed.
        return target.editorAction(p1);
      }
    });
    target.nResults = Utils.findRequiredViewAsType(source, R.id.n_results, "field 'nResults'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.event_search_list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'searchBarClicked'");
    view2131296487 = view;
    // The debouncing listener ignores clicks that come right after one that was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.nResults = null;
    target.listView = null;

    ((TextView) view2131296491).setOnEditorActionListener(null);
    view2131296491 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
