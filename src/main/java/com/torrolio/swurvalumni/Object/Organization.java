/*
 * Links a user to an organization: Gson fills the membership ids and admin flag, plus the nested
 * organization details, and Lombok's @Data adds accessors.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Organization {

    @SerializedName("id")
    private int id;

    @SerializedName("organizationId")
    private int organizationId;

    @SerializedName("userId")
    private int userId;

    @SerializedName("isAdmin")
    private boolean isAdmin;

    /**
     * The JSON key organization maps to OrganizationData, not to this class.
     */
    @SerializedName("organization")
    private OrganizationData organizationData;

}
