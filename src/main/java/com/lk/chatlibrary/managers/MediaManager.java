package com.lk.chatlibrary.managers;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one voice message at a time (a file path or a URL). */
public class MediaManager {
    private static final MediaManager INSTANCE = new MediaManager();
    private MediaPlayer player;

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    /** Stops what plays and starts path once it is loaded. */
    public void play(String path) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            release();
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        player.prepareAsync();
    }

    /** True from play until the voice ends or is released. */
    public boolean isPlayNow() {
        return player != null;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
