package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lk.baselibrary.R;

/** Explains the permissions the app will ask for; its one button goes to Callback.sure. */
public class PermissionDeticalDialog extends Dialog {

    private Callback callback;

    public PermissionDeticalDialog(Context context) {
        super(context, R.style.DialogsStyle);
        setContentView(R.layout.dialog_permission_detail);
        // Only the button leads on, so back and outside taps are ignored.
        setCancelable(false);
        findViewById(R.id.tv_permission_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.sure();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void sure();
    }
}
