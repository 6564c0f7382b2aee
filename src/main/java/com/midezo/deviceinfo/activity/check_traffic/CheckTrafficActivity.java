/*
 * Declares a screen that adds nothing to PlainActivity's behaviour.
 */
package com.midezo.deviceinfo.activity.check_traffic;

import com.lk.baselibrary.base.PlainActivity;

public class CheckTrafficActivity extends PlainActivity {
}
