/*
 * Gson model of a response carrying a success flag and a single Email under "data".
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.Email;

import lombok.Data;

@Data
public class AddEmailResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private Email data;

    /**
     * Returns -1 when "data" was absent or null.
     */
    public int getEmailId() {
        return data != null ? data.getId() : -1;
    }
}
