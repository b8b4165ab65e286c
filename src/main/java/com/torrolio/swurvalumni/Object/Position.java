/*
 * One job entry of a person, mapped by Gson from JSON, with nested company, location and start
 * date objects and a current-job flag.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Position {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("company")
    private Company company;

    @SerializedName("location")
    private Location location;

    @SerializedName("isCurrent")
    private boolean isCurrent;

    /**
     * Date resolves to a type in this package, not java.util.Date, since none is imported.
     */
    @SerializedName("startDate")
    private Date startDate;

}
