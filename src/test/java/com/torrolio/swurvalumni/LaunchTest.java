package com.torrolio.swurvalumni;

import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.torrolio.swurvalumni.Activity.OnboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launcherShowsSignIn() {
    OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(activity.findViewById(R.id.linkedin_signin_button));
  }
}
