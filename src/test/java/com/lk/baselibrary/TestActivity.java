package com.lk.baselibrary;

import com.lk.baselibrary.base.BaseActivity;

/** A bare screen on the base class, for the tests. */
public class TestActivity extends BaseActivity {
}
