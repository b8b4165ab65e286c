/*
 * Test helpers that run the app against an in-process backend. They start the server once and copy
 * everything printed to System.out, so that email codes can be read back. They create users and
 * members through the same HTTP endpoints the app calls, launch activities under Robolectric with
 * a stored cookie, and drive the main looper until a condition holds. idleUntil is the core wait,
 * and waitForShown, nextStarted and firestoreUser poll through it. All the helpers are static and
 * share process-wide state: the backend, System.out and the RxJava error handler.
 */
package com.torrolio.swurvalumni;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Activity.OnboardActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the job tests share: the in-process stand-in backend, the user's part (signing up over
 * HTTP the way the app does), and waiting for the main looper to show a result.
 */
public final class AppHarness {
  /**
   * Every URL that call and newUser build starts with this, so the paths passed in carry no
   * leading slash.
   */
  public static final String BASE = "http://localhost:" + BackendServer.PORT + "/";

  /**
   * Redirects are not followed, so signInPage can read the Set-Cookie header on the redirect
   * itself.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient.Builder().followRedirects(false).build();
  /**
   * Grows for the whole run and is never cleared, which is why printedCode keeps the last match.
   */
  private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

  private AppHarness() {
  }

  /**
   * Starts the backend once, keeping a copy of what it prints (its email codes).
   */
  public static synchronized void startBackend() throws IOException {
    // Wrapping only once keeps repeated starts from stacking tees, which would copy each byte
    // several times.
    if (!(System.out instanceof Tee)) {
      System.setOut(new Tee(System.out));
    }
    BackendServer.start();
  }

  /**
   * The last code the backend printed for the address.
   */
  public static String printedCode(String address) {
    Matcher matcher = Pattern.compile("email code for " + Pattern.quote(address) + " is (\\w+)")
        .matcher(PRINTED.toString());
    // Stays null when nothing has been printed for the address.
    String code = null;
    while (matcher.find()) {
      code = matcher.group(1);
    }
    return code;
  }

  public static void idleUntil(String what, Callable<Boolean> condition) {
    // A 15-second deadline, checked only between polls, so one slow condition call can run past
    // it.
    long deadline = System.currentTimeMillis() + 15000;
    try {
      while (!condition.call()) {
        if (System.currentTimeMillis() > deadline) {
          // fail throws AssertionError, which is an Error, so the catch below does not wrap it.
          fail("timed out waiting for " + what);
        }
        // Advances the looper clock by 50 ms and runs the due work, then sleeps 10 ms of real time
        // so that the IO threads and the backend can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
      }
    } catch (Exception e) {
      // An exception from the condition, or an interrupted sleep, becomes an assertion failure.
      throw new AssertionError(e);
    }
    // Runs anything the last step posted for immediate execution before the caller checks the
    // result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Lets outstanding requests and posts finish when there is nothing visible to wait for.
   */
  public static void settle() {
    // Twenty rounds of 50 ms looper time and 20 ms of sleep: 1 s of looper time and at least 400
    // ms of wall time.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  public static void click(View view) {
    // performClick returns false when the view has no click listener, so a missing binding fails
    // the test here.
    assertTrue("clickable", view.performClick());
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static Fragment shown(FragmentActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }

  @SuppressWarnings("unchecked")
  public static <T extends Fragment> T waitForShown(final FragmentActivity activity,
      final Class<T> type) {
    idleUntil(type.getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        Fragment fragment = shown(activity);
        // Requiring isResumed, and not only the fragment's presence in the container, means its
        // view and onResume have already run.
        return type.isInstance(fragment) && fragment.isResumed();
      }
    });
    // The cast relies on the isInstance check that the wait has just passed.
    return (T) shown(activity);
  }

  public static JsonObject call(String method, String path, String cookie, String json)
      throws IOException {
    // A null json gives a request with no body, as GET needs. An empty string sends a PUT with an
    // empty JSON body, since OkHttp requires a body for PUT.
    Request.Builder request = new Request.Builder().url(BASE + path)
        .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
    if (cookie != null) {
      // The session travels as the user_sid cookie, the same name that newUser strips from
      // Set-Cookie.
      request.header("Cookie", "user_sid=" + cookie);
    }
    try (Response response = CLIENT.newCall(request.build()).execute()) {
      // Parses the whole body as one JSON object, and try-with-resources closes the response
      // afterwards.
      return new Gson().fromJson(response.body().string(), JsonObject.class);
    }
  }

  /**
   * The sign-in page's answer: the redirect to the callback, carrying the session cookie.
   */
  public static Response signInPage(String url) throws IOException {
    Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
    // Closed at once because callers read only the status and headers, which stay available after
    // close.
    response.close();
    return response;
  }

  public static String newUser() throws IOException {
    // The sign-in path answers with a redirect whose Set-Cookie holds the new session. For
    // example, "user_sid=abc; Path=/" yields "abc".
    String setCookie = signInPage(BASE + "oauth/linkedin").header("Set-Cookie");
    return setCookie.substring("user_sid=".length(), setCookie.indexOf(';'));
  }

  public static String newMember(int organizationId) throws IOException {
    String cookie = newUser();
    // Accepts the privacy policy before joining, the same order in which GDPRFragment leads to
    // choosing an organization.
    call("PUT", "users/me", cookie, "{\"user\":{\"privacyPolicyAccepted\":true}}");
    call("PUT", "organizations/" + organizationId + "/join", cookie, "");
    return cookie;
  }

  public static JsonObject me(String cookie) throws IOException {
    return call("GET", "users/me", cookie, null).getAsJsonObject("data");
  }

  public static OnboardActivity launch(String cookie) {
    // Stored before the activity is built, so OnboardActivity finds the cookie during setup.
    new PreferenceStore().setUserIdCookie(cookie);
    return Robolectric.buildActivity(OnboardActivity.class).setup().get();
  }

  public static Intent nextStarted(final FragmentActivity activity) {
    final Intent[] started = new Intent[1];
    idleUntil("a started activity", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        started[0] = shadowOf(activity).getNextStartedActivity();
        return started[0] != null;
      }
    });
    return started[0];
  }

  /**
   * Starts the app as a member does: the stored cookie is checked, then MainActivity opens.
   */
  public static ActivityController<MainActivity> startMain(String cookie) {
    // Robolectric records started activities instead of launching them, so the intent
    // OnboardActivity starts is built here as MainActivity.
    Intent main = nextStarted(launch(cookie));
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, main).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  public static MainActivity launchMain(String cookie) {
    return startMain(cookie).get();
  }

  /**
   * Collects what observers throw, which on a device crashes the app, until RxJavaPlugins.reset().
   */
  public static List<Throwable> rxErrors() {
    final List<Throwable> errors = new ArrayList<>();
    // Replaces any earlier handler for the whole process, so only the list from the latest call
    // receives errors.
    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable error) {
        errors.add(error);
      }
    });
    return errors;
  }

  /**
   * Recreates the activity from its saved state as a new process would, with the fragments'
   * static fields unset.
   */
  public static void recreateInNewProcess(ActivityController<?> controller, String field,
      Class<?>... fragments) throws Exception {
    for (Class<?> fragment : fragments) {
      // Each class passed in must declare a static field with this name. getDeclaredField throws
      // otherwise, and set(null, null) works only on a static field.
      java.lang.reflect.Field shared = fragment.getDeclaredField(field);
      shared.setAccessible(true);
      shared.set(null, null);
    }
    // recreate saves state and builds a new activity, so the fragments come back from the saved
    // bundle while their static fields stay null.
    controller.recreate();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * A user's document in the Firestore stand-in as it is now.
   */
  public static DocumentSnapshot firestoreUser(final String id) {
    final DocumentSnapshot[] found = new DocumentSnapshot[1];
    // Watches the whole users collection and keeps the first snapshot whose id matches. Later
    // snapshots do not replace it.
    FirebaseFirestore.getInstance().collection("users").addSnapshotListener(new EventListener<QuerySnapshot>() {
      @Override
      public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        for (DocumentSnapshot user : value.getDocuments()) {
          if (found[0] == null && user.getId().equals(id)) {
            found[0] = user;
          }
        }
      }
    });
    idleUntil("user " + id, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return found[0] != null;
      }
    });
    return found[0];
  }

  /**
   * Sends every byte both to the original console and to PRINTED. The lock keeps writes from
   * several threads from interleaving within one call, and the true flag makes println flush.
   */
  private static final class Tee extends PrintStream {
    Tee(final PrintStream console) {
      super(new OutputStream() {
        @Override
        public void write(int b) {
          console.write(b);
          synchronized (PRINTED) {
            PRINTED.write(b);
          }
        }

        @Override
        public void write(byte[] b, int off, int len) {
          console.write(b, off, len);
          synchronized (PRINTED) {
            PRINTED.write(b, off, len);
          }
        }
      }, true);
    }
  }
}
