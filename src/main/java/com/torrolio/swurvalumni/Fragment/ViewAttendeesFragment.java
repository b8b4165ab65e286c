/*
 * Shows the attendees of one event as a count line and a list whose rows open a person's detail
 * screen. The event id travels through the fragment arguments into currentEventId in onCreate,
 * after injection; onCreateView then binds the views and starts the request in setupPeopleList.
 * The request runs on the io scheduler, and its result is handled on the main thread. The
 * subscription is held in disposables, which onDestroyView clears so a late response does not
 * touch views that are gone.
 */
package com.torrolio.swurvalumni.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrolio.swurvalumni.Adapter.AttendeeAdapter;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.AttendeePerson;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.AttendeesResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ViewAttendeesFragment extends TorrolioFragment {
  /**
   * Created once with the fragment and reused across view re-creations; clear, unlike dispose,
   * leaves it able to accept new subscriptions.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Filled in onCreate from the arguments; getInt yields 0 if the key is absent.
   */
  private int currentEventId;

  @Inject TorrolioService torrolioService;
  @Inject MessageManager messageManager;
  @Inject CurrentUserSession currentUserSession;

  @BindView(R.id.n_attendees) TextView nAttendees;
  @BindView(R.id.attendees_list_view) ListView listView;

  public static ViewAttendeesFragment create(int eventId) {
    // The id goes into the arguments, which onCreate reads into the field that setupPeopleList uses.
    ViewAttendeesFragment fragment = new ViewAttendeesFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("eventId", eventId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
    app.getComponent().inject(this);
    // Requires arguments to be set, as create does; reading them after inject keeps the field
    // ready before onCreateView.
    currentEventId = getArguments().getInt("eventId");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.fragment_view_attendees, container, false);
    ButterKnife.bind(this, v);
    // Runs each time the view is created, so a re-created view fetches the attendees again.
    setupPeopleList();
    return v;
  }

  @Override
  public void onResume(){
    super.onResume();
    // Set in onResume so the title comes back each time the fragment returns to the foreground,
    // for example after a row click set it to null.
    setToolbarTitle(getString(R.string.attendees));
  }

  public void setupPeopleList() {
    // Kept because inside the anonymous observer, this refers to the observer and not the
    // fragment.
    final TorrolioFragment torrolioFragment = this;

    disposables.add(torrolioService.getAttendees(currentEventId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<AttendeesResponse>() {
          @Override
          public void onNext(AttendeesResponse attendeesResponse) {
            // If any piece is missing (response, data, session, user, or a context when the
            // fragment is detached), the update is skipped and the views stay as inflated.
            if (attendeesResponse != null && attendeesResponse.getData() != null
                && currentUserSession != null && currentUserSession.getCurrentUser() != null && getContext() != null) {
              // The current user's id is passed to getData, and the resulting list feeds both the
              // count and the adapter.
              List<AttendeePerson> data = attendeesResponse.getData(currentUserSession.getCurrentUser().getId());
              // Example: a list of size 1 uses the singular string with 1, while a size of 0 or 3
              // uses the plural string with that size.
              if(data.size() == 1){
                nAttendees.setText(getString(R.string.n_attendee,1));
              }
              else{
                nAttendees.setText(getString(R.string.n_attendees,data.size()));
              }
              AttendeeAdapter attendeeAdapter = new AttendeeAdapter(getContext(),
                  data,
                  torrolioService,
                  torrolioFragment,
                  messageManager,
                  currentUserSession.getCurrentUser().getId());
              listView.setAdapter(attendeeAdapter);
              listView.setOnItemClickListener (new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // The item comes from the adapter for that position, so it is whatever
                  // AttendeeAdapter returns there.
                  AttendeePerson attendeePerson = (AttendeePerson) parent.getItemAtPosition(position);
                  // A row with no user, or the current user's own row, does nothing when tapped.
                  if(attendeePerson.getUser() != null &&
                      attendeePerson.getUser().getId() != currentUserSession.getCurrentUser().getId()) {
                    navigateTo(PersonDetailFragment.create(attendeePerson.getUser()), true);
                    // The toolbar title is cleared after navigating; this fragment's onResume sets
                    // it again on return.
                    setToolbarTitle(null);
                  }
                }
              });
            }
          }

          // Errors are dropped without any message, leaving the count and list as inflated.
          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        }));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Requests still running are dropped with the views they would fill.
    disposables.clear();
  }
}
