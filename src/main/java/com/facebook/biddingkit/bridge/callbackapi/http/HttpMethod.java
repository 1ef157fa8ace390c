/*
 * Enumerates HTTP methods, each flagged for whether it is queryable and whether it carries a body.
 */
package com.facebook.biddingkit.bridge.callbackapi.http;

public enum HttpMethod {
  GET(true, false),
  POST(true, true);

  public boolean queryable;
  public boolean hasBody;

  HttpMethod(boolean queryable, boolean hasBody) {
    this.queryable = queryable;
    this.hasBody = hasBody;
  }
}
