// Stand-in for the Mintegral SDK's video download state (com.mintegral.msdk.videocommon.download.a).
package com.mintegral.msdk.videocommon.download;

public class a {
}
