/*
 * Gson model of a response whose "data" holds a list of events, with Lombok generating the
 * accessors.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.Event;

import java.util.List;

import lombok.Data;

@Data
public class EventsResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private List<Event> data;
}
