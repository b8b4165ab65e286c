/*
 * Looks up the WebView in a WebViewFragment's view and stores it in userWebView; unbind nulls that
 * field and throws if the binding was already cleared. A missing id, or a view with that id that
 * is not a WebView, makes the constructor throw.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolio.swurvalumni.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.userWebView = Utils.findRequiredViewAsType(source, R.id.user_webview, "field 'userWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userWebView = null;
  }
}
