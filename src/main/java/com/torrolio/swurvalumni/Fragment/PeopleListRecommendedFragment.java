/*
 * Loads the recommended people for the signed-in user and shows them in a list whose rows open
 * that person's profile. onCreate injects the service, message manager and session, and
 * onCreateView binds the views and starts the first load. The load runs again when the fragment
 * becomes visible to the user or when the refresh image is clicked. Every load goes through
 * setupPeopleList, which clears the shared CompositeDisposable before it subscribes, so only the
 * newest request stays tracked. The request runs on an io thread and its result comes back on the
 * main thread, where a new PeopleAdapter replaces the list's adapter.
 */
package com.torrolio.swurvalumni.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class PeopleListRecommendedFragment extends TorrolioFragment {
    /**
     * Holds the subscription of the current load; only setupPeopleList adds to it, and
     * onDestroyView clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.people_list) ListView peopleListView;
    /**
     * Hidden once a load succeeds; clicking it runs refreshClicked, which loads again.
     */
    @BindView(R.id.refresh) ImageView refresh;

    @Inject TorrolioService torrolioService;
    @Inject MessageManager messageManager;
    @Inject CurrentUserSession currentUserSession;

    public PeopleListRecommendedFragment() {
    }

    public static PeopleListRecommendedFragment create() {
        return new PeopleListRecommendedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView, because setupPeopleList uses
        // torrolioService straight away.
        TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
        app.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_people_list, container, false);
        // Binding has to come first, because the observer set up in setupPeopleList writes to
        // peopleListView and refresh.
        ButterKnife.bind(this, view);
        setupPeopleList();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A call made before onCreate has injected anything finds torrolioService null and loads
        // nothing, and in that case onCreateView starts the load.
        if (isVisibleToUser && torrolioService != null) {
            setupPeopleList();
        }
    }

    public void setupPeopleList() {
        // Captured so the anonymous observer can pass this fragment to PeopleAdapter; inside the
        // observer, this would refer to the observer itself.
        final PeopleListRecommendedFragment torrolioFragment = this;
        // Disposing the earlier subscription first means a slow earlier response can't fill the
        // list after a newer request has begun.
        disposables.clear();
        disposables.add(torrolioService.getRecommendedPeople().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PeopleResponse>() {

                    @Override
                    public void onNext(PeopleResponse peopleResponse) {
                        if (peopleResponse != null) {
                            if (peopleResponse.getData() != null) {
                                final Context context = getContext();
                                // getContext is null once the fragment is detached, and the user
                                // id is needed for getData, so without a context or a signed-in
                                // user the list is left as it was.
                                if (context != null && currentUserSession != null && currentUserSession.getCurrentUser() != null) {
                                    List<Person> people = peopleResponse.getData(currentUserSession.getCurrentUser().getId());
                                    refresh.setVisibility(View.GONE);
                                    // A fresh adapter on each load, so the list holds only the
                                    // latest response.
                                    PeopleAdapter adapter = new PeopleAdapter(context, people, torrolioService, torrolioFragment, messageManager);
                                    peopleListView.setAdapter(adapter);
                                    peopleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The cast requires the adapter to return Person
                                            // objects from its items.
                                            Person person = (Person) parent.getItemAtPosition(position);
                                            navigateTo(PersonDetailFragment.create(person), true);
                                            setToolbarTitle(getString(R.string.profile));
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Reloads exactly as becoming visible does, including dropping any request still running.
     */
    @OnClick(R.id.refresh)
    public void refreshClicked() {
        setupPeopleList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running are dropped with the views they would fill.
        disposables.clear();
    }
}
