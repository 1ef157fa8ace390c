// Stand-in for the Mintegral SDK's click redirect loader (com.mintegral.msdk.click.CommonJumpLoader).
package com.mintegral.msdk.click;

public class CommonJumpLoader {
}
