/*
 * Runs a web sign-in inside a WebView and reports the outcome through the onboarding model. The
 * page URL comes from the fragment arguments; with no URL the fragment just goes back. Before
 * loading, cookies and the WebView cache are cleared, so any session cookie must come from this
 * sign-in. The WebViewClient checks each navigation for cancel markers or for code and state query
 * parameters. After each page load it scans the cookies for user_sid, stores the value, marks
 * success and goes back.
 */
package com.torrolio.swurvalumni.Fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.TorrolioApplication;

import javax.inject.Inject;

public class WebViewFragment extends TorrolioFragment {
  /**
   * Matched anywhere in a navigated URL by indexOf, so any URL that contains either string counts
   * as a cancel.
   */
  public static final String USER_CANCELLED_LOGIN = "user_cancelled_login";
  public static final String USER_CANCELLED_AUTHORIZE = "user_cancelled_authorize";
  public static final String CODE = "code";
  public static final String STATE = "state";

  // Session cookies
  public static final String USER_SID = "user_sid";

  @Inject OnboardingModel onboardingModel;

  @BindView(R.id.user_webview) WebView userWebView;

  /**
   * A cookie string is split into pairs on COOKIE_DELIMITER, and each pair is split once on
   * KEY_VALUE_DELIMITER.
   */
  public static final String KEY_VALUE_DELIMITER = "=";
  public static final String COOKIE_DELIMITER = ";";

  public static WebViewFragment create(String url) {
    WebViewFragment webViewFragment = new WebViewFragment();
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    webViewFragment.setArguments(bundle);
    return webViewFragment;
  }

  /**
   * Without arguments, onCreateView finds no URL and goes back at once.
   */
  public static WebViewFragment create() {
    return new WebViewFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
    // Injection here supplies onboardingModel before any client callback can write to it.
    app.getComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.fragment_webview, container, false);
    ButterKnife.bind(this, v);

    String loadUrl = null;
    if (getArguments() != null) {
      loadUrl = getArguments().getString("url", null);
    }

    // Nothing is loaded and no client is set, but the inflated view is still returned.
    if (loadUrl == null) {
      goBack();
      return v;
    }

    CookieManager cookieManager = CookieManager.getInstance();
    // With a null callback, removal runs without reporting its result; flush then writes the
    // emptied cookie store.
    cookieManager.removeAllCookies(null);
    cookieManager.flush();

    userWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView,
                                              WebResourceRequest webResourceRequest) {
        // The cancel check and the success check both run on the same URL; a cancel does not skip
        // the success check.
        if (webResourceRequest.getUrl() != null) {
          String url = webResourceRequest.getUrl().toString();
          int loginCancelledIndex = url.indexOf(USER_CANCELLED_LOGIN);
          int authorizeCancelledIndex = url.indexOf(USER_CANCELLED_AUTHORIZE);
          if (loginCancelledIndex != -1 || authorizeCancelledIndex != -1) {
            onboardingModel.setOnboardingState(OnboardingModel.OnboardingState.CANCELLED);
            goBack();
          }

          Uri uri = webResourceRequest.getUrl();
          // Both must be query parameters, e.g. ...?code=x&state=y.
          if (uri.isHierarchical() && uri.getQueryParameter(CODE) != null
              && uri.getQueryParameter(STATE) != null) {
            onboardingModel.setOnboardingState(OnboardingModel.OnboardingState.SUCCESS);
          }
        }

        // The default result is returned, so the WebView still loads every URL itself, including
        // the cancel and success ones.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies for the page that just finished; this is null when none are set.
        String linkedinCookie = cookieManager.getCookie(url);

        if (linkedinCookie != null) {
          // Example: "a=1; user_sid=abc" splits into "a=1" and " user_sid=abc", and everything
          // after the first "=" gives "abc".
          for (String keyValuePairString : linkedinCookie.split(COOKIE_DELIMITER)) {
            // contains matches anywhere in the pair, key or value, so the check is a substring
            // test.
            if (keyValuePairString.contains(USER_SID)) {
              String authCookieValue = keyValuePairString.split(KEY_VALUE_DELIMITER, 2)[1];
              onboardingModel.setUserIdCookie(authCookieValue);
              onboardingModel.setOnboardingState(OnboardingModel.OnboardingState.SUCCESS);
              // Runs inside the loop, once for each matching pair.
              goBack();
            }
          }
        }
        super.onPageFinished(view, url);
      }
    });

    // The cache is disabled and cleared along with the cookies, and JavaScript is enabled before
    // loadUrl so the first page already runs with it.
    userWebView.getSettings().setAppCacheEnabled(false);
    userWebView.clearCache(true);
    userWebView.getSettings().setJavaScriptEnabled(true);
    userWebView.loadUrl(loadUrl);
    return v;
  }
}
