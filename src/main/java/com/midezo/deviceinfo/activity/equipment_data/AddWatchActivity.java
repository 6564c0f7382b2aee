/*
 * Takes the watch's phone number and saves it on the server for the watch named by the "imei"
 * extra, using the cached user's openid and accesstoken. Empty or whitespace-only input is refused
 * with a toast before any request. A zero response code returns RESULT_OK carrying the trimmed
 * number. Other codes toast the server's message and keep the screen open.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;

/**
 * The watch's phone number: typed here, saved on the server for the given "imei" and returned as
 * "child_phone" (read back by callers that pass "set_child_phone").
 */
public class AddWatchActivity extends BaseActivity {
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_watch);
        titlebarView.setTitle(R.string.title_watch_phone);
        titlebarSetLeftFinish();
        etPhone = findViewById(R.id.et_child_phone);
        findViewById(R.id.btn_save_child_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimmed, so "  123 " is both sent and returned as "123".
        final String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.toastShort(R.string.watch_phone_empty);
            return;
        }
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        new BaseModule().provideJokeNetApi(MyApplication.getAppComponent().provideRetrofit())
                .setWatchPhone(getIntent().getStringExtra("imei"), cache.getUser().getOpenid(),
                        cache.getUser().getAccesstoken(), phone)
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // phone is the same final value that was sent, so the caller receives
                        // exactly what the server stored.
                        setResult(RESULT_OK, new Intent().putExtra("child_phone", phone));
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        ToastUtil.toastShort(response.getMsg());
                    }
                });
    }
}
