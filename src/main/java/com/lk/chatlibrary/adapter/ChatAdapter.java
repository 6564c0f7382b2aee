/*
 * Binds chat messages to rows and handles taps on them. The current user's messages go to the end
 * side and everyone else's to the start side. Each row shows either text, a picture (type 2) or a
 * voice bubble (type 3), and voice bubbles play through MediaManager. Binding another user's voice
 * message whose id is not yet stored saves it and marks it unplayed in both the ChatUnplay table
 * and the shared unplayed list; playing it clears both. A resend tap sets the message back to
 * sending and hands it to the ResendCallBack.
 */
package com.lk.chatlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.dao.gen.ChatUnplayDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.managers.MediaManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The chat list: the user's messages on the right (sending / resend), the others' on the left. The
 * others' voice messages are unplayed (a dot, a ChatUnplay row) from the first time one is shown
 * here (it is then kept in the ChatMessage table) until it is played.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    private final Context context;
    private final Picasso picasso;
    private final List<ChatMessage> messages;
    /**
     * Content strings (paths or URLs) of unplayed voice messages; the caller's list, changed in
     * place by isUnplayed and by the play click.
     */
    private final List<String> unplayed;
    private final DataCache dataCache;
    private final ChatMessageDao messageDao;
    private final ChatUnplayDao unplayDao;
    /**
     * Not null-checked; setResendCallback must run before any resend button can be tapped.
     */
    private ResendCallBack resendCallBack;

    public ChatAdapter(Context context, Activity activity, Picasso picasso, List<ChatMessage> messages,
                       List<String> unplayed, DataCache dataCache, GreenDaoManager greenDaoManager) {
        this.context = context;
        this.picasso = picasso;
        this.messages = messages;
        this.unplayed = unplayed;
        this.dataCache = dataCache;
        messageDao = greenDaoManager.getSession().getChatMessageDao();
        unplayDao = greenDaoManager.getSession().getChatUnplayDao();
    }

    public void setResendCallback(ResendCallBack resendCallBack) {
        this.resendCallBack = resendCallBack;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder h, int position) {
        final ChatMessage m = messages.get(position);
        // The message is the user's when its sender ID equals the cached user's openid, so a
        // cached user must exist at bind time.
        boolean mine = dataCache.getUser().getOpenid().equals(m.getSenderID());
        ((LinearLayout) h.itemView).setGravity((mine ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        // sendState 1 shows the sending mark and 2 the resend button; any other state shows
        // neither, and both stay hidden for others' messages.
        h.sending.setVisibility(mine && m.getSendState() == 1 ? View.VISIBLE : View.GONE);
        h.resend.setVisibility(mine && m.getSendState() == 2 ? View.VISIBLE : View.GONE);
        h.resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting state 1 before notifying makes the row rebind at once with the sending
                // mark instead of the resend button; getAdapterPosition is used because the bound
                // position may be stale.
                m.setSendState(1);
                notifyItemChanged(h.getAdapterPosition());
                resendCallBack.send(m);
            }
        });
        h.content.setVisibility(m.getType() == 2 ? View.GONE : View.VISIBLE);
        h.content.setBackgroundResource(mine ? R.color.chat_mine : android.R.color.white);
        h.pic.setVisibility(m.getType() == 2 ? View.VISIBLE : View.GONE);
        // Holders are recycled, so this clears a play listener left by an earlier voice row before
        // a text or picture row reuses the view.
        h.content.setOnClickListener(null);
        if (m.getType() == 2) {
            // Content starting with "/" is loaded as a local file, e.g. "/sdcard/a.jpg" becomes a
            // file URI; anything else is parsed as a URI as it stands.
            picasso.load(m.getContent().startsWith("/") ? Uri.fromFile(new File(m.getContent())) : Uri.parse(m.getContent()))
                    .into(h.pic);
        } else if (m.getType() == 3) {
            // The duration is rounded to whole seconds, e.g. 3.6 is shown as 4.
            h.content.setText(context.getString(R.string.chat_voice, Math.round(m.getDuration())));
            h.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaManager.getInstance().play(m.getContent());
                    // remove returns true only for a message still unplayed, so replaying a played
                    // one skips the delete and rebind.
                    if (unplayed.remove(m.getContent())) {
                        unplayDao.deleteByKey(m.getContent());
                        notifyItemChanged(h.getAdapterPosition());
                    }
                }
            });
        } else {
            h.content.setText(m.getContent());
        }
        // Short-circuiting means isUnplayed, and its database writes, run only for others' voice
        // messages.
        h.unplay.setVisibility(!mine && m.getType() == 3 && isUnplayed(m) ? View.VISIBLE : View.GONE);
    }

    /**
     * The database check happens once per message id: after the row exists, only membership in the
     * unplayed list decides the result.
     */
    private boolean isUnplayed(ChatMessage m) {
        if (messageDao.queryBuilder().where(ChatMessageDao.Properties.Message_id.eq(m.getMessage_id())).count() == 0) {
            messageDao.insert(m);
            unplayDao.insertOrReplace(new ChatUnplay(m.getContent()));
            unplayed.add(m.getContent());
        }
        return unplayed.contains(m.getContent());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View sending = itemView.findViewById(R.id.chat_sending);
        final View resend = itemView.findViewById(R.id.chat_resend);
        final TextView content = itemView.findViewById(R.id.chat_content);
        final ImageView pic = itemView.findViewById(R.id.chat_image);
        final View unplay = itemView.findViewById(R.id.chat_unplay);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
