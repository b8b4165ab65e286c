/*
 * Sets up app-wide services at process start: it publishes itself as a static context, starts
 * Crashlytics, builds the Dagger component and starts OneSignal push handling. Activities fetch
 * the component through getComponent to inject themselves, as MainActivity does.
 */
package com.torrolio.swurvalumni;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class TorrolioApplication extends MultiDexApplication {

  private static Context applicationContext;
  protected ApplicationComponent component;

  public static Context getContext() {
    return applicationContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first so objects the component builds, such as PreferenceStore, can reach getContext.
    TorrolioApplication.applicationContext = this;
    Fabric.with(this, new Crashlytics());

    initComponent();
    OneSignal.startInit(this)
        .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        .unsubscribeWhenNotificationsAreDisabled(true)
        .init();
  }

  /**
   * Protected, together with the public getApplicationModule, so a subclass can supply a different
   * module.
   */
  protected void initComponent() {
    component = DaggerApplicationComponent.builder()
        .applicationModule(getApplicationModule())
        .build();
  }

  public ApplicationComponent getComponent() {
    return component;
  }

  public ApplicationModule getApplicationModule() {
    return new ApplicationModule(this);
  }
}
