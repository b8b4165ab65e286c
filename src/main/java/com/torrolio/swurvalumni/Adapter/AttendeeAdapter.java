/*
 * Fills item_person rows of a list from AttendeePerson items, reusing recycled row views. An
 * attendee with a linked Person gets photo, name and headline, and, when it is not the signed-in
 * user, a message button that hands the person to MessageManager and switches to the messages tab,
 * plus a bookmark button. A bookmark click calls TorrolioService on an IO thread and updates the
 * icon on the main thread, then rebuilds the list if the owning fragment is a
 * ViewAttendeesFragment. An attendee without a Person shows only its own name, with the other
 * controls hidden.
 */
package com.torrolio.swurvalumni.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torrolio.swurvalumni.Fragment.TorrolioFragment;
import com.torrolio.swurvalumni.Fragment.ViewAttendeesFragment;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.AttendeePerson;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioService;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AttendeeAdapter extends ArrayAdapter<AttendeePerson> {
	private final TorrolioService torrolioService;
	private final TorrolioFragment torrolioFragment;
	private final MessageManager messageManager;
	/**
	 * Compared with each person's id so the signed-in user's own row hides the message and
	 * bookmark buttons.
	 */
	private final int currentId;

	public AttendeeAdapter(@NonNull Context context, @NonNull List<AttendeePerson> attendees, @NonNull TorrolioService torrolioService, @NonNull TorrolioFragment torrolioFragment, @NonNull MessageManager messageManager, int currentId) {
		super(context, 0, attendees);
		this.torrolioService = torrolioService;
		this.torrolioFragment = torrolioFragment;
		this.messageManager = messageManager;
		this.currentId = currentId;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View rootView, @NonNull ViewGroup viewGroup) {
		// getItem can return null; the row view is then returned with whatever it showed before.
		final AttendeePerson attendee = getItem(position);

		//Inflate the view
		if (rootView == null) {
			// attachToRoot is false because the list attaches the returned row itself.
			rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_person, viewGroup, false);
		}

		if (attendee != null) {
			// A null user marks an attendee without a linked Person, handled by the else branch
			// below.
			final Person person = attendee.getUser();
			// A recycled row drops its pending load and earlier photo first, so an attendee without
			// a picture shows the placeholder.
			final CircleImageView profilePicture = rootView.findViewById(R.id.profile_picture);
			if (profilePicture != null) {
				Picasso.with(getContext()).cancelRequest(profilePicture);
				profilePicture.setImageResource(R.drawable.ic_person);
			}
			if (person != null) {
				//Load the photo
				final String profilePictureUrl = person.getPictureUrl();
				// A null or empty URL skips loading, so the placeholder set above stays visible.
				if (profilePicture != null && profilePictureUrl != null && profilePictureUrl.length() != 0) {
					Picasso.with(getContext()).load(profilePictureUrl).into(profilePicture);
				}

				//Get name
				TextView textView = rootView.findViewById(R.id.name);
				if (textView != null) {
					textView.setText(person.getName());
				}

				//Get headline
				TextView jobTitle = rootView.findViewById(R.id.job_title);
				if (jobTitle != null) {
					jobTitle.setVisibility(View.VISIBLE);
					jobTitle.setText(person.getHeadline());
				}

				//Message
				final ImageView message = rootView.findViewById(R.id.message);
				if (message != null) {

					if (currentId == person.getId()) {
						message.setVisibility(View.GONE);
					} else {
						message.setVisibility(View.VISIBLE);
						// The listener is replaced on every bind so the click uses the person of
						// the current row, not a recycled one.
						message.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								messageManager.chatWith(person);
								torrolioFragment.goHomeClickNavigation(R.id.navigation_messages);
							}
						});
					}
				}

				//Bookmark
				final ImageView bookmark = rootView.findViewById(R.id.bookmark);
				if (bookmark != null) {
					// If this is the current user, don't show
					if (currentId == person.getId()) {
						bookmark.setVisibility(View.GONE);
					} else {
						bookmark.setVisibility(View.VISIBLE);

						if (person.isBookmarked()) {
							bookmark.setImageResource(R.drawable.ic_bookmark_checked);
						} else {
							bookmark.setImageResource(R.drawable.ic_bookmark_unchecked);
						}

						//Listen for bookmark clicks
						bookmark.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//Get current status and build the observable
								final boolean isBookmarked = person.isBookmarked();
								Observable<Response> responseObservable;
								if (isBookmarked) {
									responseObservable = torrolioService.deletePersonBookmark(person.getId());
								} else {
									responseObservable = torrolioService.addPersonBookmark(person.getId());
								}

								//Now exec on background thread
								responseObservable
										.subscribeOn(Schedulers.io())
										.observeOn(AndroidSchedulers.mainThread())
										.subscribeWith(new DisposableObserver<Response>() {
											@Override
											public void onNext(Response response) {
												if (response != null && response.isSuccess()) {
													bookmark.setImageResource((isBookmarked) ? R.drawable.ic_bookmark_unchecked : R.drawable.ic_bookmark_checked);
													// Only ViewAttendeesFragment gets a list rebuild;
													// for any other fragment just the icon changes.
													if (torrolioFragment instanceof ViewAttendeesFragment) {
														((ViewAttendeesFragment) torrolioFragment).setupPeopleList();
													}
												}
											}

											@Override
											public void onError(Throwable ignored) {
												// A failed request is only printed, so the icon
												// keeps its earlier state.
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
			} else {
				// Get name
				TextView textView = rootView.findViewById(R.id.name);
				// Without a Person the name comes from the attendee record itself.
				if (textView != null) {
					String name = attendee.getName();
					textView.setText(name);
				}

				// Hide message and bookmark
				ImageView message = rootView.findViewById(R.id.message);
				if (message != null) {
					message.setVisibility(View.GONE);
				}

				ImageView bookmark = rootView.findViewById(R.id.bookmark);
				if (bookmark != null) {
					bookmark.setVisibility(View.GONE);
				}

				// Remove job title and company
				TextView jobTitle = rootView.findViewById(R.id.job_title);
				// Job title and company are hidden here, since this row has no profile behind it.
				if (jobTitle != null) {
					jobTitle.setVisibility(View.GONE);
				}

				TextView company = rootView.findViewById(R.id.company);
				if (company != null) {
					company.setVisibility(View.GONE);
				}
			}
		}

		return rootView;
	}
}
