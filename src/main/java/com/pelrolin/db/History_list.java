/*
 * Holds one history row as getHistory reads it: the row id, which the delete methods take, and the
 * title, path and duration text, all fixed at construction.
 */
package com.pelrolin.db;

/**
 * One row of the history table.
 */
public class History_list {
    private final int id;
    private final String title;
    private final String path;
    private final String duration;

    public History_list(int id, String title, String path, String duration) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }
}
