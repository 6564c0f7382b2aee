package com.lk.baselibrary.bean;

/**
 * The current watch was unbound when unBind is true.
 */
public class ChangeUnBindEvent {
    private boolean unBind;

    public ChangeUnBindEvent(boolean unBind) {
        this.unBind = unBind;
    }

    public boolean isUnBind() {
        return unBind;
    }
}
