// Stand-in for the Mintegral SDK's public campaign type (com.mintegral.msdk.out.Campaign).
package com.mintegral.msdk.out;

public class Campaign {
}
