/*
 * Gson model of a response whose "data" is a single boolean next to the success flag.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class VerifyEmailResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private boolean data;
}
