/*
 * Lets the user search events by text. Pressing the keyboard's done action reads the edit text
 * and, if it is not empty, asks torrolioService.searchEvents for matches. The reply fills in the
 * result count and the list, and tapping a row opens EventDetailFragment for that event. Each
 * search first clears earlier subscriptions in disposables, so only the newest request can update
 * the views, and onDestroyView clears them again. Services are injected in onCreate, before the
 * view and its handlers exist.
 */
package com.torrolio.swurvalumni.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.torrolio.swurvalumni.Adapter.EventsAdapter;
import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Object.Event;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.EventsResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SearchEventsFragment extends TorrolioFragment {
    /**
     * Holds at most the one running search, because setupEventList clears it before adding a new
     * one. Using clear rather than dispose keeps the container usable for later searches.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.search_events_edit_text)
    EditText editText;

    @BindView(R.id.event_search_list_view)
    ListView listView;

    @BindView(R.id.n_results)
    TextView nResults;

    @Inject
    TorrolioService torrolioService;

    @Inject
    EventLogger eventLogger;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment;
     * code should call create instead.
     */
    public SearchEventsFragment() {}

    public static SearchEventsFragment create() {
        return new SearchEventsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
        app.getComponent().inject(this);
    }

    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        final View rootView = inflater.inflate(R.layout.fragment_search_events, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the title comes back after a row click has set it to null
        // and the user returns.
        setToolbarTitle(getString(R.string.search_events));
    }


    /**
     * Only IME_ACTION_DONE starts a search, but every action id returns true, which marks the
     * action as handled and stops the default handling for other actions.
     */
    @OnEditorAction(R.id.search_events_edit_text)
    public boolean editorAction(final int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            setupEventList();
        }
        return true;
    }


    public void setupEventList() {
        final String search = editText.getText().toString();
        // An empty field sends nothing and leaves the previous results on screen. A field of only
        // spaces is not empty, so it is still sent.
        if (!TextUtils.isEmpty(search)) {
            // Captured here because, inside the observer, this refers to the anonymous
            // DisposableObserver, while EventsAdapter needs the fragment itself.
            final SearchEventsFragment thisFragment = this;
            // Clearing first disposes any search still in flight, so a slow earlier reply cannot
            // overwrite newer results.
            disposables.clear();
            disposables.add(torrolioService.searchEvents(search)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<EventsResponse>() {
                        @Override
                        public void onNext(final EventsResponse response) {
                            if (response != null && response.getData() != null) {
                                final List<Event> events = response.getData();
                                final int nEvents = events.size();
                                // Uses the singular string for exactly one match and the plural
                                // for every other count, so both 0 and 5 use n_results.
                                if (nEvents == 1) {
                                    nResults.setText(getString(R.string.n_result, nEvents));
                                } else {
                                    nResults.setText(getString(R.string.n_results, nEvents));
                                }
                                // If the context is null when the reply arrives, the count is
                                // still updated but the list keeps its old adapter.
                                final Context context = getContext();
                                if (context != null) {
                                    // Each reply gets a new adapter that replaces the old list as
                                    // a whole. The adapter also receives the service, the logger
                                    // and this fragment.
                                    final EventsAdapter adapter = new EventsAdapter(context, events, torrolioService, thisFragment, eventLogger);
                                    listView.setAdapter(adapter);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
                                            final Event event  = (Event) listView.getItemAtPosition(i);
                                            navigateTo(EventDetailFragment.create(event), true);
                                            // Set to null after navigating; onResume sets the
                                            // title again when this fragment shows once more.
                                            setToolbarTitle(null);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(final Throwable e) {
                            // Errors are only printed, so the views keep whatever the last
                            // successful search showed.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }


    /**
     * Makes the edit text focusable in touch mode before requesting focus, so that a tap anywhere
     * on search_bar gives it focus. It then asks for the soft keyboard, skipping that step when
     * the input method manager is null.
     */
    @OnClick(R.id.search_bar)
    public void searchBarClicked() {
        Activity activity = getActivity();
        if (activity != null) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running are dropped with the views they would fill.
        disposables.clear();
    }
}
