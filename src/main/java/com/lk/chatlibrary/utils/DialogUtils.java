package com.lk.chatlibrary.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/** The chat's dialogs: the app's confirm dialog. */
public class DialogUtils {
    public static MaterialDialog showNormalDialog(Context context, String title, String content,
                                                  MaterialDialog.SingleButtonCallback onPositive,
                                                  MaterialDialog.SingleButtonCallback onNegative) {
        return com.lk.baselibrary.utils.dialog.DialogUtils.showNormalDialog(context, title, content, onPositive, onNegative);
    }
}
