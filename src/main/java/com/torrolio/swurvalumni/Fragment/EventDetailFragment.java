/*
 * Shows one event and lets the user bookmark it, RSVP or withdraw, open its location on a map, go
 * to its ticket URL and list its attendees. onCreateView binds the views, and initializeFields
 * then fills them from the shared event and wires the activity's bookmark button when the host is
 * MainActivity. Network calls run on an IO thread and change views on the main thread, and only
 * when the response reports success. Leaving for the ticket URL sets a flag, and onResume reads it
 * to ask whether tickets were bought.
 */
package com.torrolio.swurvalumni.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Object.Event;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;
import com.torrolio.swurvalumni.Util.DateTimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows one event. The event is held in a static field set by create(), so every instance shares
 * it. A copy in the fragment's arguments brings it back when the fragment is restored in a new
 * process.
 */
public class EventDetailFragment extends TorrolioFragment {

  /**
   * Set by create(), or from the arguments by onCreate after a restore; every method below reads
   * it without a null check.
   */
  private static Event currentEvent;
  /**
   * Set when the user leaves for the ticket page. onResume clears it and asks about the purchase,
   * so the question comes once per trip.
   */
  private boolean wentToEventbrite = false;

  /**
   * Sets the shared event first, then stores it as JSON under the key "event" for onCreate to read
   * back. Creating another fragment replaces the event that every existing instance reads.
   */
  public static EventDetailFragment create(Event event) {
    currentEvent = event;
    EventDetailFragment fragment = new EventDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("event", new Gson().toJson(event));
    fragment.setArguments(bundle);
    return fragment;
  }

  @Inject
  TorrolioService torrolioService;
  @Inject
  CurrentUserSession currentUserSession;
  @Inject
  EventLogger eventLogger;

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.show_more)
  TextView showMore;
  @BindView(R.id.description)
  TextView description;
  @BindView(R.id.location_layout)
  LinearLayout locationLayout;
  @BindView(R.id.address_1)
  TextView address1;
  @BindView(R.id.address_2)
  TextView address2;
  @BindView(R.id.date_layout)
  LinearLayout dateLayout;
  @BindView(R.id.date_1)
  TextView date1;
  @BindView(R.id.date_2)
  TextView date2;
  @BindView(R.id.price_layout)
  LinearLayout priceLayout;
  @BindView(R.id.price)
  TextView price;
  @BindView(R.id.attend)
  Button attendButton;
  @BindView(R.id.attending)
  LinearLayout attendingButton;

  /**
   * Mirrors the activity's bookmark icon. It starts from the event in initializeFields and flips
   * only after a successful bookmark request.
   */
  private boolean isBookmarked = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((TorrolioApplication) getActivity().getApplication()).getComponent().inject(this);
    // The static field lasts as long as the process, so the JSON argument is parsed only when the
    // field is still null, as after a restore into a new process.
    if (currentEvent == null) {
      currentEvent = new Gson().fromJson(getArguments().getString("event"), Event.class);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
    // Binding must come before initializeFields, which writes to every bound view.
    ButterKnife.bind(this, view);

    initializeFields();

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    setToolbarTitle(getString(R.string.event_detail));
    // onPause hid the activity's bookmark button, so it is shown again in its current state.
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).showBookmarkButton(isBookmarked);
    }

    // Cleared before the dialog is built, so a later resume does not ask the same question again.
    if (wentToEventbrite) {
      wentToEventbrite = false;
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(getString(R.string.eventbrite_resume_text));
      builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          eventLogger.logEvent(EventLogger.EVENT_BUY_TICKETS_FAIL);
        }
      });
      // Yes logs the purchase and then RSVPs through the same path the attend dialog's other
      // buttons use.
      builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          eventLogger.logEvent(EventLogger.EVENT_BUY_TICKETS_SUCCESS);
          attendEvent();
        }
      });
      // Not cancelable, so the user must answer, and exactly one of the two outcomes is logged.
      builder.setCancelable(false);

      AlertDialog alert = builder.create();
      alert.show();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The bookmark button belongs to MainActivity and is shown for this event while this screen
    // is resumed, so it is hidden again when this screen pauses.
    FragmentActivity activity = getActivity();
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).bookmarkButton.setVisibility(View.GONE);
    }
  }

  private void initializeFields() {
    FragmentActivity fragmentActivity = getActivity();
    // The bookmark button lives only on MainActivity. Under any other host the event still shows,
    // but it cannot be bookmarked and isBookmarked stays false.
    if (fragmentActivity instanceof MainActivity) {
      MainActivity mainActivity = (MainActivity) fragmentActivity;
      isBookmarked = currentEvent.isBookmarked();
      mainActivity.showBookmarkButton(isBookmarked);
      // The request is chosen from isBookmarked at click time: delete when the event is
      // bookmarked, add otherwise.
      mainActivity.bookmarkButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Observable<Response> observable = isBookmarked ? torrolioService.deleteEventBookmark(currentEvent.getId()) : torrolioService.addEventBookmark(currentEvent.getId());
          observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableObserver<Response>() {
              @Override
              public void onNext(Response value) {
                if (value != null && value.isSuccess()) {
                  // The icon is picked from the old state before the flip. For example, removing a
                  // bookmark from a bookmarked event shows the unchecked icon and then sets
                  // isBookmarked to false.
                  mainActivity.bookmarkButton.setImageResource(isBookmarked ? R.drawable.ic_bookmark_unchecked : R.drawable.ic_bookmark_checked);
                  isBookmarked = !isBookmarked;
                }
              }

              @Override
              public void onError(Throwable e) {
                // A failed request leaves both the icon and isBookmarked unchanged.
                e.printStackTrace();
              }

              @Override
              public void onComplete() {
              }
            });
        }
      });
    }

    title.setText(currentEvent.getTitle());
    description.setText(currentEvent.getDescription());
    // With no description there is nothing to expand, so the show more control is hidden.
    if (currentEvent.getDescription() == null || currentEvent.getDescription().length() == 0) {
      showMore.setVisibility(View.GONE);
    }
    if (currentEvent.getLocationFull() == null) {
      locationLayout.setVisibility(View.GONE);
    } else {
      // First line is the part of the full location before the first comma
      int commaIndex = currentEvent.getLocationFull().indexOf(',');
      // With no comma the whole full location becomes the first line. For "Hall A, Main St" the
      // first line is "Hall A" and the second line comes from the short location.
      address1.setText(commaIndex >= 0 ? currentEvent.getLocationFull().substring(0, commaIndex) : currentEvent.getLocationFull());
      address2.setText(currentEvent.getLocationShort());
    }
    // When the utility returns null the whole date row is hidden.
    Date date = DateTimeUtil.dateStringToDate(currentEvent.getStartTime());
    if (date == null) {
      dateLayout.setVisibility(View.GONE);
    } else {
      Locale locale = Locale.getDefault();
      // The locale from the resources' configuration is preferred over the default locale, so
      // weekday and month names follow the app's configuration.
      if (getResources().getConfiguration() != null) {
        locale = getResources().getConfiguration().locale;
      }
      // The pattern gives the full weekday, the short month and a two-digit day, for example
      // "Friday, Mar 07" in an English locale.
      SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd", locale);
      date1.setText(sdf.format(date));
      date2.setText(DateTimeUtil.formatTime(date, currentEvent.getTimezone()));
    }
    // Without a minimum price the price row is hidden entirely.
    if (currentEvent.getPriceMin() == null) {
      priceLayout.setVisibility(View.GONE);
    } else if (currentEvent.getPriceMin() != null) {
      if (currentEvent.getPriceMax() != null) {
        try {
          // Only the maximum is parsed. A maximum of 0 shows the free label, and any other integer
          // shows the min–max range with currency. A value such as "12.50" makes parseInt throw,
          // and the catch below then hides the price row.
          int priceMax = Integer.parseInt(currentEvent.getPriceMax());
          if (priceMax == 0) {
            price.setText(getString(R.string.free));
          } else {
            price.setText(getString(R.string.price_value2,
              currentEvent.getPriceMin(),
              currentEvent.getPriceMax(),
              currentEvent.getCurrency()));
          }
        } catch (Exception e) {
          e.printStackTrace();
          priceLayout.setVisibility(View.GONE);
        }
      } else {
        // With only a minimum, the single-price format is used.
        price.setText(getString(R.string.price_value1,
          currentEvent.getPriceMin(),
          currentEvent.getCurrency()));
      }
    }
    // An event already RSVP'd shows the attending control instead of the attend button; otherwise
    // the layout's initial visibility stays.
    if (currentEvent.isAttending()) {
      attendButton.setVisibility(View.GONE);
      attendingButton.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.show_more)
  public void toggleDescriptionLength() {
    // The description's current max line count is the toggle state. Exactly 5 counts as collapsed
    // and any other value as expanded, so the first tap collapses if the layout starts with a
    // different limit.
    if (description.getMaxLines() == 5) {
      eventLogger.logEvent(EventLogger.EVENT_SEE_MORE_CLICKED);
      description.setMaxLines(Integer.MAX_VALUE);
      description.setEllipsize(null);
      showMore.setText(getString(R.string.show_less));
    } else {
      eventLogger.logEvent(EventLogger.EVENT_SEE_LESS_CLICKED);
      description.setMaxLines(5);
      description.setEllipsize(TextUtils.TruncateAt.END);
      showMore.setText(getString(R.string.show_more));
    }
  }

  @OnClick(R.id.location_layout)
  public void locationLayoutClicked() {
    eventLogger.logEvent(EventLogger.EVENT_LOCATION_CLICKED);

    String url;
    try {
      // The full location is URL-encoded so that spaces and commas survive in the query. UTF-8 is
      // always supported in Java, so the catch is not expected to run.
      url = "http://maps.google.co.in/maps?q=" + URLEncoder.encode(currentEvent.getLocationFull(), "UTF-8");
      startActivity(new Intent(android.content.Intent.ACTION_VIEW,
        Uri.parse(url)));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  /**
   * The dialog offers three answers. No and already have tickets both RSVP at once. Yes opens the
   * ticket URL and leaves the RSVP to the question onResume asks on return.
   */
  @OnClick(R.id.attend)
  public void attendEventClicked() {
    eventLogger.logEvent(EventLogger.EVENT_ATTEND_CLICKED);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getString(R.string.attend_event));
    builder.setMessage(getString(R.string.attend_event_popup_body));
    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        eventLogger.logEvent(EventLogger.EVENT_NO_BUY_TICKET);
        attendEvent();
      }
    });
    builder.setNeutralButton(getString(R.string.already_have_tickets), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        eventLogger.logEvent(EventLogger.EVENT_HAVE_TICKETS);
        attendEvent();
      }
    });
    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        eventLogger.logEvent(EventLogger.EVENT_BUY_TICKET);

        // The ticket URL is parsed as is, and ACTION_VIEW lets the system choose an app that can
        // open it.
        String url = currentEvent.getEventbriteUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
        // Set after startActivity, so the resume that follows the return from the ticket page
        // brings up the purchase question.
        wentToEventbrite = true;
      }
    });

    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Sends the RSVP. Only a successful response swaps the attend button for the attending control;
   * errors and unsuccessful responses leave both controls as they were.
   */
  private void attendEvent() {
    eventLogger.logEvent(EventLogger.EVENT_ATTEND_CLICKED);

    torrolioService.createRSVP(currentEvent.getId())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableObserver<Response>() {
        @Override
        public void onNext(Response value) {
          if (value != null && value.isSuccess()) {
            attendButton.setVisibility(View.GONE);
            attendingButton.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
      });
  }

  /**
   * The reverse of attendEvent: it deletes the RSVP and shows the attend button again only when
   * the response reports success.
   */
  @OnClick(R.id.attending)
  public void unattendEvent() {
    eventLogger.logEvent(EventLogger.EVENT_UNATTEND_CLICKED);
    torrolioService.deleteRSVP(currentEvent.getId())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableObserver<Response>() {
        @Override
        public void onNext(Response value) {
          if (value != null && value.isSuccess()) {
            attendButton.setVisibility(View.VISIBLE);
            attendingButton.setVisibility(View.GONE);
          }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
      });
  }

  @OnClick(R.id.see_attendees)
  public void seeAttendees() {
    eventLogger.logEvent(EventLogger.EVENT_SEE_ATTENDEES);
    // Only the event id is passed to the attendee screen.
    navigateTo(ViewAttendeesFragment.create(currentEvent.getId()), true);
  }
}
