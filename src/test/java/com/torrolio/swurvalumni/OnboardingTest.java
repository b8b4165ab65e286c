/*
 * Drives the onboarding activity under Robolectric against a backend that is started again before
 * every test. Each test launches OnboardActivity with no stored cookie, a bad one or a fresh
 * account's, waits for a fragment to be shown and works its views. It then checks both the screen
 * and the account's state, read back over HTTP with the same cookie. The helpers run in flow
 * order: openSignInPage then completeSignInPage play the sign-in WebView, and chooseOrganization,
 * emailEntry and submitEmail step through the organization form. The Answers event list, the
 * stored cookie and the latest toast persist across steps, so tests compare only what changes
 * after they start.
 */
package com.torrolio.swurvalumni;

import static com.torrolio.swurvalumni.AppHarness.call;
import static com.torrolio.swurvalumni.AppHarness.click;
import static com.torrolio.swurvalumni.AppHarness.idleUntil;
import static com.torrolio.swurvalumni.AppHarness.launch;
import static com.torrolio.swurvalumni.AppHarness.me;
import static com.torrolio.swurvalumni.AppHarness.newMember;
import static com.torrolio.swurvalumni.AppHarness.newUser;
import static com.torrolio.swurvalumni.AppHarness.nextStarted;
import static com.torrolio.swurvalumni.AppHarness.shown;
import static com.torrolio.swurvalumni.AppHarness.waitForShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Activity.OnboardActivity;
import com.torrolio.swurvalumni.Fragment.AddInterestFragment;
import com.torrolio.swurvalumni.Fragment.AllSetFragment;
import com.torrolio.swurvalumni.Fragment.ChooseOrgFragment;
import com.torrolio.swurvalumni.Fragment.EmailCodeFragment;
import com.torrolio.swurvalumni.Fragment.GDPRFragment;
import com.torrolio.swurvalumni.Fragment.ReasonsToMeetFragment;
import com.torrolio.swurvalumni.Fragment.SignInFragment;
import com.torrolio.swurvalumni.Fragment.SuccessfulJoinOrgFragment;
import com.torrolio.swurvalumni.Fragment.WebViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the launcher through sign-in, consent, joining and the profile questions.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

  @Before
  public void startBackend() throws Exception {
    // Runs before each test. Tests that need an account create their own with newUser, newMember
    // or consentedUser, so no test depends on another's server state.
    AppHarness.startBackend();
  }

  @Test
  public void launcherWithoutCookieShowsSignIn() {
    // A null cookie means nothing is stored, so the sign-in screen is expected.
    OnboardActivity activity = launch(null);
    assertTrue(waitForShown(activity, SignInFragment.class).getView()
        .findViewById(R.id.linkedin_signin_button).isShown());
  }

  @Test
  public void storedCookieOfMemberOpensMain() throws Exception {
    // A member's stored cookie skips every onboarding screen: the first activity started is
    // MainActivity.
    Intent started = nextStarted(launch(newMember(1)));
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
  }

  @Test
  public void storedCookieOfNewUserAsksConsentAboveSignIn() throws Exception {
    OnboardActivity activity = launch(newUser());
    waitForShown(activity, GDPRFragment.class);
    // Two back-stack entries mean the consent screen is pushed above sign-in rather than replacing
    // it.
    assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
  }

  @Test
  public void storedCookieOfConsentedNonMemberChoosesOrganization() throws Exception {
    String cookie = newUser();
    // Accepting the privacy policy on the server before launch lets the app pass consent and go
    // straight to choosing an organization.
    call("PUT", "users/me", cookie, "{\"user\":{\"privacyPolicyAccepted\":true}}");
    waitForShown(launch(cookie), ChooseOrgFragment.class);
  }

  @Test
  public void rejectedCookieIsClearedAndSignInShows() {
    // The backend does not know this session, so the app has to fall back to sign-in and remove it
    // from PreferenceStore.
    OnboardActivity activity = launch("no-such-session");
    waitForShown(activity, SignInFragment.class);
    assertNull(new PreferenceStore().getUserIdCookie());
  }

  /** The test does the WebView's part: load the page, follow its redirect, keep its cookie. */
  private static void completeSignInPage(WebView webView, String cookieToKeep) throws Exception {
    // Robolectric's WebView loads nothing, so the test fetches the page the app asked for and
    // replays the redirect to the app's WebViewClient.
    String url = shadowOf(webView).getLastLoadedUrl();
    Response page = AppHarness.signInPage(url);
    String location = page.header("Location");
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.shouldOverrideUrlLoading(webView, request(location));
    // An unrelated cookie on the same URL means the cookie string the app reads holds more than
    // the session cookie alone.
    CookieManager.getInstance().setCookie(location, "theme=dark");
    CookieManager.getInstance().setCookie(location,
        cookieToKeep != null ? cookieToKeep : page.header("Set-Cookie"));
    // onPageFinished is where the app is expected to read the cookie, so it comes after both
    // setCookie calls. The idle then runs the work it posts.
    client.onPageFinished(webView, location);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static WebResourceRequest request(final String url) {
    // Reports a main-frame GET redirect to the given URL and has no request headers, which is all
    // the sign-in client is given here.
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return true; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return null; }
    };
  }

  private static WebView openSignInPage(OnboardActivity activity) {
    // Opens the WebView screen from the sign-in button and checks that it loaded base_url plus
    // /oauth/linkedin before returning it.
    click(waitForShown(activity, SignInFragment.class).getView()
        .findViewById(R.id.linkedin_signin_button));
    WebView webView = waitForShown(activity, WebViewFragment.class).getView()
        .findViewById(R.id.user_webview);
    assertEquals(activity.getString(R.string.base_url) + "/oauth/linkedin",
        shadowOf(webView).getLastLoadedUrl());
    return webView;
  }

  @Test
  public void signInStoresCookieAsksConsentAndLogsToAnswers() throws Exception {
    List<String> logged = Answers.getInstance().getLoggedEvents();
    // The same list is read again after the flow, so only entries from index `before` onward were
    // logged by this test.
    int before = logged.size();
    OnboardActivity activity = launch(null);
    completeSignInPage(openSignInPage(activity), null);

    waitForShown(activity, GDPRFragment.class);
    String cookie = new PreferenceStore().getUserIdCookie();
    // Sign-in alone creates the account without consent, which is why the consent screen follows.
    assertFalse(me(cookie).get("privacyPolicyAccepted").getAsBoolean());
    // Exactly two events, sign-in then sign-in success, in that order.
    assertEquals(Arrays.asList(EventLogger.ONBOARD_SIGN_IN, EventLogger.ONBOARD_SIGN_IN_SUCCESS),
        new ArrayList<>(logged.subList(before, logged.size())));
  }

  @Test
  public void failedCookieCheckToastsAndForgetsIt() throws Exception {
    OnboardActivity activity = launch(null);
    // A session cookie with an empty user_sid value replaces the server's, so the cookie check
    // fails.
    completeSignInPage(openSignInPage(activity), "user_sid=; Path=/");
    // The toast comes from asynchronous work, so the main looper is idled until one exists.
    idleUntil("toast", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ShadowToast.getLatestToast() != null;
      }
    });
    assertEquals(activity.getString(R.string.user_verification_error), ShadowToast.getTextOfLatestToast());
    assertNull(new PreferenceStore().getUserIdCookie());
  }

  @Test
  public void cancelMarkerReturnsToSignInAndLogsCancel() {
    List<String> logged = Answers.getInstance().getLoggedEvents();
    int before = logged.size();
    OnboardActivity activity = launch(null);
    WebView webView = openSignInPage(activity);
    // An authorize URL is intercepted without being the cancel marker. Back then returns to
    // sign-in, and no success event may have been logged.
    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
        request(AppHarness.BASE + "oauth/authorize?response_type=code&state=abc"));
    activity.onBackPressed();
    waitForShown(activity, SignInFragment.class);
    assertFalse(logged.subList(before, logged.size()).contains(EventLogger.ONBOARD_SIGN_IN_SUCCESS));

    webView = openSignInPage(activity);
    // The callback carrying error=user_cancelled_login is the cancel marker. The app returns to
    // sign-in by itself, logs the cancel event and stores no cookie.
    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
        request(AppHarness.BASE + "oauth/linkedin/callback?error=user_cancelled_login"));
    waitForShown(activity, SignInFragment.class);
    assertTrue(Answers.getInstance().getLoggedEvents().contains(EventLogger.ONBOARD_SIGN_IN_CANCEL));
    assertNull(new PreferenceStore().getUserIdCookie());
  }

  @Test
  public void termsAndPrivacyLinksOpenTheirPages() {
    OnboardActivity activity = launch(null);
    View signIn = waitForShown(activity, SignInFragment.class).getView();
    click(signIn.findViewById(R.id.terms));
    // getNextStartedActivity consumes the intent, so the call after the privacy click sees only
    // the privacy policy intent.
    Intent terms = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, terms.getAction());
    assertEquals(activity.getString(R.string.terms_url), terms.getDataString());
    click(signIn.findViewById(R.id.privacy_policy));
    assertEquals(activity.getString(R.string.privacy_policy_url),
        shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void acceptingConsentRecordsItAndChoosesOrganization() throws Exception {
    String cookie = newUser();
    OnboardActivity activity = launch(cookie);
    click(waitForShown(activity, GDPRFragment.class).getView().findViewById(R.id.accept));
    waitForShown(activity, ChooseOrgFragment.class);
    // The accept click must reach the server, not just move to the next screen.
    assertTrue(me(cookie).get("privacyPolicyAccepted").getAsBoolean());
  }

  private static View chooseOrganization(OnboardActivity activity, int position) {
    final View view = waitForShown(activity, ChooseOrgFragment.class).getView();
    final Spinner organizations = view.findViewById(R.id.choose_org_spinner);
    // The spinner is filled asynchronously. The wait ends only once it has an adapter holding four
    // entries, so setSelection has something to select.
    idleUntil("organizations", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return organizations.getAdapter() != null && organizations.getCount() == 4;
      }
    });
    // Position is a spinner index. In these tests 1 joins directly, 2 joins with a class year and
    // 3 is refused and asks for an email.
    organizations.setSelection(position);
    // The next button is enabled only after the selection has been handled, so callers can click
    // it at once.
    idleUntil("selection", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return view.findViewById(R.id.next_button).isEnabled();
      }
    });
    return view;
  }

  /**
   * Builds an account in the same state as the one the storedCookieOfConsentedNonMember test sets
   * up by hand.
   */
  private static String consentedUser() throws Exception {
    String cookie = newUser();
    call("PUT", "users/me", cookie, "{\"user\":{\"privacyPolicyAccepted\":true}}");
    return cookie;
  }

  @Test
  public void joiningAnOpenOrganizationSendsClassYear() throws Exception {
    String cookie = consentedUser();
    OnboardActivity activity = launch(cookie);
    View view = chooseOrganization(activity, 2);
    Spinner years = view.findViewById(R.id.graduation_date_spinner);
    // The year spinner runs from the most recent year down to 1951 as its last entry.
    assertEquals("1951", years.getItemAtPosition(years.getCount() - 1));
    years.setSelection(20);
    click(view.findViewById(R.id.next_button));

    SuccessfulJoinOrgFragment joined = waitForShown(activity, SuccessfulJoinOrgFragment.class);
    assertEquals(activity.getString(R.string.successful_join_org_title, "Riverside Business School Alumni"),
        AppHarness.text(joined.getView(), R.id.successful_join_org_title));
    JsonArray memberships = call("GET", "users/me/memberships", cookie, null).getAsJsonArray("data");
    // The organization chosen at position 2 has id 2 on this backend.
    assertEquals(2, memberships.get(0).getAsJsonObject().get("organizationId").getAsInt());
    // The class year sent must be the current year plus 16 minus 19, that is three years back: for
    // a current year Y the server must hold Y − 3.
    int year = Calendar.getInstance().get(Calendar.YEAR) + 16 - 19;
    assertEquals(year, me(cookie).get("classYear").getAsInt());
  }

  private static void type(View view, int id, String text) {
    ((EditText) view.findViewById(id)).setText(text);
    // Idling runs any work posted in response to the text change before the caller inspects the
    // next button or the screen.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void refusedJoinAsksForEmailAndWaitsForValidAddress() throws Exception {
    OnboardActivity activity = launch(consentedUser());
    View view = emailEntry(activity);
    assertFalse(view.findViewById(R.id.next_button).isEnabled());
    type(view, R.id.enter_email_text, "not an address");
    assertFalse(view.findViewById(R.id.next_button).isEnabled());
    type(view, R.id.enter_email_text, "kim@lakeshore.edu");
    assertTrue(view.findViewById(R.id.next_button).isEnabled());
    // The email field opens inside the organization screen, not as a new fragment.
    assertTrue(shown(activity) instanceof ChooseOrgFragment);
  }

  private static View emailEntry(OnboardActivity activity) {
    // Position 3 is the organization whose join is refused. The email layout becomes visible in
    // place after next is clicked.
    final View view = chooseOrganization(activity, 3);
    click(view.findViewById(R.id.next_button));
    idleUntil("email entry", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return view.findViewById(R.id.enter_email_layout).getVisibility() == View.VISIBLE;
      }
    });
    return view;
  }

  private static void submitEmail(View view, String address) {
    type(view, R.id.enter_email_text, address);
    click(view.findViewById(R.id.next_button));
  }

  @Test
  public void unverifiedEmailIsVerifiedWithPrintedCodeThenJoins() throws Exception {
    String cookie = consentedUser();
    OnboardActivity activity = launch(cookie);
    // nanoTime keeps the address new for every run, so the backend holds no earlier record or
    // verification for it.
    String address = "ana" + System.nanoTime() + "@lakeshore.edu";
    submitEmail(emailEntry(activity), address);

    View code = waitForShown(activity, EmailCodeFragment.class).getView();
    assertEquals(activity.getString(R.string.email_code_title, address),
        AppHarness.text(code, R.id.email_code_title));
    // printedCode fetches the code the backend issued for this address. Typing it is enough,
    // because the test clicks no button before the joined screen appears.
    type(code, R.id.enter_code_text, AppHarness.printedCode(address));
    waitForShown(activity, SuccessfulJoinOrgFragment.class);
    JsonArray memberships = call("GET", "users/me/memberships", cookie, null).getAsJsonArray("data");
    // The join after verification is for the organization chosen at position 3, which has id 3.
    assertEquals(3, memberships.get(0).getAsJsonObject().get("organizationId").getAsInt());
  }

  @Test
  public void wrongEmailCodeToasts() throws Exception {
    OnboardActivity activity = launch(consentedUser());
    submitEmail(emailEntry(activity), "lee" + System.nanoTime() + "@lakeshore.edu");
    View code = waitForShown(activity, EmailCodeFragment.class).getView();
    // A code other than the one the backend printed is rejected with a toast, and the code screen
    // stays shown.
    type(code, R.id.enter_code_text, "000000");
    idleUntil("toast", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ShadowToast.getLatestToast() != null;
      }
    });
    assertEquals(activity.getString(R.string.verify_code_error), ShadowToast.getTextOfLatestToast());
    assertTrue(shown(activity) instanceof EmailCodeFragment);

    // The list stays empty only if no error reaches the harness's RxJava hook. RxJavaPlugins.reset
    // afterwards removes the global hooks so later tests start clean.
    List<Throwable> errors = AppHarness.rxErrors();
    ((EditText) code.findViewById(R.id.enter_code_text)).setText("111111");
    // Typing a second code and leaving the screen at once lets any request it starts finish after
    // the fragment is gone. That must not raise an error.
    activity.onBackPressed();
    AppHarness.settle();
    io.reactivex.plugins.RxJavaPlugins.reset();
    assertEquals(new ArrayList<Throwable>(), errors);
  }

  @Test
  public void addressVerifiedMeanwhileJoinsAtOnce() throws Exception {
    String cookie = consentedUser();
    OnboardActivity activity = launch(cookie);
    View view = emailEntry(activity);
    String address = "sam" + System.nanoTime() + "@lakeshore.edu";
    // The address is added and verified through the API while the app waits on the email field, so
    // the app sees an already verified address.
    int id = call("POST", "users/me/emails?address=" + address, cookie, "")
        .getAsJsonObject("data").get("id").getAsInt();
    call("PUT", "users/me/emails/" + id + "/verify?code=" + AppHarness.printedCode(address), cookie, "");

    submitEmail(view, address);
    // No code screen is expected. The app goes straight to the joined screen.
    waitForShown(activity, SuccessfulJoinOrgFragment.class);
  }

  private static Set<String> elements(JsonObject user, String field) {
    Set<String> elements = new HashSet<>();
    for (JsonElement element : user.getAsJsonArray(field)) {
      // toString keeps each element's JSON text, so strings keep their quotes ("\"hiking\"") while
      // numbers do not ("1"). The expected sets below follow that form.
      elements.add(element.toString());
    }
    return elements;
  }

  @Test
  public void interestsAndReasonsReachTheServerThenMainOpens() throws Exception {
    String cookie = consentedUser();
    OnboardActivity activity = launch(cookie);
    // Position 1 joins without asking for a class year or an email, so next leads straight to the
    // joined screen.
    click(chooseOrganization(activity, 1).findViewById(R.id.next_button));
    click(waitForShown(activity, SuccessfulJoinOrgFragment.class).getView()
        .findViewById(R.id.continue_button));

    View interests = waitForShown(activity, AddInterestFragment.class).getView();
    // One comma-separated entry has to become two separate interests on the server.
    type(interests, R.id.interest_tags, "hiking, chess");
    click(interests.findViewById(R.id.next_button));

    View reasons = waitForShown(activity, ReasonsToMeetFragment.class).getView();
    TextView recruit = reasons.findViewById(R.id.recruit_talent);
    click(recruit);
    click(reasons.findViewById(R.id.find_clients));
    click(reasons.findViewById(R.id.mentor_people));
    // The second click on mentor_people turns it off again, which leaves recruit_talent and
    // find_clients selected. Selected text is white and unselected text is dark blue.
    click(reasons.findViewById(R.id.mentor_people));
    assertEquals(activity.getColor(R.color.white), recruit.getCurrentTextColor());
    assertEquals(activity.getColor(R.color.dark_blue),
        ((TextView) reasons.findViewById(R.id.mentor_people)).getCurrentTextColor());
    click(reasons.findViewById(R.id.finish_button));

    waitForShown(activity, AllSetFragment.class);
    // Settling lets the requests started by finish complete before the account is read back.
    AppHarness.settle();
    assertEquals(new HashSet<>(Arrays.asList("\"hiking\"", "\"chess\"")), elements(me(cookie), "interests"));
    // Only the two reasons left selected are stored, as goals 1 and 4.
    assertEquals(new HashSet<>(Arrays.asList("1", "4")), elements(me(cookie), "goals"));

    // Back from the all-set screen returns to reasons. A single click then leaves recruit_talent
    // white, and finishing again still reaches the all-set screen and then MainActivity.
    activity.onBackPressed();
    TextView again = waitForShown(activity, ReasonsToMeetFragment.class).getView()
        .findViewById(R.id.recruit_talent);
    click(again);
    assertEquals(activity.getColor(R.color.white), again.getCurrentTextColor());
    click(shown(activity).getView().findViewById(R.id.finish_button));
    View allSet = waitForShown(activity, AllSetFragment.class).getView();
    click(allSet.findViewById(R.id.get_started));
    assertEquals(MainActivity.class.getName(),
        nextStarted(activity).getComponent().getClassName());
  }
}
