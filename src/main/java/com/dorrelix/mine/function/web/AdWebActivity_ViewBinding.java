/*
 * Binds AdWebActivity's web view and back button, and routes back-button clicks to
 * AdWebActivity.back. unbind clears both fields, removes the click listener, and throws if called
 * twice.
 */
package com.dorrelix.mine.function.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class AdWebActivity_ViewBinding implements Unbinder {
  private AdWebActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the target's fields are
   * nulled.
   */
  private View btnBackView;

  public AdWebActivity_ViewBinding(AdWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdWebActivity_ViewBinding(final AdWebActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.ad_webview, "field 'mWebView'", WebView.class);
    // Looking the view up first and casting afterwards lets the error message name both the field
    // and the back method that depend on btn_back.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap triggers back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.btnBack = null;

    // Removes the listener so the button no longer holds a reference to the unbound activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
