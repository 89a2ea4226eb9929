/*
 * Carries one picker video between screens as a Parcelable. The fields are written in a fixed
 * order and read back in that same order by the Parcel constructor, which CREATOR calls. The
 * thumbnail bitmap travels inside the parcel with the other fields.
 */
package com.pelrolin.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the picker: its file, thumbnail, whether it is selected, and its length in
 * milliseconds.
 */
public class MediaModel implements Parcelable {
    public String url;
    public Bitmap thumbnail;
    public boolean status;
    public long videoDuration;

    public MediaModel(String url, boolean status) {
        this.url = url;
        this.status = status;
    }

    /**
     * Reads must keep writeToParcel's order: url, thumbnail, status byte, duration. Changing one
     * side means changing the other in the same way.
     */
    protected MediaModel(Parcel in) {
        url = in.readString();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        status = in.readByte() != 0;
        videoDuration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(thumbnail, flags);
        // The boolean goes into the parcel as a byte, 1 for selected, and reading treats any
        // nonzero byte as true.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeLong(videoDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
