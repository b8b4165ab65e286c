/*
 * Shows the privacy-consent step. onCreate injects the service, onCreateView inflates the layout
 * and wires the two buttons, and accepting sends a consent update to the server. Only a successful
 * answer navigates on to choosing an organization. The policy button opens the configured URL in
 * whatever app handles viewing it.
 */
package com.torrolio.swurvalumni.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Request.UpdatePrivacyPolicyRequest;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Onboarding step that asks for privacy consent. Accepting records it on the server and moves on
 * to choosing an organization.
 */
public class GDPRFragment extends TorrolioFragment {

  @Inject TorrolioService torrolioService;

  public static GDPRFragment create() {
    return new GDPRFragment();
  }

  /**
   * Injects the service before the view exists, so torrolioService is set before any click can
   * reach acceptClicked.
   */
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
    View view = inflater.inflate(R.layout.fragment_gdpr, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.accept)
  public void acceptClicked() {
    // The request runs on the IO scheduler, and its answer is observed on the main thread because
    // navigateTo changes fragments.
    torrolioService.updateCompliance(new UpdatePrivacyPolicyRequest())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response>() {
          @Override
          public void onNext(Response response) {
            // Only a successful response moves on; otherwise the user stays here to try again.
            if (response != null && response.isSuccess()) {
              navigateTo(ChooseOrgFragment.create(), true);
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  @OnClick(R.id.privacy_policy)
  public void privacyPolicyClicked() {
    // ACTION_VIEW lets the system pick an app for the URL. If no app can handle it, startActivity
    // throws ActivityNotFoundException.
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(getString(R.string.privacy_policy_url)));
    startActivity(i);
  }
}
