// Stand-in for the Mintegral SDK's JS bridge lookup error (com.mintegral.msdk.mtgjscommon.a.a$b$a).
package com.mintegral.msdk.mtgjscommon.a;

public class a$b$a extends Exception {
    public a$b$a(String message) {
        super(message);
    }

    public a$b$a(Throwable cause) {
        super(cause);
    }
}
