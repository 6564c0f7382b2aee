/*
 * A screen with no code of its own beyond extending PlainActivity.
 */
package com.midezo.deviceinfo.activity.no_disturb;

import com.lk.baselibrary.base.PlainActivity;

public class NoDisturbActivity extends PlainActivity {
}
