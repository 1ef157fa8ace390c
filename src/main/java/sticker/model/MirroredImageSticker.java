/*
 * Works like ImageSticker, except that NormalImageDecodingDelegate.CENTER_INSIDE loads assetPath
 * with a 150dp size for both dimensions, and the same horizontal flip is applied when isMirror is
 * true. ImageSticker's constructor calls decodeBitmap, so this override also decides the sticker's
 * initial width and height.
 */
package sticker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.prirovik.videorecorder.imagedecode.NormalImageDecodingDelegate;

import app.storage2.AppUtils;

public class MirroredImageSticker extends ImageSticker {

    public MirroredImageSticker(Context context, String assetName) {
        super(context, assetName);
    }

    @Override
    public Bitmap decodeBitmap(boolean isMirror) {
        Bitmap bitmap = null;
        if (!isMirror) {
            int size = AppUtils.TextViewHelper.dpToPx(context, 150.0F);
            bitmap = NormalImageDecodingDelegate.CENTER_INSIDE.loadBitmap(assetPath, size, size);
        } else {
            int size = AppUtils.TextViewHelper.dpToPx(context, 150.0F);
            Bitmap source = NormalImageDecodingDelegate.CENTER_INSIDE.loadBitmap(assetPath, size, size);
            if (source != null && !source.isRecycled()) {
                Matrix flipMatrix = new Matrix();
                flipMatrix.postScale(-1.0F, 1.0F);
                bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), flipMatrix, false);
            }
        }
        return bitmap;
    }
}
