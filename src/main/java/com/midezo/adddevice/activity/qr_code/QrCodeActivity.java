package com.midezo.adddevice.activity.qr_code;

import com.lk.baselibrary.base.PlainActivity;

/** The screen that binds a watch by its QR code (a plain screen). */
public class QrCodeActivity extends PlainActivity {
}
