/*
 * Draws a stack of frame sources and an overlay onto the processor's bitmap and releases them
 * together.
 */
package app.effect;

import android.graphics.Bitmap;

import bitmap.source.file.BitmapFileFrameSource;
import bitmap.source.file.FileFrameStore;
import bitmap.source.file.FrameSource;
import bitmap.source.file.FrameStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterChain extends FrameProcessor {
    public FrameStore source;
    public BitmapFileFrameSource overlay;
    public List<FrameSource> filters = new CopyOnWriteArrayList<>();

    public FilterChain() {
        overlay = new BitmapFileFrameSource();
    }

    @Override
    public boolean advance(int ms, int intervalMS) {
        Bitmap overall = bitmap;
        // Walks filters from last to first; the first draw returning true stops the walk and makes
        // advance return false, and the overlay is drawn only when none did, its result inverted.
        for (int i = filters.size() - 1; i >= 0; i--) {
            if (filters.get(i).draw(overall, ms, intervalMS)) {
                return false;
            }
        }
        return !overlay.draw(overall, ms, intervalMS);
    }

    @Override
    public void applyProgress(float t) {

    }

    @Override
    public void release() {
        for (ReleasableFilter filter : filters) {
            filter.release();
        }

        overlay.release();

        ((FileFrameStore) source).release();
        filters.clear();
    }
}
