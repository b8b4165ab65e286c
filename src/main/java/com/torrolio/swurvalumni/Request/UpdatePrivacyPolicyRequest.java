/*
 * Gson request body that nests privacyPolicyAccepted inside a "user" object.
 */
package com.torrolio.swurvalumni.Request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdatePrivacyPolicyRequest {
    @SerializedName("user")
    private User user = new User();

    @Data
    private class User {
        @SerializedName("privacyPolicyAccepted")
        private boolean accepted;
    }

    /**
     * With no parameter, every instance is built with acceptance set to true.
     */
    public UpdatePrivacyPolicyRequest() {
        this.user.setAccepted(true);
    }
}
