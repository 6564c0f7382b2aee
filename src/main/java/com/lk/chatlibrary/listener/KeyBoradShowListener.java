package com.lk.chatlibrary.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard opens or closes, from the changes of the window's visible height. */
public class KeyBoradShowListener {
    public interface OnSoftKeyBoardChangeListener {
        /** h: the visible height of the window above the keyboard. */
        void keyBoardShow(int h);

        /** h: the visible height of the window once the keyboard is gone. */
        void keyBoardHide(int h);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int visible;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                // Changes smaller than a keyboard (a status bar, a hint line) are not reported.
                if (visible != 0 && visible - h > 200) {
                    listener.keyBoardShow(h);
                } else if (visible != 0 && h - visible > 200) {
                    listener.keyBoardHide(h);
                }
                visible = h;
            }
        });
    }
}
