package com.jh.watch.activities.morefunction;

import android.os.Bundle;

import com.jh.watch.R;
import com.jh.watch.fragments.new_more.TxMoreFragment;
import com.lk.baselibrary.base.BaseActivity;

/** The more screen: the current watch's functions and settings (TxMoreFragment) under a title bar. */
public class MoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        titlebarView.setTitle(R.string.title_more);
        titlebarSetLeftFinish();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_more, TxMoreFragment.newInstance()).commit();
        }
    }
}
