package video.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import app.util.text.format.LogMessageBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * This class wraps up the core components used for video encoding.
 * <p>
 * Once created, frames are fed to the input surface.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoEncoderCore {
    // TAG for debugging purpose
    private static final String TAG = "VideoEncoderCore";

    /**
     * Timeout passed to dequeueOutputBuffer.
     */
    public int dequeueTimeout = 0;

    /**
     * Object for reporting output buffer metrics.
     */
    public MediaCodec.BufferInfo bufferInfo;


    /**
     * The video encoder.
     */
    public MediaCodec codec;

    public MediaMuxer muxer;

    /**
     * Stays -1 until the first INFO_OUTPUT_FORMAT_CHANGED adds the track.
     */
    public int trackIndex;

    public boolean muxerStarted;

    // Input surface for the codec
    public Surface inputSurface;

    /**
     * FIFO of caller timestamps. Each written sample takes the oldest one in place of the codec's
     * presentation time.
     */
    public LinkedList<Long> pendingTimestamps;

    public VideoEncoderCore(int width, int height, int bitRate, File outputFile, int frameRate) throws IOException {
        bufferInfo = new MediaCodec.BufferInfo();
        pendingTimestamps = new LinkedList<>();

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);

        // Set some properties.  Failing to specify some of these can cause the MediaCodec
        // configure() call to throw an unhelpful exception.
        // 2130708361 is COLOR_FormatSurface: input comes from a Surface.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2130708361);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Requests one key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        // Set repeat-previous-frame-after to a very long delay (in microseconds).
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // Integer.MAX_VALUE microseconds is about 2147 seconds, roughly 36 minutes.
            format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, Integer.MAX_VALUE);
        }

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            format.setInteger(MediaFormat.KEY_CAPTURE_RATE, frameRate);
        }


        // Creates the encoder with the specified mime type
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);

        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface must be created after configure and before start, as MediaCodec
        // requires.
        inputSurface = codec.createInputSurface();
        codec.start();

        // Create a MediaMuxer.  We can't add the video track and start() the muxer here,
        // because our MediaFormat doesn't have the codec-specific data.  That can only be
        // obtained from the encoder after it has started processing data.
        //
        // We're not multiplexing audio.  We just convert the raw H.264 elementary stream
        // we get from MediaCodec into a .mp4 file.
        muxer = new MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        trackIndex = -1;
        muxerStarted = false;
    }

    /**
     * A second call does nothing because codec and muxer are set to null. The muxer is stopped
     * only if it was started, since stop is valid only on a started muxer.
     */
    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
        }

        if (muxer != null) {
            if (muxerStarted) {
                muxerStarted = false;
                muxer.stop();
            }
            muxer.release();
        }

        codec = null;
        muxer = null;
    }

    public void addTimeStamp(long timestamp) {
        pendingTimestamps.add(timestamp);
    }


    /**
     * Extracts all pending data from the encoder and forwards it to the muxer.
     * <p>
     * If endOfStream is not set, this returns when there is no more data to drain.  If it
     * is set, we send EOS to the encoder, and then iterate until we see EOS on the output.
     * Calling this with endOfStream set should be done once, right before stopping the muxer.
     * <p>
     * We're just using the muxer to get a .mp4 file (instead of a raw H.264 stream).  We're
     * not recording audio.
     */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            codec.signalEndOfInputStream();
        }

        while (true) {
            // With dequeueTimeout 0 this never waits; under endOfStream the loop keeps re-polling
            // until the EOS buffer arrives.
            int encoderStatus = codec.dequeueOutputBuffer(bufferInfo, dequeueTimeout);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
                // otherwise keep spinning until EOS arrives
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = codec.getOutputFormat();
                Log.d(TAG, "encoder output format changed: " + newFormat);
                // now that we have the codec-specific data, start the muxer
                trackIndex = muxer.addTrack(newFormat);
                muxer.start();
                muxerStarted = true;
            } else if (encoderStatus < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                // let's ignore it
            } else {
                ByteBuffer encodedData = codec.getOutputBuffers()[encoderStatus];

                if (encodedData == null) {
                    throw new RuntimeException(LogMessageBuilder.concatStringIntString("encoderOutputBuffer ", encoderStatus,
                            " was null"));
                }

                // Zeroing the size keeps config data out of the muxer and keeps it from consuming
                // a queued timestamp.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    // Sample data ahead of the format change would have no track to go to.
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);

                    // With an empty queue, the codec's own presentation time is kept.
                    if (pendingTimestamps.size() > 0) {
                        bufferInfo.presentationTimeUs = pendingTimestamps.pop();
                    }

                    muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                }

                // Resets position and limit before the buffer goes back to the codec.
                encodedData.clear();

                codec.releaseOutputBuffer(encoderStatus, false);

                // Runs after the buffer is released, so the final buffer is always returned to the
                // codec.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    }

                    break;      // out of while
                }
            }
        }
    }
}
