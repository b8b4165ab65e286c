/*
 * Attaches the stored user id as a user_sid cookie to each OkHttp request and records the URL of
 * the request that produced the response.
 */
package com.torrolio.swurvalumni;

import android.support.annotation.NonNull;

import java.io.IOException;

import lombok.Data;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Data
public class TorrolioInterceptor implements Interceptor {

  private String requestUrl;

  private final PreferenceStore preferenceStore;

  TorrolioInterceptor(PreferenceStore preferenceStore) {
    this.preferenceStore = preferenceStore;
  }

  @Override
  public Response intercept(@NonNull Chain chain) throws IOException {
    String userIdCookie = preferenceStore.getUserIdCookie();

    Request request = chain.request();
    // For a stored value abc the header is cookie: user_sid=abc; with no stored value the request
    // goes on without it.
    if (userIdCookie != null) {
      request = request.newBuilder().addHeader("cookie", "user_sid=" + userIdCookie).build();
    } else {
      request = request.newBuilder().build();
    }

    Response response = chain.proceed(request);
    // response.request() can differ from the outgoing request after redirects, so this keeps the
    // final URL, readable through the Lombok getter getRequestUrl.
    setRequestUrl(response.request().url().toString());
    return response;
  }
}
