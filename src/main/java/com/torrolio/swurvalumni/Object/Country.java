/*
 * Gson-mapped country pair of code and display name; Lombok @Data adds accessors.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Country {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
}
