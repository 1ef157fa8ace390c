/*
 * Sends one Request and returns its status, headers and body stream.
 */
package net.jalvovia.stack;

import app.net.request.Request;
import net.jalvovia.response.HttpResponse;

import java.io.IOException;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
    HttpResponse performRequest(Request<?> request) throws IOException;
}
