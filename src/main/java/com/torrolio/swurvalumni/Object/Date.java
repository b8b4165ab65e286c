package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * A position's start date as the server sends it: month is 1-based, 1 being January.
 */
@Data
public class Date {

    @SerializedName("month")
    private int month;

    @SerializedName("year")
    private int year;

}
