/*
 * Holds one chat message read from a Firestore document snapshot (text, type, sender id and name,
 * timestamp) and orders messages by timestamp, so sorting a list puts them oldest first.
 */
package com.torrolio.swurvalumni.Object;

import android.support.annotation.NonNull;

import com.google.firebase.firestore.DocumentSnapshot;

import lombok.Data;

@Data
public class Message implements Comparable<Message>{

    private String message;
    private String messageType;
    private String senderId;
    private String senderName;
    private java.util.Date timestamp;

    /**
     * Each field is read by its snake_case key and cast directly; a missing key leaves the field
     * null, while a value of another type throws ClassCastException.
     */
    public Message(DocumentSnapshot doc){
        this.message = (String)doc.get("message");
        this.messageType = (String)doc.get("message_type");
        this.senderId = (String)doc.get("sender_id");
        this.senderName = (String)doc.get("sender_name");
        this.timestamp = (java.util.Date)doc.get("timestamp");
    }

    @Override
    public int compareTo(@NonNull Message message) {

        // return -1 if less than
        // return 0 if equal to
        // return 1 if greater than

        // messages with a null timestamp sort before the others
        if (this.timestamp == null) {
            return -1;
        } else if (message.getTimestamp() == null) {
            return 1;
        }

        // Date.compareTo gives ascending order, e.g. a 9:00 message sorts before a 9:05 one.
        return this.timestamp.compareTo(message.getTimestamp());
    }

}
