/*
 * Adds nothing to LinearLayoutManager; lists lay out vertically with its default settings.
 */
package com.lk.chatlibrary.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** The chat list's vertical layout manager. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
