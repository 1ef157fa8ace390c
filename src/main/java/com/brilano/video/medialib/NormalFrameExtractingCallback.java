/*
 * Implements MediaApi.ExtractFrameCallback by redrawing each delivered frame upright and scaled
 * onto a new white bitmap, then writing it as index.jpeg in dir. A single Paint is shared by all
 * frames.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class NormalFrameExtractingCallback implements MediaApi.ExtractFrameCallback {
	public Paint paint;
	public int maxWidth, maxHeight;
	public File dir;
	/**
	 * The constructor takes maxHeight before maxWidth.
	 */
	public NormalFrameExtractingCallback(File dir, int maxHeight, int maxWidth) {
		this.dir = dir;
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
		this.paint = new Paint();
	}
	@Override
	public void onExtractedFrame(
			Bitmap bitmap,
			int index,
			int timeMillis,
			int rotation) {
		Log.i("NormalFrameExtractingCb", "onExtractedFrame " + index + " " + timeMillis + " " + rotation);
		bitmap = createRotateBitmap(bitmap, rotation, maxWidth, maxHeight, paint);
		save(bitmap, index, timeMillis);
	}
	/**
	 * Unlike MediaUtils.adjustImage, this allocates a new bitmap on every call. With both limits
	 * set, the output is exactly maxWidth x maxHeight, with independent X and Y scales, so the
	 * aspect ratio can change. With one limit, the aspect ratio is kept. For example, 640x360 at
	 * rotation 90 with maxWidth 180 becomes 360x640 upright, then 180x320 at scale 0.5.
	 */
	public static Bitmap createRotateBitmap(Bitmap bitmap, int rotation, int maxWidth, int maxHeight, Paint paint) {
		int bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
		int originWidth, originHeight;
		if(rotation % 180 != 0) {
			originWidth = bitmapHeight;
			originHeight = bitmap.getWidth();
		} else {
			originWidth = bitmapWidth;
			originHeight = bitmapHeight;
		}
		int resultWidth, resultHeight;
		float scaleX, scaleY;
		if(maxWidth > 0 && maxHeight > 0) {
			scaleX = (float)maxWidth / originWidth;
			scaleY = (float)maxHeight / originHeight;
			resultWidth = maxWidth;
			resultHeight = maxHeight;
		} else if(maxWidth > 0) {
			resultWidth = maxWidth;
			resultHeight = originHeight * resultWidth / originWidth;
			scaleX = (float)resultWidth / originWidth;
			scaleY = scaleX;
		} else if(maxHeight > 0) {
			resultHeight = maxHeight;
			resultWidth = originWidth * resultHeight / originHeight;
			scaleX = (float)resultHeight / originHeight;
			scaleY = scaleX;
		} else {
			// no limit to change
			resultWidth = originWidth;
			resultHeight = originHeight;
			scaleX = scaleY = 1;
		}
		Bitmap newBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawARGB(0xff, 0xff, 0xff, 0xff);
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		if(rotation == 90) {
			// The rotation offsets use the unrotated source size, before the scale is applied.
			matrix.postTranslate(bitmapHeight, 0);
		} else if(rotation == 180) {
			matrix.postTranslate(bitmapWidth, bitmapHeight);
		} else if(rotation == 270) {
			matrix.postTranslate(0, bitmapWidth);
		}
		matrix.postScale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, matrix, paint);
		return newBitmap;
	}
	
	private void save(Bitmap bitmap, int index, int timeMillis) {
		BufferedOutputStream bos = null;
		try {
			// Files are named only by index, so a repeated index overwrites the earlier file.
			// Errors are printed, and the stream is closed in every case.
			dir.mkdirs();
			File f = new File(dir, String.valueOf(index) + ".jpeg");
			bos = new BufferedOutputStream(
					new FileOutputStream(f),
					10 * 1024);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			MediaApi.closeSilently(bos);
		}
	}
}
