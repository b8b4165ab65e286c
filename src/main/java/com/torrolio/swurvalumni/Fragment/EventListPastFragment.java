package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.ApplicationComponent;
import com.torrolio.swurvalumni.Response.EventsResponse;

import io.reactivex.Observable;

/**
 * Lists the past events the user RSVPed to, in the same way as the upcoming ones.
 */
public class EventListPastFragment extends EventListFutureFragment {

  public static EventListPastFragment create() {
    return new EventListPastFragment();
  }

  @Override
  void inject(ApplicationComponent component) {
    component.inject(this);
  }

  @Override
  Observable<EventsResponse> rsvpEvents() {
    return torrolioService.getPastRSVPEvents();
  }
}
