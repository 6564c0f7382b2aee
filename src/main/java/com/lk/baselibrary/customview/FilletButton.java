/*
 * Styles a text view as a centred, clickable button whose background is a StateListDrawable of two
 * GradientDrawables. The shapes are kept as fields so that onSizeChanged can update their corner
 * radius once the real height is known.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lk.baselibrary.R;

/**
 * Pill-shaped button: white text on the accent colour when enabled, grey when disabled.
 */
public class FilletButton extends AppCompatTextView {

    private final GradientDrawable enabledShape = new GradientDrawable();
    private final GradientDrawable disabledShape = new GradientDrawable();

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // The text colour is white in both states; only the background shows whether the button is
        // enabled.
        setTextColor(ContextCompat.getColor(context, R.color.white));
        enabledShape.setColor(ContextCompat.getColor(context, R.color.dialogs_accent));
        disabledShape.setColor(ContextCompat.getColor(context, R.color.dialogs_disabled));
        StateListDrawable states = new StateListDrawable();
        // State lists match entries in order, so the enabled entry must come first. The empty
        // state set matches anything, which makes the grey shape the fallback whenever the view is
        // disabled.
        states.addState(new int[]{android.R.attr.state_enabled}, enabledShape);
        states.addState(new int[]{}, disabledShape);
        setBackground(states);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height as corner radius gives fully rounded ends.
        enabledShape.setCornerRadius(h / 2f);
        disabledShape.setCornerRadius(h / 2f);
    }
}
