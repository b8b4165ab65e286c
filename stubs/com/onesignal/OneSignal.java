// Stand-in for the OneSignal push SDK (a push service that can't be had): see README, "Stand-ins".
package com.onesignal;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * init() gives this device a push id; postNotification keeps and logs each notification instead
 * of delivering it.
 */
public class OneSignal {

  public enum OSInFocusDisplayOption {
    Notification
  }

  public interface PostNotificationResponseHandler {
  }

  private static String userId;

  private static final List<JSONObject> postedNotifications =
      Collections.synchronizedList(new ArrayList<JSONObject>());

  public static Builder startInit(Context context) {
    return new Builder();
  }

  public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
    return new OSPermissionSubscriptionState();
  }

  public static void postNotification(JSONObject notification,
      PostNotificationResponseHandler handler) {
    postedNotifications.add(notification);
    Log.i("OneSignal", "notification " + notification);
  }

  public static List<JSONObject> getPostedNotifications() {
    return postedNotifications;
  }

  public static class Builder {
    public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
      return this;
    }

    public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
      return this;
    }

    public void init() {
      if (userId == null) {
        userId = UUID.randomUUID().toString();
      }
    }
  }

  public static class OSPermissionSubscriptionState {
    public OSSubscriptionState getSubscriptionStatus() {
      return new OSSubscriptionState();
    }
  }

  public static class OSSubscriptionState {
    /**
     * The device's push id, null until init() has run.
     */
    public String getUserId() {
      return userId;
    }
  }
}
