/*
 * Runs the first onboarding screen, where the user picks an organization and a graduation year and
 * is then either joined directly or sent through adding and verifying an email address.
 * Organizations load from the service into a spinner whose first entry is a placeholder, so
 * spinner positions sit one ahead of indexes in organizationData. The chosen name and id go into
 * the injected OnboardingModel. The next button has two roles keyed on whether enterEmailLayout is
 * visible: while it is hidden, a press tries a join and sends the class year; once it is shown, a
 * press adds the typed email, asks listEmails whether that address is verified, and then either
 * joins or moves on to code entry. Every request runs on the io scheduler, delivers on the main
 * thread and is held in disposables.
 */
package com.torrolio.swurvalumni.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.Object.OrganizationData;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Request.AddClassYearRequest;
import com.torrolio.swurvalumni.Response.AddEmailResponse;
import com.torrolio.swurvalumni.Response.ChooseOrgResponse;
import com.torrolio.swurvalumni.Response.JoinOrgResponse;
import com.torrolio.swurvalumni.Response.ListEmailResponse;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens only to the organization spinner; the graduation-year spinner has no listener and is
 * read only when next is pressed.
 */
public class ChooseOrgFragment extends TorrolioFragment implements AdapterView.OnItemSelectedListener {
  /**
   * Holds every request subscription of this screen so they can be cancelled together.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Organizations from the last getOrganizations reply, in spinner order minus the placeholder;
   * null until that reply arrives.
   */
  private List<OrganizationData> organizationData = null;

  /**
   * Set in onCreate through the application component, which runs before onCreateView calls
   * setupSpinner and uses torrolioService.
   */
  @Inject TorrolioService torrolioService;
  @Inject OnboardingModel onboardingModel;
  @Inject EventLogger eventLogger;

  @BindView(R.id.enter_email) TextView enterEmail;
  @BindView(R.id.enter_email_text) EditText enterEmailText;
  @BindView(R.id.choose_org_spinner) Spinner chooseOrgSpinner;
  @BindView(R.id.graduation_date_spinner) Spinner gradDateSpinner;
  @BindView(R.id.next_button) Button nextButton;
  @BindView(R.id.enter_email_layout) LinearLayout enterEmailLayout;

  public static ChooseOrgFragment create() {
    return new ChooseOrgFragment();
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
    final View view = inflater.inflate(R.layout.fragment_choose_org, container, false);
    ButterKnife.bind(this, view);

    setupSpinner();

    return view;
  }

  /**
   * Fills both spinners: the organization list asynchronously from the service, the year list at
   * once. With no attached Context neither is filled.
   */
  @SuppressWarnings("unchecked")
  private void setupSpinner() {
    final Context context = getContext();
    if (context != null) {

      // Populate org spinner
      disposables.add(torrolioService.getOrganizations()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(new DisposableObserver<ChooseOrgResponse>() {
            @Override
            public void onNext(final ChooseOrgResponse response) {
              // A null reply leaves the spinner without an adapter and organizationData unchanged.
              if (response != null) {
                organizationData = response.getData();
                List<String> orgNames = response.getNames();

                // The placeholder at index 0 shifts every organization down one place, which
                // onItemSelected undoes with position - 1; for example position 2 maps to
                // organizationData.get(1).
                orgNames.add(0, "-SELECT-");
                final ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, orgNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                chooseOrgSpinner.setAdapter(adapter);
              }
            }

            @Override
            public void onError(final Throwable e) {
              // On failure the organization spinner gets no adapter, so no organization can be
              // picked on this screen.
              Toast.makeText(context, getString(R.string.get_organizations_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
          }));
      chooseOrgSpinner.setOnItemSelectedListener(this);

      // Populate grad year spinner, counting down from 16 years after the current one
      final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      final int startYear = currentYear + 16;

      final List<String> gradYears = new ArrayList<>();
      gradYears.add("-SELECT-");
      // The loop stops before 1950, so with current year Y the list reads -SELECT-, Y+16, Y+15,
      // and so on down to 1951, which makes Y - 1934 years after the placeholder.
      for (int i = startYear; i > 1950; i--) {
        gradYears.add(String.valueOf(i));
      }
      final ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, gradYears);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      gradDateSpinner.setAdapter(adapter);
    }
  }


  /**
   * Runs for each new selection, the placeholder included, and logs the event each time.
   */
  @Override
  public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
    eventLogger.logEvent(EventLogger.ONBOARD_CHOOSE_ORG);
    // Email entry is usable only while a real organization is chosen.
    shouldEnableEmail(position != 0);

    // Position 0 is the placeholder; it writes nothing to the model and leaves the next button as
    // it was.
    if (position > 0) {
      onboardingModel.setOrgName(organizationData.get(position - 1).getName());
      onboardingModel.setOrgId(organizationData.get(position - 1).getId());
      // Enabled without regard to any email text; the next edit of the email field resets it from
      // the address format.
      nextButton.setEnabled(true);
    }
  }

  /**
   * Turns off both email entry and the next button; the model keeps whatever organization was
   * stored last.
   */
  @Override
  public void onNothingSelected(final AdapterView<?> parent) {
    shouldEnableEmail(false);
    nextButton.setEnabled(false);
  }

  /**
   * Only the label colour and the field's enabled state change, and the typed text stays. Nothing
   * happens while the fragment has no Context.
   */
  private void shouldEnableEmail(final boolean enable) {
    final Context context = getContext();
    if (context != null) {
      if (enable) {
        enterEmail.setTextColor(ContextCompat.getColor(context, R.color.dark_blue));
        enterEmailText.setEnabled(true);
      } else {
        enterEmail.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        enterEmailText.setEnabled(false);
      }
    }
  }

  @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.enter_email_text)
  public void onEmailChanged(@Nullable Editable editable) {
    boolean validEmail = false;
    // TextUtils.isEmpty treats null and zero length alike, so a null Editable counts as invalid.
    if (!TextUtils.isEmpty(editable)) {
      validEmail = Patterns.EMAIL_ADDRESS.matcher(editable).matches();
    }

    nextButton.setEnabled(validEmail);
  }

  @OnClick(R.id.next_button)
  public void nextButtonClicked() {

    // User has already tried to join the organization, so try again with an email
    if (enterEmailLayout.getVisibility() == View.VISIBLE) {
      // Logged only on the email branch; the first-time branch logs nothing here.
      eventLogger.logEvent(EventLogger.ONBOARD_CHOOSE_ORG_NEXT);

      // The address is stored before the request so checkIfVerified can compare against it and
      // EmailCodeFragment can show it.
      final String emailAddress = enterEmailText.getText().toString();
      onboardingModel.setEmailAddress(emailAddress);

      disposables.add(torrolioService.addEmail(emailAddress)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(new DisposableObserver<AddEmailResponse>() {
            @Override
            public void onNext(final AddEmailResponse addEmailResponse) {
              if (addEmailResponse != null && addEmailResponse.isSuccess()) {
                // This email id is what EmailCodeFragment later sends along with the code.
                onboardingModel.setEmailId(addEmailResponse.getEmailId());
                // Verification is checked only after the address was added; a failed add stops
                // here with a toast.
                checkIfVerified();
              } else {
                Toast.makeText(getContext(), getString(R.string.add_email_error), Toast.LENGTH_SHORT).show();
              }
            }

            @Override
            public void onError(final Throwable e) {
              Toast.makeText(getContext(), getString(R.string.add_email_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
          }));
    }

    // User is joining the organization for the first time
    else {
      // The join request and the class-year request go out together, and neither waits for the
      // other's reply.
      attemptJoinOrganization();

      try{
        // With the placeholder selected, parseInt throws NumberFormatException, which the catch
        // below absorbs, so no class year is sent.
        String gradYear = (String) gradDateSpinner.getSelectedItem();
        int classYear = Integer.parseInt(gradYear);
        AddClassYearRequest addClassYearRequest = new AddClassYearRequest(classYear);
        // The reply is not inspected; success and failure alike leave the screen unchanged.
        disposables.add(torrolioService.addClassYear(addClassYearRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                  @Override
                  public void onNext(final Response response) {
                  }

                  @Override
                  public void onError(final Throwable e) {

                  }

                  @Override
                  public void onComplete() {
                  }
                }));

      }catch (Exception e){
        e.printStackTrace();
      }

    }
  }

  /**
   * First join attempt, made without an email. A successful reply moves to
   * SuccessfulJoinOrgFragment. An unsuccessful reply or an HTTP 401 shows the email entry and
   * disables next until a valid address is typed, which switches nextButtonClicked to its email
   * branch.
   */
  private void attemptJoinOrganization() {
    disposables.add(torrolioService.joinOrg(onboardingModel.getOrgId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<JoinOrgResponse>() {
          @Override
          public void onNext(final JoinOrgResponse response) {
            if (response != null && response.isSuccess()) {
              navigateTo(SuccessfulJoinOrgFragment.create(), true);
            } else {
              // Allow user to enter email
              enterEmailLayout.setVisibility(View.VISIBLE);
              nextButton.setEnabled(false);
            }
          }

          @Override
          public void onError(final Throwable e) {
            // Allow user to enter email
            if (e instanceof HttpException && ((HttpException) e).code() == 401) {
              // Only a 401 HttpException opens the email path; any other error leaves the screen
              // unchanged with no message.
              enterEmailLayout.setVisibility(View.VISIBLE);
              nextButton.setEnabled(false);
            }
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  /**
   * Second join attempt, reached only from checkIfVerified once the added address is verified. It
   * logs the outcome, and on failure it shows the add-email error toast instead of reopening
   * anything.
   */
  private void attemptJoinOrganizationWithEmail() {
    disposables.add(torrolioService.joinOrg(onboardingModel.getOrgId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<JoinOrgResponse>() {
          @Override
          public void onNext(final JoinOrgResponse response) {
            if (response != null && response.isSuccess()) {
              eventLogger.logEvent(EventLogger.ONBOARD_SUCCESSFUL_JOIN);
              navigateTo(SuccessfulJoinOrgFragment.create(), true);
            } else {
              eventLogger.logEvent(EventLogger.ONBOARD_UNABLE_TO_JOIN);
              Toast.makeText(getContext(), getString(R.string.add_email_error), Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onError(final Throwable e) {
            eventLogger.logEvent(EventLogger.ONBOARD_UNABLE_TO_JOIN);
            Toast.makeText(getContext(), getString(R.string.add_email_error), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  /**
   * Chooses between joining at once and code entry by listing the account's emails. Only a
   * successful list that reports the stored address as verified leads to a join. A missing
   * address, an unverified one, an unsuccessful list or a request error all go to
   * EmailCodeFragment.
   */
  private void checkIfVerified() {
    disposables.add(torrolioService.listEmails()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<ListEmailResponse>() {
          @Override
          public void onNext(final ListEmailResponse listEmailResponse) {
            if (listEmailResponse != null && listEmailResponse.isSuccess() && onboardingModel.getEmailAddress() != null) {
              // The check is made against the address stored when next was pressed, not the
              // field's current text.
              if (listEmailResponse.isVerified(onboardingModel.getEmailAddress())) {
                attemptJoinOrganizationWithEmail();
              } else {
                // Go to email code entry
                eventLogger.logEvent(EventLogger.ONBOARD_EMAIL_CODE);
                navigateTo(EmailCodeFragment.create(), true);
              }
            } else {
              // Go to email code entry
              eventLogger.logEvent(EventLogger.ONBOARD_EMAIL_CODE);
              navigateTo(EmailCodeFragment.create(), true);
            }
          }

          @Override
          public void onError(final Throwable e) {
            // Go to email code entry
            eventLogger.logEvent(EventLogger.ONBOARD_EMAIL_CODE);
            navigateTo(EmailCodeFragment.create(), true);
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
