package com.facebook.biddingkit.bridge.jni;

/**
 * The long returned by init is an opaque handle that is only meaningful to the native side.
 */
public class JniBridge {
  /**
   * Initializer
   *
   * @return Resource pointer
   */
  public static native long init(int modelSize, int modelFormatVal);

  /**
   * Dispose method
   *
   * @param ptr Resource pointer
   */
  public static native void destroy(long ptr);
}
