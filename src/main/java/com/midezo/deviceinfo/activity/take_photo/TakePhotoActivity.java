/*
 * A screen with an empty class body, relying wholly on PlainActivity.
 */
package com.midezo.deviceinfo.activity.take_photo;

import com.lk.baselibrary.base.PlainActivity;

public class TakePhotoActivity extends PlainActivity {
}
