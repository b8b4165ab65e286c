/*
 * Shows a conversation's messages as chat bubbles: every row holds both a sent and a received
 * layout, and getView shows one of them depending on whether the sender id matches the signed-in
 * user's id. The chosen bubble gets the message text and the sender's initials from TextUtil. Rows
 * are reported as disabled, so the list treats them as display only.
 */
package com.torrolio.swurvalumni.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Object.Message;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Util.TextUtil;

import java.util.List;

public class MessageDetailAdapter extends ArrayAdapter<Message> {
	/**
	 * Read on every bind; getCurrentUser is dereferenced without a check, so a user must be set
	 * before any row is drawn.
	 */
	private CurrentUserSession currentUserSession;

	public MessageDetailAdapter(@NonNull Context context, @NonNull List<Message> messages, @NonNull CurrentUserSession currentUserSession) {
		super(context, 0, messages);
		this.currentUserSession = currentUserSession;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View rootView, @NonNull ViewGroup viewGroup) {
		final Message message = getItem(position);

		//Inflate the view
		if (rootView == null) {
			rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_message_detail, viewGroup, false);
		}

		if (message != null) {
			//Get all the views
			RelativeLayout messageSentLayout = rootView.findViewById(R.id.message_sent);
			RelativeLayout messageReceivedLayout = rootView.findViewById(R.id.message_received);

			String messageText = message.getMessage();

			//Determine who is texting us
			String from = null;
			// With no sender name, from stays null and the initials view is given null.
			String senderName = message.getSenderName();
			if (senderName != null) {
				from = TextUtil.getInitials(senderName);
			}


			//Find out who sent the message and enable the correct layout
			String senderId = message.getSenderId();
			// A null sender id touches neither layout, so a recycled row keeps the bubble it last
			// showed.
			if (senderId != null) {
				// The user's numeric id is turned into a string before comparing: id 42 gives
				// "42", which matches a sender id of "42" but not "042".
				if (senderId.equals(String.valueOf(currentUserSession.getCurrentUser().getId()))) {
					//We sent the message
					messageSentLayout.setVisibility(View.VISIBLE);
					messageReceivedLayout.setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.message_sent_message)).setText(messageText);
					((TextView) rootView.findViewById(R.id.message_sent_initials)).setText(from);
				} else {
					//We received the message
					messageSentLayout.setVisibility(View.GONE);
					messageReceivedLayout.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.message_received_message)).setText(messageText);
					((TextView) rootView.findViewById(R.id.message_received_initials)).setText(from);
				}
			}
		}

		return rootView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes each row non-clickable and non-selectable.
		return false;
	}
}
