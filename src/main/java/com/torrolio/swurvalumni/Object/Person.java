/*
 * Profile of one person as Gson maps it from JSON: identity and external ids, a list of Position
 * entries, picture, location, class year, bookmark flag, an attached Note and summary; Lombok's
 * @Data generates accessors, equals and hashCode.
 */
package com.torrolio.swurvalumni.Object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Person {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("eventbriteId")
    private String eventbriteId;

    /**
     * The JSON key is linkedinId but the field is linkedInId, so the Lombok accessors are
     * getLinkedInId and setLinkedInId.
     */
    @SerializedName("linkedinId")
    private String linkedInId;

    @SerializedName("headline")
    private String headline;

    @SerializedName("positions")
    private List<Position> positions;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("locationName")
    private String locationName;

    @SerializedName("classYear")
    private String classYear;

    /**
     * A primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("industryId")
    private int industryId;

    /**
     * Lombok names this boolean's getter isBookmarked() and its setter setBookmarked().
     */
    @SerializedName("isBookmarked")
    private boolean isBookmarked;

    @SerializedName("linkedinUrl")
    private String linkedinUrl;

    @SerializedName("note")
    private Note note;

    @SerializedName("summary")
    private String summary;

    @SerializedName("privacyPolicyAccepted")
    private boolean privacyPolicyAccepted;

}
