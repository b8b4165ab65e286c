/*
 * Builds the dependency graph that Dagger generates from ApplicationModule. Each inject overload
 * fills the @Inject members of one activity or fragment type with bindings from that module, and
 * the two provision methods hand out the HTTP service and the Retrofit instance to code that is
 * not injected. Because the component is @Singleton-scoped, every @Singleton binding in the
 * module, such as the Retrofit client, preference store and session, is created once per component
 * instance and shared by all injected screens. The app therefore has to keep a single component
 * instance for these objects to stay shared.
 */
package com.torrolio.swurvalumni;

import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Activity.OnboardActivity;
import com.torrolio.swurvalumni.Fragment.AddInterestFragment;
import com.torrolio.swurvalumni.Fragment.AddNoteFragment;
import com.torrolio.swurvalumni.Fragment.ChooseOrgFragment;
import com.torrolio.swurvalumni.Fragment.EmailCodeFragment;
import com.torrolio.swurvalumni.Fragment.EventDetailFragment;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.EventListFutureFragment;
import com.torrolio.swurvalumni.Fragment.EventListPastFragment;
import com.torrolio.swurvalumni.Fragment.GDPRFragment;
import com.torrolio.swurvalumni.Fragment.MeFragment;
import com.torrolio.swurvalumni.Fragment.MessageDetailFragment;
import com.torrolio.swurvalumni.Fragment.MessagesFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListBookmarkedFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListRecommendedFragment;
import com.torrolio.swurvalumni.Fragment.PersonDetailFragment;
import com.torrolio.swurvalumni.Fragment.ReasonsToMeetFragment;
import com.torrolio.swurvalumni.Fragment.SearchEventsFragment;
import com.torrolio.swurvalumni.Fragment.SearchPeopleFragment;
import com.torrolio.swurvalumni.Fragment.SettingsFragment;
import com.torrolio.swurvalumni.Fragment.SignInFragment;
import com.torrolio.swurvalumni.Fragment.SuccessfulJoinOrgFragment;
import com.torrolio.swurvalumni.Fragment.ViewAttendeesFragment;
import com.torrolio.swurvalumni.Fragment.WebViewFragment;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = ApplicationModule.class )
public interface ApplicationComponent {
    void inject(MainActivity mainActivity);
    void inject(OnboardActivity onboardActivity);
    void inject(AddInterestFragment fragment);
    void inject(AddNoteFragment fragment);
    void inject(ChooseOrgFragment fragment);
    void inject(EmailCodeFragment fragment);
    void inject(EventDetailFragment fragment);
    void inject(EventFeedFragment fragment);
    void inject(EventListFutureFragment fragment);
    void inject(EventListPastFragment fragment);
    void inject(GDPRFragment fragment);
    void inject(MeFragment fragment);
    void inject(MessageDetailFragment fragment);
    void inject(MessagesFragment fragment);
    void inject(PeopleListBookmarkedFragment fragment);
    void inject(PeopleListRecommendedFragment fragment);
    void inject(PersonDetailFragment fragment);
    void inject(ReasonsToMeetFragment fragment);
    void inject(SearchEventsFragment fragment);
    void inject(SearchPeopleFragment fragment);
    void inject(SettingsFragment fragment);
    void inject(SignInFragment fragment);
    void inject(SuccessfulJoinOrgFragment fragment);
    void inject(ViewAttendeesFragment fragment);
    void inject(WebViewFragment fragment);

    /**
     * Both methods return the same scoped instances that the inject methods put into fields.
     */
    TorrolioService providesTorrolioService();
    Retrofit providesRetrofit();
}
