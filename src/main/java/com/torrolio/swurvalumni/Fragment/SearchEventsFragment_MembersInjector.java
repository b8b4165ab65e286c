/*
 * Supplies SearchEventsFragment's torrolioService and eventLogger from two providers given at
 * construction, writing them into the fragment's package-visible fields. injectMembers calls get
 * on each provider once per call and passes the values to the static inject methods. Each of those
 * does one field write and can also be called directly. The fragment's onCreate reaches this
 * through the application component.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchEventsFragment_MembersInjector implements MembersInjector<SearchEventsFragment> {
    private final Provider<TorrolioService> torrolioServiceProvider;
    private final Provider<EventLogger> eventLoggerProvider;

    public SearchEventsFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
        Provider<EventLogger> eventLoggerProvider) {
        this.torrolioServiceProvider = torrolioServiceProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static MembersInjector<SearchEventsFragment> create(
        Provider<TorrolioService> torrolioServiceProvider, Provider<EventLogger> eventLoggerProvider) {
        return new SearchEventsFragment_MembersInjector(torrolioServiceProvider, eventLoggerProvider);
    }

    @Override
    public void injectMembers(SearchEventsFragment instance) {
        // Both fields must be set before setupEventList runs, since it passes torrolioService and
        // eventLogger into every EventsAdapter.
        injectTorrolioService(instance, torrolioServiceProvider.get());
        injectEventLogger(instance, eventLoggerProvider.get());
    }

    public static void injectTorrolioService(SearchEventsFragment instance,
        TorrolioService torrolioService) {
        instance.torrolioService = torrolioService;
    }

    public static void injectEventLogger(SearchEventsFragment instance,
        EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }
}
