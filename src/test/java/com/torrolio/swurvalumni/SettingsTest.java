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

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Activity.OnboardActivity;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.MeFragment;
import com.torrolio.swurvalumni.Fragment.SettingsFragment;
import com.torrolio.swurvalumni.Fragment.SignInFragment;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 26: settings with logout. (Job 27, analytics, is checked during sign-in in OnboardingTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @Before
  public void startBackend() throws Exception {
    AppHarness.startBackend();
  }

  private static Intent tap(MainActivity activity, View settings, int row) {
    click(settings.findViewById(row));
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void settingsRowsOpenTheirPagesAndLogoutReturnsToSignIn() throws Exception {
    String cookie = newMember(1);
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

    Intent restart = tap(activity, settings, R.id.logout);
    assertEquals(OnboardActivity.class.getName(), restart.getComponent().getClassName());
    assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    assertTrue(activity.isFinishing());
    assertNull(new PreferenceStore().getUserIdCookie());
    final Object[] pushId = new Object[1];
    FirebaseFirestore.getInstance().collection("users").addSnapshotListener(new EventListener<QuerySnapshot>() {
      @Override
      public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        for (DocumentSnapshot user : value.getDocuments()) {
          if (user.getId().equals(myId)) {
            pushId[0] = user.get("push_id");
          }
        }
      }
    });
    AppHarness.idleUntil("push id", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return pushId[0] != null;
      }
    });
    assertEquals("", pushId[0]);

    OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, restart).setup().get();
    waitForShown(onboard, SignInFragment.class);
  }
}
