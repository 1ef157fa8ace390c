package com.brilano.video.medialib;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Robolectric's MediaCodec has no input surface to give; this answers as a device's codec that
 * can't give one does, by throwing. The format of the encoder that asked is kept.
 */
@Implements(MediaCodec.class)
public class ShadowSurfacelessCodec extends ShadowMediaCodec {

    public static MediaFormat encoderFormat;

    @Implementation
    protected Surface createInputSurface() {
        encoderFormat = getInputFormat();
        throw new IllegalStateException("This codec has no input surface.");
    }
}
