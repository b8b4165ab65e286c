package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The company of a position, read from the nested "company" object.
 */
@Data
public class Company {

    @SerializedName("name")
    private String name;

}
