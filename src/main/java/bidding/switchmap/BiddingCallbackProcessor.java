/*
 * Dispatches incoming Thrift callback messages by method name to a BiddingCallbackIface
 * implementation. The constructor builds a name-to-function map and hands it, with the
 * implementation, to TBaseProcessor. TBaseProcessor reads each message name, finds the matching
 * function, decodes the arguments into that function's empty args instance and calls getResult.
 * Each nested function casts the implementation and arguments, calls the matching interface method
 * and wraps any return value in the generated result struct, which the processor then writes back.
 */
package bidding.switchmap;

import com.facebook.biddingkit.gen.BiddingCallbackApi$httpGet_args;
import com.facebook.biddingkit.gen.BiddingCallbackApi$httpGet_result;
import com.facebook.biddingkit.gen.BiddingCallbackApi$httpPost_args;
import com.facebook.biddingkit.gen.BiddingCallbackApi$httpPost_result;
import com.facebook.biddingkit.gen.BiddingCallbackApi$logDebugEvent_args;
import com.facebook.biddingkit.gen.BiddingCallbackApi$logDebugEvent_result;

import java.util.HashMap;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.slf4j.LoggerFactory;

public class BiddingCallbackProcessor<I extends BiddingCallbackIface> extends TBaseProcessor<I> implements TProcessor {
    static {
        // Looks up the logger for this processor; the result is not kept.
        LoggerFactory.getLogger(BiddingCallbackProcessor.class.getName());
    }

    /**
     * Handles httpGet by passing only the decoded url to the interface.
     */
    public static class httpGet<I extends BiddingCallbackIface> extends ProcessFunction {
        public httpGet() {
            super("httpGet");
        }

        @Override
        public TBase getEmptyArgsInstance() {
            return new BiddingCallbackApi$httpGet_args();
        }

        @Override
        public boolean isOneway() {
            // A two-way call, so the processor writes a reply after getResult returns.
            return false;
        }

        @Override
        public boolean rethrowUnhandledExceptions() {
            // With false, Thrift's ProcessFunction sends an error reply for an exception the
            // interface throws rather than letting it leave the processor.
            return false;
        }

        @Override
        public TBase getResult(Object instance, TBase args) throws TException {
            BiddingCallbackIface iface = (BiddingCallbackIface) instance;
            BiddingCallbackApi$httpGet_args thriftType = (BiddingCallbackApi$httpGet_args) args;
            BiddingCallbackApi$httpGet_result result = new BiddingCallbackApi$httpGet_result();
            // The interface's HttpResponseData becomes the result's success value, which the
            // caller reads back.
            result.success = iface.httpGet(thriftType.url);
            return result;
        }
    }

    public static class httpPost<I extends BiddingCallbackIface> extends ProcessFunction {
        public httpPost() {
            super("httpPost");
        }

        @Override
        public TBase getEmptyArgsInstance() {
            return new BiddingCallbackApi$httpPost_args();
        }

        @Override
        public boolean isOneway() {
            return false;
        }

        @Override
        public boolean rethrowUnhandledExceptions() {
            return false;
        }

        @Override
        public TBase getResult(Object instance, TBase args) throws TException {
            BiddingCallbackIface iface = (BiddingCallbackIface) instance;
            BiddingCallbackApi$httpPost_args thriftType = (BiddingCallbackApi$httpPost_args) args;
            BiddingCallbackApi$httpPost_result result = new BiddingCallbackApi$httpPost_result();
            // Both decoded request fields go to the interface in declaration order: url first,
            // then contents.
            result.success = iface.httpPost(thriftType.url, thriftType.contents);
            return result;
        }
    }

    public static class logDebugEvent<I extends BiddingCallbackIface> extends ProcessFunction {
        public logDebugEvent() {
            super("logDebugEvent");
        }

        @Override
        public TBase getEmptyArgsInstance() {
            return new BiddingCallbackApi$logDebugEvent_args();
        }

        @Override
        public boolean isOneway() {
            return false;
        }

        @Override
        public boolean rethrowUnhandledExceptions() {
            return false;
        }

        @Override
        public TBase getResult(Object instance, TBase args) throws TException {
            BiddingCallbackIface iface = (BiddingCallbackIface) instance;
            BiddingCallbackApi$logDebugEvent_args thriftType = (BiddingCallbackApi$logDebugEvent_args) args;
            BiddingCallbackApi$logDebugEvent_result result = new BiddingCallbackApi$logDebugEvent_result();
            // The interface returns nothing, yet the empty result struct is still returned so the
            // caller gets a reply confirming the event was handled.
            iface.logDebugEvent(thriftType.log);
            return result;
        }
    }

    public BiddingCallbackProcessor(I iface) {
        // A static helper fills the map because instance methods can't run before super;
        // TBaseProcessor needs the complete map when it is built.
        super(iface, getProcessMap(new HashMap()));
    }

    private static <I extends BiddingCallbackIface> HashMap<String, ProcessFunction<I, ? extends TBase>> getProcessMap(HashMap<String, ProcessFunction<I, ? extends TBase>> processMap) {
        // Keys must equal the method names in incoming messages; a name with no key finds no
        // function to dispatch to.
        processMap.put("httpGet", new httpGet());
        processMap.put("httpPost", new httpPost());
        processMap.put("logDebugEvent", new logDebugEvent());
        return processMap;
    }
}
