/*
 * Declares a screen that adds nothing to PlainActivity's behaviour.
 */
package com.midezo.deviceinfo.activity.locationmode;

import com.lk.baselibrary.base.PlainActivity;

public class LocationModeActivity extends PlainActivity {
}
