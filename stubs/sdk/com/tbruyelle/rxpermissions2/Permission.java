// Stand-in for the RxPermissions library (not served): the answer for one permission.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    Permission(boolean granted) {
        this.granted = granted;
    }
}
