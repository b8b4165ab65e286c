/*
 * Settings screen. After injection in onCreate, onCreateView shows the installed version name and
 * wires the buttons. Each button either opens an outside app with a configured URL or address, or
 * logs out. Logout removes the push registration and clears the stored cookie, then opens the
 * onboarding activity through navigateToActivityNoHistory.
 */
package com.torrolio.swurvalumni.Fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrolio.swurvalumni.Activity.OnboardActivity;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.PreferenceStore;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.TorrolioApplication;

import javax.inject.Inject;

/**
 * Settings reached from the Me tab: the app version, logout, and links out of the app.
 */
public class SettingsFragment extends TorrolioFragment {

  @Inject PreferenceStore preferenceStore;
  @Inject MessageManager messageManager;

  /**
   * Bound in onCreateView, so it is null until the view has been created.
   */
  @BindView(R.id.version) TextView appVersion;

  public static SettingsFragment create() {
    return new SettingsFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((TorrolioApplication) getActivity().getApplication()).getComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    ButterKnife.bind(this, view);

    try {
      // Reads the app's own version name from the package manager. If the lookup throws, the text
      // keeps whatever the layout gives it.
      appVersion.setText(getActivity().getPackageManager()
          .getPackageInfo(getActivity().getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return view;
  }

  /**
   * Stops pushes to this device, forgets the session cookie and starts onboarding afresh.
   */
  @OnClick(R.id.logout)
  public void logout() {
    messageManager.removePushId();
    // A null cookie is the stored state after logout, so onboarding starts without a session.
    preferenceStore.setUserIdCookie(null);
    navigateToActivityNoHistory(OnboardActivity.class);
  }

  @OnClick(R.id.rate_us)
  public void rateUs() {
    openUrl(getString(R.string.store_url));
  }

  @OnClick(R.id.submit_feedback)
  public void submitFeedback() {
    // ACTION_SENDTO takes the target as a URI, so the feedback_email string is parsed as the whole
    // URI rather than used as a bare address.
    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(getString(R.string.feedback_email))));
  }

  @OnClick(R.id.privacy_policy)
  public void privacyPolicyClicked() {
    openUrl(getString(R.string.privacy_policy_url));
  }

  @OnClick(R.id.terms_of_use)
  public void termsOfUseClicked() {
    openUrl(getString(R.string.terms_url));
  }

  /**
   * Shared by the three link buttons. Like the GDPR link, it throws ActivityNotFoundException if
   * no app can view the URL.
   */
  private void openUrl(String url) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    startActivity(i);
  }
}
