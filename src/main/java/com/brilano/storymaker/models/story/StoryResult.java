/*
 * Serializable saved form of a StoryRequest: media path, the image transform and the slot view
 * transform as strings, duration, mute flag and trim bounds. The constructor flattens Matrix
 * objects to strings with matrixToString, so the saved object holds only strings and primitives.
 * StoryRequest parses img_matrix_value back into a Matrix when an edit is reopened.
 */
package com.brilano.storymaker.models.story;

import android.graphics.Matrix;

import app.storage2.AppUtils;

import java.io.Serializable;

public class StoryResult implements Serializable {

    /** 图片或视频绝对位置*/
    public String path;

    /** 图片或视频变换矩阵的参数值*/
    public String img_matrix_value;

    /** 控件变换矩阵的参数值*/
    public String view_matrix_value;

    /** 视频时长*/
    public int mSize = 0;

    /** 视频是否静音*/
    public boolean mMute;

    /** 视频裁剪时间戳起点*/
    public float mMin;

    /** 视频裁剪时间戳终点*/
    public float mMax;

    /**
     * Leaves strings null, numbers zero and mute false.
     */
    public StoryResult() {

    }

    /**
     * The request and the parent matrix are handled on their own: a null request leaves the media
     * fields at their defaults, and a null parent matrix leaves view_matrix_value null.
     */
    public StoryResult(StoryRequest request, Matrix mParentMatrx) {
        if (request != null) {
            path = request.getImagePath();
            // This string is what StoryRequest(StoryResult) parses back into a Matrix.
            img_matrix_value = AppUtils.CollectionUtils.matrixToString(request.getMatrix());
            mSize = request.getSize();
            mMute = request.isMute();
            mMin = request.getMin();
            mMax = request.getMax();
        }
        if (mParentMatrx != null) {
            // Records the slot view transform apart from the image's own transform.
            view_matrix_value = AppUtils.CollectionUtils.matrixToString(mParentMatrx);
        }
    }

    public String getImg_matrix_value() {
        return img_matrix_value;
    }

    public void setImg_matrix_value(String img_matrix_value) {
        this.img_matrix_value = img_matrix_value;
    }

    public String getView_matrix_value() {
        return view_matrix_value;
    }

    public void setView_matrix_value(String view_matrix_value) {
        this.view_matrix_value = view_matrix_value;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
