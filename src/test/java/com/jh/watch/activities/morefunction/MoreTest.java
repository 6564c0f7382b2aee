/*
 * Robolectric tests that sync a user's watches from the test server, open MoreActivity, and
 * compare its function grid and settings panel with the server's shared state. Helpers flatten the
 * grid rows into entry views, read label texts and the refuse-call switch drawable, and confirm
 * the latest MaterialDialog. Other helpers read the ring counter and settings from the server's
 * watch record while holding the state's lock, because the server answers on another thread. Tests
 * that change the server, by marking the watch off or removing a link, undo it in finally blocks
 * so later tests start from the seeded state.
 */
package com.jh.watch.activities.morefunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jh.watch.R;
import com.jh.watch.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The more screen's function grid and the watch's settings, against the server. */
public class MoreTest extends ServerTest {
    /**
     * Package-visible so UnbindTest reuses the same IMEIs; WATCH is the watch whose settings and
     * ring count these tests check.
     */
    static final String WATCH = "860000000000001";
    static final String OTHER_WATCH = "860000000000002";
    private MoreActivity screen;

    /**
     * The sync runs before the activity is built, so the account and current watch are already in
     * place; setup() takes the screen through create, start and resume.
     */
    private void open(String openid, String imei) {
        syncWatches(openid, imei);
        screen = Robolectric.buildActivity(MoreActivity.class, new Intent()).setup().get();
    }

    /**
     * Collects the cells of every row of ll_functions, row by row, so a list index matches reading
     * order across the grid; the first test's screens array and names() rely on that order.
     */
    private List<TextView> entries() {
        List<TextView> list = new ArrayList<>();
        ViewGroup rows = screen.findViewById(R.id.ll_functions);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                list.add((TextView) row.getChildAt(i));
            }
        }
        return list;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (TextView entry : entries()) {
            names.add(entry.getText().toString());
        }
        return names;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the switch's drawable was created from, through Robolectric's
     * shadow, so tests can compare it with R.drawable.ic_toggle_on or ic_toggle_off.
     */
    private int toggle() {
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_refuse_right)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Static so UnbindTest reuses it; it clicks the positive button of whatever dialog opened
     * last, which must be a MaterialDialog or the cast fails.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * A missing rings field counts as 0, so the first find-device command on a fresh seed moves
     * this from 0 to 1.
     */
    private int rings() {
        synchronized (server.state()) {
            JsonObject w = server.state().watch(WATCH);
            return w.has("rings") ? w.get("rings").getAsInt() : 0;
        }
    }

    /**
     * Throws if the watch has no settings object or no such key, so call it only while the seeded
     * settings exist.
     */
    private int setting(String key) {
        synchronized (server.state()) {
            return server.state().watch(WATCH).getAsJsonObject("settings").get(key).getAsInt();
        }
    }

    @Test
    public void gridOpensEachFunctionAndFindsTheWatch() {
        open("u1000000001", WATCH);
        // The volume label is filled only when the settings answer arrives, so this wait means the
        // screen has loaded.
        waitFor(() -> !text(R.id.tv_voice_value).isEmpty());
        assertEquals(Arrays.asList("视频通话", "体温", "远程拍照", "查找设备", "计步", "话费流量查询", "爱心奖励", "充值中心",
                "远程监听", "通讯录", "SOS号码", "上课禁用", "闹钟提醒"), names());
        // Thirteen entries are spread over four rows, against a single row for the four entries in
        // the capabilities test.
        assertEquals(4, ((ViewGroup) screen.findViewById(R.id.ll_functions)).getChildCount());

        String pkg = "com.midezo.deviceinfo.activity.";
        // Indexed like the grid; the null marks the find-device entry, which asks for confirmation
        // instead of opening a screen and is checked at the end.
        String[] screens = {"video_call.VideoCallActivity", "temperature.TemperatureActivity", "take_photo.TakePhotoActivity",
                null, "mio_pacer.MioPacerActivity", "check_traffic.CheckTrafficActivity", "love_reward.LoveRewardActivity",
                "topup_center.TopUpActivity", "monitor_watch.MonitorActivity", "contact.DeviceContactActivity",
                "sos_number.SosNumberActivity", "no_disturb.NoDisturbActivity", "voice_remind.VoiceRemindActivity"};
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes the intent from the queue, so each click's intent is the
        // one read right after it.
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                entries().get(i).performClick();
                Intent intent = shadowOf(app).getNextStartedActivity();
                assertEquals(pkg + screens[i], intent.getComponent().getClassName());
                started.add(intent);
            }
        }
        // started skips the null, so its indexes shift after the fourth cell: started.get(4) is
        // the traffic screen at grid index 5, and started.get(7) is the monitor screen at grid
        // index 8.
        assertEquals(WATCH, started.get(0).getStringExtra("imei"));
        assertTrue(started.get(2).getBooleanExtra("more_to_photo", false));
        assertTrue(started.get(4).getBooleanExtra("more_to_traffic", false));
        // Builds the monitor screen from the intent the grid sent, to check that it shows the
        // entry's label as its title.
        assertEquals("远程监听", Robolectric.buildActivity(com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity.class,
                started.get(7)).setup().get().getTitle().toString());

        // After the find-device command is confirmed, the server's ring count rises by exactly one
        // and an AlertDialog reports that the command was sent.
        int rings = rings();
        entries().get(3).performClick();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("查找设备指令已下发", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(rings + 1, rings());
    }

    @Test
    public void settingsFollowTheWatchAndShutdownTurnsItOff() {
        open("u1000000001", WATCH);
        waitFor(() -> !text(R.id.tv_voice_value).isEmpty());
        // The seeded watch starts with the strange-call switch on, volume 4 and the seeded mode
        // label.
        assertEquals(R.drawable.ic_toggle_on, toggle());
        assertEquals("4", text(R.id.tv_voice_value));
        assertEquals("省电模式", text(R.id.tv_mode_value));

        // Tapping the row flips the switch only after the server accepts it, so the drawable
        // turning off coincides with rejectStrangeCall becoming 0.
        screen.findViewById(R.id.ll_refuse_call_watch).performClick();
        waitFor(() -> toggle() == R.drawable.ic_toggle_off);
        assertEquals(0, setting("rejectStrangeCall"));

        screen.findViewById(R.id.ll_voice_right).performClick();
        MaterialDialog volume = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Volume 4 is preselected at index 3, so position p in the list is volume p+1, and
        // clicking position 1 sends volume 2.
        assertEquals(3, volume.getSelectedIndex());
        // Idling lets the dialog's RecyclerView lay out its rows; before that,
        // findViewHolderForAdapterPosition has nothing to return.
        ShadowLooper.idleMainLooper();
        volume.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> text(R.id.tv_voice_value).equals("2"));
        assertEquals(2, setting("volume"));

        screen.findViewById(R.id.ll_mode_right).performClick();
        assertEquals("com.midezo.deviceinfo.activity.locationmode.LocationModeActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Confirming this button makes the server mark the watch with an off field, which the
        // block below waits for.
        screen.findViewById(R.id.device_msg_btn_unbind_device).performClick();
        confirm();
        // a watch that is off answers no command: no search, no confirmation
        try {
            // While the watch is off, the find-device command is confirmed but refused: no
            // AlertDialog appears and the ring count stays the same.
            waitFor(() -> server.state().watch(WATCH).has("off"));
            int rings = rings();
            entries().get(3).performClick();
            confirm();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            settle(); // the refused answer comes back before the watch is on again
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals(rings, rings());
        } finally {
            // Removing off under the lock puts the watch back on for other tests even when an
            // assertion above fails.
            synchronized (server.state()) {
                server.state().watch(WATCH).remove("off");
            }
        }
    }

    @Test
    public void capabilitiesHideEntriesAndRowsAndARefusedWatchShowsNothing() {
        // the second watch lacks photo, traffic, top-up, temperature and every custom function; once synced, it is
        // unbound elsewhere: the server refuses, nothing is shown and no setting can be sent
        JsonObject link = server.state().link("u1000000001", OTHER_WATCH);
        syncWatches("u1000000001", OTHER_WATCH);
        // The link is removed only after the sync, so the app still lists the watch while the
        // server now refuses its requests.
        server.state().array("links").remove(link);
        try {
            // Built without open() so the removed link is not synced again.
            screen = Robolectric.buildActivity(MoreActivity.class, new Intent()).setup().get();
            assertEquals(Arrays.asList("视频通话", "查找设备", "计步", "爱心奖励"), names());
            // The four entries left fit in one row, and the refuse-call row and the shutdown
            // button are hidden for this watch.
            assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_functions)).getChildCount());
            assertEquals(View.GONE, screen.findViewById(R.id.rlt_refuse_call).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.device_msg_btn_unbind_device).getVisibility());

            // Once the refusal closes the loading dialog, the volume stays empty, and tapping the
            // volume and refuse rows opens no dialog.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("", text(R.id.tv_voice_value));
            screen.findViewById(R.id.ll_voice_right).performClick();
            screen.findViewById(R.id.ll_refuse_right).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restores the same link object in finally, so the seed's links are whole again for
            // the next test.
            server.state().array("links").add(link);
        }
    }
}
