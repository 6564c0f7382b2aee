/*
 * Shows a web page named by the "adUrl" and "adTitle" intent extras, inside a MyWebView under a
 * title bar. The left button steps back through web history, the close-all button finishes the
 * activity, and the right button opens a BrowerPopupWindow. The popup reports the user's choice
 * through onItemClick, which either copies the current page URL to the clipboard or opens it in an
 * external browser. Links with payment app schemes are handed to other apps by MyWebviewClient,
 * and any SSL error cancels the load.
 */
package com.dorrelix.mine.function.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.customview.BrowerPopupWindow;
import com.dorrelix.mine.customview.MyWebView;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.ToastUtil;

/**
 * APP内部广告
 */
public class AdTxWebActivity extends BaseActivity implements BrowerPopupWindow.OnBrowerPopItemClickListener {

    @BindView(R.id.ad_webview)
    MyWebView mWebView;

    /**
     * Both defaults are overwritten in onCreate by the intent extras, which are null when the
     * caller did not set them.
     */
    private String url = "";
    private String title = "广告";
    private ClipboardManager clipboardManager;
    private BrowerPopupWindow mBrowerPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_ad_web);
        // May be null if the service is unavailable, which is why copyLink checks it before use.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        titlebarView.setLeftTitle();

        // 右上角按钮
        titlebarView.setRightBtnImageWithMargin(R.drawable.icon_operation, 12);
        // The popup is created eagerly, anchored to the right title-bar button; rightClick
        // recreates it only if it is null.
        mBrowerPopWindow = new BrowerPopupWindow(this, titlebarView.getBtnRight(), this);
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                back();
            }

            @Override
            public void rightClick() {
                if (null == mBrowerPopWindow) {
                    mBrowerPopWindow = new BrowerPopupWindow(AdTxWebActivity.this, titlebarView.getBtnRight(), AdTxWebActivity.this);
                    // Shows the popup only when it is not already showing, so repeated taps do not
                    // stack windows.
                    if (!mBrowerPopWindow.isShowing()) {
                        mBrowerPopWindow.showPosition();
                    }

                } else {
                    if (!mBrowerPopWindow.isShowing()) {
                        mBrowerPopWindow.showPosition();
                    }
                }

            }
        });
        titlebarView.showShutAllBtn(new TitlebarView.BtnShutAllClickListener() {
            @Override
            public void shutClick() {
                finish();
            }
        });

        title = getIntent().getStringExtra("adTitle");
        url = getIntent().getStringExtra("adUrl");
        // This title stays until the page reports its own through onReceivedTitle.
        titlebarView.setTitle(this.title);

        WebSettings settings = mWebView.getSettings();
        // 设置webview推荐使用的窗口
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With the wide viewport enabled, overview mode zooms the page out to fit the screen
        // width.
        settings.setLoadWithOverviewMode(true);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // Lets page scripts open new windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String webtitle) {
                // Null or empty page titles are ignored, so the extra's title remains in that
                // case.
                if (webtitle != null && !webtitle.equals("")) {
                    titlebarView.setTitle(webtitle);
                }
                super.onReceivedTitle(view, webtitle);
            }

        });

        // Subclasses MyWebviewClient, so payment-scheme interception still applies. The start and
        // finish overrides only delegate to it.
        mWebView.setWebViewClient(new MyWebviewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Aborts the load on any SSL error instead of proceeding, so pages with
                // certificate problems never display.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebView.loadUrl(url);

    }

    /**
     * Steps back in WebView history while there is any, and finishes the activity only when none
     * remains. Used by both the title bar's left button and the system back key.
     */
    void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String wxUrl) {
            Log.d("wxUrl", "url:" + wxUrl);
            if (wxUrl.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(wxUrl));
                AdTxWebActivity.this.startActivity(intent);
                return true;
            } else if (wxUrl.startsWith("alipays:") || wxUrl.startsWith("alipay")) {
                try {
                    AdTxWebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(wxUrl)));

                } catch (Exception e) {
                    ToastUtil.toastShort("请先安装支付宝");
                }
                return true;
            }

            // Other URLs fall through to the default, which returns false and lets the WebView
            // load them in place.
            return super.shouldOverrideUrlLoading(view, wxUrl);
        }

        @Override

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onTouchEvent(event);
    }


    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog from BaseActivity before destruction so it is not left
        // attached to a dying window.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 点击事件
     *
     * @param action
     */
    @Override
    public void onItemClick(int action) {
        // Any action other than ACTION_LINK or ACTION_BROWSER is ignored.
        if (action == BrowerPopupWindow.ACTION_LINK) {
            copyLink();
        } else if (action == BrowerPopupWindow.ACTION_BROWSER) {
            openBrowser();
        }
    }

    /**
     * 打开浏览器
     */
    private void openBrowser() {
        // Uses the WebView's current URL, not the one from the intent, so after navigating the
        // user gets the page actually shown. It also overwrites the url field.
        url = mWebView.getUrl();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * 复制链接
     */
    private void copyLink() {
        // Does nothing, with no message, when no clipboard service was obtained.
        if (null != clipboardManager) {
            url = mWebView.getUrl();
            // The label names the clip; only the URL text is the clip's content.
            ClipData clip = ClipData.newPlainText("广告链接", url);
            // 将ClipData内容放到系统剪贴板里。
            clipboardManager.setPrimaryClip(clip);
            ToastUtil.toastShort("链接已经成功复制到剪贴板");
        }
    }

}
