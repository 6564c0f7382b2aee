/*
 * Supplies the chat screen's view and a ChatNetApi created from the injected Retrofit builder,
 * each kept once per activity-scoped component.
 */
package com.lk.chatlibrary.activities.chat;

import android.app.Activity;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** The chat screen's view and its server API. */
@Module
public class ChatModule {
    private final ChatContract.View view;

    public ChatModule(Activity activity, ChatContract.View view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    public ChatContract.View provideView() {
        return view;
    }

    @Provides
    @PerActivity
    public ChatNetApi provideChatNetApi(Retrofit.Builder builder) {
        // The backend base URL is set on the builder before build and create produce the API
        // proxy.
        return builder.baseUrl(BaseUrl.getUrl()).build().create(ChatNetApi.class);
    }
}
