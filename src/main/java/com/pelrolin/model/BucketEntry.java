/*
 * Holds a media bucket's id, name and URL, with equality and hashing based only on the id.
 */
package com.pelrolin.model;

public class BucketEntry {
    public int bucketId = 0;
    public String bucketName = "";
    public String bucketUrl = null;


    public BucketEntry(int id,String name, String uri) {
        bucketId = id;
        // A null name becomes an empty string; the URI is stored as given and may be null.
        bucketName = ensureNotNull(name);
        bucketUrl = uri;
    }


    @Override
    public int hashCode() {
        return bucketId;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BucketEntry)) return false;
        BucketEntry another = (BucketEntry) obj;
        // Entries with the same id are equal even when name or URL differ, so a set keeps only one
        // of them.
        return bucketId == another.bucketId;
    }

    public static String ensureNotNull(String value) {
        return value == null ? "" : value;
    }


}
