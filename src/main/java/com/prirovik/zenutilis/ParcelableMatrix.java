/*
 * Matrix that can travel in a Parcel: it writes its nine values as one float array and reads them
 * back into a fresh matrix.
 */
package com.prirovik.zenutilis;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableMatrix extends Matrix implements Parcelable {
    public ParcelableMatrix() {
        super();
    }

    public ParcelableMatrix(Matrix matrix) {
        super(matrix);
    }

    /**
     * Must read exactly what writeToParcel wrote: one array of nine floats in getValues order.
     */
    public ParcelableMatrix(Parcel in) {
        super();
        float[] values = new float[9];
        in.readFloatArray(values);
        setValues(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        float[] values = new float[9];
        getValues(values);
        dest.writeFloatArray(values);
    }

    /**
     * Used by Parcel.readParcelable to rebuild instances, as Photo does for its matrix.
     */
    public static final Parcelable.Creator<ParcelableMatrix> CREATOR = new Parcelable.Creator() {
        @Override
        public ParcelableMatrix createFromParcel(Parcel in) {
            return new ParcelableMatrix(in);
        }

        @Override
        public ParcelableMatrix[] newArray(int size) {
            return new ParcelableMatrix[size];
        }
    };
}
