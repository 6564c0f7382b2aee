package com.jh.watch.base;

/** Kinds of watch the more screen tells apart. */
public enum WatchType {
    WITH_OUT_VIDEOCALL
}
