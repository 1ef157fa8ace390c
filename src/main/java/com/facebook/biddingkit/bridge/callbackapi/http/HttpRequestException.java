/*
 * Checked exception that wraps another exception as its cause and keeps the related ResponseParser
 * in a public field for the catcher.
 */
package com.facebook.biddingkit.bridge.callbackapi.http;

import bidding.server.http.ResponseParser;

public class HttpRequestException extends Exception {

  public static final long serialVersionUID = -2413629666163901633L;

  public ResponseParser request;

  public HttpRequestException(Exception e, ResponseParser request) {
    super(e);
    this.request = request;
  }
}
