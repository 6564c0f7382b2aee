/*
 * Robolectric tests of the About screen against the server inherited from ServerTest. Each test
 * seeds the server's version record, stores a user, builds the activity and then checks one area:
 * the update badge, the update dialog and its download, the feedback mail, or the agreement and
 * privacy rows. Before each test the Rx schedulers are swapped for trampoline so network answers
 * arrive during setup; after each test they are reset.
 */
package com.dorrelix.mine.function.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.R;
import com.jh.watch.ServerTest;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.ApkUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends ServerTest {
    /** The version check runs on the test thread, so its answer is in once the screen is up. */
    @Before
    public void sameThread() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Granting these permissions beforehand keeps a runtime permission prompt from
        // interrupting the flows under test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void resetSchedulers() {
        // Restores the default schedulers so the trampoline does not carry over into other test
        // classes run in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** As MineFragment starts it: by name. */
    private AboutActivity about() {
        // setup() drives the activity through create, start and resume, so the version request has
        // already been made and answered when the activity is returned.
        return Robolectric.buildActivity(AboutActivity.class, new Intent().setClassName(
                ApkUtils.getAppInfo(app).getPkName(), "com.dorrelix.mine.function.about_us.AboutActivity")).setup().get();
    }

    private static void click(AboutActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as showing a dialog or
        // toast, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void seedVersionCode(int code) {
        // Both version fields change together under the state's lock, so a request served at the
        // same moment never sees a code without its matching name.
        synchronized (server.state()) {
            server.state().root().getAsJsonObject("version").addProperty("version_code", code);
            // Codes above 15 are paired with name 1.1 and others with 1.0; seeding 16 gives 1.1,
            // which the update dialog title then shows.
            server.state().root().getAsJsonObject("version").addProperty("android_version", code > 15 ? "1.1" : "1.0");
        }
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdateAndDownloadsIt() {
        // 16 is above the app's versionCode of 15, so the badge shows and the check offers version
        // 1.1.
        seedVersionCode(16);
        storeUser("u1000000001");
        AboutActivity activity = about();
        assertEquals("儿童手表(V1.0)", ((TextView) activity.findViewById(R.id.tv_about_version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_module_mine_update).getVisibility());

        click(activity, R.id.ll_check_updata);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本更新1.1", ((TextView) dialog.findViewById(com.lk.baselibrary.R.id.tv_simple_new_title)).getText().toString());
        dialog.findViewById(com.lk.baselibrary.R.id.tv_simple_new_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The reference taken from the first click still works after reopening, which shows that
        // the second click shows the same Dialog instance again.
        click(activity, R.id.ll_check_updata);
        dialog.findViewById(com.lk.baselibrary.R.id.tv_simple_new_sure).performClick();
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one enqueued request, carrying the 1.1 apk address, shows that the sure button
        // starts the download once and that cancel started none.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://download.watchservice.example/tcsh-1.1.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("正在下载新版本…", ShadowToast.getTextOfLatestToast());
    }

    /** Not newer than the app (versionCode 15), or refused by the server: no update to offer. */
    @Test
    public void noNewerVersionSaysThereIsNoUpdate() {
        seedVersionCode(15);
        storeUser("u1000000001");
        AboutActivity current = about();
        // The first screen has already received the answer for 15 before the reseed. The second is
        // built for an openid the server does not know, so its request is refused even though 16
        // is now stored, and both screens must show no badge.
        seedVersionCode(16);
        UserInfo stranger = new UserInfo();
        stranger.setOpenid("u-unknown");
        MyApplication.getAppComponent().getDataCache().setUser(stranger);
        AboutActivity refused = about();
        for (AboutActivity activity : new AboutActivity[]{current, refused}) {
            assertEquals(View.GONE, activity.findViewById(R.id.iv_module_mine_update).getVisibility());
            click(activity, R.id.ll_check_updata);
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
            // Either no dialog was ever shown or the latest one is closed; a dialog still showing
            // would mean an update was offered.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void feedbackWritesAMailAndTheRowsOpenTheAgreementAndPrivacyPages() {
        storeUser("u1000000001");
        AboutActivity activity = about();
        click(activity, R.id.ll_feedback_feedback);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The mail intent arrives wrapped in a chooser, so the SENDTO intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals("feedback@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("儿童手表意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        int[] rows = {R.id.lin_user_server, R.id.lin_privacy_policy};
        // Rows map to WEBTYPE values in order: user agreement sends 3 and privacy policy sends 5,
        // the types WebPagesTest maps to the agreement page and the privacy page.
        int[] types = {3, 5};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals("com.dorrelix.mine.function.web.WebActivity", page.getComponent().getClassName());
            assertEquals(types[i], page.getIntExtra("WEBTYPE", 0));
        }
    }
}
