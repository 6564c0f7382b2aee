package com.lk.baselibrary.dao;

/** A voice message whose audio has not been played yet (greenDAO entity). */
public class ChatUnplay {
    private String audio_url;

    public ChatUnplay(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}
