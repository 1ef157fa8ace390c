/*
 * Static helpers that fit Android bitmaps into size limits, rotate, flip and save them, and
 * re-encode a time range of a video as MP4. measureSize computes a target size and scale factors,
 * and adjustImage turns them into a Matrix that draws onto a reused or new ARGB_8888 bitmap.
 * splitVideo and createThumbnail drive a FrameExtractor through callbacks. splitVideo feeds each
 * adjusted frame to a FrameTarget created lazily on a temporary file, then either merges the
 * source's audio into dest through MediaApi or renames the temporary file. Errors raised inside
 * callbacks are parked in a shared SplitContext and thrown, wrapped in RuntimeException, after
 * extract returns.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

import video.encoder.FrameTarget;
import video.encoder.Mp4FrameTarget;
import video.encoder.SurfaceFrameTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class MediaUtils {
	public static final int AVErrorOperationNotPermitted = -1;
	public static class AdjustImageResult {
		public int width, height;
		public float scaleX, scaleY;
	}
	public static AdjustImageResult measureSize(int bitmapWidth, int bitmapHeight, int rotation, int maxWidth, int maxHeight) {
		return measureSize(bitmapWidth, bitmapHeight, rotation, maxWidth, maxHeight, true);
	}
	/**
	 * A rotation that is not a multiple of 180 swaps width and height first, so the limits apply
	 * to the displayed orientation. A limit of zero or less means that side is unbounded. With
	 * both limits, preferWidthToAdjust picks the smaller scale so the result fits inside; false
	 * picks the larger so it covers the box. For example, 1920x1080 into 640x640 gives 640x360
	 * when true and 1137x640 when false. A single positive limit scales to exactly that side,
	 * which can enlarge a small image.
	 */
	public static AdjustImageResult measureSize(int bitmapWidth, int bitmapHeight, int rotation, int maxWidth, int maxHeight,
			boolean preferWidthToAdjust) {
		
		AdjustImageResult ret = new AdjustImageResult();
		
		if(rotation % 180 != 0) {
			int t = bitmapWidth;
			bitmapWidth = bitmapHeight;
			bitmapHeight = t;
		}
		
		if(bitmapWidth <= maxWidth && bitmapHeight <= maxHeight) {
			ret.width = bitmapWidth; 
			ret.height = bitmapHeight;
			ret.scaleX = 1;
			ret.scaleY = 1;
			return ret;
		}
		
		int imageWidth, imageHeight;
		float scaleX, scaleY;
		
		if(maxWidth > 0 && maxHeight > 0) {
			scaleX = (float)maxWidth / bitmapWidth;
			scaleY = (float)maxHeight / bitmapHeight;
			if(preferWidthToAdjust && scaleX < scaleY || !preferWidthToAdjust && scaleX >= scaleY) {
				scaleY = scaleX;
				imageWidth = maxWidth;
				imageHeight = (int)(bitmapHeight * scaleY);
			} else {
				scaleX = scaleY;
				imageWidth = (int)(bitmapWidth * scaleX);
				imageHeight = maxHeight;
			}
		} else if(maxWidth > 0) {
			imageWidth = maxWidth;
			// Integer division truncates, so the derived side rounds down.
			imageHeight = bitmapHeight * imageWidth / bitmapWidth;
			scaleX = (float)imageWidth / bitmapWidth;
			scaleY = scaleX;
		} else if(maxHeight > 0) {
			imageHeight = maxHeight;
			imageWidth = bitmapWidth * imageHeight / bitmapHeight;
			scaleX = (float)imageHeight / bitmapHeight;
			scaleY = scaleX;
		} else {
			// no limit to change
			imageWidth = bitmapWidth;
			imageHeight = bitmapHeight;
			scaleX = scaleY = 1;
		}
		
		ret.width = imageWidth;
		ret.height = imageHeight;
		ret.scaleX = scaleX;
		ret.scaleY = scaleY;
		
		return ret;
	}
	public static Bitmap adjustImage(Bitmap bitmap, int rotation, int maxWidth, int maxHeight) {
		return adjustImage(bitmap, rotation, maxWidth, maxHeight, false);
	}
	public static Bitmap adjustImage(Bitmap bitmap, int rotation, int maxWidth, int maxHeight, boolean even) {
		return adjustImage(bitmap, rotation, maxWidth, maxHeight, even, null, null, null, null);
	}
	public static Bitmap adjustImage(Bitmap bitmap, int rotation, int maxWidth, int maxHeight, boolean even,
			Paint paint, Canvas canvas, Matrix matrix, Bitmap bitmapCache) {
		return adjustImage(bitmap, rotation, false, false, maxWidth, maxHeight, even, paint, canvas, matrix, bitmapCache, true, true);
	}
	/**
	 * horizontalFlip and verticalFlip take effect only on the matrix path below. The returned
	 * bitmap is bitmapCache when its size matches, otherwise a new one. The passed canvas is
	 * detached before returning.
	 */
	public static Bitmap adjustImage(Bitmap bitmap, int rotation, boolean horizontalFlip, boolean verticalFlip,
			int maxWidth, int maxHeight,
			boolean even,
			Paint paint, Canvas canvas, Matrix matrix, Bitmap bitmapCache,
			boolean forceCopy,
			boolean preferWidthToAdjust) {
		int originWidth, originHeight;
		originWidth = bitmap.getWidth();
		originHeight = bitmap.getHeight();
		// This is the fast path: no limits at all, or the image already fits, and it is unrotated.
		// Nothing is scaled or transformed here.
		if((maxWidth == -1 && maxHeight == -1 || originWidth <= maxWidth && originHeight <= maxHeight) && rotation == 0) {
			if(forceCopy || even) {
				originWidth = bitmap.getWidth();
				originHeight = bitmap.getHeight();
				boolean needEvenSize = false;
				// Odd sizes are rounded down, for example 641x481 to 640x480. Because the source
				// is drawn at 0,0, the last column and row are cropped.
				if(even && (originWidth % 2 != 0 || originHeight % 2 != 0)) {
					originWidth = originWidth / 2 * 2;
					originHeight = originHeight / 2 * 2;
					needEvenSize = true;
				}
				// A plain copy is returned only when no size-matched cache exists and no even
				// cropping is needed. Otherwise a cache of the even size is allocated.
				if(bitmapCache == null || originWidth != bitmapCache.getWidth() || originHeight != bitmapCache.getHeight()) {
					if(!needEvenSize) {
						// no reusable cache, a plain copy is enough
						return bitmap.copy(Bitmap.Config.ARGB_8888, true);
					}
					bitmapCache = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
				}
				if(canvas == null) {
					canvas = new Canvas(bitmapCache);
				} else {
					canvas.setBitmap(bitmapCache);
				}
				if(paint == null) {
					paint = new Paint();
					paint.setAntiAlias(true);
					paint.setFilterBitmap(true);
				}
				// clear first
				canvas.drawColor(Color.TRANSPARENT);
				canvas.drawBitmap(bitmap, 0, 0, paint);
				
				// Detaching the bitmap keeps a shared canvas from drawing into the bitmap handed
				// back to the caller.
				canvas.setBitmap(null);
				
				return bitmapCache;
			}
			// With neither forceCopy nor even set, the caller gets the same bitmap instance back.
			return bitmap;
		}
		
		AdjustImageResult result = measureSize(originWidth, originHeight, rotation, maxWidth, maxHeight, preferWidthToAdjust);
		
		// round the size down to even after measurement
		if(even && result.height % 2 != 0) --result.height;
		if(even && result.width % 2 != 0) --result.width;
		
		if(paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
		}
		if(bitmapCache == null || bitmapCache.getWidth() != result.width || bitmapCache.getHeight() != result.height) {
			bitmapCache = null;
		}
		if(bitmapCache == null) {
			bitmapCache = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888);
		}
		if(canvas == null) {
			canvas = new Canvas(bitmapCache);
		} else {
			canvas.setBitmap(bitmapCache);
		}
		if(matrix == null) {
			matrix = new Matrix();
		} else {
			matrix.reset();
		}
		// Rotating about the origin moves the image into negative coordinates, and each translate
		// shifts it back. At 90 degrees, (x,y) maps to (-y,x), so x spans -originHeight..0 and is
		// shifted by originHeight. Other angles get no shift.
		matrix.postRotate(rotation);
		if(rotation == 90) {
			matrix.postTranslate(originHeight, 0);
		} else if(rotation == 180) {
			matrix.postTranslate(originWidth, originHeight);
		} else if(rotation == 270) {
			matrix.postTranslate(0, originWidth);
		}
		// Mirroring about an axis also lands in negative coordinates, so the shift uses the
		// rotated width or height.
		if(horizontalFlip) {
			matrix.postScale(-1, 1);
			if(rotation % 180 == 0) {
				matrix.postTranslate(originWidth, 0);
			} else {
				matrix.postTranslate(originHeight, 0);
			}
		}
		if(verticalFlip) {
			matrix.postScale(1, -1);
			if(rotation % 180 == 0) {
				matrix.postTranslate(0, originHeight);
			} else {
				matrix.postTranslate(0, originWidth);
			}
		}
		// Scaling is applied last, so the scale factors measured in rotated coordinates apply to
		// the already rotated and flipped image.
		matrix.postScale(result.scaleX, result.scaleY);
		canvas.drawBitmap(bitmap, matrix, paint);
		
		canvas.setBitmap(null);
		
		return bitmapCache;
	}
	/**
	 * A failure to open the file propagates as FileNotFoundException. The boolean result of
	 * compress is ignored, and close errors are only printed.
	 */
	public static void saveBitmap(Bitmap bitmap, String path,
			Bitmap.CompressFormat format, int quality) throws FileNotFoundException {
		FileOutputStream fs = null;
		try {
			fs = new FileOutputStream(path);
			bitmap.compress(format, quality, fs);
		} finally {
			if(fs != null) try {
				fs.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A bitmap within one pixel of the box in both dimensions is drawn unscaled at the origin.
	 * Otherwise it is fitted into the box with its aspect ratio kept and centred, using the
	 * caller's rect as scratch. For example, 100x50 into 200x200 gives scaleX 2 and scaleY 4,
	 * offsetY (200-100)/2=50, so rect is 0,50,200,150.
	 */
	public static void drawBitmapCenter(Canvas canvas, Paint paint, Bitmap bitmap, int maxWidth, int maxHeight, RectF rect) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		if(Math.abs(bitmapWidth - maxWidth) <= 1 && Math.abs(bitmapHeight - maxHeight) <= 1) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		} else {
			// scale
			float scaleX = (float)maxWidth / bitmapWidth;
			float scaleY = (float)maxHeight / bitmapHeight;
			if(scaleX > scaleY) {
				float offsetX = (float)(maxWidth - bitmapWidth * scaleY) / 2;
				rect.set(offsetX, 0, maxWidth - offsetX, maxHeight);
			} else {
				float offsetY = (float)(maxHeight - bitmapHeight * scaleX) / 2;
				rect.set(0, offsetY, maxWidth, maxHeight - offsetY);
			}
			canvas.drawBitmap(bitmap, null, rect, paint);
		}
	}
	@Deprecated
	public static void splitVideo(String path, String dest, double startTime, double duration, int size) {
		splitVideo(path, dest, startTime, duration, size, false, null);
	}
	/**
	 * The anonymous callbacks and splitVideo share this holder for the encoder, the first error
	 * and the last reported progress. supportFastMode selects Mp4FrameTarget instead of
	 * SurfaceFrameTarget when the release string contains 4.4.2.
	 */
	public static class SplitContext {
		private SplitContext() {
		}
		public boolean supportFastMode() {
			return !Build.VERSION.RELEASE.contains("4.4.2");
		}
		public FrameTarget encoder;
		public Exception e;
		public double lastProgress;
	}
	@Deprecated
	public static void splitVideo(String path, final String dest,
			double startTime, double duration, final int maxSize, final boolean ignoreAudio,
			final MediaApi.SplitProgressCallback progressCallback) {
		
		final String destTemp = dest + ".tmp.mp4";
		
		final Paint paint = new Paint();
		final SplitContext context = new SplitContext();
		
		FrameExtractorBase extractor = new FrameExtractor(path);
		extractor.setCallback(new FrameExtractor.OnFrameExtractingCallback() {
			
			@Override
			public void onFrameExtractingError(Exception e) {
				// An error before the first frame leaves no encoder to release.
				if(context.encoder != null) context.encoder.release();
				context.e = e;
			}
			
			@Override
			public void onFrameExtractingCompleted() {
				if(context.encoder == null) return;
				context.encoder.signalEndOfStream();
				context.encoder.release();
			}
			
			@Override
			public void onFrameExtracting(long i, Bitmap image, long timeMillis, long intervalMillis, int rotation, long duration) {
				// Once an error is recorded, every later frame is skipped.
				if(context.e != null) return;
				
				if(progressCallback != null) {
					double curProgress = (double)timeMillis / duration;
					// Progress is reported only in steps larger than 0.01 or near the end. It is
					// scaled to at most 0.95 unless audio is ignored.
					if(curProgress > 0.99999 || curProgress - context.lastProgress > 0.01) {
						context.lastProgress = curProgress;
						progressCallback.onSplit(ignoreAudio ? curProgress : curProgress * 0.95);
					}
				}
				
				try {
					
					Bitmap bitmap = MediaUtils.adjustImage(
							image,
							rotation,
							maxSize,
							maxSize,
							true);
			        // The encoder is sized from the first adjusted frame, and later frames are
			        // drawn at 0,0 into that same canvas.
			        if(context.encoder == null) {
			        	int width = bitmap.getWidth();
			        	int height = bitmap.getHeight();
			        	if(context.supportFastMode()) {
				        	context.encoder = new SurfaceFrameTarget(
				        			destTemp,
				        			width,
				        			height,
				        			width * height * 4,
				        			12);
			        	} else {
				        	context.encoder = new Mp4FrameTarget(
				        			destTemp,
				        			width,
				        			height,
				        			0,
				        			30);
			        	}
			        }
			        
					// Each obtained canvas is released before the frame is queued with its
					// timestamp and interval.
					Canvas canvas = context.encoder.obtainCanvas();
					canvas.drawBitmap(bitmap, 0, 0, paint);
					context.encoder.releaseCanvas(canvas);
					context.encoder.queueFrame(timeMillis, (int)intervalMillis);
					
				} catch(Exception e) {
					context.e = e;
				}
			}
		});
		extractor.extract(startTime, duration);
		// The checks here assume extract has delivered all callbacks before it returns. This check
		// comes before the error check, so a failure on the very first frame is reported as no
		// frame.
		if(context.encoder == null) {
			throw new RuntimeException("No frame be extracted.");
		}
		if(context.e != null) {
			throw new RuntimeException(context.e);
		}
		MediaApi api = new MediaApi();
		MediaInfo mediaInfo = api.getMediaInfo(path);
		if(!ignoreAudio && mediaInfo.hasAudio()) {
			// The temporary video is merged with the source's audio from startTime. A negative
			// result becomes an exception.
			int ret = new MediaApi().mergeVideoEx(destTemp, path, dest, 0, startTime);
			if(ret < 0) {
				throw new RuntimeException("mergeVideoEx error " + ret);
			}
		} else {
			if(!new File(destTemp).renameTo(new File(dest))) {
				throw new RuntimeException("splitVideo renameTo error");
			}
		}
	}
	
	/**
	 * Only the first delivered frame is fitted and saved as a JPEG at quality 80. The one-element
	 * array lets the anonymous callback mark completion. If no frame arrives, or saving fails,
	 * nothing is thrown.
	 */
	public static void createThumbnail(String src, final String dest, final int maxWidth, final int maxHeight) {
		final boolean[] finished = new boolean[] {false};
		FrameExtractorBase extractor = new FrameExtractor(src);
		extractor.setCallback(new FrameExtractor.OnFrameExtractingCallback() {
			
			@Override
			public void onFrameExtractingError(Exception e) {
			}
			@Override
			public void onFrameExtractingCompleted() {
			}
			@Override
			public void onFrameExtracting(long i, Bitmap image, long timeMillis, long intervalMillis, int rotation, long duration) {
				if(!finished[0]) {
					Bitmap bitmap = adjustImage(image, rotation, maxWidth, maxHeight);
					try {
						saveBitmap(bitmap, dest, Bitmap.CompressFormat.JPEG, 80);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					finished[0] = true;
				}
			}
		});
		extractor.extract(-1, 0.01);
	}
}
