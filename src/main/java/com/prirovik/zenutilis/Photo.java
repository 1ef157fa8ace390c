/*
 * Holds the state of one image: source and working paths, selection order, orientation edits, crop
 * geometry and output settings. It is Parcelable, so the Parcel constructor and writeToParcel must
 * share one field order. resolvePath chooses between the working file and a cropped file in a
 * cache folder, named by timestamp. equals and hashCode cover only the path, selection and
 * orientation fields, not the crop or output settings.
 */
package com.prirovik.zenutilis;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.prirovik.zenutilis.crop.CropImageView;

import app.core.AppGlobals;

import java.io.File;

public class Photo implements Parcelable {
    public enum ScaleType {
        CENTER_CROP,
        CENTER_INSIDE,
    }

    /**
     * This is resolved once when the class loads, so AppGlobals.application must be set before
     * Photo is first used. The trailing slash lets file names be appended directly.
     */
    public static final String CACHE_DIR = AppGlobals.application.getCacheDir().getAbsolutePath() + "/crop/";

    public String originalPath;
    public String path;
    public String croppedPath;
    public int order;
    public boolean selected = false;
    public long modifiedTime;
    public int rotation;
    public boolean mirror;
    public int exifOrientation;
    public int colorKey = Color.parseColor("#000001");
    public Photo.ScaleType scaleType = Photo.ScaleType.CENTER_CROP;
    public int sampleSize = 1;
    public float quality = 50;
    public ParcelableMatrix matrix = new ParcelableMatrix();
    public long timestamp = 0;
    public RectF cropRect = new RectF();
    /**
     * Starts order at -1 instead of 0; the copy constructor does the same before copying.
     */
    public Photo() {
        order = -1;
    }

    public int flags;
    public CropImageView.CropMode cropMode;
    /**
     * Builds the crop file name from timestamp; for example, a timestamp of 42 gives CACHE_DIR
     * plus "42_crop.png". It also creates the cache folder if it is missing, without checking the
     * mkdirs result.
     */
    public String getCropFilePath() {
        File dir = new File(CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return CACHE_DIR + timestamp + "_crop.png";
    }

    public float left;
    public float top;
    public float right;
    public float bottom;
    public float zoom;
    public float angle;
    /**
     * Always returns the working path, never a cropped one, because it asks resolvePath for no
     * crop.
     */
    public String getPath() {
        return resolvePath(false);
    }

    /**
     * A null source gives a default Photo. matrix and cropRect are copied into new objects, so
     * later edits to one photo do not reach the other. croppedPath and timestamp are not copied
     * and keep their defaults.
     */
    public Photo(Photo another) {
        order = -1;
        if (another != null) {
            this.originalPath = another.originalPath;
            this.path = another.path;
            this.selected = another.selected;
            this.order = another.order;
            this.modifiedTime = another.modifiedTime;
            this.rotation = another.rotation;
            this.mirror = another.mirror;
            this.colorKey = another.colorKey;
            this.scaleType = another.scaleType;
            this.exifOrientation = another.exifOrientation;
            this.matrix = new ParcelableMatrix(another.matrix);
            this.quality = another.quality;
            this.sampleSize = another.sampleSize;
            this.left = another.left;
            this.top = another.top;
            this.bottom = another.bottom;
            this.right = another.right;
            this.zoom = another.zoom;
            this.angle = another.angle;
            this.flags = another.flags;
            this.cropRect = new RectF(another.cropRect);
            this.cropMode = another.cropMode;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a Photo.
        if (o == null || Photo.class != o.getClass()) return false;

        Photo photo = (Photo) o;
        if (!TextUtils.equals(photo.originalPath, this.originalPath)) {
            return false;
        }
        // getPath on the other photo returns its path field, so this compares the two paths
        // directly.
        if (!TextUtils.equals(photo.getPath(), this.path)) {
            return false;
        }
        if (photo.selected != this.selected) {
            return false;
        }
        if (order != photo.order) {
            return false;
        }
        if (modifiedTime != photo.modifiedTime) {
            return false;
        }
        if (rotation != photo.rotation) {
            return false;
        }
        if (mirror != photo.mirror) {
            return false;
        }
        if (exifOrientation != photo.exifOrientation) {
            return false;
        }
        if (colorKey != photo.colorKey) {
            return false;
        }
        if (scaleType != photo.scaleType) {
            return false;
        }
        // Crop geometry, zoom, quality, sampleSize, matrix and flags do not affect equality.
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same ten fields that equals compares, multiplying by 31 at each step. Null
        // and empty strings both add 0, and only the low 32 bits of modifiedTime count; keep this
        // field set in line with equals.
        int hash = 0;
        hash = 31 * hash + (TextUtils.isEmpty(originalPath) ? 0 : originalPath.hashCode());
        hash = 31 * hash + (TextUtils.isEmpty(path) ? 0 : path.hashCode());
        hash = 31 * hash + (selected ? 1 : 0);
        hash = 31 * hash + order;
        hash = 31 * hash + (int) modifiedTime;
        hash = 31 * hash + rotation;
        hash = 31 * hash + (mirror ? 1 : 0);
        hash = 31 * hash + scaleType.ordinal();
        hash = 31 * hash + exifOrientation;
        hash = 31 * hash + colorKey;
        return hash;
    }

    @Override
    public String toString() {
        // exifOrientation and colorKey are joined with no separator between them.
        return path + "_" + rotation + "_" + (mirror ? "mirror_" : "") +
                exifOrientation + colorKey + "_" + scaleType.ordinal();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added to one must go
     * at the same place in the other. Enums are stored as ordinals, with -1 for null, so
     * reordering enum constants changes what stored values mean.
     */
    public Photo(Parcel in) {
        originalPath = in.readString();
        path = in.readString();
        selected = in.readByte() != 0;
        order = in.readInt();
        modifiedTime = in.readLong();
        rotation = in.readInt();
        mirror = in.readByte() != 0;
        colorKey = in.readInt();
        // value is reused for both enum ordinals.
        int value = in.readInt();
        scaleType = value == -1 ? null : ScaleType.values()[value];
        sampleSize = in.readInt();
        quality = in.readFloat();
        matrix = in.readParcelable(ParcelableMatrix.class.getClassLoader());
        exifOrientation = in.readInt();

        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
        zoom = in.readFloat();
        angle = in.readFloat();
        timestamp = in.readLong();
        croppedPath = in.readString();
        cropRect = in.readParcelable(RectF.class.getClassLoader());
        flags = in.readInt();
        value = in.readInt();
        cropMode = value == -1 ? null : CropImageView.CropMode.values()[value];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalPath);
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(order);
        dest.writeLong(modifiedTime);
        dest.writeInt(rotation);
        dest.writeByte((byte) (mirror ? 1 : 0));
        dest.writeInt(colorKey);
        dest.writeInt(scaleType == null ? -1 : scaleType.ordinal());
        dest.writeInt(sampleSize);
        dest.writeFloat(quality);
        dest.writeParcelable(matrix, flags);
        dest.writeInt(exifOrientation);

        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeFloat(right);
        dest.writeFloat(bottom);
        dest.writeFloat(zoom);
        dest.writeFloat(angle);
        dest.writeLong(timestamp);
        dest.writeString(croppedPath);
        dest.writeParcelable(cropRect, flags);
        dest.writeInt(this.flags);
        dest.writeInt(cropMode != null ? cropMode.ordinal() : -1);
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * When a crop is requested and zoom is above 0, returns the timestamp crop file if croppedPath
     * is empty or that file already exists, and croppedPath otherwise. In every other case it
     * returns path. For example, zoom 1.5, croppedPath "/x.png" and no crop file yet gives
     * "/x.png".
     */
    public String resolvePath(boolean requestCroppedImage) {
        if (requestCroppedImage && zoom > 0) {
            if (TextUtils.isEmpty(croppedPath) || new File(getCropFilePath()).exists()) {
                return getCropFilePath();
            } else {
                return croppedPath;
            }
        }
        return path;
    }
}
