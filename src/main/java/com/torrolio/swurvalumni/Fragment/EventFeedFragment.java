/*
 * Shows the event list. onCreateView binds the views and calls setupEventList, which requests
 * events on an IO thread. On the main thread it fills the list with a new adapter, and each row
 * opens that event's detail screen. The refresh icon runs the same method again, and the search
 * bar opens the search screen. Requests are held in one disposable set that is cleared before each
 * new request and when the view is destroyed, so only the latest request can update the list.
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

import javax.inject.Inject;

public class EventFeedFragment extends TorrolioFragment {
  /**
   * Holds at most one pending events request, since setupEventList clears it before adding
   * another.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public static EventFeedFragment create() {
    return new EventFeedFragment();
  }

  @Inject
  TorrolioService torrolioService;
  @Inject
  EventLogger eventLogger;
  @BindView(R.id.event_feed_list_view)
  ListView eventFeedListView;
  @BindView(R.id.refresh)
  ImageView refresh;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((TorrolioApplication) getActivity().getApplication()).getComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_event_feed, container, false);
    ButterKnife.bind(this, view);

    setupEventList();

    return view;
  }

  public void setupEventList() {
    eventLogger.logEvent(EventLogger.EVENT_FEED_REFRESH);

    final EventFeedFragment torrolioFragment = this;
    // Clearing first disposes any earlier request, so after a quick second refresh an older
    // response cannot overwrite the list.
    disposables.clear();
    disposables.add(torrolioService.getEvents().subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableObserver<EventsResponse>() {
        @Override
        public void onNext(EventsResponse value) {
          // A missing body or missing event list leaves the screen and the refresh icon as they
          // are.
          if (value == null || value.getData() == null) return;
          Context context = getContext();
          // getContext returns null once the fragment is detached, and the response is then
          // dropped.
          if (context == null) return;

          // The refresh icon is hidden only after a successful load; an error leaves it in its
          // current state.
          refresh.setVisibility(View.GONE);
          EventsAdapter adapter = new EventsAdapter(context, value.getData(), torrolioService, torrolioFragment, eventLogger);
          eventFeedListView.setAdapter(adapter);
          eventFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Rows hold Event objects, which the detail screen receives through its shared
              // static field and its arguments.
              Event event = (Event) parent.getItemAtPosition(position);
              navigateTo(EventDetailFragment.create(event), true);
            }
          });
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      }));
  }

  @OnClick(R.id.searchbar)
  public void searchBarClicked() {
    navigateTo(SearchEventsFragment.create(), true);
    setToolbarTitle(getString(R.string.search_events));
  }

  @OnClick(R.id.refresh)
  public void refreshClicked() {
    setupEventList();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Requests still running are dropped with the views they would fill.
    disposables.clear();
  }
}
