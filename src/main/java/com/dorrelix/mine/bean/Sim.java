package com.dorrelix.mine.bean;

/** One row of a simple list: an id and the title shown. */
public class Sim {
    private final String id;
    private final String title;

    public Sim(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
