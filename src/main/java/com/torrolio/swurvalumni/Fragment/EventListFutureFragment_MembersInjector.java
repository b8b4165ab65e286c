/*
 * Dagger members injector for EventListFutureFragment. injectMembers reads one service and one
 * event logger from its providers and writes them into the fragment's fields, the service first.
 * The static inject methods set one field each from a value the caller already holds. Both fields
 * must be set before the fragment's first load, since that load reads the service.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListFutureFragment_MembersInjector implements MembersInjector<EventListFutureFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public EventListFutureFragment_MembersInjector(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<EventListFutureFragment> create(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    return new EventListFutureFragment_MembersInjector(torrolioServiceProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(EventListFutureFragment instance) {
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectTorrolioService(EventListFutureFragment instance, TorrolioService torrolioService) {
    // Writes the field directly, so the field cannot be private.
    instance.torrolioService = torrolioService;
  }

  public static void injectEventLogger(EventListFutureFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
