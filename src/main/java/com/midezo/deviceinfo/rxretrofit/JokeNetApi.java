package com.midezo.deviceinfo.rxretrofit;

/** The device screens' server API. */
public interface JokeNetApi {
}
