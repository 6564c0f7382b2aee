package com.lk.baselibrary.bean;

/**
 * The bound watches changed when change is true.
 */
public class ChangeBindDeviceEvent {
    private boolean change;

    public ChangeBindDeviceEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
