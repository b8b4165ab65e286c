/*
 * Gson-mapped event attendee tying eventId and userId to a name, email and nested Person; Lombok
 * @Data generates accessors, equals and hashCode.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AttendeePerson {
    @SerializedName("id")
    private int id;
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("userId")
    private int userId;
    @SerializedName("user")
    private Person user;
}
