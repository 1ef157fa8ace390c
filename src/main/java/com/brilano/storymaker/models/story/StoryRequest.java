/*
 * Editable working copy of one media slot: file path, transform Matrix, duration, mute flag and
 * trim bounds. It is built either from a bare path or from a saved StoryResult, whose matrix
 * string is parsed back into a Matrix. The rotate and flip methods stack extra transforms onto
 * that Matrix. getBitmap decodes the image and applies the Matrix to the pixels, and StoryResult
 * turns a request back into its saved form.
 */
package com.brilano.storymaker.models.story;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.prirovik.videorecorder.imagedecode.NormalImageDecodingDelegate;

import app.storage2.AppUtils;

import java.io.File;

public class StoryRequest {

    /** 图片地址*/
    public String mImagePath;

    /** 图片变形*/
    public Matrix mMatrix;

    /** 时长*/
    public int mSize;

    /** 是否静音*/
    public boolean mMute = true;

    /** 裁剪起始*/
    public float mMin;

    /** 裁剪结束*/
    public float mMax;

    /**
     * Starts from the identity matrix with mute on and duration and trim bounds at zero.
     */
    public StoryRequest(String path) {
        mImagePath = path;
        mMatrix = new Matrix();
    }

    public StoryRequest(StoryResult result) {
        mMatrix = new Matrix();
        // A null result leaves the path null, the matrix identity and mute true.
        if (result != null) {
            mImagePath = result.getPath();
            // Parses the string that StoryResult built with matrixToString back into this Matrix.
            AppUtils.CollectionUtils.applyMatrix(mMatrix, result.getImg_matrix_value());
            mSize = result.getSize();
            mMute = result.isMute();
            mMin = result.getMin();
            mMax = result.getMax();
        }
    }

    /**
     * postRotate applies after the existing transform, turning 90 degrees about the origin; four
     * calls add up to a full turn.
     */
    public void left() {
        mMatrix.postRotate(90);
    }

    public void right() {
        mMatrix.postRotate(-90);
    }

    /**
     * Negating x mirrors about the vertical axis through the origin; two calls cancel out.
     */
    public void mirror() {
        mMatrix.postScale(-1, 1);
    }

    public void flip() {
        mMatrix.postScale(1, -1);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(mImagePath);
    }

    /**
     * True only for a non-empty path whose file is on disk.
     */
    public boolean exist() {
        if (!TextUtils.isEmpty(mImagePath)) {
            File f = new File(mImagePath);
            return f.exists();
        }
        return false;
    }

    /**
     * Deletes nothing; it reports true when a path is set but its file is gone.
     */
    public boolean delete() {
        return !TextUtils.isEmpty(mImagePath) && !exist();
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    public void setMatrix(Matrix matrix) {
        mMatrix = matrix;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public float getMin() {
        return mMin;
    }

    public void setMin(float min) {
        mMin = min;
    }

    public float getMax() {
        return mMax;
    }

    public void setMax(float max) {
        mMax = max;
    }

    /**
     * A missing file returns false before the path is checked as a video.
     */
    public boolean isVideo() {
        if (!exist()) {
            return false;
        }

        return AppUtils.CollectionUtils.isVideoPath(mImagePath);
    }

    /**
     * Returns null for an empty path, a video path or any exception during decoding or
     * transforming.
     */
    public Bitmap getBitmap(int width, int height) {
        Bitmap result = null;
        try {
            if (TextUtils.isEmpty(mImagePath)) {
                return null;
            }
            if (AppUtils.CollectionUtils.isVideoPath(mImagePath)) {
                return null;
            }

            // Decodes with center-inside scaling into bounds of 960 by 1440.
            Bitmap origin = NormalImageDecodingDelegate.CENTER_INSIDE.loadBitmap(mImagePath, 960, 1440);
            // Copies the whole decoded image through the stored Matrix, so rotations and flips
            // show in the pixels; false turns off filtering during the transform.
            return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), mMatrix, false);
        } catch (Exception e) {
        }

        // Reached only after an exception, so the method returns null.
        return result;
    }

}
