/*
 * Loads the current user's bookmarked people from the service and shows them in a list whose rows
 * open a person's profile. A load starts when the view is created, when the page becomes visible
 * after injection, and when the refresh button is tapped. All loads share one disposable
 * container, so a new load or the view's destruction drops the pending one. The person list comes
 * from calling getData with the current user's id, and a successful load hides the refresh button.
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

public class PeopleListBookmarkedFragment extends TorrolioFragment {
	/**
	 * Holds the single request in flight, because setupPeopleList clears it before adding the
	 * next.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	public static PeopleListBookmarkedFragment create() {
		return new PeopleListBookmarkedFragment();
	}

	@BindView(R.id.people_list)
	ListView peopleListView;

	@BindView(R.id.refresh)
	ImageView refresh;

	@Inject
	TorrolioService torrolioService;

	@Inject
	MessageManager messageManager;

	@Inject
	CurrentUserSession currentUserSession;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Fields are injected after this call. setUserVisibleHint() can arrive before onCreate(),
		// which is why it checks torrolioService.
		super.onCreate(savedInstanceState);
		((TorrolioApplication)getActivity().getApplication()).getComponent().inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_people_list, container, false);
		ButterKnife.bind(this, rootView);
		// onCreate has already injected the fields, so torrolioService is set when this runs.
		setupPeopleList();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// A null torrolioService means injection has not run yet, so no request is made.
		if (isVisibleToUser && torrolioService != null) {
			setupPeopleList();
		}
	}


	/**
	 * Each call drops the request still running and starts a new one. The work runs on the io
	 * scheduler and results arrive on the main thread, where the views are touched.
	 */
	public void setupPeopleList() {
		// Kept so that the adapter, built inside the anonymous observer, receives the fragment and
		// not the observer.
		final PeopleListBookmarkedFragment fragment = this;
		disposables.clear();
		disposables.add(torrolioService.getBookmarkedPeople()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableObserver<PeopleResponse>() {
					@Override
					public void onNext(@NonNull PeopleResponse peopleResponse) {
						// A response with null data leaves the list and the refresh button as they
						// were.
						if (peopleResponse != null && peopleResponse.getData() != null) {
							Context context = getContext();
							// getContext returns null once the fragment is detached, so a late
							// result is ignored.
							if (context != null && currentUserSession != null && currentUserSession.getCurrentUser() != null) {
								// The current user's id is passed to getData, so the list that is
								// built depends on who is signed in.
								List<Person> people = peopleResponse.getData(currentUserSession.getCurrentUser().getId());
								// Hidden only on this path, so after a failed or empty load the
								// button stays as it was and can be tapped to retry.
								refresh.setVisibility(View.GONE);
								// A new adapter is built on each load and is given the fragment,
								// the service and the message manager.
								PeopleAdapter peopleAdapter = new PeopleAdapter(context, people, torrolioService, fragment, messageManager);
								peopleListView.setAdapter(peopleAdapter);
								peopleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
										Person person = (Person) adapterView.getItemAtPosition(i);
										navigateTo(PersonDetailFragment.create(person), true);
										setToolbarTitle(getString(R.string.profile));
									}
								});
							}
						}
					}

					// A failure leaves the list and the refresh button unchanged.
					@Override
					public void onError(@NonNull Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				}));
	}

	@OnClick(R.id.refresh)
	public void refreshClicked() {
		// Takes the same path as the first load, so a tap also drops a request still running.
		setupPeopleList();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Requests still running are dropped with the views they would fill.
		disposables.clear();
	}
}
