/*
 * Pairs a name with an int image value; both are set in the constructor and read through getters.
 */
package com.pelrolin.model;

public class HomeItem {

    int image;
    String name;

    public HomeItem(String name, int image) {
        this.image = image;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
