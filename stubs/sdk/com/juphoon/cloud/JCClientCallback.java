// Stand-in for the Juphoon cloud video SDK (not served): callbacks of JCClient, delivered on the main thread.
package com.juphoon.cloud;

public interface JCClientCallback {
    void onLogin(boolean result, int reason);
}
