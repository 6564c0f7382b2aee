/*
 * Checks the top-up screen's save-and-open flow. A button brings up a confirm dialog, and
 * confirming writes the QR picture to external storage and then starts WeChat's launcher activity.
 * The first test grants storage and registers WeChat with the package manager. The second first
 * denies the runtime permission through the request fragment, then grants it while WeChat stays
 * unregistered. Both tests read the same file path and the app's started-activity list, and each
 * getNextStartedActivity call removes the entry it returns.
 */
package com.jh.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The top-up screen saves the recharge QR image and opens WeChat. */
public class TopUpTest extends AppTest {
    /**
     * Registered only in the first test; without it, the second test gets a toast and no started
     * activity.
     */
    private static final ComponentName WECHAT = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    // TxMoreFragment starts it with Jump2Activity(TopUpActivity.class)
    private final TopUpActivity screen = Robolectric.buildActivity(TopUpActivity.class, new Intent(app, TopUpActivity.class)).setup().get();
    /**
     * The path the screen writes to. File.length returns 0 when the file does not exist, which the
     * denial case relies on.
     */
    private final File qr = new File(Environment.getExternalStorageDirectory(), "tcsh/充值中心.jpg");

    /** Taps the button and confirms the dialog. */
    private void saveAndOpen() {
        // Pending main-looper work runs before the dialog lookup, so the dialog this click brings
        // up is the latest one.
        screen.findViewById(R.id.fb_jump_topup).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("保存二维码图片,使用微信“扫一扫”并选择相册中的二维码图片",
                ((TextView) dialog.findViewById(R.id.msg_tint)).getText().toString());
        dialog.findViewById(R.id.dialog_postive).performClick();
    }

    @Test
    public void savesTheQrImageAndOpensWeChat() throws Exception {
        // The QR image is 70% of the screen width, truncated by the int cast; a screen 1080 px
        // wide gives 756.
        assertEquals((int) (app.getResources().getDisplayMetrics().widthPixels * 0.7),
                screen.findViewById(R.id.iv_rechage).getLayoutParams().width);
        shadowOf(app).grantPermissions(STORAGE);
        // WeChat installed (Robolectric matches even an explicit intent against the filters)
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(WECHAT);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(WECHAT, filter);
        saveAndOpen();

        assertTrue(qr.length() > 0);
        Intent weChat = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, weChat.getComponent());
        // NEW_TASK is tested bitwise, because the intent may carry other flags as well.
        assertTrue((weChat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void refusedStorageSavesNothingAndMissingWeChatIsSaid() {
        saveAndOpen();
        // With storage not granted, the confirm leads to a permission request, which shows up as a
        // started activity with the request action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // No system dialog answers the request under Robolectric, so the denial is handed directly
        // to every RxPermissions request fragment on the screen.
        for (Fragment request : screen.getFragmentManager().getFragments()) {
            if (request instanceof RxPermissions.RequestFragment) {
                request.onRequestPermissionsResult(42, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            }
        }
        assertEquals("请先同意存储权限", ShadowToast.getTextOfLatestToast());
        // Nothing was written: the file still reads as length 0.
        assertEquals(0, qr.length());

        // Storage is now granted, so the image is saved. With no WeChat activity registered, the
        // screen only shows a toast and the started list stays empty.
        shadowOf(app).grantPermissions(STORAGE);
        saveAndOpen();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(qr.length() > 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
