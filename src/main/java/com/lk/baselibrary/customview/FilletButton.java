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
 * Pill-shaped button: accent colour when enabled, grey when disabled. A background or text
 * colour given in the layout is kept.
 */
public class FilletButton extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private GradientDrawable enabledShape;
    private GradientDrawable disabledShape;

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        if (getBackground() == null) {
            enabledShape = new GradientDrawable();
            enabledShape.setColor(ContextCompat.getColor(context, R.color.dialogs_accent));
            disabledShape = new GradientDrawable();
            disabledShape.setColor(ContextCompat.getColor(context, R.color.dialogs_disabled));
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_enabled}, enabledShape);
            states.addState(new int[]{}, disabledShape);
            setBackground(states);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height as corner radius gives fully rounded ends.
        if (enabledShape != null) {
            enabledShape.setCornerRadius(h / 2f);
            disabledShape.setCornerRadius(h / 2f);
        }
    }
}
