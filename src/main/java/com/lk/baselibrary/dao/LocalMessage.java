/*
 * Mutable record of a text content with a long timestamp and a boxed Long id. The id may be null,
 * while timestamp is a primitive that always holds a number. Only the all-args constructor exists.
 */
package com.lk.baselibrary.dao;

/** A message kept locally (greenDAO entity). */
public class LocalMessage {
    private Long id;
    private String content;
    private long timestamp;

    public LocalMessage(Long id, String content, long timestamp) {
        this.id = id;
        this.content = content;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
