package com.dorrelix.mine.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The ad screen's WebView, inflated from its layout. */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
