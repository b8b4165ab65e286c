/*
 * Wires the app's shared objects into its activities and fragments through Dagger. A Builder takes
 * the one required ApplicationModule, and the constructor hands it to initialize. initialize
 * chains the module's factories into providers: the preference store feeds the interceptor, which
 * feeds the OkHttp client, which feeds Retrofit, which feeds the TorrolioService. Each public
 * inject overload forwards to a private method that pushes provider results into the target
 * through that type's MembersInjector, and two accessors expose the service and Retrofit directly.
 * Every object handed to a screen comes from a memoized provider, so all screens served by one
 * component share the same instances.
 */
package com.torrolio.swurvalumni;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Activity.MainActivity_MembersInjector;
import com.torrolio.swurvalumni.Activity.OnboardActivity;
import com.torrolio.swurvalumni.Activity.OnboardActivity_MembersInjector;
import com.torrolio.swurvalumni.Fragment.AddInterestFragment;
import com.torrolio.swurvalumni.Fragment.AddInterestFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.AddNoteFragment;
import com.torrolio.swurvalumni.Fragment.AddNoteFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.ChooseOrgFragment;
import com.torrolio.swurvalumni.Fragment.ChooseOrgFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.EmailCodeFragment;
import com.torrolio.swurvalumni.Fragment.EmailCodeFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.EventDetailFragment;
import com.torrolio.swurvalumni.Fragment.EventDetailFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.EventListFutureFragment;
import com.torrolio.swurvalumni.Fragment.EventListFutureFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.EventListPastFragment;
import com.torrolio.swurvalumni.Fragment.EventListPastFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.GDPRFragment;
import com.torrolio.swurvalumni.Fragment.GDPRFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.MeFragment;
import com.torrolio.swurvalumni.Fragment.MeFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.MessageDetailFragment;
import com.torrolio.swurvalumni.Fragment.MessageDetailFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.MessagesFragment;
import com.torrolio.swurvalumni.Fragment.MessagesFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.PeopleListBookmarkedFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListBookmarkedFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.PeopleListRecommendedFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListRecommendedFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.PersonDetailFragment;
import com.torrolio.swurvalumni.Fragment.PersonDetailFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.ReasonsToMeetFragment;
import com.torrolio.swurvalumni.Fragment.ReasonsToMeetFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.SearchEventsFragment;
import com.torrolio.swurvalumni.Fragment.SearchEventsFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.SearchPeopleFragment;
import com.torrolio.swurvalumni.Fragment.SearchPeopleFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.SettingsFragment;
import com.torrolio.swurvalumni.Fragment.SettingsFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.SignInFragment;
import com.torrolio.swurvalumni.Fragment.SignInFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.SuccessfulJoinOrgFragment;
import com.torrolio.swurvalumni.Fragment.SuccessfulJoinOrgFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.ViewAttendeesFragment;
import com.torrolio.swurvalumni.Fragment.ViewAttendeesFragment_MembersInjector;
import com.torrolio.swurvalumni.Fragment.WebViewFragment;
import com.torrolio.swurvalumni.Fragment.WebViewFragment_MembersInjector;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Model.OnboardingModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * One instance holds one set of memoized objects. Building a second component through builder()
 * yields a separate session, preference store, Retrofit and so on, so screens injected by
 * different components would not share that state.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Provider fields are filled only by initialize during construction and are never reassigned;
   * the inject and accessor methods read them and call get() on demand.
   */
  private Provider<MessageManager> providesMessageManagerProvider;

  private Provider<OnboardingModel> providesOnboardingModelProvider;

  private Provider<PreferenceStore> providesPreferenceStoreProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the module for a new Interceptor; in this class
   * only the OkHttp client factory reads it.
   */
  private Provider<Interceptor> providesInterceptorProvider;

  /**
   * Also unmemoized, and its only reader here is the Retrofit factory, so through this component a
   * client is requested only when Retrofit is first built.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<TorrolioService> providesTorrolioServiceProvider;

  private Provider<CurrentUserSession> currentUserSessionProvider;

  private Provider<FirebaseFirestore> providesFirebaseFirestoreProvider;

  private Provider<EventLogger> providesEventLoggerProvider;

  /**
   * The builder is read only here; afterwards the component reaches the module only through the
   * factories that captured it.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component; callers must set a module on the returned Builder
   * before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each dependent factory receives the provider field as it is
   * at that moment. The preference store, interceptor, client and Retrofit providers must
   * therefore be assigned before the factory that takes them, or a null provider would be
   * captured. DoubleCheck.provider makes a provider lazy and memoizing: the module method runs on
   * the first get() and later calls return that same object, so nothing here creates Retrofit,
   * Firestore or a session until a screen or accessor first asks for it.
   */
  private void initialize(final Builder builder) {
    // Memoized and shared: the same store reaches the interceptor and every screen that injects a
    // PreferenceStore, namely MainActivity, OnboardActivity, SignInFragment and SettingsFragment.
    this.providesPreferenceStoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesPreferenceStoreFactory.create(builder.applicationModule));
    this.providesInterceptorProvider =
        ApplicationModule_ProvidesInterceptorFactory.create(
            builder.applicationModule, providesPreferenceStoreProvider);
    this.providesOkHttpClientProvider =
        ApplicationModule_ProvidesOkHttpClientFactory.create(
            builder.applicationModule, providesInterceptorProvider);
    // Memoizing Retrofit is what caps the unmemoized interceptor and client chain. The first
    // request for Retrofit, direct or through the service, pulls one client through that chain,
    // and later requests reuse that Retrofit.
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesRetrofitFactory.create(
                builder.applicationModule, providesOkHttpClientProvider));
    // The TorrolioService binding wraps the memoized Retrofit and is memoized itself, so every
    // screen receives the same service object.
    this.providesTorrolioServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesTorrolioServiceFactory.create(
                builder.applicationModule, providesRetrofitProvider));
    // Every screen that injects the onboarding model receives the same object, so anything one
    // onboarding screen stores on it is seen by the others.
    this.providesOnboardingModelProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesOnboardingModelFactory.create(builder.applicationModule));
    // One CurrentUserSession per component, shared by both activities and by every fragment that
    // injects a session.
    this.currentUserSessionProvider =
        DoubleCheck.provider(
            ApplicationModule_CurrentUserSessionFactory.create(builder.applicationModule));
    this.providesFirebaseFirestoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesFirebaseFirestoreFactory.create(builder.applicationModule));
    this.providesMessageManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesMessageManagerFactory.create(builder.applicationModule));
    // Memoized like the rest, so all fragments that log events go through one EventLogger and one
    // Answers handle.
    this.providesEventLoggerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesEventLoggerFactory.create(builder.applicationModule));
  }

  /**
   * Exposes the same memoized service that fragments receive, for callers outside member
   * injection; repeated calls return one object.
   */
  @Override
  public TorrolioService providesTorrolioService() {
    return providesTorrolioServiceProvider.get();
  }

  /**
   * Returns the memoized Retrofit, which is the same instance the service factory was given.
   */
  @Override
  public Retrofit providesRetrofit() {
    return providesRetrofitProvider.get();
  }

  /**
   * Overloads are chosen by the argument's static type, so the caller must hold the concrete
   * activity or fragment type for its fields to be set.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(OnboardActivity activity) {
    injectOnboardActivity(activity);
  }

  @Override
  public void inject(SignInFragment fragment) {
    injectSignInFragment(fragment);
  }

  @Override
  public void inject(ChooseOrgFragment fragment) {
    injectChooseOrgFragment(fragment);
  }

  @Override
  public void inject(EmailCodeFragment fragment) {
    injectEmailCodeFragment(fragment);
  }

  @Override
  public void inject(SuccessfulJoinOrgFragment fragment) {
    injectSuccessfulJoinOrgFragment(fragment);
  }

  @Override
  public void inject(EventFeedFragment fragment) {
    injectEventFeedFragment(fragment);
  }

  @Override
  public void inject(PeopleListRecommendedFragment fragment) {
    injectPeopleListRecommendedFragment(fragment);
  }

  @Override
  public void inject(PeopleListBookmarkedFragment fragment) {
    injectPeopleListBookmarkedFragment(fragment);
  }

  @Override
  public void inject(MeFragment fragment) {
    injectMeFragment(fragment);
  }

  @Override
  public void inject(PersonDetailFragment fragment) {
    injectPersonDetailFragment(fragment);
  }

  @Override
  public void inject(EventDetailFragment fragment) {
    injectEventDetailFragment(fragment);
  }

  @Override
  public void inject(SearchEventsFragment fragment) {
    injectSearchEventsFragment(fragment);
  }

  @Override
  public void inject(SearchPeopleFragment fragment) {
    injectSearchPeopleFragment(fragment);
  }

  @Override
  public void inject(EventListFutureFragment fragment) {
    injectEventListFutureFragment(fragment);
  }

  @Override
  public void inject(EventListPastFragment fragment) {
    injectEventListPastFragment(fragment);
  }

  @Override
  public void inject(ViewAttendeesFragment fragment) {
    injectViewAttendeesFragment(fragment);
  }

  @Override
  public void inject(MessagesFragment fragment) {
    injectMessagesFragment(fragment);
  }

  @Override
  public void inject(WebViewFragment fragment) {
    injectWebViewFragment(fragment);
  }

  @Override
  public void inject(AddNoteFragment fragment) {
    injectAddNoteFragment(fragment);
  }

  @Override
  public void inject(MessageDetailFragment fragment) {
    injectMessageDetailFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(AddInterestFragment fragment) {
    injectAddInterestFragment(fragment);
  }

  @Override
  public void inject(ReasonsToMeetFragment fragment) {
    injectReasonsToMeetFragment(fragment);
  }

  @Override
  public void inject(GDPRFragment fragment) {
    injectGDPRFragment(fragment);
  }

  /**
   * Sets five fields through MainActivity's MembersInjector. Each get() on a memoized provider may
   * create the object on first use, so injecting MainActivity can be the point where Firestore or
   * the message manager is first built.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectOnboardingModel(
        instance, providesOnboardingModelProvider.get());
    MainActivity_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    MainActivity_MembersInjector.injectFirebaseFirestore(
        instance, providesFirebaseFirestoreProvider.get());
    MainActivity_MembersInjector.injectMessageManager(instance, providesMessageManagerProvider.get());
    MainActivity_MembersInjector.injectPreferenceStore(instance, providesPreferenceStoreProvider.get());
    return instance;
  }

  /**
   * OnboardActivity also receives the service, so injecting it brings the whole chain from
   * preference store to Retrofit into existence if nothing has done so yet.
   */
  private OnboardActivity injectOnboardActivity(OnboardActivity instance) {
    OnboardActivity_MembersInjector.injectPreferenceStore(
        instance, providesPreferenceStoreProvider.get());
    OnboardActivity_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    OnboardActivity_MembersInjector.injectCurrentUserSession(instance, currentUserSessionProvider.get());
    OnboardActivity_MembersInjector.injectOnboardingModel(instance, providesOnboardingModelProvider.get());
    return instance;
  }

  /**
   * SignInFragment takes the widest set among the onboarding fragments: the preference store and
   * session, alongside the service, model and logger.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    SignInFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    SignInFragment_MembersInjector.injectOnboardingModel(instance, providesOnboardingModelProvider.get());
    SignInFragment_MembersInjector.injectPreferenceStore(instance, providesPreferenceStoreProvider.get());
    SignInFragment_MembersInjector.injectCurrentUserSession(instance, currentUserSessionProvider.get());
    SignInFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  private ChooseOrgFragment injectChooseOrgFragment(ChooseOrgFragment instance) {
    ChooseOrgFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    ChooseOrgFragment_MembersInjector.injectOnboardingModel(instance, providesOnboardingModelProvider.get());
    ChooseOrgFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  private EmailCodeFragment injectEmailCodeFragment(EmailCodeFragment instance) {
    EmailCodeFragment_MembersInjector.injectOnboardingModel(instance, providesOnboardingModelProvider.get());
    EmailCodeFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    EmailCodeFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  /**
   * Only the onboarding model and logger are set here; this fragment receives no service.
   */
  private SuccessfulJoinOrgFragment injectSuccessfulJoinOrgFragment(SuccessfulJoinOrgFragment instance) {
    SuccessfulJoinOrgFragment_MembersInjector.injectOnboardingModel(
        instance, providesOnboardingModelProvider.get());
    SuccessfulJoinOrgFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  private EventFeedFragment injectEventFeedFragment(EventFeedFragment instance) {
    EventFeedFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    EventFeedFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  /**
   * This fragment, the bookmarked list, SearchPeopleFragment, ViewAttendeesFragment and
   * PersonDetailFragment all take the same three objects: the service, the message manager and the
   * session.
   */
  private PeopleListRecommendedFragment injectPeopleListRecommendedFragment(
      PeopleListRecommendedFragment instance) {
    PeopleListRecommendedFragment_MembersInjector.injectTorrolioService(
        instance, providesTorrolioServiceProvider.get());
    PeopleListRecommendedFragment_MembersInjector.injectMessageManager(
        instance, providesMessageManagerProvider.get());
    PeopleListRecommendedFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    return instance;
  }

  private PeopleListBookmarkedFragment injectPeopleListBookmarkedFragment(
      PeopleListBookmarkedFragment instance) {
    PeopleListBookmarkedFragment_MembersInjector.injectTorrolioService(
        instance, providesTorrolioServiceProvider.get());
    PeopleListBookmarkedFragment_MembersInjector.injectMessageManager(
        instance, providesMessageManagerProvider.get());
    PeopleListBookmarkedFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    return instance;
  }

  /**
   * MeFragment gets the service and session but no message manager or logger.
   */
  private MeFragment injectMeFragment(MeFragment instance) {
    MeFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    MeFragment_MembersInjector.injectCurrentUserSession(instance, currentUserSessionProvider.get());
    return instance;
  }

  private PersonDetailFragment injectPersonDetailFragment(PersonDetailFragment instance) {
    PersonDetailFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    PersonDetailFragment_MembersInjector.injectMessageManager(instance, providesMessageManagerProvider.get());
    PersonDetailFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    return instance;
  }

  private EventDetailFragment injectEventDetailFragment(EventDetailFragment instance) {
    EventDetailFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    EventDetailFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    EventDetailFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  private SearchEventsFragment injectSearchEventsFragment(SearchEventsFragment instance) {
    SearchEventsFragment_MembersInjector.injectTorrolioService(
        instance, providesTorrolioServiceProvider.get());
    SearchEventsFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  private SearchPeopleFragment injectSearchPeopleFragment(SearchPeopleFragment instance) {
    SearchPeopleFragment_MembersInjector.injectTorrolioService(
        instance, providesTorrolioServiceProvider.get());
    SearchPeopleFragment_MembersInjector.injectMessageManager(
        instance, providesMessageManagerProvider.get());
    SearchPeopleFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    return instance;
  }

  /**
   * The future and past event lists are set up identically, each with the service and the logger.
   */
  private EventListFutureFragment injectEventListFutureFragment(EventListFutureFragment instance) {
    EventListFutureFragment_MembersInjector.injectTorrolioService(
        instance, providesTorrolioServiceProvider.get());
    EventListFutureFragment_MembersInjector.injectEventLogger(
            instance, providesEventLoggerProvider.get());
    return instance;
  }

  private EventListPastFragment injectEventListPastFragment(EventListPastFragment instance) {
    EventListPastFragment_MembersInjector.injectTorrolioService(
        instance, providesTorrolioServiceProvider.get());
    EventListPastFragment_MembersInjector.injectEventLogger(
        instance, providesEventLoggerProvider.get());
    return instance;
  }

  private ViewAttendeesFragment injectViewAttendeesFragment(ViewAttendeesFragment instance) {
    ViewAttendeesFragment_MembersInjector.injectTorrolioService(
        instance, providesTorrolioServiceProvider.get());
    ViewAttendeesFragment_MembersInjector.injectMessageManager(
        instance, providesMessageManagerProvider.get());
    ViewAttendeesFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    return instance;
  }

  /**
   * MessagesFragment and MessageDetailFragment are the only fragments given Firestore;
   * MainActivity is its only other receiver.
   */
  private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
    MessagesFragment_MembersInjector.injectFirebaseFirestore(
        instance, providesFirebaseFirestoreProvider.get());
    MessagesFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    MessagesFragment_MembersInjector.injectMessageManager(instance, providesMessageManagerProvider.get());
    MessagesFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    return instance;
  }

  /**
   * Only the onboarding model is set, so this component gives WebViewFragment no service or
   * logger.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    WebViewFragment_MembersInjector.injectOnboardingModel(instance, providesOnboardingModelProvider.get());
    return instance;
  }

  private AddNoteFragment injectAddNoteFragment(AddNoteFragment instance) {
    AddNoteFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    return instance;
  }

  private MessageDetailFragment injectMessageDetailFragment(MessageDetailFragment instance) {
    MessageDetailFragment_MembersInjector.injectCurrentUserSession(
        instance, currentUserSessionProvider.get());
    MessageDetailFragment_MembersInjector.injectMessageManager(
        instance, providesMessageManagerProvider.get());
    MessageDetailFragment_MembersInjector.injectFirebaseFirestore(
        instance, providesFirebaseFirestoreProvider.get());
    MessageDetailFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  /**
   * Besides SignInFragment, this is the only fragment that receives the preference store.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPreferenceStore(instance, providesPreferenceStoreProvider.get());
    SettingsFragment_MembersInjector.injectMessageManager(instance, providesMessageManagerProvider.get());
    return instance;
  }

  private AddInterestFragment injectAddInterestFragment(AddInterestFragment instance) {
    AddInterestFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    AddInterestFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  private ReasonsToMeetFragment injectReasonsToMeetFragment(ReasonsToMeetFragment instance) {
    ReasonsToMeetFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    ReasonsToMeetFragment_MembersInjector.injectEventLogger(instance, providesEventLoggerProvider.get());
    return instance;
  }

  /**
   * GDPRFragment, like AddNoteFragment, gets only the service.
   */
  private GDPRFragment injectGDPRFragment(GDPRFragment instance) {
    GDPRFragment_MembersInjector.injectTorrolioService(instance, providesTorrolioServiceProvider.get());
    return instance;
  }

  /**
   * Collects the single module the component needs; the private constructor makes builder() the
   * only way to obtain one.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * A missing module fails here with an IllegalStateException naming ApplicationModule, before
     * any provider is wired.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects null at once with a NullPointerException, so a null never reaches
      // build(). Calling this twice keeps the last module, and returning this allows chaining.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
