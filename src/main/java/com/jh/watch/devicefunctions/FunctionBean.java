package com.jh.watch.devicefunctions;

/** One entry of the more screen's function grid: its FunctionConfig code, name and icon. */
public class FunctionBean {
    private final String code;
    private final int name;
    private final int icon;

    public FunctionBean(String code, int name, int icon) {
        this.code = code;
        this.name = name;
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return code;
    }
}
