package com.pelrolin.model;

/**
 * Pairs a display name with an image resource id.
 */
public class HomeItem {

    int birdListImage;
    String birdListName;

    public HomeItem(String name, int image) {
        this.birdListImage = image;
        this.birdListName = name;
    }

    public String getbirdName() {
        return birdListName;
    }

    public int getbirdImage() {
        return birdListImage;
    }
}
