/*
 * Sign-in screen that starts a web sign-in flow and, when the user comes back, verifies the
 * session and routes onward. The sign-in button pushes a web view on an oauth path under the base
 * URL. On each resume, the onboarding state in the shared onboarding model is read; on success the
 * user id cookie is saved and checkCookie runs. checkCookie fetches the current user, stores it in
 * the session and then calls checkMemberships. That call opens the privacy screen, the
 * organisation chooser or the main activity. Every failure shows the same verification error
 * toast, and both requests share one disposable container that is cleared in onDestroy.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.Object.Organization;
import com.torrolio.swurvalumni.PreferenceStore;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.MembershipsResponse;
import com.torrolio.swurvalumni.Response.PersonResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SignInFragment extends TorrolioFragment {
    /**
     * Both chained requests are added here and disposed together in onDestroy. Nothing is cleared
     * before a new request is added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    TorrolioService torrolioService;

    @Inject
    OnboardingModel onboardingModel;

    @Inject
    PreferenceStore preferenceStore;

    @Inject
    CurrentUserSession currentUserSession;

    @Inject
    EventLogger eventLogger;

    public static TorrolioFragment create() {
        return new SignInFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected here because onResume uses the onboarding model, event logger and
        // preference store as soon as the screen is shown.
        TorrolioApplication application = (TorrolioApplication) getActivity().getApplication();
        application.getComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The state is read once per resume. UNKNOWN does nothing. CANCELLED and SUCCESS each log
        // their own event, and only SUCCESS saves the cookie and starts verification.
        switch (onboardingModel.getOnboardingState()) {
            case UNKNOWN:
                break;
            case CANCELLED:
                eventLogger.logEvent(EventLogger.ONBOARD_SIGN_IN_CANCEL);
                break;
            case SUCCESS:
                eventLogger.logEvent(EventLogger.ONBOARD_SIGN_IN_SUCCESS);
                String userIdCookie = onboardingModel.getUserIdCookie();
                preferenceStore.setUserIdCookie(userIdCookie);
                checkCookie();
                break;
        }
        // Resetting to UNKNOWN after every resume means a later resume, such as returning from
        // another screen, does not log or verify the same outcome twice.
        onboardingModel.setOnboardingState(OnboardingModel.OnboardingState.UNKNOWN);
    }

    @OnClick(R.id.linkedin_signin_button)
    public void signInButtonClicked() {
        eventLogger.logEvent(EventLogger.ONBOARD_SIGN_IN);
        // The web view is pushed on top of this screen. When this screen is shown again, onResume
        // reads whatever outcome the onboarding model then holds.
        navigateTo(WebViewFragment.create(getString(R.string.base_url) + "/oauth/linkedin"), true);
    }

    /**
     * Verifies the saved cookie by fetching the current user. Only a successful reply sets the
     * session's current user and starts the memberships check, so the two requests always run in
     * that order.
     */
    private void checkCookie() {
        disposables.add(torrolioService.fetchMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PersonResponse>() {
                    @Override
                    public void onNext(PersonResponse personResponse) {
                        if (personResponse != null && personResponse.isSuccess()) {
                            currentUserSession.setCurrentUser(personResponse.getData());
                            checkMemberships();
                        } else {
                            // A null or unsuccessful reply clears the stored cookie and shows the
                            // error, with no navigation.
                            preferenceStore.setUserIdCookie(null);
                            Toast.makeText(getContext(),
                                    getString(R.string.user_verification_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled the same way as a rejected one: the cookie
                        // is cleared and the same toast is shown.
                        preferenceStore.setUserIdCookie(null);
                        Toast.makeText(getContext(),
                                getString(R.string.user_verification_error),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Decides where the user goes after verification. The privacy check comes first and does not
     * look at the reply. If the current user has not accepted the privacy policy, the privacy
     * screen opens even when the memberships reply is empty or unsuccessful.
     */
    private void checkMemberships() {
        disposables.add(torrolioService.getMemberships()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MembershipsResponse>() {
                    @Override
                    public void onNext(MembershipsResponse response) {
                        if (currentUserSession != null && currentUserSession.getCurrentUser() != null
                                && !currentUserSession.getCurrentUser().isPrivacyPolicyAccepted()) {
                            navigateTo(GDPRFragment.create(), true);
                        } else {
                            if (response != null && response.isSuccess() && response.getData() != null) {
                                // Zero memberships send the user to choose an organisation. With
                                // one or more, only the first is used; for example, from a list of
                                // three, only the first organisation's name and id are stored.
                                if (response.getData().size() == 0) {
                                    navigateTo(ChooseOrgFragment.create(), true);
                                } else {
                                    Organization organization = response.getData().get(0);
                                    // A missing organisation or missing organisation data skips
                                    // storing the name and id, but the main activity still opens.
                                    if (organization != null && organization.getOrganizationData() != null) {
                                        onboardingModel.setOrgName(organization.getOrganizationData().getName());
                                        onboardingModel.setOrgId(organization.getOrganizationData().getId());
                                    }
                                    navigateTo(MainActivity.class);
                                }
                            } else {
                                // A null, unsuccessful or data-less reply shows the error and
                                // leaves the user on this screen. Unlike in checkCookie, the
                                // stored cookie is kept.
                                Toast.makeText(getContext(),
                                        getString(R.string.user_verification_error),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the memberships request also keeps the cookie and only
                        // shows the toast.
                        Toast.makeText(getContext(),
                                getString(R.string.user_verification_error),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @OnClick(R.id.terms)
    public void termsClicked() {
        // Opens the terms URL from resources with a view intent, so another app shows the page
        // outside this screen.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(getString(R.string.terms_url)));
        startActivity(i);
    }

    @OnClick(R.id.privacy_policy)
    public void privacyPolicyClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(getString(R.string.privacy_policy_url)));
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still running are dropped, so no reply reaches a fragment that is gone.
        disposables.clear();
    }
}
