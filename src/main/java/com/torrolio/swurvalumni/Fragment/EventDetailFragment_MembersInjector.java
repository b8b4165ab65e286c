/*
 * Fills the three injected fields of EventDetailFragment from providers. injectMembers asks each
 * provider for a value in turn and writes it straight into the fragment's package-visible field.
 * Each static inject method sets one field and can be called alone. The static create factory only
 * wraps the constructor.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailFragment_MembersInjector implements MembersInjector<EventDetailFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call gets whatever the provider
   * returns at that moment.
   */
  private final Provider<TorrolioService> torrolioServiceProvider;
  private final Provider<CurrentUserSession> currentUserSessionProvider;
  private final Provider<EventLogger> eventLoggerProvider;

  public EventDetailFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
                                             Provider<CurrentUserSession> currentUserSessionProvider,
                                             Provider<EventLogger> eventLoggerProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<EventDetailFragment> create(Provider<TorrolioService> torrolioServiceProvider,
                                                            Provider<CurrentUserSession> currentUserSessionProvider,
                                                            Provider<EventLogger> eventLoggerProvider) {
    return new EventDetailFragment_MembersInjector(torrolioServiceProvider, currentUserSessionProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(EventDetailFragment instance) {
    // Values are fetched here, not in the constructor, so building the injector creates no
    // service, session or logger.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectTorrolioService(EventDetailFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectCurrentUserSession(EventDetailFragment instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }

  public static void injectEventLogger(EventDetailFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
