package com.jh.watch.bean;

/** One text ad of the marquee and the page it opens. */
public class MarqueeAdBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
