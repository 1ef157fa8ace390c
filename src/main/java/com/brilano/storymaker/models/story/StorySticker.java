/*
 * Serializable saved form of one sticker, either a bitmap sticker stored as an asset path with its
 * premium flag or a text sticker stored as its TextEditorBean, plus the transform as a matrix
 * string. One constructor builds the text form from a template TextArrayBean, and another copies a
 * live Sticker2. getSticker rebuilds a live sticker from the saved fields and applies the saved
 * matrix.
 */
package com.brilano.storymaker.models.story;

import android.content.Context;

import com.brilano.storymaker.models.TextArrayBean;
import com.brilano.storymaker.widgets.sticker.NativeTextEditorBean;
import com.brilano.storymaker.widgets.sticker.TextEditorBean;
import com.brilano.storymaker.widgets.sticker.TextSticker;

import sticker.model.MirroredImageSticker;
import sticker.model.Sticker2;
import app.storage2.AppUtils;

import java.io.Serializable;

public class StorySticker implements Serializable {

    /** 是否是位图*/
    public boolean isBitmap;

    /** 变换矩阵 */
    public String mMatrixValues;

    /** 位图 文件地址*/
    public String mDiskPath;
    
    /** 文本信息*/
    public TextEditorBean mTextEditorBean;

    /** 是否是高级属性*/
    public boolean mIsPremium;

    /**
     * Leaves every field at its default.
     */
    public StorySticker() {

    }

    /**
     * Turns template text into a text sticker by wrapping the bean in a NativeTextEditorBean; the
     * matrix string stays null.
     */
    public StorySticker(TextArrayBean bean) {
        isBitmap = false;
        mDiskPath = null;
        mTextEditorBean = new NativeTextEditorBean(bean);
        mIsPremium = false;
    }

    public String getMatrixValues() {
        return mMatrixValues;
    }

    public void setMatrixValues(String matrixValues) {
        mMatrixValues = matrixValues;
    }

    public boolean isBitmap() {
        return isBitmap;
    }

    /**
     * A Sticker2 that is neither subtype keeps isBitmap false and a null bean but still records
     * its matrix, so getSticker later returns null for it.
     */
    public StorySticker(Sticker2 sticker) {
        if (sticker != null) {
            if (sticker instanceof MirroredImageSticker) {
                MirroredImageSticker dis = (MirroredImageSticker) sticker;
                isBitmap = true;
                mDiskPath = dis.assetPath;
                mTextEditorBean = null;
                mIsPremium = dis.premium;
            } else if (sticker instanceof TextSticker) {
                isBitmap = false;
                mDiskPath = null;
                // Keeps the sticker's own editor bean by reference, not a copy.
                mTextEditorBean = ((TextSticker) sticker).editorBean;
                mIsPremium = false;
            }
            // Runs for every non-null sticker, whatever its subtype.
            mMatrixValues = AppUtils.CollectionUtils.matrixToString(sticker.matrix);
        }
    }

    /**
     * The bitmap flag is checked first, so a stored text bean is ignored while isBitmap is true.
     */
    public Sticker2 getSticker(Context context) {
        if (isBitmap) {
            // Rebuilt from the file with the premium flag left off.
            MirroredImageSticker bitmapSticker = new MirroredImageSticker(context, mDiskPath);
            AppUtils.CollectionUtils.applyMatrix(bitmapSticker.matrix, mMatrixValues);
            return bitmapSticker;
        } else if (mTextEditorBean != null) {
            TextSticker textSticker = new TextSticker(context, mTextEditorBean);
            AppUtils.CollectionUtils.applyMatrix(textSticker.matrix, mMatrixValues);
            return textSticker;
        }
        // Neither a bitmap nor a text bean, so there is nothing to rebuild.
        return null;
    }

    /**
     * Switches which branch getSticker takes, independent of the path and bean fields.
     */
    public void setBitmap(boolean bitmap) {
        isBitmap = bitmap;
    }

    public String getDiskPath() {
        return mDiskPath;
    }

    public void setDiskPath(String diskPath) {
        mDiskPath = diskPath;
    }

    public TextEditorBean getTextEditorBean() {
        return mTextEditorBean;
    }

    public void setTextEditorBean(TextEditorBean textEditorBean) {
        mTextEditorBean = textEditorBean;
    }


}
