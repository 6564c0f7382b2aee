package com.midezo.deviceinfo.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/** The device screens' dialogs: the app's confirm and message dialogs, with string ids too, and a progress dialog. */
public class DialogUtils extends com.lk.baselibrary.utils.dialog.DialogUtils {
    public static MaterialDialog showNormalDialog(Context context, int title, String content,
                                                  MaterialDialog.SingleButtonCallback onPositive,
                                                  MaterialDialog.SingleButtonCallback onNegative) {
        return showNormalDialog(context, context.getString(title), content, onPositive, onNegative);
    }

    public static MaterialDialog showNormalDialog(Context context, int title, int content,
                                                  MaterialDialog.SingleButtonCallback onPositive,
                                                  MaterialDialog.SingleButtonCallback onNegative) {
        return showNormalDialog(context, context.getString(title), context.getString(content), onPositive, onNegative);
    }

    /** A spinning progress with the text; the caller dismisses it. */
    public static MaterialDialog showCircleProgress(Context context, int content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }
}
