/*
 * Wraps TcshDialog so that callers chaining its setters keep the TxDialog type and receive the
 * TxDialog itself in callbacks. Each setter delegates to the parent and returns this. The two
 * click setters adapt the TxDialog listener interfaces to TcshDialog's. onCreate adds the title
 * display after the parent has built the view.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/** TcshDialog whose chained setters and callbacks are typed to TxDialog; it also shows the title. */
public class TxDialog extends TcshDialog {

    public TxDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the parent's layout, including tv_dialog_title,
        // already exists. An empty or null title leaves that view with whatever visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(getTitle())) {
            TextView tvTitle = findViewById(R.id.tv_dialog_title);
            tvTitle.setText(getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TxDialog setType(int type) {
        super.setType(type);
        return this;
    }

    @Override
    public TxDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public TxDialog setHint(String hint) {
        super.setHint(hint);
        return this;
    }

    @Override
    public TxDialog setMaxNumber(int maxNumber) {
        super.setMaxNumber(maxNumber);
        return this;
    }

    @Override
    public TxDialog setKeyBoradType(int keyBoradType) {
        super.setKeyBoradType(keyBoradType);
        return this;
    }

    @Override
    public TxDialog setEdContent(String edContent) {
        super.setEdContent(edContent);
        return this;
    }

    /** Like TcshDialog: the positive button does not dismiss; the callback decides. */
    public TxDialog setPostiveClick(final OnDialogPostiveClick postiveClick) {
        // The adapter captures postiveClick and passes TxDialog.this to it. Unlike the cancel
        // setter, a null postiveClick is still wrapped, so pressing the button then throws a
        // NullPointerException.
        super.setPostiveClick(new TcshDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String string, TcshDialog tcshDialog) {
                postiveClick.postiveClick(string, TxDialog.this);
            }
        });
        return this;
    }

    /** Cancel always dismisses, after the optional callback. */
    public void setCancelClick(final OnDialogCancelClick cancelClick) {
        // A null callback is passed through as null rather than wrapped, so the parent sees no
        // callback at all.
        super.setCancelClick(cancelClick == null ? null : new TcshDialog.OnDialogCancelClick() {
            @Override
            public void cancelClick(TcshDialog tcshDialog) {
                cancelClick.cancelClick(TxDialog.this);
            }
        });
    }

    public interface OnDialogPostiveClick {
        void postiveClick(String string, TxDialog txDialog);
    }

    public interface OnDialogCancelClick {
        void cancelClick(TxDialog txDialog);
    }
}
