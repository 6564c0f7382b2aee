/*
 * A screen that adds no members; all of its behaviour comes from PlainActivity.
 */
package com.midezo.deviceinfo.activity.sos_number;

import com.lk.baselibrary.base.PlainActivity;

public class SosNumberActivity extends PlainActivity {
}
