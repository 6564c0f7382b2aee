/*
 * Message screen with no behaviour beyond what PlainActivity gives.
 */
package com.dorrelix.mine.function.msg;

import com.lk.baselibrary.base.PlainActivity;

public class MsgActivity extends PlainActivity {
}
