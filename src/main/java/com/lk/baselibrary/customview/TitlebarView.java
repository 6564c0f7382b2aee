/*
 * A reusable title bar that inflates R.layout.view_titlebar into itself, keeps its child views in
 * fields, and offers setters that switch the left and right slots between an icon, a text label or
 * nothing. Clicks on the two slots and on the close button go to callback interfaces in listener
 * and shutAllClickListener. These fields are read only when a click happens, so callbacks can be
 * set at any time after construction. Every setter uses child views found in init, so each one
 * relies on the constructor having run init first.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.DisplayUtil;

public class TitlebarView extends RelativeLayout {

    /**
     * Kept for LayoutInflater in init and for the dp-to-pixel conversions in
     * setRightBtnImageWithMargin and setLeftTitle.
     */
    private Context context;
    private BtnClickListener listener;
    private BtnShutAllClickListener shutAllClickListener;
    private RelativeLayout titleLayout;
    private ImageView imgLeft;
    private ImageView imgRight;
    private RelativeLayout btnLeft;
    private RelativeLayout btnRight;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvTitle;
    private RelativeLayout btnCloseSoon;
    /**
     * Holds the colour resource id last passed to setColor; 0 means none has been set.
     */
    private int color = 0;

    public TitlebarView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, which
     * is why the findViewById calls that follow can find them.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);

        titleLayout = findViewById(R.id.rl_titlebar);
        imgLeft = findViewById(R.id.img_titlebar_left);
        imgRight = findViewById(R.id.img_titlebar_right);
        btnLeft = findViewById(R.id.btn_titlebar_left);
        btnRight = findViewById(R.id.btn_titlebar_right);
        tvRight = findViewById(R.id.tv_titlebar_right);
        tvTitle = findViewById(R.id.tv_titlebar_name);
        tvLeft = findViewById(R.id.tv_titlebar_left);
        btnCloseSoon = findViewById(R.id.btn_close_soon);

        // When init runs from a constructor, color still holds its initial 0, so the bar starts
        // white; setColor recolours it afterwards.
        titleLayout.setBackgroundColor(color == 0 ? getResources().getColor(R.color.white) :
                getResources().getColor(color));
        // Sets a default back icon so the left slot shows an image without any further setup.
        imgLeft.setImageResource(R.drawable.icon_return);

        // Because of the null check, a left click does nothing until setTitleBarClickListener is
        // called; setBtnLeftClickListener replaces this whole handler.
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftClick();
                }
            }
        });

        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightClick();
                }
            }
        });

        btnCloseSoon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shutAllClickListener!=null){
                    shutAllClickListener.shutClick();
                }
            }
        });

    }

    public void setTitleBarClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    public interface BtnClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden slot takes no space in the layout.
     */
    public void setBtnLeftVisable(boolean b) {
        if (b) {
            btnLeft.setVisibility(VISIBLE);
        } else {
            btnLeft.setVisibility(GONE);
        }
    }

    /**
     * The icon and text in the left slot exclude each other: showing the icon hides tvLeft, and
     * setLeftBtnTv does the reverse; both force btnLeft visible.
     */
    public void setLeftBtnImage(int resource) {
        btnLeft.setVisibility(View.VISIBLE);
        imgLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.GONE);
        imgLeft.setImageResource(resource);
    }

    public void setLeftBtnTv(int resourceStr) {
        btnLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        imgLeft.setVisibility(View.GONE);
        tvLeft.setText(resourceStr);
    }

    /**
     * Takes a string resource id. Unlike the String overload, it leaves imgRight's visibility
     * unchanged, so an icon shown earlier stays beside the text; false hides only the text and
     * leaves btnRight as it was.
     */
    public void setRightBtnText(boolean b, int str) {
        if (b) {
            btnRight.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(str);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    public void setRightBtnText(boolean b, String str) {
        if (b) {
            imgRight.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            btnRight.setVisibility(VISIBLE);
            tvRight.setText(str);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * tvRight is hidden in both branches, so true leaves the slot showing at most its icon.
     */
    public void setRightBtn(boolean b) {
        if (b) {
            btnRight.setVisibility(VISIBLE);
        } else {
            btnRight.setVisibility(GONE);
        }
        tvRight.setVisibility(GONE);
    }

    /**
     * margin is taken in dp and converted with DisplayUtil.dip2px; the cast holds only while
     * imgRight's layout params are RelativeLayout params.
     */
    public void setRightBtnImageWithMargin(int resource, int margin) {
        btnRight.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        imgRight.setImageResource(resource);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgRight.getLayoutParams();
        layoutParams.rightMargin = DisplayUtil.dip2px(context, margin);
        imgRight.setLayoutParams(layoutParams);
    }

    public void setRightTextColor(ColorStateList csl) {
        tvRight.setTextColor(csl);
    }

    public void setRightBtnImage(int resource) {
        btnRight.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        imgRight.setImageResource(resource);
    }

    /**
     * Replaces the handler installed in init, so BtnClickListener.leftClick stops receiving left
     * clicks after this call.
     */
    public void setBtnLeftClickListener(OnClickListener listener) {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(listener);
    }

    /**
     * Like the left variant, this displaces init's handler and rightClick, but it does not change
     * btnRight's visibility.
     */
    public void setBtnRightClickListener(OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    public void setTitleClickListener(OnClickListener listener) {
        tvTitle.setClickable(true);
        tvTitle.setOnClickListener(listener);
    }

    public void setTitleClickEnable(boolean enable) {
        tvTitle.setClickable(enable);
    }

    /**
     * color must be a colour resource id, because getResources().getColor looks it up; a raw ARGB
     * value would throw Resources.NotFoundException.
     */
    public void setColor(int color) {
        this.color = color;
        titleLayout.setBackgroundColor(getResources().getColor(color));
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Also expects a colour resource id, not a colour value.
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * Places the title 10 dp to the right of the left button. The rules are added to the existing
     * params, so any rules the layout already set stay in place.
     */
    public void setLeftTitle() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dip2px(context, 10);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.btn_titlebar_left);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvTitle.setLayoutParams(layoutParams);
    }

    public void setYdIcon() {

    }

    /**
     * Returns the right image view, not the clickable btnRight container.
     */
    public ImageView getBtnRight() {
        return imgRight;
    }

    public interface BtnShutAllClickListener{
        void shutClick();
    }

    /**
     * @param shutAllClickListener 关闭当前所有页面的按钮监听
     */
    public void showShutAllBtn(BtnShutAllClickListener shutAllClickListener) {
        this.shutAllClickListener = shutAllClickListener;
        btnCloseSoon.setVisibility(View.VISIBLE);
    }

}
