/*
 * Gson request body that puts the class year inside a nested "user" object, so it serializes as
 * {"user":{"classYear":...}}.
 */
package com.torrolio.swurvalumni.Request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AddClassYearRequest {
    @SerializedName("user")
    private User user = new User();

    @Data
    private class User {
        @SerializedName("classYear")
        private int classYear;
    }

    /**
     * The field initializer has already created the inner User, so this write cannot hit a null
     * object.
     */
    public AddClassYearRequest(int classYear) {
        this.user.setClassYear(classYear);
    }
}
