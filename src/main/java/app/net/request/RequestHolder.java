/*
 * Wires an OkHttpStack to a NetworkAdapter built with the given ResponseMarker, and keeps the
 * stack, the adapter and the marker as fields.
 */
package app.net.request;

import app.net.request.network.NetworkAdapter;
import net.jalvovia.stack.HttpStack;
import net.jalvovia.stack.OkHttpStack;

public class RequestHolder {


    public HttpStack store;

    public CacheObserver loader;

    public ResponseMarker listener;


    public RequestHolder(ResponseMarker listener)
    {
        store = new OkHttpStack();

        loader = new NetworkAdapter(store,listener);


        this.listener = listener;
    }
}
