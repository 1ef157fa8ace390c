/*
 * A sticker whose picture is a bitmap read from the app's assets by path, mirrored left to right
 * when flipped is set. The constructor decodes once to learn width and height, then translates the
 * matrix so the bitmap sits centered on the manager's screen size. draw decodes again on every
 * call, paints the bitmap at local (0,0), and adds the frame and handles while selected.
 */
package sticker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.storage2.AppUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImageSticker
        extends BaseSticker {
    /**
     * Path passed to AssetManager.open; MirroredImageSticker passes it to a different loader
     * instead.
     */
    public String assetPath;
    public boolean premium;

    public ImageSticker(Context context, String assetName) {
        super(context);
        this.assetPath = assetName;
        // flipped still has its default false here, so the unmirrored bitmap sets the size. If
        // decoding fails, width and height stay 0 and the matrix stays identity.
        final Bitmap bitmap = decodeBitmap(flipped);
        if ((bitmap == null) || (bitmap.isRecycled())) {

            return;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // Centering offset: a 1080 screen width and a 400 bitmap width give x = 340. A bitmap
        // wider than the screen gets a negative offset.
        int x = (StickerManager.getInstance().screenWidth - width) >> 1;
        int y = (StickerManager.getInstance().screenHeight - height) >> 1;
        matrix.postTranslate(x, y);

        float widthRatio = 1.0F * StickerManager.getInstance().screenWidth / width;
        float heightRatio = 1.0F * StickerManager.getInstance().screenHeight / height;
        float minScaleRatio = Math.min(widthRatio, heightRatio);
        int minEventArea = AppUtils.TextViewHelper.dpToPx(this.context, 36.0F);
        float minScaleLimit = Math.max((minEventArea - padding * 2) * 1.0F / width, (minEventArea - padding * 2) * 1.0F / height);
    }

    /**
     * A new bitmap is produced on each call and nothing is cached. Try-with-resources closes the
     * asset stream even when decoding fails, and an IOException leaves the result null.
     */
    public Bitmap decodeBitmap(boolean isMirror) {
        Bitmap bitmap = null;
        if (!isMirror) {
            try (InputStream in = context.getAssets().open(assetPath)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // 资源读取失败时返回null
            }
        } else {
            Bitmap source = null;
            try (InputStream in = context.getAssets().open(assetPath)) {
                source = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // 资源读取失败时返回null
            }
            if (source != null && !source.isRecycled()) {
                // Scaling x by -1 flips the copy left to right; createBitmap shifts the result
                // back into positive coordinates, so the copy keeps the source's size.
                Matrix flipMatrix = new Matrix();
                flipMatrix.postScale(-1.0F, 1.0F);
                bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), flipMatrix, false);
            }
        }
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap skips everything, including the selection decorations.
        final Bitmap bitmap = decodeBitmap(flipped);
        if ((bitmap == null) || (bitmap.isRecycled())) {

            return;
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.restore();
        if (selected) {

            drawBorder(canvas, width, height);
            drawRotateIcon(canvas, width, height);
            drawCloseIcon(canvas);
        }
    }
}
