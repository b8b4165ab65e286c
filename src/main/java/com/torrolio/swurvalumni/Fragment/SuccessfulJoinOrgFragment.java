/*
 * Shows a confirmation screen after joining an organisation, with a title built from the
 * onboarding model, and moves on to AddInterestFragment when the continue button is pressed.
 * onCreate injects onboardingModel and eventLogger before onCreateView runs, which matters because
 * the title and the click handler both read them.
 */
package com.torrolio.swurvalumni.Fragment;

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

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.TorrolioApplication;

import javax.inject.Inject;

public class SuccessfulJoinOrgFragment extends TorrolioFragment {
  @Inject OnboardingModel onboardingModel;
  @Inject EventLogger eventLogger;

  @BindView(R.id.successful_join_org_title) TextView successfulJoinOrgTitle;

  public static SuccessfulJoinOrgFragment create() {
    return new SuccessfulJoinOrgFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
    // Injection happens here, before onCreateView, so setTitle finds onboardingModel already set.
    app.getComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.fragment_successful_join_org, container, false);
    // Binding must come before setTitle, which writes through the bound successfulJoinOrgTitle
    // field.
    ButterKnife.bind(this, v);

    setTitle();

    return v;
  }

  private void setTitle() {
    // Whatever getOrgName returns is formatted into the placeholder of the title string resource.
    successfulJoinOrgTitle.setText(
        getString(R.string.successful_join_org_title, onboardingModel.getOrgName()));
  }

  @OnClick(R.id.continue_button)
  public void continueButtonClicked() {
    // The event is logged before navigating, and true is passed on as shouldTrackFragment for the
    // new screen.
    eventLogger.logEvent(EventLogger.ONBOARD_ADD_INTEREST);

    navigateTo(AddInterestFragment.create(), true);
  }
}
