/*
 * Gson-mapped event record with Lombok accessors; times and prices stay as the raw JSON strings,
 * so callers must parse them.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Event {
    @SerializedName("id")
    private int id;
    @SerializedName("organizationId")
    private int organizationId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * For boolean fields named is..., Lombok generates isOnline() and setOnline(); the same holds
     * for isDonation, isBookmarked and isAttending.
     */
    @SerializedName("isOnline")
    private boolean isOnline;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("locationFull")
    private String locationFull;
    @SerializedName("locationShort")
    private String locationShort;
    @SerializedName("currency")
    private String currency;
    /**
     * Price bounds are strings, not numbers, so comparisons must parse them first.
     */
    @SerializedName("priceMin")
    private String priceMin;
    @SerializedName("priceMax")
    private String priceMax;
    @SerializedName("isDonation")
    private boolean isDonation;
    @SerializedName("isBookmarked")
    private boolean isBookmarked;
    @SerializedName("isAttending")
    private boolean isAttending;
    @SerializedName("eventbriteUrl")
    private String eventbriteUrl;
}
