/*
 * Sends named analytics events to Crashlytics Answers. The constants name the events that screens
 * report, and logEvent wraps any given name in a CustomEvent and hands it to the Answers instance
 * fetched when the logger was built. The DI component creates one shared logger and injects it
 * into the fragments that report events.
 */
package com.torrolio.swurvalumni;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class EventLogger {

    /**
     * Fetched once in the constructor and reused for every event; it is never reassigned.
     */
    private Answers answers;

    /**
     * Event names are plain strings, and logEvent does not check a name against this list, so
     * callers may pass any string.
     */
    public final static String SEND_MESSAGE = "send_message";

    public final static String EVENT_BUY_TICKET = "event_buy_tickets";
    public final static String EVENT_NO_BUY_TICKET = "event_no_buy_tickets";

    public final static String EVENT_BUY_TICKETS_SUCCESS = "events_buy_tickets_success";
    public final static String EVENT_BUY_TICKETS_FAIL = "events_buy_tickets_fail";
    public final static String EVENT_SEE_LESS_CLICKED = "event_see_less_clicked";
    public final static String EVENT_SEE_MORE_CLICKED = "event_see_more_clicked";
    public final static String EVENT_LOCATION_CLICKED = "event_location_clicked";
    public final static String EVENT_BOOKMARK = "event_bookmark";
    public final static String EVENT_CANCEL_BOOKMARK = "event_cancel_bookmark";
    public final static String EVENT_ATTEND_CLICKED = "event_attend_clicked";
    public final static String EVENT_ATTEND_CANCEL = "event_attend_cancel";
    public final static String EVENT_UNATTEND_CLICKED = "event_unattend_clicked";
    public final static String EVENT_UNATTEND_CANCEL = "event_unattend_cancel";
    public final static String EVENT_UNATTEND_DONE = "event_unattend_done";
    public final static String EVENT_FEED_REFRESH = "event_feed_refresh";
    public final static String EVENT_SEE_ATTENDEES = "event_see_attendees";
    public final static String EVENT_HAVE_TICKETS = "event_have_tickets";

    public final static String ONBOARD_SIGN_IN = "onboard_sign_in";
    public final static String ONBOARD_SIGN_IN_SUCCESS = "onboard_sign_in_success";
    public final static String ONBOARD_SIGN_IN_CANCEL = "onboard_sign_in_cancel";
    public final static String ONBOARD_CHOOSE_ORG = "onboard_choose_org";
    public final static String ONBOARD_CHOOSE_ORG_NEXT= "onboard_choose_org_next";
    public final static String ONBOARD_EMAIL_CODE = "onboard_email_code";
    public final static String ONBOARD_EMAIL_CODE_SUCCESS = "onboard_email_code_success";
    public final static String ONBOARD_EMAIL_CODE_FAIL = "onboard_email_code_fail";
    public final static String ONBOARD_ADD_INTEREST = "onboard_add_interest";
    public final static String ONBOARD_ADD_INTEREST_SUCCESS = "onboard_add_interest_success";
    public final static String ONBOARD_ADD_INTEREST_FAIL = "onboard_add_interest_success_fail";
    public final static String ONBOARD_ADD_GOAL = "onboard_add_goal";
    public final static String ONBOARD_ADD_GOAL_SUCCESS = "onboard_add_goal_success";
    public final static String ONBOARD_ADD_GOAL_FAIL = "onboard_add_goal_fail";
    public final static String ONBOARD_UNABLE_TO_JOIN = "onboard_unable_to_join";
    public final static String ONBOARD_SUCCESSFUL_JOIN = "onboard_successful_join";

    /**
     * Package-private, so code outside this package must obtain the logger through injection
     * rather than construct it.
     */
    EventLogger(){
        answers = Answers.getInstance();
    }

    /**
     * Each call records one event without attributes: only the name goes into the CustomEvent.
     */
    public void logEvent(String event) {
        answers.logCustom(new CustomEvent(event));
    }

}
