/*
 * Fills ReasonsToMeetFragment's two injected fields from providers supplied at construction.
 * injectMembers asks each provider for a value once per call and writes it into the
 * package-visible field, torrolioService first and eventLogger second. The static inject methods
 * each do a single field write and can also be called on their own. The fragment reaches this
 * through the application component in onCreate, so both fields are set before any view or click
 * handler exists.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReasonsToMeetFragment_MembersInjector implements MembersInjector<ReasonsToMeetFragment> {
    private final Provider<TorrolioService> torrolioServiceProvider;
    private final Provider<EventLogger> eventLoggerProvider;

    public ReasonsToMeetFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
        Provider<EventLogger> eventLoggerProvider) {
        this.torrolioServiceProvider = torrolioServiceProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static MembersInjector<ReasonsToMeetFragment> create(
        Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
        return new ReasonsToMeetFragment_MembersInjector(torrolioServiceProvider, eventLoggerProvider);
    }

    @Override
    public void injectMembers(ReasonsToMeetFragment instance) {
        injectTorrolioService(instance, torrolioServiceProvider.get());
        injectEventLogger(instance, eventLoggerProvider.get());
    }

    public static void injectTorrolioService(ReasonsToMeetFragment instance,
        TorrolioService torrolioService) {
        instance.torrolioService = torrolioService;
    }

    public static void injectEventLogger(ReasonsToMeetFragment instance,
        EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }
}
