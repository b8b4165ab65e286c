/*
 * Writes AddInterestFragment's two injected fields, the service and the event logger, from their
 * providers. injectMembers takes one value from each provider per call and passes it to a static
 * setter. The setters assign the fields directly, which works because those fields are
 * package-private and this class is in the same package.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddInterestFragment_MembersInjector
    implements MembersInjector<AddInterestFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public AddInterestFragment_MembersInjector(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector typed as the
   * interface.
   */
  public static MembersInjector<AddInterestFragment> create(
      Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
    return new AddInterestFragment_MembersInjector(torrolioServiceProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(AddInterestFragment instance) {
    // Each provider is queried on every injection, so whether the fragment gets a shared or a new
    // instance depends on how the provider is bound.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectTorrolioService(
      AddInterestFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectEventLogger(AddInterestFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
