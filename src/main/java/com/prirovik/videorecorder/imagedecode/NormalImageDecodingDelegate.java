/*
 * Each constant decodes a file in two passes. A bounds-only pass reads the image size. A
 * power-of-two sample size is then picked so the decode is as small as possible while still at
 * least the box, and the real decode is scaled to fit inside or to cover the box. The crop modes
 * share centerCrop and differ only in pixel config; the static helpers call a mode by name for a
 * positive box.
 */
package com.prirovik.videorecorder.imagedecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import video.image.BitmapLoader;

/**
 * Decodes an image file into a bitmap sized for a target box, one way per constant.
 */
public enum NormalImageDecodingDelegate implements BitmapLoader {
    /** The whole image, scaled down to fit inside the box and keeping its aspect ratio. */
    CENTER_INSIDE {
        @Override
        public Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // An unreadable or non-image file reports no size, so null is returned before any
            // pixels are decoded.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = 1;
            // Doubles the sample only while both halved sides stay at least the box: 4000x3000
            // into 1000x1000 stops at 2, decoding 2000x1500, since 3000/4 = 750 is too short.
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            // Capped at 1 so a smaller image is never enlarged; 2000x1500 into 1000x1000 gives
            // min(0.5, 0.667) = 0.5, so 1000x750.
            float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
            if (scale >= 1f) {
                return bitmap;
            }
            // Each side is rounded and kept at least 1 pixel.
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
    },
    /** Scaled to cover the box and cut to it around the centre, opaque (RGB_565). */
    CENTER_CROP {
        @Override
        public Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
            return centerCrop(path, maxWidth, maxHeight, Bitmap.Config.RGB_565);
        }
    },
    /** As CENTER_CROP, keeping the image's transparency (ARGB_8888). */
    CENTER_CROP_TRANSPARENT {
        @Override
        public Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
            return centerCrop(path, maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        }
    };

    static Bitmap centerCrop(String path, int width, int height, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        // The larger ratio makes the image cover the box: 2000x1500 into 1000x1000 scales by 0.667
        // to about 1333x1000.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, config);
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        // Centres the scaled image, so the overflow, here about 333 pixels of width, is cut
        // equally from both sides as the canvas clips to the box.
        canvas.translate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(source, 0, 0, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Reads the file ahead of use (a size of 0 decodes only its bounds). */
    public static Bitmap decodeCenterCrop(String path, int width, int height) {
        // Decoding at a size needs a positive box; any other size takes the bounds-only path.
        if (width <= 0 || height <= 0) {
            return decodeBounds(path);
        }
        return CENTER_CROP.loadBitmap(path, width, height);
    }

    /** Reads the file ahead of use (a size of 0 decodes only its bounds). */
    public static Bitmap decodeUncropped(String path, int width, int height) {
        if (width <= 0 || height <= 0) {
            return decodeBounds(path);
        }
        return CENTER_INSIDE.loadBitmap(path, width, height);
    }

    static Bitmap decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return BitmapFactory.decodeFile(path, options);
    }
}
