/*
 * Process-wide singleton that owns the ordered sticker list and the selection rules. Later entries
 * are treated as drawn on top, so hit testing walks the list backwards. Touches are mapped into
 * each sticker's local space through its inverse matrix and tested against getBounds. Selection is
 * exclusive, and selectAndNotify is the path that also informs the layout listener.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.ids.Drawable2;
import com.quatatro.common.sticker.StickerLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerManager {
    public static volatile StickerManager instance;
    public List<Sticker2> stickers = new ArrayList<>();
    public StickerLayout.OnStickerListener listener;

    /**
     * Double-checked locking; it relies on instance being volatile so another thread never sees a
     * partly built object.
     */
    public static StickerManager getInstance() {
        if (instance == null) {
            synchronized (StickerManager.class) {
                if (instance == null) {
                    instance = new StickerManager();
                }
            }
        }
        return instance;
    }

    /**
     * BitmapFactory returns null if the resource can't be decoded; IconSticker treats null as "no
     * button".
     */
    public static Bitmap loadSlideBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), Drawable2.ic_sticker_slide);
    }

    public static Bitmap loadDeleteBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), Drawable2.ic_sticker_del);
    }

    public static Bitmap loadMirrorBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), Drawable2.ic_sticker_mirror);
    }

    public void clearSelection() {
        for (Sticker2 sticker : stickers) {
            sticker.selected = false;
        }
    }

    /**
     * A null target clears every sticker, and so does a target that isn't in the list.
     */
    public void selectExclusive(Sticker2 target) {
        int count = stickers.size();
        for (int i = 0; i < count; i++) {
            Sticker2 s = stickers.get(i);
            if (target == null) {
                s.selected = false;
            } else if (s == target) {
                s.selected = true;
            } else {
                s.selected = false;
            }
        }
    }

    public Sticker2 findStickerAt(float x, float y) {
        float[] src = {x, y};
        float[] dst = new float[2];
        // Walks from top-most to bottom so the sticker drawn last wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker2 s = stickers.get(i);
            Matrix inv = new Matrix();
            // If the matrix can't be inverted, Matrix.invert leaves inv as the fresh identity, so
            // the raw touch point is tested.
            s.matrix.invert(inv);
            inv.mapPoints(dst, src);
            if (s.getBounds().contains(dst[0], dst[1])) {
                // A locked sticker is skipped and the search goes on to the ones beneath it.
                if (!s.locked) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Selection always changes; the listener fires only when notify is true and a listener is set.
     */
    public void selectAndNotify(Sticker2 st, boolean notify) {
        selectExclusive(st);
        if (notify && listener != null) {
            listener.onStickersChanged();
        }
    }
}
