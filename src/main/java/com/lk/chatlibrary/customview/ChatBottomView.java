/*
 * Runs the chat input bar in a text mode and a press-to-talk mode, switched by the mode button.
 * Entering voice mode first asks for RECORD_AUDIO through RxPermissions, so setActivity must be
 * called before that button is used. Touches on the talk button drive the recording: down starts a
 * MediaRecorder writing an AMR file, move toggles cancel as the finger crosses 50dp above the
 * button, and up or cancel stops it and reports the file or deletes it. Every outcome goes to the
 * ChatViewCallBack, which must be set before any interaction. onDestroy also serves internally to
 * release the recorder after a stop or a failed start.
 */
package com.lk.chatlibrary.customview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lk.chatlibrary.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/** The chat's input bar: text and send, a picture, or press-to-talk voice (slide up to cancel) recorded with MediaRecorder. */
public class ChatBottomView extends LinearLayout {
    public interface ChatViewCallBack {
        void onSendText(String content);

        void onSelectPic();

        /** The finger slid up far enough to cancel the recording. */
        void onInputSoundMoveToCancle();

        /** The talk button is pressed, before recording starts. */
        void onInputSoundTounch();

        void onInputSoundUp();

        /** The finger slid back down: releasing sends again. */
        void onInputSoundMoveToGone();

        /**
         * duration is in seconds, measured on the clock from the recorder's start to the finger's
         * release.
         */
        void onSendRecord(String path, float duration);

        void onRecordIng();

        /** IOException: the file could not be written. */
        void onRecordError(Exception e);
    }

    private final EditText input;
    private final Button mode;
    private final View send;
    private final View talk;
    private Activity activity;
    private ChatViewCallBack callBack;
    /**
     * Non-null only while recording; onTalk treats it as the recording flag, so move and up events
     * after a failed start do nothing.
     */
    private MediaRecorder recorder;
    private File file;
    /**
     * SystemClock.elapsedRealtime in milliseconds when recording started.
     */
    private long start;
    /**
     * True while the finger is past the cancel line; reset on each successful start.
     */
    private boolean cancel;

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_chat_bottom, this);
        input = findViewById(R.id.chat_input);
        mode = findViewById(R.id.chat_mode);
        send = findViewById(R.id.chat_send);
        talk = findViewById(R.id.chat_talk);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Whitespace-only text is ignored and left in the box; otherwise the text is sent
                // untrimmed after the box is cleared.
                if (!TextUtils.isEmpty(text.trim())) {
                    input.setText("");
                    callBack.onSendText(text);
                }
            }
        });
        findViewById(R.id.chat_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onSelectPic();
            }
        });
        mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (talk.getVisibility() == VISIBLE) {
                    showTalk(false);
                } else {
                    new RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean voice) throws Exception {
                            // A denied permission passes false, which keeps the text mode.
                            showTalk(voice);
                        }
                    });
                }
            }
        });
        talk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // onTalk always returns true, consuming the down event so move and up keep
                // arriving at this view.
                return onTalk(e);
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallBack(ChatViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** Drops a recording still running. */
    public void onDestroy() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void showTalk(boolean voice) {
        talk.setVisibility(voice ? VISIBLE : GONE);
        input.setVisibility(voice ? GONE : VISIBLE);
        send.setVisibility(voice ? GONE : VISIBLE);
        mode.setText(voice ? R.string.chat_keyboard : R.string.chat_voice_mode);
    }

    private boolean onTalk(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                callBack.onInputSoundTounch();
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                // e.getY() is relative to the talk view, so negative means above its top. On a
                // density-3 screen the line is -150px: y = -160 flips cancel on and reports
                // cancel, and returning to y = -100 flips it off. Each crossing reports once.
                if (recorder != null && cancel != e.getY() < -50 * getResources().getDisplayMetrics().density) {
                    cancel = !cancel;
                    if (cancel) {
                        callBack.onInputSoundMoveToCancle();
                    } else {
                        callBack.onInputSoundMoveToGone();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recorder != null) {
                    callBack.onInputSoundUp();
                    // The file is kept only on ACTION_UP without cancel; ACTION_CANCEL always
                    // discards it.
                    stopRecording(!cancel && e.getAction() == MotionEvent.ACTION_UP);
                }
                break;
        }
        return true;
    }

    private void startRecording() {
        // The file name is the current time in ms under tcsh/voice on external storage; mkdirs
        // creates the folder when it is missing.
        file = new File(Environment.getExternalStorageDirectory(), "tcsh/voice/" + System.currentTimeMillis() + ".amr");
        file.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releasing nulls recorder, so the finger's later up event is ignored.
            onDestroy();
            callBack.onRecordError(e);
            return;
        }
        start = SystemClock.elapsedRealtime();
        cancel = false;
        callBack.onRecordIng();
    }

    private void stopRecording(boolean keep) {
        // Measured before stop: down at 10000 ms and up at 13500 ms gives 3.5 s.
        float duration = (SystemClock.elapsedRealtime() - start) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was written.
            keep = false;
            callBack.onRecordError(e);
        }
        // The recorder is released and nulled whether or not stop threw.
        onDestroy();
        if (keep) {
            callBack.onSendRecord(file.getPath(), duration);
        } else {
            file.delete();
        }
    }
}
