/*
 * Connects ReasonsToMeetFragment to its inflated layout. The constructor looks up each view by id,
 * stores eight of them as the fragment's TextView fields, and routes nine click listeners to the
 * fragment's handlers. It keeps each clicked view so unbind can detach that listener later. unbind
 * reverses all of this and can succeed only once per instance. findRequiredView fails when an id
 * is absent from source, so the layout must contain all nine ids for the binding to be built.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class ReasonsToMeetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that stops a second unbind.
   */
  private ReasonsToMeetFragment target;

  /**
   * Each ClickView field keeps the view that was given a listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View recruitTalentClickView;

  private View mentorPeopleClickView;

  private View investClickView;

  private View findClientsClickView;

  private View findAJobClickView;

  private View findAMentorClickView;

  private View meetInvestorsClickView;

  private View findExpertsClickView;

  private View finishButtonClickView;

  @UiThread
  public ReasonsToMeetFragment_ViewBinding(final ReasonsToMeetFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.recruit_talent, "field 'recruitTalent' and method 'recruitTalentClicked'");
    target.recruitTalent = Utils.castView(view, R.id.recruit_talent, "field 'recruitTalent'", TextView.class);
    recruitTalentClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // callback re-enables them, so a quick double tap toggles a reason only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recruitTalentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mentor_people, "field 'mentorPeople' and method 'mentorPeopleClicked'");
    target.mentorPeople = Utils.castView(view, R.id.mentor_people, "field 'mentorPeople'", TextView.class);
    mentorPeopleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mentorPeopleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invest, "field 'invest' and method 'investClicked'");
    target.invest = Utils.castView(view, R.id.invest, "field 'invest'", TextView.class);
    investClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.investClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_clients, "field 'findClients' and method 'findClientsClicked'");
    target.findClients = Utils.castView(view, R.id.find_clients, "field 'findClients'", TextView.class);
    findClientsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findClientsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_a_job, "field 'findAJob' and method 'findAJobClicked'");
    target.findAJob = Utils.castView(view, R.id.find_a_job, "field 'findAJob'", TextView.class);
    findAJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findAJobClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_a_mentor, "field 'findAMentor' and method 'findAMentorClicked'");
    target.findAMentor = Utils.castView(view, R.id.find_a_mentor, "field 'findAMentor'", TextView.class);
    findAMentorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findAMentorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_investors, "field 'meetInvestors' and method 'meetInvestorsClicked'");
    target.meetInvestors = Utils.castView(view, R.id.meet_investors, "field 'meetInvestors'", TextView.class);
    meetInvestorsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meetInvestorsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_experts, "field 'findExperts' and method 'findExpertsClicked'");
    target.findExperts = Utils.castView(view, R.id.find_experts, "field 'findExperts'", TextView.class);
    findExpertsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findExpertsClicked();
      }
    });
    // finish_button gets no field, only a listener, because the fragment never restyles it.
    view = Utils.findRequiredView(source, R.id.finish_button, "method 'finishClicked'");
    finishButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonsToMeetFragment target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds the views. The listeners are removed
    // just below, so no handler can reach these nulls through this binding.
    target.recruitTalent = null;
    target.mentorPeople = null;
    target.invest = null;
    target.findClients = null;
    target.findAJob = null;
    target.findAMentor = null;
    target.meetInvestors = null;
    target.findExperts = null;

    // Each listener removed here reached the fragment through target, so detaching them also drops
    // the views' hold on the fragment.
    recruitTalentClickView.setOnClickListener(null);
    recruitTalentClickView = null;
    mentorPeopleClickView.setOnClickListener(null);
    mentorPeopleClickView = null;
    investClickView.setOnClickListener(null);
    investClickView = null;
    findClientsClickView.setOnClickListener(null);
    findClientsClickView = null;
    findAJobClickView.setOnClickListener(null);
    findAJobClickView = null;
    findAMentorClickView.setOnClickListener(null);
    findAMentorClickView = null;
    meetInvestorsClickView.setOnClickListener(null);
    meetInvestorsClickView = null;
    findExpertsClickView.setOnClickListener(null);
    findExpertsClickView = null;
    finishButtonClickView.setOnClickListener(null);
    finishButtonClickView = null;
  }
}
