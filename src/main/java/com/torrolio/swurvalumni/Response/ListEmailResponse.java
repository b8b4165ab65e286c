/*
 * Gson model of an email list response that can report whether a given address is verified.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.Email;

import java.util.List;

import lombok.Data;
import lombok.NonNull;

@Data
public class ListEmailResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private List<Email> data;

    public boolean isVerified(@NonNull String emailAddress) {
        for (Email e : data) {
            if (e != null && emailAddress.equals(e.getEmailAddress())) {
                return e.isVerified();
            }
        }
        return false;
    }
}
