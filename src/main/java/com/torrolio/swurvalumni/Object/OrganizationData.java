/*
 * Organization details as Gson maps them from JSON, with accessors, equals and hashCode generated
 * by Lombok's @Data.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class OrganizationData {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("domain")
    private String domain;

    /**
     * Gson leaves this false when the key is absent.
     */
    @SerializedName("approvedEmailsOnly")
    private boolean approvedEmailsOnly;

    @SerializedName("organizerId")
    private int organizerId;

}
