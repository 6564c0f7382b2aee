/*
 * A screen with no members of its own; PlainActivity supplies everything it does.
 */
package com.midezo.deviceinfo.activity.love_reward;

import com.lk.baselibrary.base.PlainActivity;

public class LoveRewardActivity extends PlainActivity {
}
