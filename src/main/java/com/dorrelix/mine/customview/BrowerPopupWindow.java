package com.dorrelix.mine.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrelix.mine.R;

/** The ad page's menu under the title bar's right button: copy the link or open it in a browser. */
public class BrowerPopupWindow extends PopupWindow {
    public static final int ACTION_LINK = 1;
    public static final int ACTION_BROWSER = 2;

    private final View anchor;

    public BrowerPopupWindow(Context context, View anchor, final OnBrowerPopItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_brower, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        // A background lets a touch outside the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        item(R.id.tv_pop_copy_link, ACTION_LINK, listener);
        item(R.id.tv_pop_open_browser, ACTION_BROWSER, listener);
    }

    private void item(int id, final int action, final OnBrowerPopItemClickListener listener) {
        getContentView().findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onItemClick(action);
            }
        });
    }

    /** Shows the menu below the anchor, right edges aligned. */
    public void showPosition() {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public interface OnBrowerPopItemClickListener {
        void onItemClick(int action);
    }
}
