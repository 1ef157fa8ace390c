/*
 * Consumes saveQueue until the job is cancelled, writing each frame as a JPEG at quality 90,
 * counting it in savedFrames and returning its holder to bitmapPool while the pool is below
 * poolSize.
 */
package app.video.frames;

import android.graphics.Bitmap;

import app.video.frames.FrameExtractJob.SavedFrame;
import com.brilano.video.medialib.MediaUtils;

public class FrameSaveWorker implements Runnable {
    public final FrameExtractJob owner;

    public FrameSaveWorker( FrameExtractJob owner ) {
        this.owner = owner;
    }
    @Override
    public void run() {
        while (!owner.cancelled) {
            try {
                // Blocks until a frame is queued; an interrupt is caught, and the loop condition
                // is then checked again.
                SavedFrame savedFrame = owner.saveQueue.takeFirst();

                MediaUtils.saveBitmap(savedFrame.bitmap, savedFrame.path, Bitmap.CompressFormat.JPEG, 90);
                owner.savedFrames.incrementAndGet();

                synchronized (owner.bitmapPool) {
                    if (owner.bitmapPool.size() < owner.poolSize) {
                        owner.bitmapPool.add(savedFrame);
                    }
                }
            }catch (InterruptedException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
                // Any other failure is stored as the job error, which ends FrameReadWorker's wait
                // and is reported instead of completion.
                owner.error = e;
            }
        }
    }
}
