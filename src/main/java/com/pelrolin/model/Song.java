package com.pelrolin.model;

/**
 * An audio or video entry of a list: from the media store (with album and art) or from the
 * history.
 */
public class Song {
    private final int id;
    public String title;
    public String album;
    public String image_url;
    public String path;
    private final String duration;

    public Song(int id, String title, String path, String duration) {
        // History rows have no album or art, so both become "". Path and duration swap places
        // between the two constructors' parameter lists.
        this(id, title, "", "", duration, path);
    }

    public Song(int id, String title, String album, String image_url, String duration, String path) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.image_url = image_url;
        this.duration = duration;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}
