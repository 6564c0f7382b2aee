/*
 * Shows a vertical list of TextView rows, inside a white LinearLayout, below an anchor view.
 * refresh rebuilds the rows from a watch list, and a tap passes the row's index to the listener.
 * The popup has no rows until refresh runs.
 */
package com.jh.watch.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.watch.R;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

/**
 * The list under the switch button: row 0 adds a watch, row k selects the k-th watch given. It
 * stays open until it is dismissed.
 */
public class MocTypePopupWindow extends PopupWindow {
    private final Activity activity;
    private final View anchor;
    private final LinearLayout rows;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public MocTypePopupWindow(Activity activity, View anchor, List<DeviceInfo> devices) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.anchor = anchor;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundResource(R.color.white);
        setContentView(rows);
    }

    public void refresh(List<DeviceInfo> devices) {
        // Clearing first keeps repeated refreshes from stacking rows, and numbering restarts at 0.
        // For example, two watches give rows 0 (add), 1 and 2, so index 2 means devices.get(1).
        rows.removeAllViews();
        addRow(activity.getString(R.string.home_add_watch), 0);
        for (int i = 0; i < devices.size(); i++) {
            addRow(devices.get(i).getName(), i + 1);
        }
    }

    /**
     * index is final, so each row's click listener keeps its own value. The listener field is read
     * only at click time, so setListener may be called after refresh.
     */
    private void addRow(String text, final int index) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The padding values are raw pixels, so the row size varies with screen density.
        row.setPadding(40, 24, 40, 24);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(index);
            }
        });
        rows.addView(row);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showPosition() {
        // Both offsets are zero, and Gravity.END lines up the popup's end edge with the anchor's
        // end edge. This showAsDropDown overload needs API level 19.
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
