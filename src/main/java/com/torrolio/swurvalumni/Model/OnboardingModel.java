/*
 * Mutable holder for onboarding input, meaning organisation and email address with their ids, plus
 * a result state starting at UNKNOWN and a user id cookie starting as null.
 */
package com.torrolio.swurvalumni.Model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
public class OnboardingModel {
    @Setter
    private String orgName;
    @Setter
    private int orgId;
    @Setter
    private String emailAddress;
    @Setter
    private int emailId;
    @Setter
    private OnboardingState onboardingState = OnboardingState.UNKNOWN;
    @Setter
    private String userIdCookie = null;

    public enum OnboardingState {
        UNKNOWN,
        CANCELLED,
        SUCCESS,
        FAILED
    }

}
