package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.dao.ChatMessage;
import com.lk.chatlibrary.base.BaseView;

import java.util.List;

/** The chat screen as its presenter sees it. */
public interface ChatContract {
    interface View extends BaseView<ChatPresenter> {
        /** Older messages (a page before the anchor). */
        void getHistorySuccess(List<ChatMessage> messages);

        void getHistoryError();

        void deleteMessage();

        void showNotNetWork();

        /** Newer messages (the latest page when there was no anchor). */
        void getNewMessageSuccess(List<ChatMessage> messages);

        /** The server's copy of the message sent at localTimeMs. */
        void sendMessageSuccess(ChatMessage message, double localTimeMs);

        void sendMessageFail(double localTimeMs);
    }
}
