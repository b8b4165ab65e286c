/*
 * Screen that searches for people by the text typed into a field and lists the matches. Pressing
 * the keyboard's done action runs setupPeopleList. That method sends the query to the injected
 * service on an IO thread, then back on the main thread writes a result count and fills the list
 * with a new adapter. Tapping a row pushes that person's detail screen. Dependencies are injected
 * in onCreate and views are bound in onCreateView, so both must be done before any search runs.
 * One disposable container is shared by all searches and is cleared before each new search and
 * when the view is destroyed.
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

import com.torrolio.swurvalumni.Adapter.PeopleAdapter;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.PeopleResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SearchPeopleFragment extends TorrolioFragment {
    /**
     * Holds the subscription of the search in flight. setupPeopleList clears it before adding a
     * new one, so a reply to an older query cannot overwrite the list after a newer query has
     * started.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    TorrolioService torrolioService;

    @Inject
    CurrentUserSession currentUserSession;

    @Inject
    MessageManager messageManager;

    @BindView(R.id.search_events_edit_text)
    EditText editText;

    @BindView(R.id.n_results)
    TextView nResults;

    @BindView(R.id.event_search_list_view)
    ListView listView;

    public static SearchPeopleFragment create() {
        return new SearchPeopleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen here, before onCreateView and before any search, because
        // setupPeopleList reads the service, session and message manager fields. The cast assumes
        // the activity's application is this app's application class.
        TorrolioApplication application = (TorrolioApplication) getActivity().getApplication();
        application.getComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_search_people, container, false);
        // Binds the edit text, count and list fields, and hooks up the editor action and the
        // search bar click. Without this call those fields stay null and neither handler fires.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume because tapping a result clears it before
        // navigating away.
        setToolbarTitle(getString(R.string.search_people));
    }

    @OnEditorAction(R.id.search_events_edit_text)
    public boolean editorAction(int id) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            setupPeopleList();
        }

        // Returns true for every action id, so the event counts as handled even when it is not
        // done and no search runs.
        return true;
    }

    /**
     * Reads the query from the edit text and does nothing when it is empty. Otherwise it disposes
     * the previous request and subscribes a new one. The network call runs on the IO scheduler and
     * the reply is delivered on the main thread, where the views are changed.
     */
    public void setupPeopleList() {
        String queryString = editText.getText().toString();
        if (!TextUtils.isEmpty(queryString)) {
            // Captured so that the adapter receives the fragment itself rather than the anonymous
            // observer.
            SearchPeopleFragment fragment = this;
            disposables.clear();
            disposables.add(torrolioService.searchPeople(queryString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<PeopleResponse>() {
                        @Override
                        public void onNext(PeopleResponse peopleResponse) {
                            // The reply is dropped silently, leaving the current count and list
                            // unchanged, unless both the response data and the signed-in user are
                            // present. The user is needed because the user's id is passed to
                            // getData to build the list.
                            if (peopleResponse != null && peopleResponse.getData() != null
                                    && currentUserSession != null && currentUserSession.getCurrentUser() != null) {
                                List<Person> people = peopleResponse.getData(currentUserSession.getCurrentUser().getId());
                                int nResultsInt = people.size();
                                // The singular string is used only for exactly one result. For
                                // example, 1 uses n_result, while 0 and 5 both use n_results.
                                if (nResultsInt == 1) {
                                    nResults.setText(getString(R.string.n_result, nResultsInt));
                                } else {
                                    nResults.setText(getString(R.string.n_results, nResultsInt));
                                }

                                // The context can be null once the fragment is detached. In that
                                // case the count above is still written, but no adapter or click
                                // listener is set.
                                Context context = SearchPeopleFragment.this.getContext();
                                if (context != null) {
                                    PeopleAdapter adapter = new PeopleAdapter(context,
                                            people,
                                            torrolioService,
                                            fragment,
                                            messageManager);
                                    listView.setAdapter(adapter);
                                    // The listener is replaced on every successful search. Each
                                    // tap reads the Person at the tapped position from the adapter
                                    // that is current at that moment.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            Person person = (Person) adapterView.getItemAtPosition(i);
                                            navigateTo(PersonDetailFragment.create(person), true);
                                            // Clears the toolbar title after pushing the detail
                                            // screen. onResume puts the search title back when
                                            // this screen returns.
                                            setToolbarTitle(null);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only printed. The count and list keep whatever the
                            // previous search left.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    @OnClick(R.id.search_bar)
    public void searchBarClicked() {
        // Without an activity there is no input method service to ask, so the tap is ignored.
        Activity activity = getActivity();
        if (activity != null) {
            // The field is made focusable in touch mode and given focus before the keyboard is
            // requested, so the soft keyboard opens on this field.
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
