/*
 * Persists the user id cookie in the app's private SharedPreferences file named SharedPreferences.
 */
package com.torrolio.swurvalumni;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static final String USER_ID_COOKIE = "USER_ID_COOKIE";

    private final SharedPreferences sharedPreferences;

    /**
     * Needs TorrolioApplication.onCreate to have run first, or getContext() returns null here.
     */
    PreferenceStore() {
        this.sharedPreferences = TorrolioApplication.getContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public void setUserIdCookie(String userIdCookie) {
        // commit writes synchronously on the calling thread, so the cookie is stored when this
        // returns.
        this.sharedPreferences.edit().putString(USER_ID_COOKIE, userIdCookie).commit();
    }

    public String getUserIdCookie() {
        // Returns null until a cookie has been stored; TorrolioInterceptor then sends no cookie
        // header.
        return sharedPreferences.getString(USER_ID_COOKIE, null);
    }
}
