/*
 * Keeps the current user's chat state and mirrors it to Firestore and to OneSignal push
 * notifications. fetchPeople stores the current user, starts a live listener that fills people
 * from the users collection, and writes the user's profile fields. chatWith searches the channels
 * list already loaded for a one-to-one channel with a given person. sendMessage and
 * markChannelRead write to the channel in currentChat, so that field must be set before either is
 * called. Every write uses merge, so only the listed fields change.
 */
package com.torrolio.swurvalumni.Model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.onesignal.OneSignal;
import com.torrolio.swurvalumni.Object.Channel;
import com.torrolio.swurvalumni.Object.FirebasePerson;
import com.torrolio.swurvalumni.Object.Person;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
public class MessageManager {
    /**
     * Collection names used to build paths such as channels/{id}/messages and users/{id}.
     */
    public static final String MESSAGES = "messages";
    public static final String CHANNELS = "channels";
    public static final String USERS = "users";
    public static final String MEMBERS = "members";
    private final FirebaseFirestore firebaseFirestore;
    /*Mutable*/
    @Setter
    public List<Channel> channels = new ArrayList<>();
    /**
     * Keyed by integer user id; the listener puts and overwrites entries but never removes them.
     */
    @Setter
    public SparseArray<FirebasePerson> people = new SparseArray<>();
    /**
     * Stays null until chatWith(Person) runs, then holds -1 when no matching channel exists, or
     * else an index into channels.
     */
    @Setter
    private Integer chatWith = null;
    @Setter
    private Person newChatPerson;
    @Setter
    private Channel currentChat;
    @Setter
    private Person currentUser;
    @Setter
    public String pushId;

    public MessageManager(FirebaseFirestore firebaseFirestore) {
        this.firebaseFirestore = firebaseFirestore;
    }

    /**
     * The snapshot listener fires on every change to users and re-puts every document, so newer
     * data replaces older entries with the same id; a null snapshot is skipped.
     * updateNameAndPushId runs at once, without waiting for the first snapshot.
     */
    public void fetchPeople(@NonNull Person currentUser) {
        this.currentUser = currentUser;
        firebaseFirestore.collection(USERS).addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                if (documentSnapshots != null) {
                    for (DocumentSnapshot documentSnapshot : documentSnapshots.getDocuments()) {
                        FirebasePerson person = new FirebasePerson(documentSnapshot);
                        people.put(person.getUserId(), person);
                    }
                }
            }
        });

        updateNameAndPushId();
    }

    /**
     * Copies the OneSignal subscription id into pushId and merges name and push_id into
     * users/{id}. Photo is added only when the picture URL is non-empty, so an empty URL leaves
     * any stored photo in place.
     */
    private void updateNameAndPushId() {
        if (currentUser != null) {
            pushId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
            Map<String, Object> userUpdate = new HashMap<>();
            userUpdate.put("name", currentUser.getName());
            userUpdate.put("push_id", pushId);
            if (currentUser.getPictureUrl() != null && currentUser.getPictureUrl().length() != 0) {
                userUpdate.put("photo", currentUser.getPictureUrl());
            }
            // The document id is the numeric user id as a string, so id 42 writes users/42.
            firebaseFirestore.collection(USERS).document(String.valueOf(currentUser.getId())).set(userUpdate, SetOptions.merge());
        }

    }

    /**
     * Takes the first two-member channel that flags the person as a member. Example: channels
     * {7,9} at index 0 and {7,9,12} at index 1. Person 9 gives 0. Person 12 gives -1, because
     * index 1 has three members.
     */
    public void chatWith(@NonNull Person person) {
        //need to figure out if the app has already created a group with persons
        chatWith = -1;
        for (int i = 0; i < channels.size(); i++) {
            HashMap<String, Boolean> members = channels.get(i).getMembers();
            //a one to one channel has exactly two members
            if (members.size() == 2) {
                Boolean haveExistingGroup = members.get(String.valueOf(person.getId()));
                // A missing key or a false flag does not count as membership.
                if (haveExistingGroup != null && haveExistingGroup) {
                    chatWith = i;
                    break;
                }
            }
        }
        newChatPerson = person;
    }

    /**
     * Adds the message under channels/{currentChat id}/messages, merges channelUpdate into the
     * channel document, then posts the push. None of these calls is awaited, so the push can be
     * sent before the Firestore writes finish.
     */
    public void sendMessage(Map<String, Object> messageMap, Map<String, Object> channelUpdate, JSONArray recipients) {
        firebaseFirestore.collection(CHANNELS).document(currentChat.getId()).collection(MESSAGES).add(messageMap);
        firebaseFirestore.collection(CHANNELS).document(currentChat.getId()).set(channelUpdate, SetOptions.merge());
        OneSignal.postNotification(createJsonObject(messageMap, recipients), null);
    }

    /**
     * Returns the pending Task, so the caller can read the generated channel id from its
     * DocumentReference.
     */
    public Task<DocumentReference> createChannel(Map<String, Object> newChannel) {
        return firebaseFirestore.collection(CHANNELS).add(newChannel);
    }

    /**
     * Uses the sender_name and message entries of messageMap as the English heading and body, and
     * puts recipients into include_player_ids. Returns null if building the JSON throws.
     */
    private JSONObject createJsonObject(Map<String, Object> messageMap, JSONArray recipients) {
        JSONObject jsonObject = null;
        try {
            JSONObject heading = new JSONObject();
            heading.put("en", messageMap.get("sender_name"));
            JSONObject contents = new JSONObject();
            contents.put("en", messageMap.get("message"));

            jsonObject = new JSONObject();
            jsonObject.put("headings", heading);
            jsonObject.put("contents", contents);
            jsonObject.put("include_player_ids", recipients);
            // On iOS, each push raises the app badge by one.
            jsonObject.put("ios_badgeType", "Increase");
            jsonObject.put("ios_badgeCount", 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Does nothing until currentUser is set, and merges only the connected flag.
     */
    public void changeConnected(boolean connected) {
        if (currentUser != null) {
            Map<String, Object> userUpdate = new HashMap<>();
            userUpdate.put("connected", connected);
            firebaseFirestore.collection(USERS).document(String.valueOf(currentUser.getId())).set(userUpdate, SetOptions.merge());
        }
    }

    /**
     * Blanks push_id in the user document rather than deleting it; the local pushId field keeps
     * its value.
     */
    public void removePushId() {
        if (currentUser != null) {
            Map<String, Object> userUpdate = new HashMap<>();
            userUpdate.put("push_id", "");
            firebaseFirestore.collection(USERS).document(String.valueOf(currentUser.getId())).set(userUpdate, SetOptions.merge());
        }
    }

    /**
     * Merges seen into the currentChat channel document, so currentChat must be set first.
     */
    public void markChannelRead(Map<String, Object> seen) {
        firebaseFirestore.collection(CHANNELS).document(currentChat.getId()).set(seen, SetOptions.merge());
    }
}
