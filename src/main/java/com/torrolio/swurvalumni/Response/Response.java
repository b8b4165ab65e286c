/*
 * Gson model that maps only the "success" flag; Gson ignores any other JSON keys.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Response {
    @SerializedName("success")
    private boolean success;
}
