/*
 * Connects SearchEventsFragment to its layout. The constructor finds the edit text, the result
 * count and the list by id. It routes the edit text's editor actions to editorAction and clicks on
 * search_bar to searchBarClicked. unbind can succeed only once; it sets the three fields to null
 * and detaches both listeners.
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

public class SearchEventsFragment_ViewBinding implements Unbinder {
  private SearchEventsFragment target;

  private View editTextEditorActionView;

  private View searchBarClickView;

  @UiThread
  public SearchEventsFragment_ViewBinding(final SearchEventsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_events_edit_text, "field 'editText' and method 'editorAction'");
    target.editText = Utils.castView(view, R.id.search_events_edit_text, "field 'editText'", EditText.class);
    editTextEditorActionView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed to the fragment; the TextView and KeyEvent are dropped. The
        // fragment's return value is passed back as whether the action was handled.
        return target.editorAction(p1);
      }
    });
    // These two views get fields only, with no listeners, so unbind needs nothing more than to set
    // them to null.
    target.nResults = Utils.findRequiredViewAsType(source, R.id.n_results, "field 'nResults'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.event_search_list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'searchBarClicked'");
    searchBarClickView = view;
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
    SearchEventsFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.nResults = null;
    target.listView = null;

    ((TextView) editTextEditorActionView).setOnEditorActionListener(null);
    editTextEditorActionView = null;
    searchBarClickView.setOnClickListener(null);
    searchBarClickView = null;
  }
}
