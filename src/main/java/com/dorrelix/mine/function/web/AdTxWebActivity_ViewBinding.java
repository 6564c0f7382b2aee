/*
 * Binds the ad_webview view into AdTxWebActivity.mWebView. The view is found either in the
 * activity's decor view or in a given source view, and unbind nulls the field again.
 */
package com.dorrelix.mine.function.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;
import com.dorrelix.mine.customview.MyWebView;

public class AdTxWebActivity_ViewBinding implements Unbinder {
  private AdTxWebActivity target;

  public AdTxWebActivity_ViewBinding(AdTxWebActivity target) {
    // With only the activity given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AdTxWebActivity_ViewBinding(AdTxWebActivity target, View source) {
    this.target = target;

    // Fails at bind time if ad_webview is missing or is not a MyWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.ad_webview, "field 'mWebView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    AdTxWebActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
