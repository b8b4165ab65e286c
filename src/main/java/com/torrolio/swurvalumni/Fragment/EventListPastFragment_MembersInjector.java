/*
 * Dagger members injector for EventListPastFragment. It sets the service and event-logger fields
 * that the fragment inherits from EventListFutureFragment, asking each provider once per
 * injectMembers call. Because those fields are declared in the parent class in this package, the
 * direct writes here work only while the fields stay non-private.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListPastFragment_MembersInjector implements MembersInjector<EventListPastFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public EventListPastFragment_MembersInjector(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<EventListPastFragment> create(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    return new EventListPastFragment_MembersInjector(torrolioServiceProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(EventListPastFragment instance) {
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectTorrolioService(EventListPastFragment instance, TorrolioService torrolioService) {
    // Sets the field that the overridden rsvpEvents reads to request past events.
    instance.torrolioService = torrolioService;
  }

  public static void injectEventLogger(EventListPastFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
