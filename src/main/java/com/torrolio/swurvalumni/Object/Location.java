/*
 * Gson-mapped place name with its nested Country; Lombok @Data generates accessors.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Location {
    @SerializedName("name")
    private String name;
    @SerializedName("country")
    private Country country;
}
