/*
 * Gson model of an attendee list response; getData(id) filters that same list in place before
 * returning it.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.AttendeePerson;

import java.util.List;

import lombok.Data;

@Data
public class AttendeesResponse {
    @SerializedName("success")
    boolean success;
    @SerializedName("data")
    List<AttendeePerson> data;

    /**
     * Drops attendees without a user and moves the attendee with the given user id to the end.
     */
    public List<AttendeePerson> getData(int id) {
        AttendeePerson ap = null;
        for (int i = 0; i < data.size(); i++) {
            // Null entries are kept; only entries whose user is null are dropped.
            if (data.get(i) != null) {
                if (data.get(i).getUser() != null) {
                    if (data.get(i).getUser().getId() == id) {
                        ap = data.get(i);
                        // Decrementing i after the removal keeps the loop from skipping the
                        // element that shifts into slot i.
                        data.remove(i--);
                    }
                } else {
                    data.remove(i--);
                }
            }
        }
        // If several entries match id, only the last one found is re-added, so earlier matches are
        // lost.
        if (ap != null) {
            data.add(ap);
        }
        return data;
    }
}
