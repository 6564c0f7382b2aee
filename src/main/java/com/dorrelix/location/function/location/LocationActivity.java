package com.dorrelix.location.function.location;

import com.lk.baselibrary.base.PlainActivity;

/** The screen that shows the watch's position (a plain screen). */
public class LocationActivity extends PlainActivity {
}
