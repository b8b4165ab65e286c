// Stand-in for Stetho's OkHttp interceptor (outside code that no registry serves): see README,
// "Stand-ins".
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * There is no debugger to report to, so each request is passed on unchanged.
 */
public class StethoInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
