/*
 * Renders a Photo into an output bitmap of exactly the requested size. The image is first decoded
 * through a center-inside or center-crop loader, with width and height swapped for rotations other
 * than 0 and 180. It is then drawn through a Matrix onto a new ARGB_4444 canvas. In center-inside
 * mode the matrix fits, rotates, centres, mirrors, zooms and offsets the image over either a
 * blurred copy of the photo or a solid colorKey fill, while the other mode only rotates about the
 * centre and mirrors. Returns null when there is no photo or decoding fails.
 */
package app.image.source;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.storage2.AppUtils;
import app.core.AppGlobals;
import com.prirovik.videorecorder.imagedecode.NormalImageDecodingDelegate;
import com.prirovik.zenutilis.Photo;

import video.image.BitmapLoader;

public class PhotoBitmapDecoder implements BitmapLoader {

    public Photo photo;

    public PhotoBitmapDecoder(Photo photo) {
        this.photo = photo;
    }

    @Override
    public Bitmap loadBitmap(String path, int width, int height) {
        if (photo == null) {
            return null;
        }

        photo.toString();

        //Gen bitmap for picture.
        NormalImageDecodingDelegate decoder = photo.scaleType == Photo.ScaleType.CENTER_INSIDE ? NormalImageDecodingDelegate.CENTER_INSIDE : NormalImageDecodingDelegate.CENTER_CROP_TRANSPARENT;
        Bitmap bitmap;
        // A quarter-turn such as 90 or 270 makes the image land sideways, so it is decoded at
        // height x width; for a 1080x1920 output it is loaded at 1920x1080.
        if (photo.rotation % 360 != 0 && photo.rotation % 360 != 180) {
            bitmap = decoder.loadBitmap(path, height, width);
        }else {
            bitmap = decoder.loadBitmap(path, width, height);
        }

        if (bitmap == null) {
            return null;
        }

        //Transform to correct place
        Bitmap result = null;
        if (photo != null) {
            if (photo.scaleType == Photo.ScaleType.CENTER_INSIDE) {
                Matrix matrix = new Matrix();
                int bitmap_width = bitmap.getWidth();
                int bitmap_height = bitmap.getHeight();
                float scale = 1.0f;

                // Scale stays 1 unless isPveMode holds, and then the image is fitted inside the
                // output: for a 1920x1080 bitmap in 1080x1920, scale_x is 0.5625 and scale_y about
                // 1.78, so 0.5625 is used.
                if (AppUtils.TextViewHelper.isPveMode()) {
                    float scale_x = (float)width / (float)bitmap_width;
                    float scale_y = (float)height/(float)bitmap_height;
                    scale = Math.min(scale_x, scale_y);
                }

                matrix.postScale(scale, scale);

                float rotation = photo.rotation;
                if (rotation % 360 != 0) {
                    // The pivot is the centre of the already scaled bitmap, because the scale was
                    // posted first.
                    matrix.postRotate(rotation, bitmap_width * scale / 2, bitmap_height * scale / 2);
                }

                if (photo.scaleType == Photo.ScaleType.CENTER_INSIDE) {
                    // Centres the scaled bitmap in the output; continuing the example, x is 0 and
                    // y is (1920 - 607.5) / 2, truncated to 656.
                    int x = (int) ((width - bitmap_width *scale)/2);
                    int y = (int) ((height - bitmap_height *scale)/2);
                    matrix.postTranslate(x, y);

                }

                if (photo.mirror) {
                    // Mirrors horizontally about the output centre, after the image has already
                    // been placed.
                    matrix.postScale(-1.0f, 1.0f, width /2.0f, height /2.0f);
                }

                float[] values = new float[9];
                photo.matrix.getValues(values);

                // Only the X scale of the photo's own matrix is read and applied to both axes
                // about the origin, so it also scales the centring offset posted before it.
                float scaleFactor = values[Matrix.MSCALE_X];
                matrix.postScale(scaleFactor, scaleFactor);

                // left and top are fractions of the output size; left 0.1 on a 1080-wide output
                // shifts the image by 108 pixels.
                float translateX = width *photo.left;
                float translateY = height *photo.top;
                matrix.postTranslate(translateX, translateY);

                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(result);

                // A non-zero exifOrientation selects a blurred background decoded from
                // photo.resolvePath(true) instead of the flat colorKey fill.
                if (photo.exifOrientation != 0) {
                    Bitmap bgBitmap = NormalImageDecodingDelegate.CENTER_CROP.loadBitmap(photo.resolvePath(true), width, height);
                    if (bgBitmap != null) {
                        // Blurred, downscaled copy of the photo used as background
                        Application context = AppGlobals.application;
                        // With exifOrientation 50 this gives 0.5, so the radius set below is 0.5 *
                        // 24.9 + 0.1 = 12.55; ScriptIntrinsicBlur accepts radii in (0, 25].
                        float blurLevel = photo.exifOrientation / 10 / 10.0f;
                        // Blurs a copy shrunk to 30 percent, at least 10 pixels a side, so the
                        // radius covers a larger share of the image once it is stretched back.
                        int scaledWidth = Math.max(10, Math.round(bgBitmap.getWidth() * 0.3f));
                        int scaledHeight = Math.max(10, Math.round(bgBitmap.getHeight() * 0.3f));
                        Bitmap blurBitmap;
                        try {
                            Bitmap inputBitmap = Bitmap.createScaledBitmap(bgBitmap, scaledWidth, scaledHeight, false);
                            blurBitmap = Bitmap.createBitmap(inputBitmap);
                            RenderScript rs = RenderScript.create(context);
                            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
                            Allocation output = Allocation.createFromBitmap(rs, blurBitmap);
                            blurScript.setRadius(blurLevel * 24.9f + 0.1f);
                            blurScript.setInput(input);
                            blurScript.forEach(output);
                            output.copyTo(blurBitmap);
                            input.destroy();
                            output.destroy();
                            blurScript.destroy();
                            rs.destroy();
                        } catch (Exception e) {
                            blurBitmap = null;
                        }
                        // The blurred copy is stretched back to the output size and drawn at the
                        // origin before the photo, when its size differs from the output.
                        if (blurBitmap != null && (blurBitmap.getWidth() != width || blurBitmap.getHeight() != height)) {
                            Bitmap scaleBitmap = Bitmap.createScaledBitmap(blurBitmap, width, height, false);
                            canvas.drawBitmap(scaleBitmap, 0, 0, null);
                        }
                    }
                }else {
                    canvas.drawColor(photo.colorKey);
                }

                // Drawn last so it sits above the background; the canvas bitmap then replaces the
                // decoded one as the return value.
                canvas.drawBitmap(bitmap, matrix, null);
                bitmap = result;
            }else {
                Matrix matrix = new Matrix();
                float rotation = photo.rotation;
                int bitmap_width = bitmap.getWidth();
                int bitmap_height = bitmap.getHeight();

                // Without rotation the bitmap stays at the origin; with rotation it turns about
                // its own centre and is then moved so that centre meets the output centre, using
                // integer halves.
                if (rotation % 360 != 0) {
                    int origin_x = bitmap_width / 2;
                    int origin_y = bitmap_height / 2;

                    matrix.postRotate(rotation, origin_x, origin_y);
                    matrix.postTranslate(width / 2 - origin_x, height / 2 - origin_y);
                }

                if (photo.mirror) {
                    matrix.postScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                }

                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(result);
                canvas.drawColor(photo.colorKey);

                canvas.drawBitmap(bitmap, matrix, null);
                bitmap = result;
            }
        }

        return bitmap;
    }
}
