// Stand-in for the Juphoon cloud video SDK (not served): one call of a JCCall and its state.
package com.juphoon.cloud;

public class JCCallItem {
    public static final int STATE_PENDING = 1;
    public static final int STATE_TALKING = 3;
    public static final int STATE_OK = 4;

    int state = STATE_PENDING;

    public int getState() {
        return state;
    }
}
