package com.lk.baselibrary.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.R;

/** Static helpers for the app's plain message and confirm dialogs. */
public class DialogUtils {

    public interface OnDialogOkListener {
        void onClick(AlertDialog dialog);
    }

    /**
     * Message with one OK button that just closes the dialog.
     */
    public static void showTextDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.positive, null)
                .show();
    }

    /**
     * Message with one OK button handed to the listener, which decides whether to dismiss. The
     * dialog cannot be cancelled by back or an outside tap, so OK is the only way out.
     */
    public static void showTextDialog(Activity activity, String msg, final OnDialogOkListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.positive, null)
                .show();
        // Replacing the button's listener after show() stops AlertDialog from auto-dismissing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog);
            }
        });
    }

    /**
     * Both buttons close the dialog after their callback; a null callback only closes it.
     */
    public static MaterialDialog showNormalDialog(Context context, String title, String content, String positiveText,
                                                  String negativeText, MaterialDialog.SingleButtonCallback onPositive,
                                                  MaterialDialog.SingleButtonCallback onNegative) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }

    public static MaterialDialog showNormalDialog(Context context, String title, String content,
                                                  MaterialDialog.SingleButtonCallback onPositive,
                                                  MaterialDialog.SingleButtonCallback onNegative) {
        return showNormalDialog(context, title, content, context.getString(R.string.positive),
                context.getString(R.string.cancel), onPositive, onNegative);
    }
}
