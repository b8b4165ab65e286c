/*
 * Fills item_event_feed rows from Event items: month and day from the start time, title, short
 * location and a bookmark icon. Dates are formatted with the locale from the context's
 * configuration, falling back to the device default. An event the user attends shows a check and
 * takes no clicks; any other event toggles its bookmark through TorrolioService, logging the
 * action with EventLogger before the request. On success the icon flips and, if the owning
 * fragment is one of three event list fragments, that list is rebuilt.
 */
package com.torrolio.swurvalumni.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.EventListPastFragment;
import com.torrolio.swurvalumni.Fragment.SearchEventsFragment;
import com.torrolio.swurvalumni.Fragment.TorrolioFragment;
import com.torrolio.swurvalumni.Object.Event;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioService;
import com.torrolio.swurvalumni.Util.DateTimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventsAdapter extends ArrayAdapter<Event> {
	private final TorrolioService torrolioService;
	private final TorrolioFragment torrolioFragment;
	private final EventLogger eventLogger;

	public EventsAdapter(@NonNull Context context, @NonNull List<Event> events, @NonNull TorrolioService torrolioService, @NonNull TorrolioFragment torrolioFragment, @NonNull EventLogger eventLogger) {
		super(context, 0, events);
		this.torrolioService = torrolioService;
		this.torrolioFragment = torrolioFragment;
		this.eventLogger = eventLogger;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View rootView, @NonNull ViewGroup viewGroup) {
		final Event event = getItem(position);

		//Inflate the view
		if (rootView == null) {
			rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_event_feed, viewGroup, false);
		}

		if (event != null) {
			// The default locale is only a fallback for when resources or configuration are
			// missing; otherwise the configuration locale drives month names.
			Locale locale = Locale.getDefault();
			Resources resources = getContext().getResources();
			if (resources != null && resources.getConfiguration() != null) {
				locale = getContext().getResources().getConfiguration().locale;
			}

			//Set date
			Date eventDate = DateTimeUtil.dateStringToDate(event.getStartTime());
			// When the start time can't be turned into a Date, the month and day views are left
			// unchanged.
			if (eventDate != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(eventDate);

				//Get the month
				TextView monthTextView = rootView.findViewById(R.id.event_item_month);
				if (monthTextView != null) {
					// MMM gives the short month name for the locale, for example a start in
					// January shows Jan under English.
					monthTextView.setText(new SimpleDateFormat("MMM", locale).format(calendar.getTime()));
				}

				//Get the day
				TextView dayTextView = rootView.findViewById(R.id.event_item_day);
				if (dayTextView != null) {
					// dd pads the day to two digits, so the fifth of the month shows 05.
					dayTextView.setText(new SimpleDateFormat("dd", locale).format(calendar.getTime()));
				}
			}

			//Get the event name
			TextView eventNameTextView = rootView.findViewById(R.id.event_item_event_name);
			if (eventNameTextView != null) {
				eventNameTextView.setText(event.getTitle());
			}

			//Get the city
			TextView cityTextView = rootView.findViewById(R.id.event_item_city);
			if (cityTextView != null) {
				cityTextView.setText(event.getLocationShort());
			}

			//Get the bookmark
			final ImageView bookmark = rootView.findViewById(R.id.event_item_bookmark);
			if (bookmark != null) {
				// Attending takes precedence and shows a check. In that case the row takes no clicks,
				// so a listener left from a recycled row is removed.
				if (event.isAttending()) {
					bookmark.setImageResource(R.drawable.ic_blue_check);
					bookmark.setOnClickListener(null);
				} else {
					if (event.isBookmarked()) {
						bookmark.setImageResource(R.drawable.ic_bookmark_checked);
					} else {
						bookmark.setImageResource(R.drawable.ic_bookmark_unchecked);
					}

					// Set onclick listener
					bookmark.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Get current status and build the observable
							final boolean isBookmarked = event.isBookmarked();
							// Logging happens before the request, so the action is recorded
							// whether or not the server call succeeds.
							eventLogger.logEvent(isBookmarked ? EventLogger.EVENT_CANCEL_BOOKMARK : EventLogger.EVENT_BOOKMARK);
							Observable<Response> responseObservable;
							// The state read at click time decides the call: a bookmarked event
							// sends deleteEventBookmark, an unbookmarked one addEventBookmark.
							if (isBookmarked) {
								responseObservable = torrolioService.deleteEventBookmark(event.getId());
							} else {
								responseObservable = torrolioService.addEventBookmark(event.getId());
							}
							//Now exec on background thread
							responseObservable
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribeWith(new DisposableObserver<Response>() {
										@Override
										public void onNext(Response response) {
											if (response != null && response.isSuccess()) {
												// The icon flips to the opposite of the state read
												// before the request, so a bookmarked event ends up
												// unchecked.
												bookmark.setImageResource((isBookmarked) ? R.drawable.ic_bookmark_unchecked : R.drawable.ic_bookmark_checked);

												//Update the fragment (Refresh the list)
												if (torrolioFragment instanceof EventFeedFragment) {
													((EventFeedFragment) torrolioFragment).setupEventList();
												} else if (torrolioFragment instanceof SearchEventsFragment) {
													((SearchEventsFragment) torrolioFragment).setupEventList();
												} else if (torrolioFragment instanceof EventListPastFragment) {
													((EventListPastFragment) torrolioFragment).setupEventList();
												}
											}
										}

										@Override
										public void onError(Throwable ignored) {
											// Errors are only printed; the icon stays as it was
											// and no list is refreshed.
											ignored.printStackTrace();
										}

										@Override
										public void onComplete() {

										}
									});
						}
					});
				}
			}
		}

		return rootView;
	}
}
