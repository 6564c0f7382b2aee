package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/** Per-activity graph of the chat screen; the app component gives it DataCache, GreenDaoManager, Picasso and the Retrofit builder. */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ChatModule.class)
public interface ChatComponent {
    void inject(ChatActivity activity);
}
