/*
 * Runs the code-entry step of email onboarding: it shows the address being verified, sends the
 * typed code to the service, and on success joins the organization chosen earlier. It reads the
 * email address, email id, organization id and organization name from its injected
 * OnboardingModel, the same fields ChooseOrgFragment sets before navigating here. Verification and
 * joining run one after the other, both on the io scheduler with results on the main thread, and
 * both are held in disposables so onDestroy can cancel them.
 */
package com.torrolio.swurvalumni.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.JoinOrgResponse;
import com.torrolio.swurvalumni.Response.VerifyEmailResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EmailCodeFragment extends TorrolioFragment {
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Injected in onCreate, before onCreateView calls setTitle, which already needs onboardingModel.
   */
  @Inject TorrolioService torrolioService;
  @Inject OnboardingModel onboardingModel;
  @Inject EventLogger eventLogger;

  @BindView(R.id.email_code_title) TextView emailCodeTitle;

  public static EmailCodeFragment create() {
    return new EmailCodeFragment();
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((TorrolioApplication) getActivity().getApplication()).getComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View view = inflater.inflate(R.layout.fragment_email_code, container, false);
    ButterKnife.bind(this, view);

    setTitle();

    return view;
  }

  /**
   * The stored email address is substituted into the email_code_title string resource.
   */
  private void setTitle() {
    emailCodeTitle.setText(getString(R.string.email_code_title, onboardingModel.getEmailAddress()));
  }

  /**
   * Bound to enter_code_text through this annotation alone; the fragment keeps no field for that
   * view.
   */
  @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.enter_code_text)
  public void onCodeChanged(@Nullable Editable editable) {
    // Verify once a full six-character code has been entered
    if (editable != null && editable.length() == 6) {
      // A new request goes out each time the text reaches exactly six characters, so deleting one
      // character and retyping it sends the code again, while shorter or longer text sends
      // nothing. The code goes as typed, with the email id stored when the address was added.
      disposables.add(torrolioService.verifyEmail(onboardingModel.getEmailId(), editable.toString())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(new DisposableObserver<VerifyEmailResponse>() {
            @Override
            public void onNext(final VerifyEmailResponse verifyEmailResponse) {
              if (verifyEmailResponse != null && verifyEmailResponse.isSuccess()) {
                eventLogger.logEvent(EventLogger.ONBOARD_EMAIL_CODE_SUCCESS);

                // Joining starts only after the code is accepted.
                joinOrganization();
              } else {
                eventLogger.logEvent(EventLogger.ONBOARD_EMAIL_CODE_FAIL);

                // A rejected code stays in the field; editing it back to six characters retries.
                Toast.makeText(getContext(), getString(R.string.verify_code_error), Toast.LENGTH_SHORT).show();
              }
            }

            @Override
            public void onError(final Throwable e) {
              eventLogger.logEvent(EventLogger.ONBOARD_EMAIL_CODE_FAIL);

              Toast.makeText(getContext(), getString(R.string.verify_code_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
          }));
    }
  }

  /**
   * Joins with the stored organization id. An unsuccessful reply or an error shows join_org_error
   * filled with the stored organization name, and the user stays on this screen.
   */
  private void joinOrganization() {
    disposables.add(torrolioService.joinOrg(onboardingModel.getOrgId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<JoinOrgResponse>() {
          @Override
          public void onNext(final JoinOrgResponse response) {
            if (response != null && response.isSuccess()) {
              eventLogger.logEvent(EventLogger.ONBOARD_SUCCESSFUL_JOIN);

              navigateTo(SuccessfulJoinOrgFragment.create(), false);
            } else {
              eventLogger.logEvent(EventLogger.ONBOARD_UNABLE_TO_JOIN);
              Toast.makeText(getContext(), getString(R.string.join_org_error, onboardingModel.getOrgName()),
                  Toast.LENGTH_SHORT)
                  .show();
            }
          }

          @Override
          public void onError(final Throwable e) {
            eventLogger.logEvent(EventLogger.ONBOARD_UNABLE_TO_JOIN);
            Toast.makeText(getContext(), getString(R.string.join_org_error, onboardingModel.getOrgName()),
                Toast.LENGTH_SHORT)
                .show();
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Requests still running are dropped, so no reply reaches a fragment that is gone.
    disposables.clear();
  }
}
