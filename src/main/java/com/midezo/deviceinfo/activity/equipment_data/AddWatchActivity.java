package com.midezo.deviceinfo.activity.equipment_data;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.deviceinfo.R;

/** The watch's phone number: typed here and returned as "child_phone" (read back by callers that pass "set_child_phone"). */
public class AddWatchActivity extends BaseActivity {
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_watch);
        titlebarView.setTitle(R.string.title_watch_phone);
        titlebarSetLeftFinish();
        etPhone = findViewById(R.id.et_child_phone);
        findViewById(R.id.btn_save_child_phone).setOnClickListener(v -> save());
    }

    private void save() {
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.toastShort(R.string.watch_phone_empty);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("child_phone", phone));
        finish();
    }
}
