package com.torrolio.swurvalumni;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrolio.swurvalumni.Activity.OnboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the stand-in backend, then the launcher activity under Robolectric (the
 * Android host here), printing what its first screen shows. Run with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    AppHarness.startBackend();
    OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
    AppHarness.settle();
    System.out.println("First screen: " + AppHarness.shown(activity).getClass().getSimpleName());
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
