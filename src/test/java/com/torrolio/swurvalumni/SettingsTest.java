/*
 * Walks a signed-in member from the event feed to the Me tab and on to Settings, then checks each
 * settings row by the intent it starts. The tap helper clicks a row and takes the next intent
 * Robolectric recorded for the activity, so the rows are checked one click at a time. Logout comes
 * last because it finishes the activity, clears the stored cookie and blanks the member's push_id.
 * The test then starts OnboardActivity from the logout intent and expects the sign-in screen.
 */
package com.torrolio.swurvalumni;

import static com.torrolio.swurvalumni.AppHarness.click;
import static com.torrolio.swurvalumni.AppHarness.launchMain;
import static com.torrolio.swurvalumni.AppHarness.me;
import static com.torrolio.swurvalumni.AppHarness.newMember;
import static com.torrolio.swurvalumni.AppHarness.text;
import static com.torrolio.swurvalumni.AppHarness.waitForShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Activity.OnboardActivity;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.MeFragment;
import com.torrolio.swurvalumni.Fragment.SettingsFragment;
import com.torrolio.swurvalumni.Fragment.SignInFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings with logout. (Analytics are checked during sign-in in OnboardingTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @Before
  public void startBackend() throws Exception {
    AppHarness.startBackend();
  }

  /**
   * Robolectric's getNextStartedActivity removes and returns the oldest recorded intent, so each
   * call gives the intent of its own click. If the click started nothing it returns null, and the
   * caller then fails with a NullPointerException.
   */
  private static Intent tap(MainActivity activity, View settings, int row) {
    click(settings.findViewById(row));
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void settingsRowsOpenTheirPagesAndLogoutReturnsToSignIn() throws Exception {
    String cookie = newMember(1);
    // The id is read while the member is signed in, so the member's stored record can still be
    // looked up after logout.
    final String myId = me(cookie).get("id").getAsString();
    MainActivity activity = launchMain(cookie);
    waitForShown(activity, EventFeedFragment.class);
    click(activity.findViewById(R.id.navigation_me));
    waitForShown(activity, MeFragment.class);
    click(activity.rightButton);
    View settings = waitForShown(activity, SettingsFragment.class).getView();

    assertEquals("1.0", text(settings, R.id.version));
    assertEquals(activity.getString(R.string.store_url), tap(activity, settings, R.id.rate_us).getDataString());
    Intent feedback = tap(activity, settings, R.id.submit_feedback);
    assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
    assertEquals(activity.getString(R.string.feedback_email), feedback.getDataString());
    assertEquals(activity.getString(R.string.privacy_policy_url),
        tap(activity, settings, R.id.privacy_policy).getDataString());
    assertEquals(activity.getString(R.string.terms_url), tap(activity, settings, R.id.terms_of_use).getDataString());

    // Logout goes last because it finishes the activity and clears the session that the earlier
    // rows run under.
    Intent restart = tap(activity, settings, R.id.logout);
    assertEquals(OnboardActivity.class.getName(), restart.getComponent().getClassName());
    // The test checks only the FLAG_ACTIVITY_CLEAR_TOP bit rather than the whole flag value, so
    // logout may set other flags as well.
    assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    assertTrue(activity.isFinishing());
    assertNull(new PreferenceStore().getUserIdCookie());
    // Logout must leave push_id as an empty string in the stored user record, not unset.
    assertEquals("", AppHarness.firestoreUser(myId).get("push_id"));

    // Started from the logout intent with no stored cookie, OnboardActivity must land on the
    // sign-in screen.
    OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, restart).setup().get();
    waitForShown(onboard, SignInFragment.class);
  }
}
