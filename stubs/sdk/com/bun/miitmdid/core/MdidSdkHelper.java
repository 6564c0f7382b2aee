// Stand-in for the MSA device identifier SDK (not served): always reports the identifier as not supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** Error code returned by InitSdk: this device offers no identifier. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public String getOAID() {
                return null;
            }
        });
        return ERROR_NOT_SUPPORTED;
    }
}
