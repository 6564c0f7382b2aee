/*
 * Full-screen page without a title bar that loads the "adUrl" extra in a WebView. A loading dialog
 * covers each page from start to finish. A floating back button walks back through web history
 * before finishing, and it is made visible again whenever the activity receives an unhandled
 * touch-down.
 */
package com.dorrelix.mine.function.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.utils.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * APP内部广告
 */
public class AdWebActivity extends BaseActivity {

    @BindView(R.id.ad_webview)
    WebView mWebView;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    private String url = "";
    private String title = "广告";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_ad_web);

        StatusBarUtil.immersiveOnlyStatus(AdWebActivity.this);
        // FLAG_FULLSCREEN hides the status bar. FLAG_ALT_FOCUSABLE_IM changes how the window
        // interacts with the input method, and both flags are set in one call.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        url = getIntent().getStringExtra("adUrl");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The back button starts visible on every launch.
        btnBack.setVisibility(View.VISIBLE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including redirects, and onPageFinished dismisses the
                // dialog. A load cancelled by onReceivedSslError aborts that page instead.
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }
        });

        mWebView.loadUrl(url);

    }

    private void showBackBtn() {
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (btnBack.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnBack.setVisibility(View.GONE);
                        }
                    });
                }

            }
        }, 5000);
    }

    @OnClick(R.id.btn_back)
    void back(View view) {
        // Reached from the btn_back click wired in the binding class. It goes back while web
        // history remains and otherwise closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches no view consumed. Only ACTION_DOWN re-shows the
        // button, and other actions pass straight to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            btnBack.setVisibility(View.VISIBLE);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before destruction so it does not outlive the window.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

}
