/*
 * Builds a chat user profile from a Firestore document whose document id is the numeric user id.
 */
package com.torrolio.swurvalumni.Object;

import com.google.firebase.firestore.DocumentSnapshot;

import lombok.Data;

@Data
public class FirebasePerson {
    private String name;
    private String photo;
    private String pushId;
    private boolean connected;
    private int userId;

    public FirebasePerson(DocumentSnapshot snapshot) {
        String id = snapshot.getId();
        this.name = (String) snapshot.get("name");
        this.photo = (String) snapshot.get("photo");
        this.pushId = (String) snapshot.get("push_id");
        Boolean connected = (Boolean) snapshot.get("connected");
        // A missing connected field counts as offline.
        this.connected = (connected != null && connected.booleanValue());
        try {
            this.userId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
