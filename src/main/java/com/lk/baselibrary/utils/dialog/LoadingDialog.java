/*
 * Dialog in the app's dialog style with a loading layout whose one text line can be set from a
 * string or a resource id.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lk.baselibrary.R;

/** Small progress dialog with a line of text. */
public class LoadingDialog extends Dialog {

    private TextView tvText;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogsStyle);
        setContentView(R.layout.dialog_loading);
        // Back still cancels the dialog; only taps outside it are ignored.
        setCanceledOnTouchOutside(false);
        tvText = findViewById(R.id.tv_loading_text);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setText(int resId) {
        tvText.setText(resId);
    }
}
