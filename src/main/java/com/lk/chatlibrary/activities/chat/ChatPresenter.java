/*
 * Sends the chat's server requests for the group of the device held in DataCache and reports each
 * result to the view. History requests pick the view callback by direction; text, picture and
 * voice sends share one pipeline that first produces the content string and then posts it. The
 * caller's local send time passes through to the view's success or failure call.
 */
package com.lk.chatlibrary.activities.chat;

import android.util.Base64;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okio.BufferedSource;
import okio.Okio;

/** The chat's server calls for the current watch's group; answers go back to the view on the main thread. */
public class ChatPresenter {
    private final ChatContract.View view;
    private final ChatNetApi api;
    private final DataCache dataCache;

    @Inject
    public ChatPresenter(ChatContract.View view, ChatNetApi api, DataCache dataCache) {
        this.view = view;
        this.api = api;
        this.dataCache = dataCache;
    }

    /** mode 0: the messages newer than anchor (the latest page when anchor is null); 1: the page older than it. */
    public void getChatHistory(ChatMessage anchor, final int mode) {
        // Credentials and group id are read from DataCache at call time, so a switch of device
        // changes the group of the next request.
        UserInfo user = dataCache.getUser();
        // Example: getChatHistory(null, 0) posts no timestamp field and direction 0, and the list
        // returned goes to getNewMessageSuccess.
        api.getHistory(user.getOpenid(), user.getAccesstoken(), dataCache.getDevice().getGroupid(),
                anchor == null ? null : anchor.getTimestamp(), mode)
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<ChatResponse>() {
                    @Override
                    public void onSuccess(ChatResponse response) {
                        if (mode == 1) {
                            view.getHistorySuccess(response.getMessages());
                        } else {
                            view.getNewMessageSuccess(response.getMessages());
                        }
                    }

                    // A failure answer and a thrown error both end in getHistoryError, so the view
                    // cannot tell them apart.
                    @Override
                    public void onFailure(ChatResponse response) {
                        view.getHistoryError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getHistoryError();
                    }
                });
    }

    public void sendTextMessage(String text, double time) {
        // Text needs no reading, so it is wrapped as a ready Observable; text and pictures post a
        // duration of 0.
        send(1, Observable.just(text), 0, time);
    }

    public void sendPicMessage(String path, double time) {
        send(2, file(path), 0, time);
    }

    public void sendSoundMessage(String path, float duration, double time) {
        send(3, file(path), duration, time);
    }

    /** Clears the group's history on the server, then on the screen. */
    public void deleteMessage(List<ChatMessage> messages) {
        UserInfo user = dataCache.getUser();
        api.clear(user.getOpenid(), user.getAccesstoken(), dataCache.getDevice().getGroupid())
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.deleteMessage();
                    }
                });
    }

    /** The file's bytes in Base64, read when subscribed. */
    private static Observable<String> file(final String path) {
        // fromCallable defers the read to subscription time; a missing or unreadable file throws
        // there and ends in onError, which reports sendMessageFail.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // try-with-resources closes the file source even when reading throws; NO_WRAP
                // keeps the Base64 text free of line breaks for the form field.
                try (BufferedSource in = Okio.buffer(Okio.source(new File(path)))) {
                    return Base64.encodeToString(in.readByteArray(), Base64.NO_WRAP);
                }
            }
        });
    }

    private void send(final int type, Observable<String> content, final float duration, final double time) {
        // User and group are captured before the content is produced, so a slow file read still
        // posts to the group current at the call.
        final UserInfo user = dataCache.getUser();
        final String groupid = dataCache.getDevice().getGroupid();
        // flatMap waits for the content string and only then issues the send request; a read error
        // skips the request.
        content.flatMap(new Function<String, ObservableSource<ChatResponse>>() {
                    @Override
                    public ObservableSource<ChatResponse> apply(String c) {
                        return api.send(user.getOpenid(), user.getAccesstoken(), groupid, type, c, duration);
                    }
                })
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<ChatResponse>() {
                    // time is the caller's own value handed back unchanged, paired with the
                    // message the server stored.
                    @Override
                    public void onSuccess(ChatResponse response) {
                        view.sendMessageSuccess(response.getMessage(), time);
                    }

                    // A failure answer and a thrown error both call sendMessageFail with the same
                    // time, so the view handles them alike.
                    @Override
                    public void onFailure(ChatResponse response) {
                        view.sendMessageFail(time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.sendMessageFail(time);
                    }
                });
    }
}
