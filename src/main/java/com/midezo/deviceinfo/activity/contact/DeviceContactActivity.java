/*
 * Declares a screen that adds nothing to PlainActivity's behaviour.
 */
package com.midezo.deviceinfo.activity.contact;

import com.lk.baselibrary.base.PlainActivity;

public class DeviceContactActivity extends PlainActivity {
}
