/*
 * Static list of message type names, filled once when the class loads; it currently holds
 * send_http_request.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.List;

public class MessageTypes {
    public static final List<String> messageTypes = new ArrayList<String>();

    static {
        messageTypes.add("send_http_request");
    }
}
