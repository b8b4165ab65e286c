/*
 * Declares the REST API as a Retrofit interface whose methods each return an RxJava Observable of
 * a parsed response. Paths without a leading slash resolve against the base URL, while the three
 * starting with a slash resolve from the host root. Several endpoints share one path and differ
 * only by verb or parameters, such as adding and deleting a bookmark. Values marked encoded=true
 * are placed in the URL without Retrofit escaping them, so callers must escape them themselves.
 */
package com.torrolio.swurvalumni;

import com.torrolio.swurvalumni.Request.AddClassYearRequest;
import com.torrolio.swurvalumni.Request.EditNoteRequest;
import com.torrolio.swurvalumni.Request.UpdatePrivacyPolicyRequest;
import com.torrolio.swurvalumni.Response.AddEmailResponse;
import com.torrolio.swurvalumni.Response.AttendeesResponse;
import com.torrolio.swurvalumni.Response.ChooseOrgResponse;
import com.torrolio.swurvalumni.Response.EventsResponse;
import com.torrolio.swurvalumni.Response.JoinOrgResponse;
import com.torrolio.swurvalumni.Response.ListEmailResponse;
import com.torrolio.swurvalumni.Response.MembershipsResponse;
import com.torrolio.swurvalumni.Response.PeopleResponse;
import com.torrolio.swurvalumni.Response.PersonResponse;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.Response.VerifyEmailResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TorrolioService {

  @GET("users/me")
  Observable<PersonResponse> fetchMe();

  /**
   * An int has only digits and a sign, so encoded=true changes nothing for the int paths in this
   * interface.
   */
  @GET("users/{user_id}")
  Observable<PersonResponse> getUser(@Path(value = "user_id", encoded = true) int userId);

  @GET("organizations")
  Observable<ChooseOrgResponse> getOrganizations();

  @PUT("organizations/{organization_id}/join")
  Observable<JoinOrgResponse> joinOrg(
      @Path(value = "organization_id", encoded = true) int organizationId);

  @POST("events/{event_id}/rsvp")
  Observable<Response> createRSVP(@Path(value = "event_id", encoded = true) int eventId);

  @GET("events")
  Observable<EventsResponse> getEvents();

  /**
   * The time filter is fixed in the path string; getPastRSVPEvents differs only in its value.
   */
  @GET("events/attending?time=future")
  Observable<EventsResponse> getFutureRSVPEvents();

  @GET("events/attending?time=past")
  Observable<EventsResponse> getPastRSVPEvents();

  /**
   * Same endpoint as getEvents plus a q parameter; since it is marked encoded, a term holding
   * spaces or ampersands must be escaped by the caller.
   */
  @GET("events")
  Observable<EventsResponse> searchEvents(@Query(value = "q", encoded = true) String searchTerm);

  @GET("events/{event_id}/attendees")
  Observable<AttendeesResponse> getAttendees(@Path(value = "event_id", encoded = true) int eventId);

  /**
   * This and addClassYear both PUT to the root-relative /users/me path, differing only in the body
   * they serialize.
   */
  @PUT("/users/me")
  Observable<Response> updateCompliance(@Body UpdatePrivacyPolicyRequest request);

  @PUT("/users/me")
  Observable<Response> addClassYear(@Body AddClassYearRequest request);

  /**
   * The goal id and, below, the interest name travel as query parameters rather than as a request
   * body.
   */
  @PUT("users/me/goals")
  Observable<Response> addGoal(@Query(value = "goalId", encoded = true) int goalId);

  @PUT("users/me/interests")
  Observable<Response> addInterest(@Query(value = "interestName", encoded = true)
      String interestName);

  @GET("users")
  Observable<PeopleResponse> searchPeople(@Query(value = "q", encoded = true) String searchTerm);

  @GET("/users/me/emails")
  Observable<ListEmailResponse> listEmails();

  /**
   * Unlike most parameters here, address and code are not marked encoded, so Retrofit escapes
   * them, e.g. a plus sign in an address.
   */
  @POST("users/me/emails")
  Observable<AddEmailResponse> addEmail(@Query(value = "address") String addr);

  @PUT("users/me/emails/{email_id}/verify")
  Observable<VerifyEmailResponse> verifyEmail(
      @Path(value = "email_id", encoded = true) int emailId,
      @Query(value = "code") String code);

  @GET("users/recommended")
  Observable<PeopleResponse> getRecommendedPeople();

  @GET("users/bookmarked")
  Observable<PeopleResponse> getBookmarkedPeople();

  /**
   * Add and delete share one path and differ only by verb; the event bookmark and RSVP pairs
   * follow the same pattern.
   */
  @POST("users/{user_id}/bookmark")
  Observable<Response> addPersonBookmark(@Path(value = "user_id", encoded = true) int userId);

  @DELETE("users/{user_id}/bookmark")
  Observable<Response> deletePersonBookmark(@Path(value = "user_id", encoded = true) int userId);

  /**
   * The user id goes in the path and the note content in the serialized EditNoteRequest body.
   */
  @PUT("users/{user_id}/note")
  Observable<Response> editNote(@Path(value = "user_id", encoded = true) int userId,
      @Body EditNoteRequest request);

  @POST("events/{event_id}/bookmark")
  Observable<Response> addEventBookmark(@Path(value = "event_id", encoded = true) int eventId);

  @DELETE("events/{event_id}/bookmark")
  Observable<Response> deleteEventBookmark(@Path(value = "event_id", encoded = true) int eventId);

  @DELETE("events/{event_id}/rsvp")
  Observable<Response> deleteRSVP(@Path(value = "event_id", encoded = true) int eventId);

  @GET("users/me/memberships")
  Observable<MembershipsResponse> getMemberships();
}
