/*
 * First-run screen without a title bar whose only button opens the login chooser and closes the
 * guide.
 */
package com.jh.watch.activities.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jh.watch.R;
import com.jh.watch.wxapi.ChooseLoginActivity;
import com.lk.baselibrary.base.BaseActivity;

/** The first-run guide: what the app offers, then on to the login screen. */
public class GuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, ChooseLoginActivity.class));
                // Finishing here keeps the back key on the login screen from returning to the
                // guide.
                finish();
            }
        });
    }
}
