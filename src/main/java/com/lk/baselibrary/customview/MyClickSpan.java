/*
 * Resolves the accent colour once at construction and reapplies it in updateDrawState. Each click
 * is forwarded to the listener given at creation.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lk.baselibrary.R;

/** Clickable text span in the accent colour, without underline, reporting taps to a listener. */
public class MyClickSpan extends ClickableSpan {

    private int color;
    private OnMySpanClickListener listener;

    public MyClickSpan(Context context, OnMySpanClickListener listener) {
        this.color = ContextCompat.getColor(context, R.color.dialogs_accent);
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The listener is not null-checked, so a span built with null throws here when tapped.
        listener.onMySpanClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }

    public interface OnMySpanClickListener {
        void onMySpanClick();
    }
}
