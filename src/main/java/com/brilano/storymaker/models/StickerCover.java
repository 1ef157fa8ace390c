/*
 * Model for a sticker cover image reference and its premium flag. It can travel as a Parcelable or
 * a Serializable. The Parcel form writes the cover string and then the flag as a single byte.
 */
package com.brilano.storymaker.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StickerCover implements Parcelable, Serializable {
    public String mCover;
    public boolean mIsPremium;

    public StickerCover() {
    }

    public String getCover() {
        return mCover;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setPremium(boolean premium) {
        mIsPremium = premium;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCover);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(mIsPremium ? (byte) 1 : (byte) 0);
    }

    public StickerCover(Parcel in) {
        mCover = in.readString();
        // Any non-zero byte reads back as true, matching the 1/0 written by writeToParcel.
        mIsPremium = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StickerCover> CREATOR = new Parcelable.Creator<StickerCover>() {
        @Override public StickerCover createFromParcel(Parcel source) {
            return new StickerCover(source);
        }

        @Override public StickerCover[] newArray(int size) {
            return new StickerCover[size];
        }
    };
}
