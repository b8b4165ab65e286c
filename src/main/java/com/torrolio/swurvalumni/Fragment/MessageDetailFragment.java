package com.torrolio.swurvalumni.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.torrolio.swurvalumni.Adapter.MessageDetailAdapter;
import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.Channel;
import com.torrolio.swurvalumni.Object.FirebasePerson;
import com.torrolio.swurvalumni.Object.Message;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.TorrolioApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Shows the messages of a chat channel and lets the user send new ones.
 */
public class MessageDetailFragment extends TorrolioFragment {
    /**
     * Local, sorted copy of the channel's messages. The adapter shares this list, so any change
     * must be followed by notifyDataSetChanged.
     */
    private List<Message> messages = new ArrayList<>();
    private MessageDetailAdapter messageDetailAdapter;
    @BindView(R.id.list_view)
    ListView listView;
    @Inject
    CurrentUserSession currentUserSession;
    @Inject
    MessageManager messageManager;
    @BindView(R.id.send_message_text)
    EditText sendMessageText;
    @BindView(R.id.send)
    TextView sendButton;
    @Inject
    FirebaseFirestore firebaseFirestore;
    @Inject
    EventLogger eventLogger;

    /**
     * These are static. create writes them and the next instance reads them, so every instance
     * sees the values from the most recent create call.
     */
    private static String chatTitle;
    private static Channel currentChannel;

    // Removed with the view, so a closed chat stops listening.
    private ListenerRegistration messagesRegistration;

    // A flag used to decide whether or not the active read status should be updated.
    private boolean shouldMarkRead = false;

    /**
     * Must be called before the view is created, because initializeMessages and sendMessage read
     * currentChannel.
     */
    public static MessageDetailFragment create(Channel channel, String title) {
        currentChannel = channel;
        chatTitle = title;

        return new MessageDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_message_detail, container, false);

        ButterKnife.bind(this, view);

        // Relies on the injected fields, which onCreate has already set.
        initializeMessages();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TorrolioApplication application = (TorrolioApplication) getActivity().getApplication();
        application.getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle(chatTitle);
        // While resumed, each snapshot event marks the channel read. When paused, updates still
        // arrive but nothing is marked read.
        shouldMarkRead = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        shouldMarkRead = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (messagesRegistration != null) {
            messagesRegistration.remove();
        }
    }

    @OnClick(R.id.send)
    public void sendMessage() {
        eventLogger.logEvent(EventLogger.SEND_MESSAGE);
        Person currentUser = currentUserSession.getCurrentUser();
        String stringMessage = sendMessageText.getText().toString();

        // Nothing is sent when the text is empty, there is no session user, or there is no channel
        // (as after a restore in a new process) or it has no members. In that case the field keeps
        // its text.
        if (currentUser != null && stringMessage.length() != 0 && currentChannel != null
                && currentChannel.getMembers() != null) {
            HashMap<String, Boolean> members = currentChannel.getMembers();

            // The message to send to firebase
            Map<String, Object> messageMap = new HashMap<>();
            // The sender id is stored as a string so it matches the member keys compared below.
            // For example, id 42 becomes "42".
            messageMap.put("sender_id", String.valueOf(currentUser.getId()));
            messageMap.put("sender_name", currentUser.getName());
            messageMap.put("message_type", "text");
            messageMap.put("message", stringMessage);
            messageMap.put("timestamp", new Date());

            // The ids of the channel members
            Set<String> memberKeys = members.keySet();

            // The new channel read status to send to firebase
            Map<String, Boolean> readMap = new HashMap<>();
            // The push ids of the members who should receive push notifications
            JSONArray offlineUsers = new JSONArray();


            // The new channel data to send to firebase
            Map<String, Object> channelMap = new HashMap<>();
            channelMap.put("last_message", stringMessage);
            // readMap is added before it is filled. The same map object is used, so the entries
            // added in the loop below are sent too.
            channelMap.put("read", readMap);
            channelMap.put("timestamp", new Date());

            for (String member : memberKeys) {
                // Every member except the sender gets read=false. The sender is skipped here and
                // set to true after the loop.
                if (member != null && !member.equals(String.valueOf(currentUser.getId()))) {
                    // If this user isn't me, update channel data to toggle required new message read flag
                    // in this user's mapping
                    readMap.put(member, false);

                    // If we have this person in our local storage at all, and the currently active user
                    // isn't the receiving member, send the push notification
                    try {
                        // Member keys are parsed to look people up by int id. A key that is not a
                        // number still gets its read flag but never gets a push.
                        int recipientId = Integer.parseInt(member);
                        FirebasePerson recipient = messageManager.people.get(recipientId);
                        if (recipient != null) {
                            // If this person isn't online, send push notification
                            if (!recipient.isConnected()) {
                                // A push id is added only for members who are known locally, not
                                // connected, and have a non-empty push id.
                                if (recipient.getPushId() != null && recipient.getPushId().length() != 0) {
                                    offlineUsers.put(recipient.getPushId());
                                }
                            }
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }

            // I have officially read all messages, so my read flag is set to true
            readMap.put(String.valueOf(currentUser.getId()), true);

            messageManager.sendMessage(messageMap, channelMap, offlineUsers);
            // Clearing the field runs onMessageChanged, which disables the send button.
            sendMessageText.setText("");
        }
    }

    @OnClick(R.id.send_message_text)
    public void sendMessageClicked() {
        // Scroll the list to the bottom after a short delay
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(messageDetailAdapter.getCount());
            }
        }, 200);
    }

    @OnFocusChange(R.id.send_message_text)
    public void onFocusChanged(boolean hasFocus) {
        // Scroll the list to the bottom after a short delay
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(messageDetailAdapter.getCount());
            }
        }, 200);
    }

    @OnTextChanged(value = R.id.send_message_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMessageChanged(Editable s) {
        // The button is enabled for any non-empty text. Text made only of spaces counts as
        // non-empty here.
        boolean hasText = !TextUtils.isEmpty(s);
        sendButton.setEnabled(hasText);
    }

    private void initializeMessages() {
        Context context = getContext();
        // Without a context or a channel, nothing is loaded, no listener is attached, and the
        // adapter stays unset.
        if (context == null || currentChannel == null) {
            return;
        }

        messageManager.setCurrentChat(currentChannel);

        // Works on a copy, so adding incoming messages does not change the channel's own list.
        messages = new ArrayList<>(currentChannel.getMessages());

        messageDetailAdapter = new MessageDetailAdapter(context, messages, currentUserSession);

        listView.setAdapter(messageDetailAdapter);
        listView.setSelection(messageDetailAdapter.getCount());

        // Each snapshot lists every message in the collection, including ones already shown.
        messagesRegistration = firebaseFirestore.collection(MessageManager.CHANNELS)
                .document(currentChannel.getId())
                .collection(MessageManager.MESSAGES)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot documentSnapshots,
                                @Nullable FirebaseFirestoreException e) {

                if (documentSnapshots != null) {
                    List<DocumentSnapshot> messageDocs = documentSnapshots.getDocuments();

                    for (DocumentSnapshot messageDoc : messageDocs) {
                        Message newMessage = new Message(messageDoc);
                        // Duplicates are filtered with indexOf, which uses Message.equals. Each
                        // new message is added, the list is re-sorted by Message's natural order,
                        // and the view scrolls to the end.
                        if (messages.indexOf(newMessage) == -1) {
                            messages.add(newMessage);

                            // Keep the messages in order
                            Collections.sort(messages);

                            messageDetailAdapter.notifyDataSetChanged();
                            listView.setSelection(messageDetailAdapter.getCount());
                        }
                    }

                    // The read state is written after every snapshot event while resumed, even
                    // when no new message arrived.
                    if (shouldMarkRead) {
                        markChannelRead();
                    }
                }
            }
        });
    }

    /**
     * Marks the current channel as read for the current user.
     */
    private void markChannelRead() {
        if (currentUserSession == null || currentUserSession.getCurrentUser() == null) {
            return;
        }

        // The new channel read status to send to firebase
        Map<String, Boolean> readMap = new HashMap<>();
        // Only the current user's read entry is included in this update.
        readMap.put(String.valueOf(currentUserSession.getCurrentUser().getId()), true);

        Map<String, Object> channelMap = new HashMap<>();
        channelMap.put("read", readMap);

        messageManager.markChannelRead(channelMap);
    }
}
