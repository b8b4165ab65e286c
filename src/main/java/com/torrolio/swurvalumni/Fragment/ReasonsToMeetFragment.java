/*
 * Shows eight reason buttons that the user switches on and off, keeps the choices in a list of
 * eight booleans, and on finish sends one addGoal request for each chosen reason before moving to
 * AllSetFragment. onCreate injects torrolioService and eventLogger from the application component.
 * onCreateView inflates the layout, binds the views and resets every slot to false. Each click
 * handler flips one slot and restyles its button, and finishClicked reads the slots. Slot i is
 * sent as goal i + 1, so each handler's index must stay matched to its button and to the goal it
 * stands for.
 */
package com.torrolio.swurvalumni.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReasonsToMeetFragment extends TorrolioFragment {

    @BindView(R.id.recruit_talent)
    TextView recruitTalent;

    @BindView(R.id.mentor_people)
    TextView mentorPeople;

    @BindView(R.id.invest)
    TextView invest;

    @BindView(R.id.find_clients)
    TextView findClients;

    @BindView(R.id.find_a_job)
    TextView findAJob;

    @BindView(R.id.find_a_mentor)
    TextView findAMentor;

    @BindView(R.id.meet_investors)
    TextView meetInvestors;

    @BindView(R.id.find_experts)
    TextView findExperts;

    @Inject
    TorrolioService torrolioService;

    @Inject
    EventLogger eventLogger;

    /**
     * Selection state for each button, indexed 0 to 7 in the order of the click handlers below. It
     * is empty until onCreateView fills it, so no handler or finishClicked may run before the view
     * has been created.
     */
    private List<Boolean> reasonsToMeet = new ArrayList<>();

    /**
     * Takes no arguments and sets no bundle, so the fragment gets what it needs only from
     * injection and its layout.
     */
    public static ReasonsToMeetFragment create(){
        return new ReasonsToMeetFragment();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before any view exists, so torrolioService and eventLogger are set
        // before any click handler can use them.
        final TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
        app.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View rootView = inflater.inflate(R.layout.fragment_reasons_to_meet, container, false);

        // Binding has to happen before any click can arrive, because every handler restyles one of
        // the bound TextViews.
        ButterKnife.bind(this, rootView);

        // One entry per reason button, all starting unselected, as the new buttons show. The handlers
        // read and write slots 0 to 7 directly.
        reasonsToMeet.clear();
        for (int i = 0; i < 8; i++){
            reasonsToMeet.add(false);
        }

        return rootView;
    }

    /**
     * Restyles from the value before the flip. An unselected slot (false) gets background_button
     * with white text and then becomes true. A selected slot (true) goes back to border_rounded
     * with dark_blue text and then becomes false. With no context attached, neither the look nor
     * the slot changes, so the two stay in step.
     */
    @OnClick(R.id.recruit_talent)
    public void recruitTalentClicked() {
        Context context = getContext();
        if (context != null){
            recruitTalent.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(0) ? R.drawable.border_rounded : R.drawable.background_button));
            recruitTalent.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(0) ? R.color.dark_blue : R.color.white));
            // The flip comes after both style calls because they read the old value; flipping
            // first would swap the colours shown for each state.
            reasonsToMeet.set(0, !reasonsToMeet.get(0));
        }
    }

    /**
     * Same toggle as recruitTalentClicked, on slot 1, which is sent as goal 2.
     */
    @OnClick(R.id.mentor_people)
    public void mentorPeopleClicked() {
        Context context = getContext();
        if (context != null){
            mentorPeople.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(1) ? R.drawable.border_rounded : R.drawable.background_button));
            mentorPeople.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(1) ? R.color.dark_blue : R.color.white));
            reasonsToMeet.set(1, !reasonsToMeet.get(1));
        }
    }

    /**
     * Same toggle on slot 2, which is sent as goal 3.
     */
    @OnClick(R.id.invest)
    public void investClicked() {
        Context context = getContext();
        if (context != null){
            invest.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(2) ? R.drawable.border_rounded : R.drawable.background_button));
            invest.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(2) ? R.color.dark_blue : R.color.white));
            reasonsToMeet.set(2, !reasonsToMeet.get(2));
        }
    }

    /**
     * Same toggle on slot 3, which is sent as goal 4.
     */
    @OnClick(R.id.find_clients)
    public void findClientsClicked() {
        Context context = getContext();
        if (context != null){
            findClients.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(3) ? R.drawable.border_rounded : R.drawable.background_button));
            findClients.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(3) ? R.color.dark_blue : R.color.white));
            reasonsToMeet.set(3, !reasonsToMeet.get(3));
        }
    }

    /**
     * Same toggle on slot 4, which is sent as goal 5.
     */
    @OnClick(R.id.find_a_job)
    public void findAJobClicked() {
        Context context = getContext();
        if (context != null){
            findAJob.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(4) ? R.drawable.border_rounded : R.drawable.background_button));
            findAJob.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(4) ? R.color.dark_blue : R.color.white));
            reasonsToMeet.set(4, !reasonsToMeet.get(4));
        }
    }

    /**
     * Same toggle on slot 5, which is sent as goal 6.
     */
    @OnClick(R.id.find_a_mentor)
    public void findAMentorClicked() {
        Context context = getContext();
        if (context != null){
            findAMentor.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(5) ? R.drawable.border_rounded : R.drawable.background_button));
            findAMentor.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(5) ? R.color.dark_blue : R.color.white));
            reasonsToMeet.set(5, !reasonsToMeet.get(5));
        }
    }

    /**
     * Same toggle on slot 6, which is sent as goal 7.
     */
    @OnClick(R.id.meet_investors)
    public void meetInvestorsClicked() {
        Context context = getContext();
        if (context != null){
            meetInvestors.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(6) ? R.drawable.border_rounded : R.drawable.background_button));
            meetInvestors.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(6) ? R.color.dark_blue : R.color.white));
            reasonsToMeet.set(6, !reasonsToMeet.get(6));
        }
    }

    /**
     * Same toggle on slot 7, the last one, which is sent as goal 8.
     */
    @OnClick(R.id.find_experts)
    public void findExpertsClicked() {
        Context context = getContext();
        if (context != null){
            findExperts.setBackground(ContextCompat.getDrawable(getContext(), reasonsToMeet.get(7) ? R.drawable.border_rounded : R.drawable.background_button));
            findExperts.setTextColor(ContextCompat.getColor(context, reasonsToMeet.get(7) ? R.color.dark_blue : R.color.white));
            reasonsToMeet.set(7, !reasonsToMeet.get(7));
        }
    }

    /**
     * Sends one addGoal for each true slot, using goal number i + 1. For example, with only
     * mentor_people and find_experts selected it sends goals 2 and 8. With nothing selected it
     * sends no request and still navigates.
     */
    @OnClick(R.id.finish_button)
    public void finishClicked(){
        for (int i = 0; i < reasonsToMeet.size(); i++){
            if (reasonsToMeet.get(i)){
                // Each request runs on the io scheduler and reports back on the main thread. Its
                // result only feeds eventLogger and does not hold up the navigation below, which
                // runs right after the loop whatever the replies turn out to be.
                torrolioService.addGoal(i + 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            @Override
                            public void onNext(Response response) {
                                // A null response, or one whose isSuccess is false, is logged as a
                                // failure, the same as an error.
                                if (response != null && response.isSuccess()){
                                    eventLogger.logEvent(EventLogger.ONBOARD_ADD_GOAL_SUCCESS);
                                } else {
                                    eventLogger.logEvent(EventLogger.ONBOARD_ADD_GOAL_FAIL);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                eventLogger.logEvent(EventLogger.ONBOARD_ADD_GOAL_FAIL);
                            }
                            @Override
                            public void onComplete() {
                            }
                        });

            }
        }

        navigateTo(AllSetFragment.create(), true);
    }
}
