/*
 * Supplies the objects that the component wires into screens. The networking chain runs from
 * PreferenceStore to TorrolioInterceptor, then to OkHttpClient, then to Retrofit, and finally to
 * the TorrolioService proxy. Dagger resolves each step's parameter from the provider before it.
 * Most other bindings are @Singleton, so they are created once per component; the interceptor and
 * the HTTP client are unscoped.
 */
package com.torrolio.swurvalumni;

import android.app.Application;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Model.OnboardingModel;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    Retrofit providesRetrofit(OkHttpClient okHttpClient) {
        // The base URL comes from a string resource, and Retrofit's builder throws if that URL has
        // a path that does not end in a slash.
        String baseUrl = application.getApplicationContext().getString(R.string.base_url);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient()
                        .create()))
                .client(okHttpClient)
                .build();
    }

    /**
     * This binding is unscoped, so each resolution builds a new client. Through the singleton
     * Retrofit it is built once per component.
     */
    @Provides
    OkHttpClient providesOkHttpClient(Interceptor torrolioInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(torrolioInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .followSslRedirects(true)
                .build();
    }

    @Provides
    Interceptor providesInterceptor(PreferenceStore preferenceStore) {
        return new TorrolioInterceptor(preferenceStore);
    }

    @Provides
    @Singleton
    TorrolioService providesTorrolioService(Retrofit retrofit) {
        return retrofit.create(TorrolioService.class);
    }

    @Provides
    @Singleton
    FirebaseFirestore providesFirebaseFirestore() {
        return FirebaseFirestore.getInstance();
    }

    @Provides
    @Singleton
    OnboardingModel providesOnboardingModel() {
        return new OnboardingModel();
    }

    @Provides
    @Singleton
    PreferenceStore providesPreferenceStore() {
        return new PreferenceStore();
    }

    @Provides
    @Singleton
    CurrentUserSession currentUserSession() {
        return new CurrentUserSession();
    }

    @Provides
    @Singleton
    MessageManager providesMessageManager() {
        // This calls FirebaseFirestore.getInstance() directly instead of taking the provided
        // binding as a parameter, so it gets the default instance without going through the graph.
        return new MessageManager(FirebaseFirestore.getInstance());
    }

    @Provides
    @Singleton
    EventLogger providesEventLogger() {
        return new EventLogger();
    }
}
