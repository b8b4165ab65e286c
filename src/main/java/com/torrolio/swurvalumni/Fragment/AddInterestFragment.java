/*
 * An onboarding step where the user enters interests as tags and taps next. Each non-empty tag is
 * sent as its own addInterest request. Every result is logged as a success or a failure, and a
 * failure also shows a toast naming that tag. The next step opens as soon as the requests are
 * started, without waiting for any of them, so results arrive while the next screen is already
 * shown.
 */
package com.torrolio.swurvalumni.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import mabbas007.tagsedittext.TagsEditText;

public class AddInterestFragment extends TorrolioFragment {

    @Inject
    TorrolioService torrolioService;
    @Inject
    EventLogger eventLogger;

    @BindView(R.id.interest_tags)
    TagsEditText interestTags;

    public static AddInterestFragment create() {
        return new AddInterestFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView, so torrolioService and eventLogger are set
        // before any click handler can fire.
        TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
        app.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_add_interest, container, false);
        // Binding must happen after inflation and before nextClicked can run, because nextClicked
        // reads interestTags.
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.next_button)
    public void nextClicked() {
        // Duplicate tags are each sent, and null or empty tags are skipped. An empty tag list
        // sends nothing and still moves on.
        for (final String tag : interestTags.getTags()) {
            if (tag != null && tag.length() != 0) {
                // tag is final, so each callback's toast names the tag its own request carried.
                torrolioService.addInterest(tag)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            @Override
                            public void onNext(Response response) {
                                // A response that reports failure is handled the same way as an
                                // error: the failure is logged and the toast is shown.
                                if (response != null && response.isSuccess()) {
                                    eventLogger.logEvent(EventLogger.ONBOARD_ADD_INTEREST_SUCCESS);
                                } else {
                                    eventLogger.logEvent(EventLogger.ONBOARD_ADD_INTEREST_FAIL);
                                    Toast.makeText(
                                            getContext(),
                                            getString(R.string.add_interest_error, tag),
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                eventLogger.logEvent(EventLogger.ONBOARD_ADD_INTEREST_FAIL);
                                Toast.makeText(
                                        getContext(),
                                        getString(R.string.add_interest_error, tag),
                                        Toast.LENGTH_SHORT
                                ).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
        // Runs right after the requests are subscribed, not after they finish.
        eventLogger.logEvent(EventLogger.ONBOARD_ADD_GOAL);
        navigateTo(ReasonsToMeetFragment.create(), true);
    }
}
