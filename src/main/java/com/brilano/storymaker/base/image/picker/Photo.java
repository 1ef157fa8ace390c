/*
 * Value object for one picked image, holding a path, a display name and a date-added value. It can
 * be passed between components as a Parcelable. writeToParcel and the Parcel constructor must read
 * and write the same fields in the same order: path, name, then dateAdded.
 */
package com.brilano.storymaker.base.image.picker;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String path;
    public String name;
    public long dateAdded;

    public Photo(String path, String name, long dateAdded) {
        this.path = path;
        this.name = name;
        this.dateAdded = dateAdded;
    }

    /**
     * Rebuilds Photo objects from a Parcel through the Parcel constructor, and allocates typed
     * arrays for Parcel array reads.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator() {
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel destination, int flags) {
        destination.writeString(path);
        destination.writeString(name);
        destination.writeLong(dateAdded);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Reordering either side mixes up
     * path and name.
     */
    public Photo(Parcel in) {
        path = in.readString();
        name = in.readString();
        dateAdded = in.readLong();
    }
}
