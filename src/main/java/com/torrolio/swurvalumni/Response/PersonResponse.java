/*
 * Gson model of a response carrying a success flag and a single Person under "data".
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.Person;

import lombok.Data;

@Data
public class PersonResponse {
    @SerializedName("success")
    boolean success;
    @SerializedName("data")
    Person data;
}
