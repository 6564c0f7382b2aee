package com.midezo.deviceinfo.base;

/** Handed to the device presenters for their screen's lifecycle type E; it holds nothing itself. */
public class RxHelper<E> {
}
