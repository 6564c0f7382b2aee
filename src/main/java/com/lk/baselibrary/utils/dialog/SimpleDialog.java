package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/** Confirm dialog: a message with cancel and sure buttons reported to a Callback. */
public class SimpleDialog extends Dialog {

    private TextView tvText;
    private TextView tvCancel;
    private TextView tvSure;
    private Callback mCallback;

    public SimpleDialog(Context context) {
        super(context, R.style.DialogsStyle);
        setContentView(R.layout.dialog_simple);
        tvText = findViewById(R.id.tv_simple_text);
        tvCancel = findViewById(R.id.tv_simple_cancel);
        tvSure = findViewById(R.id.tv_simple_sure);
        // sure closes the dialog after the callback; cancel reports type 1 and leaves closing to
        // the callback.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sure();
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.cancel(1);
            }
        });
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setCancenText(String text) {
        tvCancel.setText(text);
    }

    public void setSureText(String text) {
        tvSure.setText(text);
    }

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void sure();

        /** type 1: the cancel button was tapped. */
        void cancel(int type);
    }
}
