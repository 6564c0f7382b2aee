/*
 * Tests ChatActivity against the server for the logged-in user's watch groups: sending text, voice
 * and pictures, receiving other members' messages by push or on pause, unplayed-voice tracking,
 * paged history, resend after failure, and clearing. Each screen is opened through open(), which
 * waits until the rows equal the newest 12 uncleared server messages computed by serverTexts().
 * texts() reads every adapter row through one rebound holder, while last() needs the laid-out row
 * for status icons. Other members send through sendAs() with their own token; every screen built
 * is kept so @After can unregister it from EventBus.
 */
package com.lk.chatlibrary.activities.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jh.watch.ServerTest;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.managers.MediaManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The family chat of a watch's group against the server. */
public class ChatActivityTest extends ServerTest {
    /**
     * Opening group g100001 makes WATCH the current device, and g100002 makes it OTHER_WATCH.
     */
    private static final String WATCH = "860000000000001";
    private static final String OTHER_WATCH = "860000000000002";
    /**
     * An AMR header followed by three bytes; serves as the recorded voice file and as the picked
     * picture's content.
     */
    private static final byte[] VOICE = {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3};
    private DataCache cache;
    private ActivityController<ChatActivity> controller;
    private RecyclerView list;
    private final List<ChatActivity> opened = new ArrayList<>();

    @Before
    public void loggedInWithTwoWatches() {
        cache = MyApplication.getAppComponent().getDataCache();
        syncWatches("u1000000001", WATCH);
        // Granting storage and audio up front keeps recording and file writes from stopping at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Screens paused in a test have left AppManager, so AppTest does not unregister them. */
    @After
    public void unregisterScreens() {
        for (ChatActivity chat : opened) {
            // Only subscribers still registered are unregistered.
            if (EventBus.getDefault().isRegistered(chat)) {
                EventBus.getDefault().unregister(chat);
            }
        }
    }

    /** Opens the chat as the notification does and waits for the latest page of the history. */
    private ChatActivity open(String groupId) {
        Intent intent = new Intent().setClassName(app, "com.lk.chatlibrary.activities.chat.ChatActivity").putExtra("groupId", groupId);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        list = controller.get().findViewById(R.id.chat_recy);
        opened.add(controller.get());
        List<String> all = serverTexts(groupId);
        // Waits for the newest page of at most 12: with 15 server messages it expects subList(3,
        // 15), and with fewer than 12 max(0, …) keeps them all.
        waitFor(() -> texts().equals(all.subList(Math.max(0, all.size() - 12), all.size())));
        return controller.get();
    }

    /** The texts of the group's messages the user has not cleared, oldest first. */
    private static List<String> serverTexts(String groupId) {
        // Stays 0 when the user never cleared the group; the last matching link wins, and only
        // messages strictly newer than it count.
        double cleared = 0;
        for (JsonElement e : server.state().array("links")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("openid").getAsString().equals("u1000000001") && l.get("groupid").getAsString().equals(groupId) && l.has("chat_cleared")) {
                cleared = l.get("chat_cleared").getAsDouble();
            }
        }
        List<String> texts = new ArrayList<>();
        for (JsonElement e : server.state().array("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("groupid").getAsString().equals(groupId) && m.get("timestamp").getAsDouble() > cleared) {
                int type = m.get("type").getAsInt();
                // Type 1 gives its content, type 3 gives "((( " plus the rounded seconds, so 2.6 s
                // becomes "((( 3″", and any other type, such as a picture, gives "".
                texts.add(type == 1 ? m.get("content").getAsString() : type == 3 ? "((( " + Math.round(m.get("duration").getAsFloat()) + "″" : "");
            }
        }
        return texts;
    }

    /** The rows' texts as the adapter shows them ("" for a picture). */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // One holder of view type 0 is rebound to each position, so every item is read, including
        // rows off screen; hidden content counts as "".
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.getAdapter().bindViewHolder(holder, i);
            TextView content = holder.itemView.findViewById(R.id.chat_content);
            texts.add(content.getVisibility() == View.VISIBLE ? content.getText().toString() : "");
        }
        return texts;
    }

    /** The last row as laid out on the screen. */
    private View last() {
        int position = list.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null until that row is laid out, hence the
        // wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static JsonObject lastOnServer() {
        // Throws if the server has no chat message yet.
        return server.state().array("chat_messages").get(server.state().array("chat_messages").size() - 1).getAsJsonObject();
    }

    /** A member sends through the app's chat API; answers the stored content. */
    private static String sendAs(String openid, String groupId, int type, String content, float duration) {
        // Builds a separate Retrofit client on the server URL with the member's stored token, so
        // the app's logged-in user is left unchanged.
        ChatNetApi api = MyApplication.getAppComponent().provideRetrofit().baseUrl(server.url()).build().create(ChatNetApi.class);
        String token = server.state().account("openid", openid).get("accesstoken").getAsString();
        ChatResponse answer = api.send(openid, token, groupId, type, content, duration).blockingFirst();
        // Code 0 means the server stored the message; its msg becomes the failure text otherwise,
        // and for voice the returned content is the stored file's URL.
        assertEquals(answer.getMsg(), 0, answer.getCode());
        return answer.getMessage().getContent();
    }

    private void sendText(String text) {
        ((EditText) controller.get().findViewById(R.id.chat_input)).setText(text);
        controller.get().findViewById(R.id.chat_send).performClick();
    }

    private static void touch(View view, int action, float y) {
        // Down and event times are 0 and x is 10; only the action and y vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void chatWithTheFamily() throws Exception {
        // OTHER_WATCH is made current first, so the next assert proves that opening g100001
        // switches the device to WATCH.
        cache.updateDevice(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(OTHER_WATCH));
        ChatActivity chat = open("g100001");
        assertEquals(WATCH, cache.getDevice().getImei());

        List<Integer> inserted = new ArrayList<>();
        // Records where each non-empty insertion starts, to show that new messages are appended as
        // the last row.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (count > 0) {
                    inserted.add(start);
                }
            }
        });

        // text: shown at once while sending (inserted as the last row), then stored by the server
        sendText("今晚吃饺子");
        assertEquals("今晚吃饺子", texts().get(texts().size() - 1));
        assertEquals(texts().size() - 1, (int) inserted.get(0));
        waitFor(() -> !shown(last(), R.id.chat_sending) && "今晚吃饺子".equals(lastOnServer().get("content").getAsString()));
        assertEquals("u1000000001", lastOnServer().get("senderID").getAsString());

        // another member's message comes by push, also after a pause, and raises no notification
        MqttConfig.getInstance().init(cache);
        waitFor(MyApplication::isMqttInit);
        controller.pause().resume();
        sendAs("u1000000002", "g100001", 1, "好的", 0);
        waitFor(() -> texts().get(texts().size() - 1).equals("好的"));
        assertEquals(texts().size() - 1, (int) inserted.get(inserted.size() - 1));
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001));

        // voice: press to record (the overlay shows), release to send the file
        chat.findViewById(R.id.chat_mode).performClick();
        View talk = chat.findViewById(R.id.chat_talk);
        assertEquals(View.VISIBLE, talk.getVisibility());
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.view_talk).getVisibility());
        // The recorder is read by reflection and VOICE is written to its output path; advancing
        // the clock 2 s gives the stored duration of 2.
        MediaRecorder recorder = ReflectionHelpers.getField(chat.findViewById(R.id.chatBottonView), "recorder");
        Files.write(new File(shadowOf(recorder).getOutputPath()).toPath(), VOICE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        touch(talk, MotionEvent.ACTION_UP, 10);
        assertEquals(View.GONE, chat.findViewById(R.id.view_talk).getVisibility());
        waitFor(() -> lastOnServer().get("type").getAsInt() == 3 && !shown(last(), R.id.chat_sending));
        assertEquals(2, lastOnServer().get("duration").getAsFloat(), 0.01);
        // Downloads the stored content URL and compares it byte for byte with VOICE.
        try (InputStream in = new URL(lastOnServer().get("content").getAsString()).openStream()) {
            assertArrayEquals(VOICE, in.readAllBytes());
        }

        // another member's voice is unplayed until played
        String url = sendAs("u1000000002", "g100001", 3, Base64.encodeToString(VOICE, Base64.NO_WRAP), 3);
        waitFor(() -> texts().get(texts().size() - 1).equals("((( 3″"));
        assertTrue(shown(last(), R.id.chat_unplay));
        assertEquals(url, GreenDaoManager.getInstance().getSession().getChatUnplayDao().load(url).getAudio_url());
        // Media info of 3000 ms lets the shadow player prepare that URL; the listener captures
        // each player created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        last().findViewById(R.id.chat_content).performClick();
        waitFor(() -> !shown(last(), R.id.chat_unplay));
        assertEquals(DataSource.toDataSource(url), shadowOf(players.get(0)).getDataSource());
        waitFor(() -> players.get(0).isPlaying());
        // Playing deletes the unplayed row, and pausing the screen stops playback.
        assertNull(GreenDaoManager.getInstance().getSession().getChatUnplayDao().load(url));
        controller.pause();
        assertFalse(MediaManager.getInstance().isPlayNow());
    }

    @Test
    public void olderMessagesLoadPageByPage() {
        // Twelve new messages fill the newest page, so the first row shown is the first of them
        // and older history needs paging.
        for (int i = 1; i <= 12; i++) {
            sendAs("u1000000002", "g100001", 1, "第" + i + "条", 0);
        }
        ChatActivity chat = open("g100001");
        assertEquals("第1条", texts().get(0));
        List<String> all = serverTexts("g100001");
        SwipeRefreshLayout swipe = chat.findViewById(R.id.chat_swipe);
        // The listener is read by reflection and called directly; each round waits until rows grow
        // or any toast appears, and the loop ends on the no-more toast.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
        while (!chat.getString(R.string.no_more_chatmessage).equals(ShadowToast.getTextOfLatestToast())) {
            int before = texts().size();
            refresh.onRefresh();
            waitFor(() -> texts().size() > before || ShadowToast.getTextOfLatestToast() != null);
        }
        assertEquals(all, texts());
    }

    @Test
    public void aFailedSendCanBeResent() {
        open("g100001");
        String token = cache.getUser().getAccesstoken();
        // An expired token makes the send fail: the row gets the resend mark and the server's last
        // message is not this text.
        cache.getUser().setAccesstoken("expired");
        sendText("再发一次");
        waitFor(() -> shown(last(), R.id.chat_resend));
        assertFalse("再发一次".equals(lastOnServer().get("content").getAsString()));

        cache.getUser().setAccesstoken(token);
        last().findViewById(R.id.chat_resend).performClick();
        waitFor(() -> "再发一次".equals(lastOnServer().get("content").getAsString()) && !shown(last(), R.id.chat_sending)
                && !shown(last(), R.id.chat_resend));
        List<String> all = serverTexts("g100001");
        // After the resend, the last two rows match the server's last two, so the resent message
        // is not shown twice.
        waitFor(() -> all.subList(all.size() - 2, all.size()).equals(texts().subList(texts().size() - 2, texts().size())));
    }

    @Test
    public void rules() throws Exception {
        // a message that came while paused (no push connection) is fetched on pause
        open("g100001");
        sendAs("u1000000002", "g100001", 1, "在吗", 0);
        controller.pause();
        waitFor(() -> texts().get(texts().size() - 1).equals("在吗"));

        // a picked picture is sent as a file
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.get().findViewById(R.id.chat_pic).performClick();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), VOICE);
        // Returning the picker's result with the photo's path sends it as a type 2 message.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(photo.getPath()))));
        waitFor(() -> lastOnServer().get("type").getAsInt() == 2 && !shown(last(), R.id.chat_sending));

        // clearing empties the user's history of the group; then there is nothing to clear
        sendAs("u1000000001", "g100002", 1, "朵朵早上好", 0);
        ChatActivity chat = open("g100002");
        assertEquals(OTHER_WATCH, cache.getDevice().getImei());
        chat.findViewById(R.id.btn_titlebar_right).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "清除聊天消息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, texts().size());
        // Clearing an already empty group reports no chat records instead of asking again.
        open("g100002").findViewById(R.id.btn_titlebar_right).performClick();
        assertEquals("没有聊天记录", ShadowToast.getTextOfLatestToast());

        // a notification of a group left since keeps the current watch; an empty text is not sent
        open("g999999");
        // Group g999999 has no link, so the current watch stays OTHER_WATCH; whitespace-only text
        // adds no row.
        assertEquals(OTHER_WATCH, cache.getDevice().getImei());
        sendText("  ");
        assertEquals(0, texts().size());

        // with no row from the server (the one sent failed) there is no older page: the pull stops
        cache.getUser().setAccesstoken("expired");
        sendText("在吗");
        waitFor(() -> shown(last(), R.id.chat_resend));
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.chat_swipe);
        // With only the failed local row there is no server message to page from, so the refresh
        // stops at once and clears the refreshing state.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertFalse(swipe.isRefreshing());
    }
}
