/*
 * Gson-mapped email address belonging to a user, with its verification flag.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Email {
    @SerializedName("address")
    private String emailAddress;
    @SerializedName("userId")
    private int userId;
    @SerializedName("id")
    private int id;
    /**
     * Lombok names the accessors isVerified() and setVerified().
     */
    @SerializedName("isVerified")
    private boolean isVerified;
}
