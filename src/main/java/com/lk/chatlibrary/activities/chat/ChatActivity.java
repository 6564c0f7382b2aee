/*
 * Runs the chat screen for one device group. It builds the in-memory message list and its adapter,
 * asks ChatPresenter for history, and sends text, picture and voice messages through the
 * presenter. The messages list is shared by presenter callbacks, EventBus ChatMessage posts and
 * the input bar, and each of these inserts or updates rows by index and notifies the adapter. An
 * outgoing message is shown at once with send state 1, and its timestamp_d is the key later used
 * to find that row in sendMessageSuccess or sendMessageFail. onCreate reads injected fields in its
 * first lines, and it calls recyInit before messageInit because messageInit reads messages.
 */
package com.lk.chatlibrary.activities.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.adapter.ChatAdapter;
import com.lk.chatlibrary.adapter.ResendCallBack;
import com.lk.chatlibrary.customview.ChatBottomView;
import com.lk.chatlibrary.customview.WrapContentLinearLayoutManager;
import com.lk.chatlibrary.listener.KeyBoradShowListener;
import com.lk.chatlibrary.managers.MediaManager;
import com.lk.chatlibrary.utils.DialogUtils;
import com.lk.chatlibrary.utils.RxPermissionUtils;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends RxBaseActivity implements ChatContract.View {
    /**
     * Input bar whose callbacks, wired in chatBottomViewInit, deliver typed text, picture requests
     * and recording gestures.
     */
    @BindView(R2.id.chatBottonView)
    ChatBottomView chatBottomView;
    @BindView(R2.id.chat_swipe)
    SwipeRefreshLayout chat_swipe;
    @BindView(R2.id.chat_recy)
    RecyclerView chat_recy;
    @BindView(R2.id.view_talk)  //录音布局
            LinearLayout viewTalk;
    @BindView(R2.id.mic_image)
    ImageView micImage;
    @BindView(R2.id.recording_hint)
    TextView recordingHint;
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache dataCache;
    @Inject
    ChatPresenter presenter;
    @Inject
    Picasso picasso;

    /**
     * Rows shown by the adapter, oldest at index 0 and newest at the end. History is prepended,
     * while sent, received and new messages are appended.
     */
    private List<ChatMessage> messages;
    private ChatAdapter adapter;

    private ChatMessageDao chatMessageDao;

    private WrapContentLinearLayoutManager linearLayoutManager = null;
    /**
     * Background of micImage, set to loop in onCreate. It is started while recording and stopped
     * when the finger lifts.
     */
    private AnimationDrawable animationDrawable;

    /**
     * ChatUnplay rows, loaded once in onCreate. Only their audio URLs are kept, copied into
     * chatContents.
     */
    private List<ChatUnplay> chatUnplays;
    /**
     * Audio URLs handed to the adapter. It is filled before recyInit runs, so the adapter receives
     * a populated list.
     */
    private List<String> chatContents = new ArrayList<>();
    private int page_num = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Collecting the unplayed audio URLs must happen before recyInit, which passes
        // chatContents to the adapter.
        chatUnplays = greenDaoManager.getSession().getChatUnplayDao().loadAll();
        for (ChatUnplay s : chatUnplays) {
            chatContents.add(s.getAudio_url());
        }
        recyInit();
        // The layout must give micImage an AnimationDrawable background, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) micImage.getBackground();
        animationDrawable.setOneShot(false);
        chatMessageDao = greenDaoManager.getSession().getChatMessageDao();
        // When the intent carries a groupId, the cached device is switched to the matching
        // DeviceInfo before messageInit reads dataCache.getDevice().
        String groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Groupid.eq(groupId)).unique();
            // A group left since the notification came keeps the cached device.
            if (info != null) {
                dataCache.setDevice(info);
            }
        }

        chatBottomViewInit();
        setChat_swipe();

        messageInit();

        // Pairs with the unregister in onDestroy. While registered, onMainEventBus receives posted
        // ChatMessage objects on the main thread.
        EventBus.getDefault().register(this);

        // Storage permission is asked on every creation. A refusal only shows an info dialog, and
        // the screen keeps working.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            RxPermissionUtils.showInfoDialog(ChatActivity.this,"拒绝手机存储权限或录音将导致无法正常发送微聊语音，是否前往开启",null);
                        }
                    }
                });
    }


    /**
     * Loads history only when the cached device has a group id and the network is connected; with
     * no network it shows the no-network dialog instead. If the list is non-empty and its oldest
     * row has a message_id, the request uses mode 0 anchored on the newest row; otherwise it
     * passes null. Called from onCreate right after recyInit, messages is still empty, so the null
     * branch is taken there.
     */
    private void messageInit() {
        if (TextUtils.isEmpty(dataCache.getDevice().getGroupid())) {
            return;
        }

        if (NetWorkUtil.isNetConnected(this)) {
            if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(0).getMessage_id())) {
                presenter.getChatHistory(messages.get(messages.size() - 1), 0);
            } else {
                presenter.getChatHistory(null, 0);
            }
            // The app badge is cleared only on the connected path, after the history request is
            // issued.
            BadgeCountUtils.removeBadge(this);
        } else {
            showNotNetWork();
        }
    }


    /**
     * Creates the message list, adapter and layout manager, and resizes the list when the soft
     * keyboard shows or hides.
     */
    private void recyInit() {
        messages = new ArrayList<>();
        messages.clear();
        adapter = new ChatAdapter(context, this, picasso, messages, chatContents, dataCache, greenDaoManager);
        // A resend reuses the failed row's original timestamp_d, so the presenter's success or
        // fail callback updates that same row rather than adding a new one. A type other than 1, 2
        // or 3 sends nothing.
        adapter.setResendCallback(new ResendCallBack() {
            @Override
            public void send(ChatMessage chatMessage) {
                // 1 = text, 2 = picture, 3 = sound
                switch (chatMessage.getType()) {
                    case 1:
                        presenter.sendTextMessage(chatMessage.getContent(), chatMessage.getTimestamp_d());
                        break;
                    case 2:
                        presenter.sendPicMessage(chatMessage.getContent(), chatMessage.getTimestamp_d());
                        break;
                    case 3:
                        presenter.sendSoundMessage(chatMessage.getContent(), chatMessage.getDuration(), chatMessage.getTimestamp_d());
                        break;
                }
            }
        });
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        chat_recy.setLayoutManager(linearLayoutManager);
        chat_recy.setAdapter(adapter);
        KeyBoradShowListener.setListener(this, new KeyBoradShowListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int softKeyboardHeight) {
                // The list height is set to the height the listener reports. It then scrolls
                // toward the end so the newest message stays in view above the keyboard.
                if (chat_recy != null) {
                    ViewGroup.LayoutParams params = chat_recy.getLayoutParams();
                    params.height = softKeyboardHeight;
                    chat_recy.setLayoutParams(params);
                }
                if (linearLayoutManager != null) {
                    if (messages != null && !messages.isEmpty()) {
                        linearLayoutManager.scrollToPositionWithOffset(linearLayoutManager.findLastCompletelyVisibleItemPosition(), messages.size());
                        chat_recy.smoothScrollToPosition(messages.size());
                    }
                }
            }

            @Override
            public void keyBoardHide(int softKeyboardHeight) {
                // On hide, the height reported by the listener is applied again and the list jumps
                // to the end without animation.
                if (chat_recy != null) {
                    ViewGroup.LayoutParams params = chat_recy.getLayoutParams();
                    params.height = softKeyboardHeight;
                    chat_recy.setLayoutParams(params);
                    linearLayoutManager.scrollToPosition(messages.size());
                    chat_recy.scrollToPosition(messages.size());
                }
            }
        });
    }

    private void setChat_swipe() {
        chat_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Older history is requested only if some loaded message has a server message_id.
                // It is anchored on the oldest item, messages.get(0), with mode 1. Otherwise the
                // spinner is stopped at once.
                if (messages.size() > 0) {
                    // The loop scans from the newest row down. Example: with three rows where only
                    // index 0 has a message_id, indices 2 and 1 fail, then index 0 matches, so
                    // history is requested and the loop breaks before the i == 0 check. If no row
                    // has one, reaching i == 0 stops the spinner.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(messages.get(i).getMessage_id())) {
                            presenter.getChatHistory(messages.get(0), 1);
                            break;
                        }
                        if (i == 0) {
                            chat_swipe.setRefreshing(false);
                        }
                    }
                } else {
                    chat_swipe.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void daggerInit() {
        DaggerChatComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .chatModule(new ChatModule(this, this))
                .build().inject(this);
    }

    /**
     * Sets up the title bar. Back returns to the main screen. The right button asks to delete all
     * messages, but with an empty list it only shows a toast.
     */
    @Override
    public void titleInit() {
        titlebarView.setTitle(R.string.chat);
        titlebarView.setLeftBtnImage(R.drawable.icon_return);
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back2Main();
            }
        });

        titlebarView.setRightBtnImage(R.drawable.icon_delect);
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messages.size() == 0) {
                    Toast.makeText(context, "没有聊天记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteDialog();
            }
        });

        if(isOpenAd()) {
            titlebarView.setYdIcon();
        }
    }

    /**
     * Confirming passes the whole messages list to the presenter. The list on screen is cleared
     * only when the presenter later calls deleteMessage().
     */
    private void showDeleteDialog() {
        DialogUtils.showNormalDialog(context, "删除", "是否删除所有聊天记录", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                presenter.deleteMessage(messages);
            }
        }, null);
    }

    /**
     * Maps the input bar's callbacks. Typed text and finished recordings go to sendMessage as
     * types 1 and 3, the picture button opens a picker after permission checks, and the recording
     * gestures show or hide the viewTalk overlay and the mic animation.
     */
    private void chatBottomViewInit() {
        chatBottomView.setActivity(this);
        chatBottomView.setCallBack(new ChatBottomView.ChatViewCallBack() {
            @Override
            public void onSendText(String content) {
                sendMessage(1, content, 0.0f);
            }

            @Override
            public void onSelectPic() {
                // The picker opens only when both storage and camera are granted, and it allows
                // one photo. The chosen path comes back through onActivityResult.
                new RxPermissions(activity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    PhotoPicker.builder()
                                            .setPhotoCount(1)
                                            .setShowCamera(true)
                                            .setPreviewEnabled(true)
                                            .start(ChatActivity.this);
                                }
                            }
                        });
            }

            @Override
            public void onInputSoundMoveToCancle() {
                recordingHint.setText(getString(R.string.release_to_cancel));
                recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                viewTalk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInputSoundTounch() {
                // Any voice message still playing is released when the record button is touched,
                // so playback does not run during recording.
                if (MediaManager.getInstance().isPlayNow()) {
                    MediaManager.getInstance().release();
                }
            }

            @Override
            public void onInputSoundUp() {
                // Stops the mic animation only if it is running, then hides the overlay in every
                // case.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                viewTalk.setVisibility(View.GONE);
            }

            @Override
            public void onInputSoundMoveToGone() {
                LogUtil.d("RecordIng", "录音动画已显示" + System.currentTimeMillis());

                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(Color.TRANSPARENT);
                viewTalk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSendRecord(String path, float duration) {
                sendMessage(3, path, duration);
            }

            @Override
            public void onRecordIng() {
                animationDrawable.start();
                viewTalk.setVisibility(View.VISIBLE);

                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(Color.TRANSPARENT);
                LogUtil.d("RecordIng", "录音动画开始====>" + System.currentTimeMillis());
            }

            @Override
            public void onRecordError(Exception e) {
                // Only an IOException is treated as a storage-permission problem and shown in a
                // dialog. Other recording errors are ignored here.
                if (e instanceof IOException) {
                    RxPermissionUtils.showInfoDialog(ChatActivity.this,"因您拒绝文件存储权限，当前无法正常录制语音文件，是否前往开启",null);
                }
            }
        });
    }

    private void sendMessage(int type, String content, float duration) {
        // time is the wall clock in milliseconds, held as a double. timestamp stores seconds (1500
        // ms gives 1.5), while timestamp_d keeps the millisecond value as the key the presenter
        // hands back.
        double time = System.currentTimeMillis();
        LogUtil.i("aaa", "send:" + time);
        final ChatMessage message = new ChatMessage();

        message.setSenderID(dataCache.getUser().getOpenid());
        message.setType(type);
        message.setContent(content);
        message.setDuration(duration);
        message.setTimestamp(time / 1000);
        message.setTimestamp_d(time);
        // 1 = sending
        message.setSendState(1);

        // Appends the pending row at the end and notifies the single new index, messages.size() -
        // 1. For example, with 4 rows the new row lands at index 4.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewTalk.setVisibility(View.GONE);
                messages.add(messages.size(), message);
                adapter.notifyItemRangeInserted(messages.size() - 1, 1);
                chat_recy.smoothScrollToPosition(messages.size());
            }
        });

        // Each presenter call receives the same time value that was stored in timestamp_d, so its
        // callback can find this row.
        switch (type) {
            case 1:
                presenter.sendTextMessage(content, time);
                break;

            case 2:
                presenter.sendPicMessage(content, time);
                break;

            case 3:
                presenter.sendSoundMessage(content, duration, time);
                break;
        }
    }


    /**
     * Results from both the picker and the preview carry the chosen paths under
     * KEY_SELECTED_PHOTOS. Each path is sent as its own picture message. A cancelled result or a
     * missing extra sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {

                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }

                if (photos == null) {
                    return;
                }
                for (int i = 0; i < photos.size(); i++) {
                    sendMessage(2, photos.get(i), 0);
                }
            }
        }
    }

    @Override
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Handles both the first load and swipe-to-load-older results. Rows are prepended at index 0,
     * and the view scrolls to the first row that was already shown. Example: 5 older rows added
     * above 10 give 15 rows, and the view scrolls to index 5. An empty result stops the spinner
     * and shows a toast, and the list is left unchanged.
     */
    @Override
    public void getHistorySuccess(List<ChatMessage> chatMessages) {
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
        if (chatMessages.size() == 0) {
            ToastUtil.toastShort(R.string.no_more_chatmessage);
            return;
        }
        messages.addAll(0, chatMessages);
        adapter.notifyItemRangeInserted(0, chatMessages.size());
        adapter.notifyDataSetChanged();
        if (chat_recy != null) {
            chat_recy.smoothScrollToPosition(chatMessages.size());
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(chatMessages.size());
        }
    }

    /**
     * On failure, only the refresh spinner is stopped; the list is left as it was.
     */
    @Override
    public void getHistoryError() {
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
    }

    /**
     * Called by the presenter once deletion succeeds. The list is cleared and redrawn only if it
     * still holds rows.
     */
    @Override
    public void deleteMessage() {
        ToastUtil.toastShort("清除聊天消息成功");
        if (messages.size() != 0) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNotNetWork() {
        com.lk.baselibrary.utils.dialog.DialogUtils.showTextDialog(this,"当前网络不可用");
    }

    /**
     * New rows are appended at the end. Example: with 10 rows and 3 new ones, the list holds 13
     * rows and the inserted range starts at 13 - 3 = 10 with a count of 3.
     */
    @Override
    public void getNewMessageSuccess(List<ChatMessage> chatMessages) {
        int currentSize = chatMessages.size();
        messages.addAll(messages.size(), chatMessages);
        adapter.notifyItemRangeInserted(messages.size() - currentSize, currentSize);
        adapter.notifyDataSetChanged();
        if (chat_recy != null) {
            chat_recy.smoothScrollToPosition(messages.size());
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(messages.size());
        }
    }

    @Override
    public void sendMessageSuccess(ChatMessage message, double time) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage m = messages.get(i);
            if (m.getTimestamp_d() == time) {
                messages.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void sendMessageFail(double time) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage m = messages.get(i);
            if (m.getTimestamp_d() == time) {
                // 2 = send failed
                m.setSendState(2);
                messages.set(i, m);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the input bar and unregisters from EventBus, which pairs with the register call
        // in onCreate.
        super.onDestroy();
        chatBottomView.onDestroy();
        messages.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On top of AppManager again (onPause takes it off), so no notification comes for the open chat.
        AppManager.removeActivity(this);
        AppManager.addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once off AppManager's list, the same newest-anchored mode 0 history request as
        // messageInit is issued when the oldest row has a message_id. Any voice playback is then
        // released.
        AppManager.removeActivity(this);
        for (ChatMessage chatMessage : messages) {
            LogUtil.d("ChatActivityNEW",chatMessage.getContent());
        }
        if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(0).getMessage_id())) {
            presenter.getChatHistory(messages.get(messages.size() - 1), 0);
        }
        MediaManager.getInstance().release();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChatMessage m) {
        messages.add(messages.size(), m);
        adapter.notifyItemRangeInserted(messages.size() - 1, 1);
        linearLayoutManager.scrollToPosition(messages.size());
        chat_recy.smoothScrollToPosition(messages.size());
        for (ChatMessage m1 : messages) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to back2Main instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2Main();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回物理键返回到MainActivity
     */
    private void back2Main() {
        Intent intent = new Intent();
        // The main activity is addressed by a class name string, built from the app's package name
        // plus .activities.main.MainActivity, and is then started before this screen finishes.
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName()+".activities.main.MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityNormal(intent);
        finish();
    }
}
