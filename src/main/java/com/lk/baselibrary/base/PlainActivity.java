package com.lk.baselibrary.base;

import android.os.Bundle;

import com.lk.baselibrary.R;

/**
 * A screen that only shows its title (the label the manifest gives it) in the title bar.
 */
public abstract class PlainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        titlebarView.setTitle(getTitle().toString());
        titlebarSetLeftFinish();
    }
}
