/*
 * Exercises the video call screen, the member-choice screen and the call screen under Robolectric
 * against ServerTest's server, with one watch synced to the first account before each test. Tests
 * place and receive calls, then check both the watch's row in the local database and what the
 * server recorded. A finished call stays in that row (video id, talk time, wait time) until the
 * video screen reports it and clears the id. Member changes go through changeMembers, which passes
 * the result between the two activities by hand. Call timers are driven by advancing the main
 * looper's clock.
 */
package com.midezo.deviceinfo.activity.video_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jh.watch.ServerTest;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.MqttEventbus;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class VideoCallTest extends ServerTest {
    private static final String WATCH = "860000000000001";

    @Before
    public void loggedInWithAWatch() {
        syncWatches("u1000000001", WATCH);
        SpHelper.init(app).putBoolean("request_white_info", true);
        // Grants camera and microphone permissions so the screens never stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static DeviceInfo row() {
        // A new session has its own identity cache, so each call reads the row fresh from the
        // database rather than reusing an object loaded earlier.
        return GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(WATCH);
    }

    private static JsonObject lastCall() {
        // The most recent report is the last element of the server's video_calls array; with no
        // reports this throws.
        return server.state().array("video_calls").get(server.state().array("video_calls").size() - 1).getAsJsonObject();
    }

    private VideoCallActivity openVideoCall() {
        Intent start = new Intent(app, VideoCallActivity.class).putExtra("imei", WATCH);
        return Robolectric.buildActivity(VideoCallActivity.class, start).setup().get();
    }

    private static RecyclerView.Adapter<?> grid(Activity screen) {
        // Tests wait on this adapter's item count to know the grid has loaded.
        return ((RecyclerView) screen.findViewById(R.id.rv_family_video)).getAdapter();
    }

    /** Taps the grid entry, ticks the given rows in the member screen it opens and confirms; returns that screen's request. */
    private ShadowActivity.IntentForResult changeMembers(VideoCallActivity screen, int entry, int... rows) {
        ((RecyclerView) screen.findViewById(R.id.rv_family_video)).findViewHolderForAdapterPosition(entry).itemView.performClick();
        // Robolectric starts no activity by itself, so the request is taken from the queue and the
        // member screen is built from its intent.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        AddOrSubtractFamilyActivity members = Robolectric.buildActivity(AddOrSubtractFamilyActivity.class, request.intent).setup().get();
        // Rows are positions in the member screen's list; with no rows given, nothing is ticked.
        for (int row : rows) {
            ((ListView) members.findViewById(R.id.lv_family_members)).setItemChecked(row, true);
        }
        members.findViewById(R.id.btn_family_confirm).performClick();
        // Confirming either finishes the member screen once the server accepts, or shows a toast
        // when refused, so the wait covers both outcomes.
        waitFor(() -> members.isFinishing() || ShadowToast.getLatestToast() != null);
        if (members.isFinishing()) {
            // The result is handed back only if the member screen finished; on refusal the video
            // screen receives nothing.
            shadowOf(screen).receiveResult(request.intent, shadowOf(members).getResultCode(), null);
        }
        return request;
    }

    @Test
    public void familyMembersAreAddedAndRemoved() {
        VideoCallActivity screen = openVideoCall();
        waitFor(() -> grid(screen).getItemCount() == 3);

        // Entry 1 with row 0 adds one member: the request must carry the add option and that
        // member's name, the grid must grow to 4, and the server link for the second account must
        // gain video 1.
        ShadowActivity.IntentForResult add = changeMembers(screen, 1, 0);
        assertEquals(1112, add.requestCode);
        assertEquals("add", add.intent.getStringExtra("do_option"));
        assertEquals("爸爸", add.intent.<VideoFamilyResponse.UuidListBean>getParcelableArrayListExtra("memebers").get(0).getName());
        waitFor(() -> grid(screen).getItemCount() == 4);
        assertEquals(1, server.state().link("u1000000002", WATCH).get("video").getAsInt());

        // Entry 3 with row 1 opens the removal path; the request carries two members, and after
        // confirming, the grid drops back to 3 and the link loses its video field.
        ShadowActivity.IntentForResult subtract = changeMembers(screen, 3, 1);
        assertEquals(2, subtract.intent.getParcelableArrayListExtra("memebers").size());
        waitFor(() -> grid(screen).getItemCount() == 3);
        assertFalse(server.state().link("u1000000002", WATCH).has("video"));
    }

    @Test
    public void callIsPlacedTalkedAndReported() {
        VideoCallActivity screen = openVideoCall();
        screen.findViewById(R.id.f_video_call).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The call screen starts only after a server round trip, so the test waits until a started
        // activity is queued.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult call = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1116, call.requestCode);
        assertEquals(JuPhoonVideoActivity.class.getName(), call.intent.getComponent().getClassName());
        assertEquals(2, call.intent.getIntExtra("call_type", 0));
        assertEquals(3, JCManager.getInstance().client.getState());

        ActivityController<JuPhoonVideoActivity> controller = Robolectric.buildActivity(JuPhoonVideoActivity.class, call.intent).setup();
        JuPhoonVideoActivity callScreen = controller.get();
        // The app counts as in a call while the call screen is open, and that ends when the screen
        // is destroyed.
        assertTrue(MyApplication.getInstance().isCallIng());
        // After 3 s of looper time the state label must show the call as connected; those 3 s are
        // what the row later records as wait duration 3.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("通话中", ((TextView) callScreen.findViewById(R.id.tv_video_state)).getText().toString());
        // A further 9.5 s of looper time before hanging up yields a recorded talk time of 10.
        ShadowLooper.idleMainLooper(9500, TimeUnit.MILLISECONDS);
        callScreen.findViewById(R.id.btn_video_hangup).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(callScreen).getResultCode());
        controller.destroy();
        assertFalse(MyApplication.getInstance().isCallIng());
        String videoId = call.intent.getStringExtra("video_id");
        // After hanging up, the row still holds the call's id and times, because the call has not
        // been reported yet.
        assertEquals(videoId, row().getVideoId());
        assertEquals(10, row().getVideoTime());
        assertEquals(3, row().getWaitDuration());

        // Delivering RESULT_OK to the video screen triggers the report; the row's video id
        // clearing to null marks it done, and the server copy holds the same values as strings.
        shadowOf(screen).receiveResult(call.intent, Activity.RESULT_OK, null);
        waitFor(() -> row().getVideoId() == null);
        JsonObject reported = lastCall();
        assertEquals(videoId, reported.get("video_id").getAsString());
        assertEquals("10", reported.get("talk_time").getAsString());
        assertEquals("3", reported.get("wait_time").getAsString());
    }

    @Test
    public void incomingCallNotifiesInTheBackgroundAndIsAnswered() {
        // A process entry with cached importance makes the app look like it is in the background,
        // so the incoming call is expected as a notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.jh.watch", 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        JsonObject call = new JsonObject();
        call.addProperty("type", "video");
        call.addProperty("imei", WATCH);
        call.addProperty("openid", "u1000000001");
        call.addProperty("video_id", "v77");
        call.addProperty("limit_time", 300);
        call.addProperty("wait_time", 30);
        call.addProperty("device_username", WATCH);
        call.addProperty("juphoonAppKey", "jc-app-0001");
        call.addProperty("platform", "ASR");
        call.addProperty("distinguishability_width", 480);
        call.addProperty("distinguishability_heiger", 640);
        JsonObject push = new JsonObject();
        push.addProperty("type", "accountMessage");
        push.add("message", call);
        // The call fields sit inside an accountMessage envelope under "message", and send hands
        // the text to the app's push handling as if it came from MQTT.
        new MqttEventbus(MyApplication.getAppComponent().getDataCache()).send(push.toString());

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        assertEquals("【小宝】邀请你视频通话", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's full-screen intent opens the call screen as an incoming call, with
        // call_type 1 against 2 for an outgoing one.
        Intent intent = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(1, intent.getIntExtra("call_type", 0));
        JuPhoonVideoActivity callScreen = Robolectric.buildActivity(JuPhoonVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, JCManager.getInstance().client.getState());
        callScreen.findViewById(R.id.btn_video_answer).performClick();
        // After answering, 3.5 s of looper time gives a recorded talk time of 4, stored under the
        // video id from the push.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        callScreen.findViewById(R.id.btn_video_hangup).performClick();
        assertEquals("v77", row().getVideoId());
        assertEquals(4, row().getVideoTime());
    }

    /** A call as VideoCallActivity starts it, with the given wait and talk limits. */
    private ActivityController<JuPhoonVideoActivity> placeCall(int waitTime, int limitTime) {
        // Prepares the calling client the way VideoCallActivity does: initialise with the app key,
        // log in, then idle the looper so the login is processed.
        MyApplication.initJuPhoon("jc-app-0001");
        JCManager.getInstance().client.login("u1000000001", "p", JCManager.ASR_ADDRESS, null);
        ShadowLooper.idleMainLooper();
        // The video id is built from the two limits, e.g. wait 2 and limit 300 give "v2300", so
        // each call in a test has its own id.
        Intent intent = new Intent(app, JuPhoonVideoActivity.class).putExtra("video_id", "v" + waitTime + limitTime)
                .putExtra("limit_time", limitTime).putExtra("wait_time", waitTime).putExtra("video_imei", WATCH)
                .putExtra("device_account", WATCH).putExtra("call_type", 2);
        return Robolectric.buildActivity(JuPhoonVideoActivity.class, intent).setup();
    }

    @Test
    public void callEndsUnansweredAtItsLimitOrOnReject() {
        // With a 2 s wait and no answer, the screen finishes after 2 s and records talk 0 and wait
        // 2.
        ActivityController<JuPhoonVideoActivity> unanswered = placeCall(2, 300);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(unanswered.get().isFinishing());
        assertEquals(0, row().getVideoTime());
        assertEquals(2, row().getWaitDuration());
        unanswered.destroy();

        // With a 5 s talk limit, the call connects after 3 s and is cut 5 s later, so 8 s in
        // total: talk 5, wait 3.
        ActivityController<JuPhoonVideoActivity> limited = placeCall(30, 5);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertTrue(limited.get().isFinishing());
        assertEquals(5, row().getVideoTime());
        assertEquals(3, row().getWaitDuration());
        limited.destroy();

        ActivityController<JuPhoonVideoActivity> rejected = placeCall(30, 300);
        // A sticky reject event must finish the screen, show the rejection toast and be removed,
        // so it cannot reach a later call screen.
        EventBus.getDefault().postSticky(new JRemoteRejectEvent(WATCH, "u1000000001"));
        assertTrue(rejected.get().isFinishing());
        assertEquals("对方已拒绝视频通话", ShadowToast.getTextOfLatestToast());
        assertNull(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
    }

    @Test
    public void unreportedCallIsReportedBeforeANewOne() {
        DeviceInfo device = row();
        // Seeds the row with an unreported call, written through the shared session.
        device.setVideoId("v-pending");
        device.setVideoTime(12);
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
        // Tapping call must first report the pending call, with talk time 12, and show no dialog.
        openVideoCall().findViewById(R.id.f_video_call).performClick();
        waitFor(() -> row().getVideoId() == null);
        assertEquals("12", lastCall().get("talk_time").getAsString());
        assertEquals("v-pending", lastCall().get("video_id").getAsString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void membersWithoutPermissionCannotCallOrChangeMembers() {
        // Syncs the second account to the same watch, for which the server grants no call or
        // member rights.
        syncWatches("u1000000002", WATCH);
        VideoCallActivity screen = openVideoCall();
        waitFor(() -> grid(screen).getItemCount() == 3);
        screen.findViewById(R.id.f_video_call).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您没有视频通话权限，请联系管理员添加", ShadowToast.getTextOfLatestToast());
        // After the refusal the call button stays enabled and no call screen is started.
        assertTrue(screen.findViewById(R.id.f_video_call).isEnabled());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // Clears earlier toasts so the next check sees only the member-change refusal.
        ShadowToast.reset();
        // The member screen does not finish when refused, so changeMembers returns after the toast
        // without passing back a result.
        changeMembers(screen, 1, 0);
        assertEquals("只有管理员可以设置视频通话成员", ShadowToast.getTextOfLatestToast());
        assertFalse(server.state().link("u1000000002", WATCH).has("video"));
    }

    @Test
    public void timeLimitedServiceShowsItsEnd() {
        // The second watch has a time-limited service on the server, so the renewal row must
        // appear with its end date.
        syncWatches("u1000000001", "860000000000002");
        VideoCallActivity limited = openVideoCall();
        waitFor(() -> limited.findViewById(R.id.ll_reNew).getVisibility() == View.VISIBLE);
        assertEquals("2026-12-31", ((TextView) limited.findViewById(R.id.tv_over_time)).getText().toString());
    }
}
