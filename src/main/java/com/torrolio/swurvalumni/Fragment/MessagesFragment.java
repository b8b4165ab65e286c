/*
 * Shows the signed-in user's chat channels in a list and keeps that list in step with Firestore.
 * onCreate injects the dependencies. onCreateView then binds the views, builds an adapter over the
 * channel list held by the shared message manager, and listens to every channel document whose
 * members map marks the current user true. Each snapshot refills that shared list in place, sorted
 * by Channel's natural order reversed. Last, a pending chat request stored on the message manager
 * is handled once and cleared: -1 creates a new two-person channel and opens row 0 once it is
 * written, and any other value clicks that row directly.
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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.torrolio.swurvalumni.Adapter.MessagesAdapter;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.Channel;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MessagesFragment extends TorrolioFragment {
	/**
	 * Takes no arguments; everything the screen needs comes from injection and from the message
	 * manager's state.
	 */
	public static MessagesFragment create() {
		return new MessagesFragment();
	}

	@Inject
	CurrentUserSession currentUserSession;

	@Inject
	MessageManager messageManager;

	@Inject
	FirebaseFirestore firebaseFirestore;

	@Inject
	TorrolioService torrolioService;

	/**
	 * Built only when a context and a current user exist, and null otherwise, which the
	 * channel-creation callback checks before using it.
	 */
	private MessagesAdapter messagesAdapter;

	@BindView(R.id.messages_list)
	ListView messagesListView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_messages, container, false);
		// Binding must come before setupMessagesList and checkChatWith, because both use
		// messagesListView.
		ButterKnife.bind(this, rootView);
		setupMessagesList();
		// Runs after the adapter is set, so a click on a row position can reach the item click
		// listener.
		checkChatWith();
		return rootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection happens here, before onCreateView, so every @Inject field is set by the time
		// the list is built.
		super.onCreate(savedInstanceState);

		((TorrolioApplication)getActivity().getApplication()).getComponent().inject(this);
	}

	private void setupMessagesList() {
		final Context context = getContext();
		final Person currentUser = currentUserSession.getCurrentUser();
		// Without a context or a signed-in user nothing is set up: no adapter, no click handler
		// and no Firestore listener.
		if (context != null && currentUser != null) {
			// The adapter wraps messageManager.channels itself, so the snapshot handler below
			// updates the screen by changing that shared collection rather than replacing it.
			messagesAdapter = new MessagesAdapter(context, messageManager.channels, currentUser, messageManager);
			messagesListView.setAdapter(messagesAdapter);
			messagesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// The row's item is cast to Channel, and the title passed on comes from
					// Channel.getChannelName for the current user.
					Channel channel = (Channel)adapterView.getItemAtPosition(i);
					navigateTo(MessageDetailFragment.create(channel, channel.getChannelName(currentUser, messageManager)), true);
				}
			});

			// Members are stored as a map keyed by user id, so a user with id 42 matches the field
			// path members.42 equal to true; checkChatWith writes the same shape.
			firebaseFirestore.collection(MessageManager.CHANNELS)
					.whereEqualTo("members." + currentUser.getId(), true)
					.addSnapshotListener(new EventListener<QuerySnapshot>() {
						@Override
						public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException e) {
							// A null snapshot, as on a listener error, leaves the current list
							// untouched.
							if (value != null) {
								List<Channel> newChannels = new ArrayList<>();
								for (DocumentSnapshot channelSnapshot : value.getDocuments()) {
									newChannels.add(new Channel(channelSnapshot));
								}
								// Uses the reverse of Channel's own ordering; the row that lands
								// at position 0 is the one checkChatWith opens after creating a
								// channel.
								Collections.sort(newChannels, Collections.<Channel>reverseOrder());
								// clear and addAll keep the list instance the adapter holds, and
								// notifyDataSetChanged then redraws it.
								messageManager.channels.clear();
								messageManager.channels.addAll(newChannels);
								messagesAdapter.notifyDataSetChanged();
							}
						}
					});
		}
	}

	/**
	 * getChatWith null means nothing is pending, -1 asks for a new channel with getNewChatPerson,
	 * and any other value is a row position to open.
	 */
	private void checkChatWith() {
		Integer chatWith = messageManager.getChatWith();
		if (chatWith != null) {
			if (chatWith == -1) {
				final Person currentUser = currentUserSession.getCurrentUser();
				final Person otherUser = messageManager.getNewChatPerson();
				if (currentUser != null && otherUser != null) {
					// Both ids become strings so the keys match the members.<id> path queried in
					// setupMessagesList.
					Map<String, Boolean> members = new HashMap<>();
					members.put(String.valueOf(currentUser.getId()), true);
					members.put(String.valueOf(otherUser.getId()), true);
					Map<String, Object> channelMap = new HashMap<>();
					channelMap.put("last_message", "");
					channelMap.put("members", members);
					channelMap.put("timestamp", new Date());
					channelMap.put("title", "<<NAME_METADATA>>");
					// After the write succeeds, the list is refreshed and row 0 is clicked, which
					// opens MessageDetailFragment through the click listener set in
					// setupMessagesList.
					messageManager
							.createChannel(channelMap)
							.addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
								@Override
								public void onSuccess(DocumentReference documentReference) {
									// messagesAdapter is null when setupMessagesList found no
									// context or user.
									if (messagesAdapter != null) {
										messagesAdapter.notifyDataSetChanged();
										messagesListView.setSelection(0);
										messagesListView.performItemClick(messagesListView, 0, messagesListView.getItemIdAtPosition(0));
									}
								}
							});
				}
				// Cleared even when either person is null, so a -1 request is acted on at most
				// once.
				messageManager.setChatWith(null);
			}
			else {
				// performItemClick runs the same click listener as a tap, so this opens the
				// channel at that position.
				messagesListView.performItemClick(messagesListView, chatWith, messagesListView.getItemIdAtPosition(chatWith));
				messageManager.setChatWith(null);
			}
		}
	}
}
