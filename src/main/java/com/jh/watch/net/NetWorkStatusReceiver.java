package com.jh.watch.net;

/** Holds the listener of screens that refresh their watches when the network comes back. */
public class NetWorkStatusReceiver {
    public interface RefreshDeviceListener {
        void refreshDevices();
    }
}
