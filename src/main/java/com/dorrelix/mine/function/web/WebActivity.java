/*
 * General-purpose in-app web page. A WEBTYPE extra from 1 to 5 selects a fixed server page under
 * BaseUrl together with its title, and any other value falls back to the "adUrl" and "adTitle"
 * extras. When launched with fromRegister or isFromLogin, the status bar and title bar switch to a
 * white style with dark text. A loading dialog covers each page from start to finish and is also
 * dismissed on stop and destroy.
 */
package com.dorrelix.mine.function.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.utils.StatusBarUtil;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webview_mine)
    WebView mWebView;

    /**
     * Extra key shared by newIntent, which writes the page type, and onCreate, which reads it.
     */
    private static final String WEBTYPE = "WEBTYPE";
    private boolean isFromRegister = false;
    private boolean isFromLogin = false;
    private String url = "";
    private String title = "广告";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFromRegister = getIntent().getBooleanExtra("fromRegister", false);
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        // Status bar styling is applied before the layout is set, and title bar styling after it.
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes the status bar icons dark so they stay visible on
        // white, and it replaces any other system UI flags on the decor view.
        if (isFromRegister || isFromLogin) {
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.module_mine_activity_web);
        if (isFromRegister || isFromLogin) {
            titlebarView.setColor(R.color.white);
            titlebarView.setTitleColor(R.color.c_131313);
            titlebarView.setLeftBtnImage(R.drawable.icon_black_return);

        }
        url = getIntent().getStringExtra("adUrl");
        title = getIntent().getStringExtra("adTitle");
        titlebarSetLeftFinish();

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A fixed text zoom of 100 keeps page text at its designed size regardless of the system
        // font scale.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setTextZoom(100);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }
        });

        // Defaults to 0 when the extra is absent, which selects the default branch. For example,
        // newIntent(ctx, 3) titles the bar "用户服务协议" and loads BaseUrl.getUrl() +
        // "getway/useragreement_tx".
        int type = getIntent().getIntExtra(WEBTYPE, 0);
        switch (type) {
            case 1:
                titlebarView.setTitle(R.string.module_mine_about_question);
                mWebView.loadUrl(BaseUrl.getUrl()+"getway/changjianwenti_tx");
                break;
            case 2:
                titlebarView.setTitle(R.string.module_mine_about_use);
                mWebView.loadUrl(BaseUrl.getUrl()+"getway/shiyongshuoming_tx");
                break;
            case 3:
                titlebarView.setTitle("用户服务协议");
                mWebView.loadUrl(BaseUrl.getUrl()+"getway/useragreement_tx");
                break;
            case 4:
                titlebarView.setTitle("二维码丢失？");
                mWebView.loadUrl(BaseUrl.getUrl()+"getway/qrcode_tx");
                break;
            case 5:
                titlebarView.setTitle("隐私政策");
                mWebView.loadUrl(BaseUrl.getUrl()+"getway/privacypolicy");
                break;
            default:
                // With no "adUrl" extra nothing is loaded and the title is left unchanged. The
                // title used here may itself be null if "adTitle" was not passed.
                if (url != null) {
                    titlebarView.setTitle(title);
                    mWebView.loadUrl(url);
                }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the dialog when another screen covers this one mid-load. A later onPageFinished
        // simply dismisses it again.
        dismissLoadingDialog();
    }

    /**
     * Sets only WEBTYPE, so types outside 1 to 5 reach the default branch without "adUrl" and load
     * nothing.
     */
    public static void newIntent(Context context, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEBTYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing, for example after a load that never finished, before
        // the window is destroyed.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
