/*
 * Serializable background settings for a story: a blur toggle with the cached blurred image path
 * and its slider values, plus either a saved image path or a solid color, and a premium flag. The
 * image path and the color cannot both be set. Assigning one through its setter clears the other,
 * the path to null and the color to 0.
 */
package com.brilano.storymaker.models.story;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class BgBean implements Serializable {

    /** 是否设置毛玻璃背景*/
    public boolean mBlur;

    /** 毛玻璃背景本地缓存位置*/
    public String mBlurPath;

    /** 缓存的模糊半径*/
    public int mBlurRadius;

    /** 缓存的顶部进度*/
    public int mTopProgress;

    /** 缓存的底部进度*/
    public int mBottomProgress;

    /** 保存的本地位置*/
    public String mSavePath;

    /** 背景颜色*/
    public int mColor = 0;

    /** 是否是高级属性*/
    public boolean mPremium;

    /**
     * Top progress starts at 50; every other field keeps its default of 0, false or null.
     */
    public BgBean() {
        mTopProgress = 50;
    }

    public String getBlurPath() {
        return mBlurPath;
    }

    public void setBlurPath(String blurPath) {
        mBlurPath = blurPath;
    }

    public int getBlurRadius() {
        return mBlurRadius;
    }

    public void setBlurRadius(int blurRadius) {
        mBlurRadius = blurRadius;
    }

    public int getTopProgress() {
        return mTopProgress;
    }

    public void setTopProgress(int topProgress) {
        mTopProgress = topProgress;
    }

    public int getBottomProgress() {
        return mBottomProgress;
    }

    public void setBottomProgress(int bottomProgress) {
        mBottomProgress = bottomProgress;
    }

    public boolean isBlur() {
        return mBlur;
    }

    public void setBlur(boolean blur) {
        mBlur = blur;
    }

    /**
     * True only when blur is on, the blur path is non-empty and that file is on disk; with blur
     * off it returns false even if the file exists.
     */
    public boolean checkFileExists() {
        if (!mBlur
                || TextUtils.isEmpty(mBlurPath)) {
            return false;
        }

        File f = new File(mBlurPath);
        return f.exists();
    }

    public String getSavePath() {
        return mSavePath;
    }

    public void setSavePath(String path) {
        this.mSavePath = path;
        // Choosing an image path resets the color to 0 so only one background source remains set.
        mColor = 0;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
        // Setting a color clears the image path; setColor(0) therefore leaves neither source set.
        this.mSavePath = null;
    }

    public boolean isPremium() {
        return mPremium;
    }

    public void setPremium(boolean premium) {
        mPremium = premium;
    }
}
