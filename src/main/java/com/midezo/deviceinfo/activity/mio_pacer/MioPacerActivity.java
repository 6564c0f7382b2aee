/*
 * A screen that declares nothing itself and inherits all its behaviour from PlainActivity.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.lk.baselibrary.base.PlainActivity;

public class MioPacerActivity extends PlainActivity {
}
