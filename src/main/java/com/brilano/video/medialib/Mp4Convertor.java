/*
 * Java front end to a native MP4 conversion whose libraries load when the class initialises. The
 * short overloads pass mode 0 and key version 1, and request progress flushing only if a callback
 * is set at call time. nativeCallback clamps values above 1 before forwarding them to the current
 * callback.
 */
package com.brilano.video.medialib;

/**
 * Convert non MP4 format supported by FFmpeg to MP4
 */
public class Mp4Convertor {
	static {
		System.loadLibrary("zenffmpeg");
		System.loadLibrary("mediaapi");
	}
	public interface Callback {
		void onProcess(double percent);
	}
	public Callback callback;
	public Mp4Convertor() {
	}
	public Mp4Convertor(Callback callback) {
		this.callback = callback;
	}
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	public int convert(String src, String dest) {
		return convert(src, dest, 0, -1, -1, 1, this.callback != null);
	}
	public int convert(String src, String dest, double startTime, double endTime) {
		return convert(src, dest, 0, startTime, endTime, 1, this.callback != null);
	}
	public native int convert(String src, String dest, int mode, double startTime,
			double endTime, int decryptKeyVersion, boolean flushProgress);
	public void nativeCallback(double percent) {
		if(callback != null) callback.onProcess(percent < 1 ? percent : 1);
	}
}
