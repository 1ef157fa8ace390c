/*
 * Declares the three callbacks that BiddingCallbackProcessor dispatches to: HTTP GET, HTTP POST
 * and debug logging.
 */
package bidding.switchmap;

import com.facebook.biddingkit.gen.HttpResponseData;

import org.apache.thrift.TException;

public interface BiddingCallbackIface {
    HttpResponseData httpGet(String reqStr) throws TException;

    HttpResponseData httpPost(String url, String contents) throws TException;

    void logDebugEvent(String log) throws TException;
}
