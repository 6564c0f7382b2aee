package com.jh.watch.fragments.active_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lk.baselibrary.base.BaseFragment;

/** The activities page: a web view. No pager shows it. */
public class ActiveFragment extends BaseFragment {
    private WebView wbActive;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wbActive = new WebView(context);
        return wbActive;
    }

    public WebView getWbActive() {
        return wbActive;
    }

    /** The page asks for no position while it is not shown. */
    public void startActiveLocation() {
    }
}
