/*
 * Gson model of a response whose "data" holds a list of Organization objects, plus a success flag.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.Organization;

import java.util.List;

import lombok.Data;

@Data
public class MembershipsResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private List<Organization> data;
}
