/*
 * Gson model of a response carrying a success flag and a single Organization under "data".
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.Organization;

import lombok.Data;

@Data
public class JoinOrgResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private Organization data;
}
