/*
 * Offers login by phone, by account, or cancel, in the DialogsStyle theme. Cancel dismisses the
 * dialog. The other two choices report a type to the listener and leave the dialog showing, so the
 * listener has to dismiss it. The listener must be set before either is clicked.
 */
package com.midezo.adddevice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.midezo.adddevice.R;

/** The other ways to log in: by phone (101) or by account (102), or cancel. */
public class ChooseLoginDialog extends Dialog implements View.OnClickListener {
    private ChooseLoginListener listener;

    public ChooseLoginDialog(Context context) {
        super(context, R.style.DialogsStyle);
        setContentView(R.layout.dialog_choose_login);
        findViewById(R.id.tv_login_phone).setOnClickListener(this);
        findViewById(R.id.tv_login_account).setOnClickListener(this);
        findViewById(R.id.tv_login_cancel).setOnClickListener(this);
    }

    public void setChooseLoginListener(ChooseLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_cancel) {
            dismiss();
        } else {
            // Only three views carry this listener and cancel is handled above, so any id other
            // than the phone choice here is the account choice (102).
            listener.onLoginTypeClick(v.getId() == R.id.tv_login_phone ? 101 : 102);
        }
    }

    public interface ChooseLoginListener {
        /** 101: phone login, 102: account login. */
        void onLoginTypeClick(int loginType);
    }
}
