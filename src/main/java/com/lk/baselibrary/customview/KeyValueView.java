/*
 * Builds a labelled row: a key TextView beside a value shown either as a read-only TextView
 * (tvValue) or an EditText (etValue), with a right-side icon and an optional custom view in
 * flContainer. The constructors copy XML attributes into fields and then call init. init inflates
 * the layout, applies the fields through the public setters, and in its closing block decides
 * which value widget is visible. Most setters and getValue act on whichever value widget is
 * VISIBLE at call time, so visibility is the state every call depends on. Taps on the row, the
 * edit box or the text view all reach one OnValueClickListener.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.DisplayUtil;
import com.lk.baselibrary.utils.UIUtils;

/**
 * The view is its own OnClickListener so that onClick can forward all three tap sources with this
 * view as the argument.
 */
public class KeyValueView extends LinearLayout implements View.OnClickListener {
    private int drawableVisibility = View.VISIBLE;
    /**
     * Default icon padding of 10 dp in pixels. Field initializers run after the LinearLayout
     * constructor, so getContext() is already available here.
     */
    private int drawablePadding = DisplayUtil.dip2px(getContext(), 10);
    //标题颜色
    private int keyColor = Color.BLACK;
    //内容文字颜色
    private int valueColor = Color.GRAY;
    //整个view是否可以点击
    private boolean clickable = true;
    //内容输入框是否可用
    private boolean enabled = true;
    //默认hint文字颜色
    private int valueHintColor = Color.GRAY;

    /**
     * Hint for the read-only tvValue. When it is non-empty, init shows tvValue even if valueHint
     * is also set.
     */
    private String textHint = null;

    /**
     * Hint for the EditText, read from the editHint attribute. A non-empty value makes init show
     * etValue instead of tvValue.
     */
    private String valueHint = null;
    /**
     * Parent for the views passed to addCustomView.
     */
    private RelativeLayout flContainer;

    private EditText etValue;

    /**
     * Copies the fields into the inflated widgets, so it must run once they hold their final
     * values; every constructor calls it last. The setters here run while the layout's own
     * visibilities still apply. So setValueSize, the right drawable and its padding land on
     * whichever value widget the layout shows at that point, and setDrawableVisibility throws if
     * it shows neither.
     */
    public void init(Context context) {
        View inflate = inflate(context, R.layout.layout_key_value, this);
        tvKey = inflate.findViewById(R.id.tv_key);
        tvValue = inflate.findViewById(R.id.tv_value);
        etValue = inflate.findViewById(R.id.et_value);
        llParent = inflate.findViewById(R.id.ll_address);
        flContainer = findViewById(R.id.flContainer);
        etValue.setHintTextColor(valueHintColor);
        tvValue.setHintTextColor(valueHintColor);
        // With no rightDrawable attribute this falls back to R.mipmap.right, so drawable is
        // non-null for setDrawableVisibility below.
        if (drawable == null) {
            //右边图标使用默认图片
            drawable = UIUtils.getDrawable(getContext(), R.mipmap.right);
        }
        tvKey.setText(key);
        tvValue.setText(value);
        // -1 means the attribute was absent, which keeps the text size from the layout.
        if (keySize != -1) {//默认值判断
            setKeySize(keySize);
        }
        if (valueSize != -1) {//默认值判断
            setValueSize(valueSize);
        }
        setKeyColor(keyColor);
        setValueColor(valueColor);
        setDrawableVisibility(drawableVisibility);
        setDrawablePadding(drawablePadding);
        setValueHintColor(valueHintColor);
        // setHint always shows etValue and hides tvValue, even for a null hint, so the edit box
        // stays the visible widget until the block below.
        setHint(valueHint);
        setTextHint(textHint);
        // Runs again now that setHint has switched to etValue, so the size also reaches the edit
        // box; the earlier call reached the widget the layout showed.
        if (valueSize != -1) {
            setValueSize(valueSize);
        }
        llParent.setOnClickListener(this);
        etValue.setOnClickListener(this);
        tvValue.setOnClickListener(this);

        // Example: editHint "Enter name" with no textHint leaves etValue visible with that hint.
        // Both hints empty or null gives tvValue.
        if (valueHint != null && !valueHint.equals("")) {
            etValue.setVisibility(VISIBLE);
            tvValue.setVisibility(INVISIBLE);
            etValue.setHint(valueHint);
        } else {
            etValue.setVisibility(INVISIBLE);
            tvValue.setVisibility(VISIBLE);
        }
        // This check runs last: a text hint shows tvValue even when an edit hint is set.
        if (textHint != null && !textHint.equals("")) {
            etValue.setVisibility(INVISIBLE);
            tvValue.setVisibility(VISIBLE);
            tvValue.setHint(textHint);
        } else if (valueHint == null || valueHint.equals("")) {
            etValue.setVisibility(INVISIBLE);
            tvValue.setVisibility(VISIBLE);
        }
        // Goes through the override below, so only llParent's clickability changes.
        setClickable(clickable);

        // The edit box starts non-focusable so that a tap raises onClick instead of opening the
        // keyboard; setEtValueFocus turns focus on later.
        etValue.setFocusable(false);
        etValue.setFocusableInTouchMode(false);
        etValue.setEnabled(enabled);
    }

    /**
     * Has no effect unless etValue is visible. Enabling turns off the row's click so taps go to
     * the edit box; disabling does not turn the row's click back on.
     */
    public void setEtValueClickable(boolean clickable) {
        if (etValue.getVisibility() == View.VISIBLE) {
            etValue.setClickable(clickable);
            etValue.setEnabled(clickable);
            if (clickable) {
                setClickable(false);
            }
        }
    }

    /**
     * Does not call super: the LinearLayout's own clickable state is untouched and only the inner
     * llParent row changes.
     */
    @Override
    public void setClickable(boolean clickable) {
        llParent.setClickable(clickable);
    }

    /**
     * Acts only when flag differs from the current focus, for example flag true while etValue is
     * unfocused. It then sets focusability and clickability, and calls requestFocus in both
     * directions.
     */
    public void setEtValueFocus(boolean flag) {
        if (flag == !etValue.isFocused()) {
            etValue.setFocusable(flag);
            etValue.setFocusableInTouchMode(flag);
            setEtValueClickable(flag);
            etValue.requestFocus();
            etValue.findFocus();
        }
    }

    /**
     * Hides both value widgets. Afterwards getValue throws while the custom view is visible, and
     * setDrawableVisibility and setValueRightDrawable throw. Each call adds another child to
     * flContainer, but only the latest view is kept in customView.
     */
    public void addCustomView(View customView) {
        this.customView = customView;
        tvValue.setVisibility(INVISIBLE);
        etValue.setVisibility(INVISIBLE);
        flContainer.addView(customView);
    }

    public KeyValueView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Attributes are copied into fields before init applies them. The other constructors skip
     * attributes and init with field defaults only (sizes -1, so the layout's stay).
     */
    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each fallback is the field's initial value, so unset attributes keep the defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);

        key = typedArray.getString(R.styleable.KeyValueView_key);
        value = typedArray.getString(R.styleable.KeyValueView_value);
        drawable = typedArray.getDrawable(R.styleable.KeyValueView_rightDrawable);
        drawableVisibility = typedArray.getInt(R.styleable.KeyValueView_drawableVisibility, drawableVisibility);
        textHint = typedArray.getString(R.styleable.KeyValueView_textHint);

        drawablePadding = typedArray.getDimensionPixelSize(R.styleable.KeyValueView_drawablePadding, drawablePadding);
        keyColor = typedArray.getColor(R.styleable.KeyValueView_keyColor, keyColor);
        valueColor = typedArray.getColor(R.styleable.KeyValueView_valueColor, valueColor);
        clickable = typedArray.getBoolean(R.styleable.KeyValueView_clickable, clickable);
        enabled = typedArray.getBoolean(R.styleable.KeyValueView_enabled, enabled);
        // Sizes are plain ints in sp, with -1 marking an absent attribute for init.
        keySize = typedArray.getInt(R.styleable.KeyValueView_keySize, -1);
        valueSize = typedArray.getInt(R.styleable.KeyValueView_valueSize, -1);
        valueHintColor = typedArray.getColor(R.styleable.KeyValueView_valueHintColor, valueHintColor);
        valueHint = typedArray.getString(R.styleable.KeyValueView_editHint);
        // The TypedArray is released before init, which needs only the copied fields.
        typedArray.recycle();
        init(context);
    }

    public KeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private TextView tvKey;
    private TextView tvValue;
    private LinearLayout llParent;
    private String key;
    private String value;
    private Drawable drawable;
    /**
     * -1 means unset; any other value is an sp size passed to setKeySize or setValueSize.
     */
    private int keySize = -1;
    private int valueSize = -1;
    /**
     * Last view given to addCustomView; null until then.
     */
    private View customView;

    public void setKey(String s) {
        tvKey.setText(s);
    }

    public void setKey(int resId) {
        tvKey.setText(resId);
    }

    public void setKeySize(int size) {
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Changes only one widget, checking tvValue first; if neither is visible nothing changes.
     */
    public void setValueSize(int size) {
        if (tvValue.getVisibility() == VISIBLE) {
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        } else if (etValue.getVisibility() == VISIBLE) {
            etValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTvValueVisible(int visible) {
        tvValue.setVisibility(visible);
    }

    /**
     * Showing the edit box also turns off the row's click, so the two do not both handle taps.
     */
    public void setEtValueVisible(int visible) {
        etValue.setVisibility(visible);
        if (visible == VISIBLE) {
            setClickable(false);
        }
    }

    /**
     * Unlike the resource overload, both widgets get the text when both are visible; a hidden
     * widget keeps its old text.
     */
    public void setValue(String s) {
        if (tvValue.getVisibility() == View.VISIBLE) {
            tvValue.setText(s);
        }
        if (etValue.getVisibility() == View.VISIBLE) {
            etValue.setText(s);
        }

    }

    public void setValue(int resId) {
        if (tvValue.getVisibility() == View.VISIBLE) {
            tvValue.setText(resId);
        } else if (etValue.getVisibility() == View.VISIBLE) {
            etValue.setText(resId);
        }
    }

    /**
     * Reads the visible widget, checking tvValue first. It throws if a custom view is visible and
     * returns an empty string if nothing is visible.
     */
    public String getValue() {
        if (tvValue.getVisibility() == View.VISIBLE) {
            return tvValue.getText().toString();
        } else if (etValue.getVisibility() == View.VISIBLE) {
            return etValue.getText().toString();
        } else if (customView != null && customView.getVisibility() == View.VISIBLE) {
            throw new RuntimeException("customView is visible !");
        }
        return "";
    }

    /**
     * Throws unless a value widget is visible. GONE swaps in a blank ALPHA_8 bitmap the size of
     * the stored icon, INVISIBLE removes the icon, VISIBLE restores it, and other values do
     * nothing. No branch replaces the stored drawable, so VISIBLE can always bring it back.
     */
    public void setDrawableVisibility(int visibility) {
        if (tvValue.getVisibility() != View.VISIBLE && etValue.getVisibility() != View.VISIBLE) {
            throw new RuntimeException("tvValue is not visible!");
        }
        if (visibility == View.GONE) {
            // Bitmap.createBitmap rejects a zero width or height, so this branch needs a drawable
            // with a positive minimum size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getMinimumWidth(), drawable.getMinimumHeight(),
                    Bitmap.Config.ALPHA_8);
            BitmapDrawable bd = new BitmapDrawable(getContext().getResources(), bitmap);
            setValueRightDrawable(bd);
        } else if (visibility == View.VISIBLE) {
            setValueRightDrawable(drawable);
        } else if (visibility == View.INVISIBLE) {
            setValueRightDrawable((Drawable) null);
        }
    }


    /**
     * Needs tvValue visible and applies only to it. Unlike the Drawable overload it replaces the
     * stored drawable, so a later setDrawableVisibility(VISIBLE) shows this bitmap.
     */
    public void setValueRightDrawable(Bitmap b) {
        if (tvValue.getVisibility() != View.VISIBLE) {
            throw new RuntimeException("tvValue is not visible!");
        }
        drawable = new BitmapDrawable(getContext().getResources(), b);
        // measure(0, 0) uses UNSPECIFIED specs, which gives the row's wrap-content height for the
        // size test below.
        measure(0, 0);
        // Example: a measured height of 60 and padding 10 give 60 - 20 = 40. A 48 px icon is
        // taller, so its bounds become 50 x 50 (height minus one padding); a 32 px icon keeps its
        // own size.
        if (getMeasuredHeight() - drawablePadding * 2 < drawable.getMinimumHeight()) {
            drawable.setBounds(0, 0, getMeasuredHeight() - drawablePadding, getMeasuredHeight() - drawablePadding);
        } else {
            //给图片一个大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvValue.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Sizes the given drawable as the Bitmap overload does, but does not store it; null skips
     * sizing and clears the icon. The icon goes on every visible value widget.
     */
    public void setValueRightDrawable(Drawable drawable) {
        if (tvValue.getVisibility() != View.VISIBLE && etValue.getVisibility() != View.VISIBLE) {
            throw new RuntimeException("tvValue or etValue is not visible!");
        }
        if (drawable != null) {
            measure(0, 0);
            if (getMeasuredHeight() - drawablePadding * 2 < drawable.getMinimumHeight()) {
                drawable.setBounds(0, 0, getMeasuredHeight() - drawablePadding, getMeasuredHeight() - drawablePadding);
            } else {
                //给图片一个大小
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        }
        if (tvValue.getVisibility() == View.VISIBLE) {
            tvValue.setCompoundDrawables(null, null, drawable, null);
        }
        if (etValue.getVisibility() == View.VISIBLE) {
            etValue.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Applies only to visible widgets and leaves the drawablePadding field, which the icon sizing
     * uses, unchanged.
     */
    public void setDrawablePadding(int padding) {
        if (tvValue.getVisibility() == View.VISIBLE) {
            tvValue.setCompoundDrawablePadding(padding);
        }
        if (etValue.getVisibility() == View.VISIBLE) {
            etValue.setCompoundDrawablePadding(padding);
        }
    }

    public void setKeyColor(int color) {
        tvKey.setTextColor(color);
    }

    /**
     * Both widgets are coloured whatever their visibility, so a later switch keeps the colour.
     */
    public void setValueColor(int color) {
        tvValue.setTextColor(color);
        etValue.setTextColor(color);
    }

    public int getValueHintColor() {
        return valueHintColor;
    }

    public void setValueHintColor(int valueHintColor) {
        this.valueHintColor = valueHintColor;
        etValue.setHintTextColor(valueHintColor);
        tvValue.setHintTextColor(valueHintColor);
    }

    /**
     * 获取到内容的EditText
     */
    public EditText getEtView() {
        return etValue;
    }

    /**
     * 获取到内容的TextView
     */
    public TextView getTvView() {
        return tvValue;
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * v is ignored: the listener gets this view whichever widget was tapped.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onValueClick(this);
        }
    }

    private OnValueClickListener listener;

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a watcher rather than replacing one, and reports only etValue edits.
     */
    public void setOnTextChangedListener(TextWatcher listener) {
        etValue.addTextChangedListener(listener);
    }

    /**
     * Only stores the text; textHint is read in init, so it takes effect on a later call of init.
     */
    public void setTextHint(String text) {
        this.textHint = text;
    }

    /**
     * Switches to edit mode. tvValue becomes GONE rather than INVISIBLE, so it stops taking space.
     */
    public void setHint(String text) {
        etValue.setHint(text);
        etValue.setVisibility(VISIBLE);
        tvValue.setVisibility(GONE);
    }

    public interface OnValueClickListener {
        public void onValueClick(KeyValueView keyValueView);
    }
}
