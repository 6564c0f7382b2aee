/*
 * Tests of the login choice screen, which is built anew for each test. The two agreement phrases
 * are clickable spans that open the web screen with WEBTYPE 3 and 5, and ticking the consent box
 * stores agree_protocol at once. Until the box is ticked, WeChat and phone login only show a
 * toast. click and chooseInDialog press a view and hand back the next started Intent, or null.
 * chooseInDialog opens the dialog from tv_user_book first and checks that the choice closes it.
 */
package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jh.watch.wxapi.ChooseLoginActivity;
import com.jh.watch.wxapi.WXEntryActivity;
import com.lk.baselibrary.utils.SpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login screen's agreement, consent and ways to log in. */
public class ChooseLoginTest extends ServerTest {
    /**
     * The toast shown when a login is tried before the box is ticked.
     */
    private static final String AGREE_FIRST = "请先同意用户协议和隐私政策";
    /**
     * A field initialiser runs for each test, so every test gets its own created, started and
     * resumed screen.
     */
    private final ChooseLoginActivity screen = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();

    /** ButterKnife's debouncing takes clicks again once the main looper has run. */
    private Intent click(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Null when the click started nothing; reading the Intent removes it from the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent chooseInDialog(int id) {
        // tv_user_book starts no screen itself; it only shows the dialog.
        assertNull(click(R.id.tv_user_book));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        // Any choice closes the dialog, whether or not consent was given.
        assertFalse(dialog.isShowing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void agreementLinksOpenTheirPagesAndTickingRecordsConsent() {
        TextView agreement = screen.findViewById(R.id.tv_agree_with_privacy);
        Spanned text = (Spanned) agreement.getText();
        String[] phrases = {"用户协议", "隐私政策"};
        // Paired with phrases by index: the first phrase opens type 3, the second type 5.
        int[] webTypes = {3, 5};
        for (int i = 0; i < 2; i++) {
            int start = text.toString().indexOf(phrases[i]);
            // Looks up spans over four characters from each phrase's start, which is the length of
            // both phrases, and clicks the first span found.
            text.getSpans(start, start + 4, ClickableSpan.class)[0].onClick(agreement);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals("com.dorrelix.mine.function.web.WebActivity", page.getComponent().getClassName());
            assertEquals(webTypes[i], page.getIntExtra("WEBTYPE", 0));
        }

        // Consent is written as soon as the box changes, with no button press.
        assertFalse(SpHelper.init(app).getBoolean("agree_protocol", false));
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        assertTrue(SpHelper.init(app).getBoolean("agree_protocol", false));
    }

    @Test
    public void weChatAndPhoneLoginWaitForConsentAndTheDialogOffersBothWays() {
        assertNull(click(R.id.btn_login_wechat));
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
        assertNull(chooseInDialog(R.id.tv_login_phone));
        // The phone choice was refused as well, so two toasts have been shown, one for each
        // refused attempt.
        assertEquals(2, ShadowToast.shownToastCount());

        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        // Once consent is given, WeChat login goes straight to WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), click(R.id.btn_login_wechat).getComponent().getClassName());
        int[] choices = {R.id.tv_login_phone, R.id.tv_login_account};
        // Paired with choices by index: phone login gives LOGIN_TYPE 4 and account login gives 3.
        int[] loginTypes = {4, 3};
        for (int i = 0; i < 2; i++) {
            Intent login = chooseInDialog(choices[i]);
            assertEquals("com.jh.watch.login.LoginActivity", login.getComponent().getClassName());
            assertEquals(loginTypes[i], login.getIntExtra("LOGIN_TYPE", 0));
        }
    }
}
