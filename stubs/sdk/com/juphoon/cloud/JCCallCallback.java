// Stand-in for the Juphoon cloud video SDK (not served): callbacks of JCCall, delivered on the main thread.
package com.juphoon.cloud;

public interface JCCallCallback {
    void onCallItemAdd(JCCallItem item);

    void onCallItemUpdate(JCCallItem item);

    void onCallItemRemove(JCCallItem item);
}
