/*
 * Dagger members injector that fills EventFeedFragment's service and event-logger fields from two
 * providers. Each injectMembers call asks each provider once, service first, and writes the
 * results straight into the fields. The static inject methods let a caller set one field with a
 * value it already holds.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventFeedFragment_MembersInjector implements MembersInjector<EventFeedFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public EventFeedFragment_MembersInjector(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<EventFeedFragment> create(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    return new EventFeedFragment_MembersInjector(torrolioServiceProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(EventFeedFragment instance) {
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectTorrolioService(EventFeedFragment instance, TorrolioService torrolioService) {
    // A direct field write, so the field must stay non-private and in this package.
    instance.torrolioService = torrolioService;
  }

  public static void injectEventLogger(EventFeedFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
