/*
 * Shows the signed-in user's profile. onCreate injects the service and the user session, and
 * onCreateView inflates the layout, binds views, builds the tabs and fills the profile fields. The
 * fields come from the session's user when there is one, and otherwise from a fetchMe request that
 * runs on an io thread and delivers its result on the main thread. That request is held in a
 * CompositeDisposable, which is cleared in onDestroyView before the views are unbound, so a late
 * response cannot reach released views. Tapping share opens a share chooser, and tapping the
 * user's own row opens PersonDetailFragment for that user.
 */
package com.torrolio.swurvalumni.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Adapter.EventFragmentPagerAdapter;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.Object.Position;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.PersonResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Fragment to display the current user's profile.
 */
public class MeFragment extends TorrolioFragment {
    /**
     * Holds the fetchMe subscription. It is cleared rather than disposed, so the same container
     * still accepts a new subscription when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Returned by ButterKnife.bind in onCreateView. unbind in onDestroyView nulls every bound view
     * field, so nothing may touch those fields after that point.
     */
    private Unbinder unbinder;

    @BindView(R.id.profile_picture)
    CircleImageView profilePicture;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.job_title)
    TextView jobTitle;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Inject
    TorrolioService torrolioService;
    @Inject
    CurrentUserSession currentUserSession;

    /**
     * Takes no arguments: all data comes from the injected session or from the service.
     */
    public static MeFragment create() {
        return new MeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are injected here so they are ready before onCreateView runs fetchData. This
        // needs an attached activity whose application is a TorrolioApplication.
        TorrolioApplication application = (TorrolioApplication) getActivity().getApplication();
        application.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_me, container, false);

        // Binding has to come before setupTabs and fetchData, because both write to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        setupTabs();
        fetchData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        // The right button is shown only when the host is a MainActivity; any other host is left
        // unchanged.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.rightButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupTabs() {
        // The child fragment manager keeps the pager's pages nested under this fragment, so they
        // are removed along with it.
        EventFragmentPagerAdapter adapter = new EventFragmentPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Builds one tab for each adapter page and keeps the selected tab and the current page in
        // step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.share_app)
    public void shareApp() {
        String shareString = getString(R.string.invite_text);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // A plain-text ACTION_SEND, and createChooser with a null title, let the user pick any app
        // that accepts text.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, shareString);
        startActivity(Intent.createChooser(emailIntent, null));
    }

    @OnClick(R.id.self_layout)
    public void selfLayoutClicked() {
        // While the session has no user, for example while the profile comes only from fetchMe,
        // this click does nothing.
        Person user = currentUserSession.getCurrentUser();
        if (user != null) {
            navigateTo(PersonDetailFragment.create(user), true);
        }
    }

    private void fetchData() {
        // The session's user is preferred. The network is used only when there is no session or no
        // user. The fetched person is shown but not stored in the session, so each new view
        // without a session user fetches again.
        if (currentUserSession != null && currentUserSession.getCurrentUser() != null) {
            populateFields(currentUserSession.getCurrentUser());
        } else {
            disposables.add(torrolioService.fetchMe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<PersonResponse>() {
                @Override
                public void onNext(PersonResponse response) {
                    // A null response or null data leaves the fields as they were inflated.
                    if (response != null && response.getData() != null) {
                        populateFields(response.getData());
                    }
                }

                @Override
                public void onError(Throwable e) { }

                @Override
                public void onComplete() { }
            }));
        }
    }

    /**
     * Only the summary and the company change visibility. The summary is made visible when it is
     * non-null and is otherwise left at the layout's visibility. The company is hidden unless the
     * first position and its company both exist. The name, headline and location are set even when
     * null.
     */
    private void populateFields(Person person) {
        Picasso.with(getContext())
                .load(person.getPictureUrl())
                .into(profilePicture);

        name.setText(person.getName());
        jobTitle.setText(person.getHeadline());

        if (person.getSummary() != null) {
            description.setText(person.getSummary());
            description.setVisibility(View.VISIBLE);
        }

        // Only index 0 is looked at. For positions [null, p2] the company is hidden even though p2
        // exists.
        if (person.getPositions() != null && !person.getPositions().isEmpty()
                && person.getPositions().get(0) != null) {
            Position firstPosition = person.getPositions().get(0);

            if (firstPosition.getCompany() != null) {
                company.setText(person.getPositions().get(0).getCompany().getName());
            } else {
                company.setVisibility(View.GONE);
            }
        } else {
            company.setVisibility(View.GONE);
        }

        location.setText(person.getLocationName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running are dropped with the views they would fill, and the views are
        // released.
        disposables.clear();
        // This must follow clear(), and nothing may use the bound fields after it, since they are
        // now null.
        unbinder.unbind();
    }
}
