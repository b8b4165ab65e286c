package com.torrolio.swurvalumni.Activity;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torrolio.swurvalumni.Fragment.ChooseOrgFragment;
import com.torrolio.swurvalumni.Fragment.GDPRFragment;
import com.torrolio.swurvalumni.Fragment.SignInFragment;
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

/**
 * Entry screen. A stored cookie is checked against the server, and the user is sent to sign-in, to
 * privacy or organization setup, or to the main activity.
 */
public class OnboardActivity extends TorrolioActivity {
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Inject
	PreferenceStore preferenceStore;
	@Inject
	TorrolioService torrolioService;
	@Inject
	CurrentUserSession currentUserSession;
	@Inject
	OnboardingModel onboardingModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Inject
		((TorrolioApplication) getApplication()).getComponent().inject(this);

		// Injection runs before super.onCreate so every field is already set while creation
		// continues.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onboard);

		//Bind view
		ButterKnife.bind(this);

		if (!hasCookie()) { //Check for cookie - if none, display sign in fragment
			navigateToFragment(SignInFragment.create(), false);
		} else { //If cookie is present verify it by fetching the current user
			checkValidCookie();
		}
	}

	/**
	 * Determines if we have a cookie to authorize with
	 * @return if we have cookie
	 */
	private boolean hasCookie() {
		String cookie = preferenceStore.getUserIdCookie();
		// Only null counts as "no cookie". Any other value, even an empty string, is sent to the
		// server to be verified.
		return cookie != null;
	}

	/**
	 * Checks if the cookie is valid
	 */
	private void checkValidCookie() {

		disposables.add(torrolioService.fetchMe()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableObserver<PersonResponse>() {
					@Override
					public void onNext(PersonResponse response) {

						// A null or unsuccessful response drops the stored cookie, so the next
						// launch also starts at sign-in.
						if (response != null && response.isSuccess()) {
							//Set user
							currentUserSession.setCurrentUser(response.getData());

							//Verify we have a current membership
							checkMemberships();
						} else {
							//Log user out and load sign in fragment
							preferenceStore.setUserIdCookie(null);
							navigateToFragment(SignInFragment.create(), false);
						}
					}

					@Override
					public void onError(Throwable e) {
						// Network and parse failures are treated like a rejected cookie and clear
						// it as well.
						preferenceStore.setUserIdCookie(null);
						navigateToFragment(SignInFragment.create(), false); //Cookie is invalid. Go back and allow user to sign in
					}

					@Override
					public void onComplete() {

					}
				}));
	}

	/**
	 * Verify that there is currently a membership on the server
	 */
	private void checkMemberships() {
		disposables.add(torrolioService.getMemberships()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableObserver<MembershipsResponse>() {
					@Override
					public void onNext(MembershipsResponse membershipsResponse) {
						if (membershipsResponse != null && membershipsResponse.isSuccess() && membershipsResponse.getData() != null) {
							// No memberships yet. Sign-in is added to the back stack first and the
							// next screen is added on top, so pressing back returns to sign-in.
							if (membershipsResponse.getData().size() == 0) {
								//We are not a member of an org yet. Navigate to sign in, and then choose organization fragment
								navigateToFragment(SignInFragment.create(), true);

								// If privacy has not already been accepted, add the privacy fragment to the view back stack
								if (currentUserSession != null && currentUserSession.getCurrentUser() != null && !currentUserSession.getCurrentUser().isPrivacyPolicyAccepted()) {
									navigateToFragment(GDPRFragment.create(), true);
								} else {
									navigateToFragment(ChooseOrgFragment.create(), true);
								}
							} else {
								//We are a member. Store the first organization and load main activity
								Organization organization = membershipsResponse.getData().get(0);
								// When organization data is missing, the model keeps its previous
								// name and id, but the main activity still opens.
								if (organization != null && organization.getOrganizationData() != null) {
									onboardingModel.setOrgName(organization.getOrganizationData().getName());
									onboardingModel.setOrgId(organization.getOrganizationData().getId());
								}
								navigateToActivity(MainActivity.class); // User has cookie. Continue to the app
							}
						} else {
							// The cookie is kept and no fragment is shown, so the user stays on
							// the empty onboarding screen.
							Toast.makeText(getApplicationContext(), getString(R.string.user_verification_error), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(getApplicationContext(), getString(R.string.user_verification_error), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete() {

					}
				}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests still running are dropped, so no reply reaches an activity that is gone.
		disposables.clear();
	}
}
