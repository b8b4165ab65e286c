/*
 * Builds a chat channel from a Firestore snapshot, sorts channels by timestamp, and names untitled
 * channels after their other members through the MessageManager's people lookup. Messages go into
 * a priority queue ordered by Message's natural ordering. Lombok supplies getters, setters and
 * toString.
 */
package com.torrolio.swurvalumni.Object;

import android.support.annotation.NonNull;

import com.google.firebase.firestore.DocumentSnapshot;
import com.torrolio.swurvalumni.Model.MessageManager;

import java.util.Date;
import java.util.HashMap;
import java.util.PriorityQueue;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Channel implements Comparable<Channel> {
    private String id;
    private String lastMessage;
    private String title;
    private PriorityQueue<Message> messages;
    private Date timestamp;
    /**
     * Keys are member user ids as strings, parsed back to int in getChannelName.
     */
    private HashMap<String, Boolean> members;
    private HashMap<String, Boolean> read;
    private String photo;

    public Channel(DocumentSnapshot snapshot) {
        this.id = snapshot.getId();
        this.lastMessage = (String) snapshot.get("last_message");
        this.title = (String) snapshot.get("title");
        this.timestamp = (Date) snapshot.get("timestamp");
        // Messages are not read from the snapshot; the queue fills only through addMessage.
        this.messages = new PriorityQueue<Message>();
        this.members = (HashMap<String, Boolean>) snapshot.get("members");
        this.read = (HashMap<String, Boolean>) snapshot.get("read");
        this.photo = (String) snapshot.get("photo");
    }

    /**
     * A channel without a timestamp sorts first; two without one are equal.
     */
    @Override
    public int compareTo(@NonNull Channel other) {
        if (this.timestamp == null) {
            return other.getTimestamp() == null ? 0 : -1;
        } else if (other.getTimestamp() == null) {
            return 1;
        }
        // Both set: the earlier date compares lower.
        return this.timestamp.compareTo(other.getTimestamp());
    }

    /**
     * Last message, timestamp and title must all match; if any of them is null on this channel,
     * the result is false.
     */
    public boolean equals(Channel other) {
        if (lastMessage == null || timestamp == null || title == null) {
            return false;
        }
        return lastMessage.equals(other.getLastMessage()) && timestamp.equals(other.getTimestamp()) && title.equals(other.getTitle());
    }

    public String getChannelName(Person currentUser, MessageManager messageManager) {
        // Channels without an explicit title are named after their other members
        if (title != null && !title.equals("<<NAME_METADATA>>")) {
            return title;
        }
        // Example: members {"3","7","9"}, current user 3, only 7 known, named A. Then 3 is
        // skipped, 9 does not resolve, and the result is "A". Order follows HashMap iteration.
        Set<String> members = this.members.keySet();
        StringBuilder name = new StringBuilder();
        for (String idString : members) {
            if (idString == null || idString.equals(String.valueOf(currentUser.getId()))) {
                continue;
            }
            try {
                int id = Integer.parseInt(idString);
                FirebasePerson member = messageManager.people.get(id);
                if (member != null) {
                    if (name.length() > 0) {
                        name.append(", ");
                    }
                    name.append(member.getName());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Empty when no other member resolves.
        return name.toString();
    }

    public void addMessage(Message message) {
        this.messages.add(message);
    }
}
