/*
 * Gson request body that carries a note's text under the JSON key "body" rather than "note".
 */
package com.torrolio.swurvalumni.Request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class EditNoteRequest {
    @SerializedName("body")
    String note;

    public EditNoteRequest(String note) {
        this.note = note;
    }
}
