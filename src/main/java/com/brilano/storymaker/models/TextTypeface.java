/*
 * Holds a font file name relative to the assets "font/" directory and turns it into a Typeface or
 * a display name. An empty or null path means the system bold font in both cases. Only the path
 * string is parceled.
 */
package com.brilano.storymaker.models;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TextTypeface implements Parcelable {

    public static final Creator<TextTypeface> CREATOR = new Creator<TextTypeface>() {
        @Override
        public TextTypeface createFromParcel(Parcel in) {
            return new TextTypeface(in);
        }

        @Override
        public TextTypeface[] newArray(int size) {
            return new TextTypeface[size];
        }
    };

    public String mPath;

    public TextTypeface(String path) {
        mPath = path;
    }

    public TextTypeface(Parcel in) {
        mPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public Typeface getTypeface(Context context) {
        Typeface typeface;
        // Empty or null path skips asset loading and falls back to the built-in bold typeface.
        if (TextUtils.isEmpty(mPath)) {
            typeface = Typeface.DEFAULT_BOLD;
        } else {
            // The path is joined to the assets folder name, so "abc.ttf" loads "font/abc.ttf".
            typeface = Typeface.createFromAsset(context.getAssets(), "font/" + mPath);
        }
        return typeface;
    }

    /**
     * 获取字体名称
     * */
    public String getTypefaceName() {
        if (TextUtils.isEmpty(mPath)) {
            return "System Bold";
        }

        // Splits on a literal dot, so "abc.ttf" gives "abc" and "a.b.ttf" gives "a"; a path of
        // only dots such as ".." splits into an empty array, which the length check sends to the
        // fallback name.
        String[] names = mPath.split("\\.");
        if (names != null
                && names.length > 0) {
            return names[0];
        }

        return "System Bold";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the path is written, matching the single read in the Parcel constructor.
        dest.writeString(mPath);
    }

}
