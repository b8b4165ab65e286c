/*
 * Gson-mapped holder for a note's text, read from JSON key body.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Note {

    @SerializedName("body")
    private String body;

}
