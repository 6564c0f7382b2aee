package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/** Update dialog: title, scrolling text, cancel and sure buttons reported to a Callback. */
public class SimpleNewDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvText;
    private TextView tvSure;
    private Callback mCallback;
    private int compulsoryRenewalCode;

    public SimpleNewDialog(Context context) {
        super(context, R.style.DialogsStyle);
        setContentView(R.layout.dialog_simple_new);
        tvTitle = findViewById(R.id.tv_simple_new_title);
        tvText = findViewById(R.id.tv_simple_new_text);
        tvSure = findViewById(R.id.tv_simple_new_sure);
        // A compulsory update (code 1) stays open after sure; otherwise sure closes the dialog.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sure();
                if (compulsoryRenewalCode != 1) {
                    dismiss();
                }
            }
        });
        // cancel reports the compulsory code and leaves closing to the callback.
        findViewById(R.id.tv_simple_new_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.cancel(compulsoryRenewalCode);
            }
        });
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setSureText(String text) {
        tvSure.setText(text);
    }

    /** 1 marks a compulsory update; it is passed back through Callback.cancel. */
    public void setCompulsoryRenewalCode(int code) {
        this.compulsoryRenewalCode = code;
    }

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void sure();

        /** type is the compulsory renewal code (1 = compulsory, 0 by default). */
        void cancel(int type);
    }
}
