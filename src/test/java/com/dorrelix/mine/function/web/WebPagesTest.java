/*
 * Robolectric tests of the web screens. WebActivity loads a server page chosen by an integer
 * WEBTYPE, or an ad address with a title. AdTxWebActivity shows an ad titled from the page, hands
 * payment-scheme links to an installed app and offers copy-link and open-in-browser from a menu.
 * AdWebActivity shows an ad full screen with its own back button. Each test builds an activity
 * through setup() and then calls the WebView's clients or clicks views directly, reading the
 * results from Robolectric shadows.
 */
package com.dorrelix.mine.function.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrelix.mine.R;
import com.jh.watch.ServerTest;
import com.lk.baselibrary.TestActivity;
import com.lk.baselibrary.utils.ApkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WebPagesTest extends ServerTest {
    /**
     * DETAIL is used both as the page the user has moved on to inside the ad and as an ordinary
     * link that the WebView should load itself.
     */
    private static final String AD = "https://ad.example/summer";
    private static final String DETAIL = "https://ad.example/summer/detail";

    /** As ChooseLoginActivity, UserProtocolDialog and TxNewHomeFragment start it: by name. */
    private Intent webByName() {
        // Naming the component by string rather than by class literal reaches the activity the way
        // its callers do; the first test checks that the package manager resolves it.
        return new Intent().setComponent(new ComponentName(ApkUtils.getAppInfo(app).getPkName(),
                "com.dorrelix.mine.function.web.WebActivity"));
    }

    private static String titleBar(Activity activity) {
        return ((TextView) activity.findViewById(com.lk.baselibrary.R.id.tv_titlebar_name)).getText().toString();
    }

    @Test
    public void webActivityOpensTheServersPageOfEachType() {
        assertNotNull(app.getPackageManager().resolveActivity(webByName(), 0));
        // Indexed by type minus one: WEBTYPE 1 to 5 map in order to these paths under the server's
        // base, so type 3 loads the third, the user agreement.
        String[] pages = {"getway/changjianwenti_tx", "getway/shiyongshuoming_tx", "getway/useragreement_tx",
                "getway/qrcode_tx", "getway/privacypolicy"};
        for (int type = 1; type <= 5; type++) {
            WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                    webByName().putExtra("WEBTYPE", type)).setup().get();
            // getLastLoadedUrl returns the address passed to loadUrl while the activity was being
            // set up.
            assertEquals(server.url() + pages[type - 1], shadowOf((WebView) activity.findViewById(R.id.webview_mine)).getLastLoadedUrl());
        }
        // AboutActivity's way
        WebActivity.newIntent(Robolectric.buildActivity(TestActivity.class).setup().get(), 5);
        // newIntent starts the activity itself, so the intent is read back from the application
        // shadow instead of from a return value.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("WEBTYPE", 0));
    }

    @Test
    public void webActivityOpensAnAdPageWithLoadingUntilItFinishes() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                webByName().putExtra("adUrl", AD).putExtra("adTitle", "暑期活动")).setup().get();
        WebView web = activity.findViewById(R.id.webview_mine);
        assertEquals(AD, shadowOf(web).getLastLoadedUrl());
        assertEquals("暑期活动", titleBar(activity));

        // The shadow WebView loads nothing, so the test fires the client callbacks itself:
        // onPageStarted must show the loading dialog and onPageFinished must close it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, AD, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client.onPageFinished(web, AD);
        assertFalse(loading.isShowing());
        // The title bar's left button finishes the activity.
        activity.findViewById(com.lk.baselibrary.R.id.btn_titlebar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    /** As TxNewHomeFragment starts it from a banner or a marquee item. */
    private AdTxWebActivity adTx() {
        return Robolectric.buildActivity(AdTxWebActivity.class, new Intent(app, AdTxWebActivity.class)
                .putExtra("adUrl", AD).putExtra("adTitle", "暑期活动")).setup().get();
    }

    @Test
    public void adTxWebActivityLoadsTheAdAndHandsPayLinksToTheirApps() {
        AdTxWebActivity activity = adTx();
        WebView web = activity.findViewById(R.id.ad_webview);
        assertEquals(AD, shadowOf(web).getLastLoadedUrl());
        assertEquals("暑期活动", titleBar(activity));
        // A title reported by the page replaces the one passed in the intent.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "夏令营报名");
        assertEquals("夏令营报名", titleBar(activity));

        // WeChat is installed: an activity of its takes its links; Alipay is not
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.PayActivity");
        IntentFilter weixinLinks = new IntentFilter(Intent.ACTION_VIEW);
        weixinLinks.addCategory(Intent.CATEGORY_DEFAULT);
        weixinLinks.addDataScheme("weixin");
        // A fake activity with a VIEW filter for the weixin scheme makes such links resolvable.
        // checkActivities(true) makes startActivity fail for any intent that no activity resolves,
        // so only resolvable links can start something.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, weixinLinks);
        shadowOf(app).checkActivities(true);

        WebViewClient client = shadowOf(web).getWebViewClient();
        String weixin = "weixin://wap/pay?prepayid=wx1";
        // Returning true means the WebView does not load the link; the link goes out instead as a
        // VIEW intent carrying the same data.
        assertTrue(client.shouldOverrideUrlLoading(web, weixin));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(weixin, started.getDataString());
        // An ordinary https link returns false, so the WebView loads it itself and no activity is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(web, DETAIL));

        // No activity takes alipays links, so the link is still consumed but only the install
        // prompt toast appears and nothing starts.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1"));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void adTxWebActivityMenuCopiesTheShownLinkOrOpensItInABrowser() {
        AdTxWebActivity activity = adTx();
        // The menu acts on the WebView's current address rather than the intent's; pushing DETAIL
        // into history makes DETAIL the current one.
        shadowOf((WebView) activity.findViewById(R.id.ad_webview)).pushEntryToHistory(DETAIL);
        View menu = activity.findViewById(com.lk.baselibrary.R.id.btn_titlebar_right);
        menu.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_pop_copy_link).performClick();
        assertFalse(popup.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DETAIL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已经成功复制到剪贴板", ShadowToast.getTextOfLatestToast());

        menu.performClick();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_pop_open_browser).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(DETAIL, browser.getDataString());
    }

    @Test
    public void adWebActivityShowsTheAdFullScreenAndItsBackButtonGoesBackThenCloses() {
        AdWebActivity activity = Robolectric.buildActivity(AdWebActivity.class,
                new Intent(app, AdWebActivity.class).putExtra("adUrl", AD)).setup().get();
        WebView web = activity.findViewById(R.id.ad_webview);
        assertEquals(AD, shadowOf(web).getLastLoadedUrl());
        // No title bar is inflated, and the window carries FLAG_FULLSCREEN.
        assertNull(activity.findViewById(com.lk.baselibrary.R.id.rl_titlebar));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View back = activity.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());

        // With history AD then DETAIL, the first back click goes back to AD without finishing. The
        // second click has no earlier page left, so it finishes the activity.
        shadowOf(web).pushEntryToHistory(AD);
        shadowOf(web).pushEntryToHistory(DETAIL);
        back.performClick();
        assertEquals(AD, web.getUrl());
        assertFalse(activity.isFinishing());
        // Idling the looper lets anything the first back click posted run before the second click.
        ShadowLooper.idleMainLooper();
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
