/*
 * A screen with no behaviour of its own beyond what PlainActivity gives.
 */
package com.midezo.deviceinfo.activity.voice_remind;

import com.lk.baselibrary.base.PlainActivity;

public class VoiceRemindActivity extends PlainActivity {
}
