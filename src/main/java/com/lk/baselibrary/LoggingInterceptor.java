/*
 * Times each call around chain.proceed and logs the method, URL, status code and elapsed
 * milliseconds. When proceed throws, nothing is logged and the exception propagates.
 */
package com.lk.baselibrary;

import com.lk.baselibrary.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request with its answer's code and duration.
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, truncated: 2,499,999 ns logs
        // as 2ms.
        LogUtil.d("LoggingInterceptor", request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.nanoTime() - start) / 1000000 + "ms");
        return response;
    }
}
