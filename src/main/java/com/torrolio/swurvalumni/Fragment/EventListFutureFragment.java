/*
 * Shows the user's RSVPed events fetched from the service, and is the base class for the
 * past-events list, which overrides only inject and rsvpEvents. onCreate injects the service and
 * logger, onCreateView binds the views and starts the first load, and the refresh button reloads.
 * Each load runs the request on an IO thread and fills the list on the main thread. Loads are held
 * in one disposable set that is cleared before every new load and when the view is destroyed, so
 * at most one load is pending at a time.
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
import com.torrolio.swurvalumni.ApplicationComponent;
import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Object.Event;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.EventsResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Lists the future events the user RSVPed to; tapping a row opens that event's detail screen.
 */
public class EventListFutureFragment extends TorrolioFragment {
  /**
   * clear disposes the current load but, unlike dispose, still accepts later adds, so the same set
   * serves every refresh.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public static EventListFutureFragment create() {
    return new EventListFutureFragment();
  }

  @Inject
  TorrolioService torrolioService;
  @Inject
  EventLogger eventLogger;
  @BindView(R.id.event_feed_list_view)
  ListView eventListView;
  @BindView(R.id.refresh)
  ImageView refresh;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen here, before onCreateView, because setupEventList reads
    // torrolioService there.
    inject(((TorrolioApplication) getActivity().getApplication()).getComponent());
  }

  /**
   * The past list overrides this, so that each list goes through its own injector.
   */
  void inject(ApplicationComponent component) {
    component.inject(this);
  }

  /**
   * The user's upcoming events; the past list overrides this.
   */
  Observable<EventsResponse> rsvpEvents() {
    return torrolioService.getFutureRSVPEvents();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_event_list, container, false);
    ButterKnife.bind(this, view);

    setupEventList();

    return view;
  }

  public void setupEventList() {
    // Captured because inside the observer, this refers to the observer, while the adapter needs
    // the fragment.
    final EventListFutureFragment torrolioFragment = this;
    // Disposes any earlier request, so an older response cannot arrive after a refresh and
    // overwrite the list.
    disposables.clear();
    disposables.add(rsvpEvents().subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableObserver<EventsResponse>() {
        @Override
        public void onNext(EventsResponse value) {
          // A null response, or one without data, leaves the list and the refresh button as they
          // were.
          if (value == null || value.getData() == null) return;
          Context context = getContext();
          // getContext returns null once the fragment is detached, so the view work is skipped in
          // that case.
          if (context == null) return;

          // Only a load that returns data hides the refresh button.
          refresh.setVisibility(View.GONE);
          EventsAdapter adapter = new EventsAdapter(context, value.getData(), torrolioService, torrolioFragment, eventLogger);
          eventListView.setAdapter(adapter);
          eventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The row's item is the Event that the adapter holds at the tapped position, and it
              // becomes the detail screen's argument.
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
