/*
 * Process-wide registry of stickers, created lazily with double-checked locking on a volatile
 * field. It keeps stickers in insertion order and findStickerAt treats later ones as on top; it
 * also keeps at most one sticker selected and supplies screen size and icon bitmaps to the sticker
 * classes. Through a weak reference to the layout it sets the guide-line flags when snapping
 * changes. screenWidth and screenHeight need setting before stickers are built, since ImageSticker
 * centers on them and isScaleInRange limits scaling with them.
 */
package sticker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Vibrator;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.widgets.sticker.StickerLayout;

import app.story.StoryStickerListener;
import app.storage2.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸管理类 使用单例模式<br><br>
 * <p>
 * 负责管理贴纸的添加、选中、清除<br>
 * 提供命中检测等功能
 */
public class StickerManager {
    /**
     * Weak, so the manager does not keep the layout alive; updateLayoutFlags does nothing when
     * this was never set or has been cleared.
     */
    public WeakReference<StickerLayout> layoutRef;

    /**
     * 贴纸列表
     */
    public List<Sticker2> stickers = new ArrayList<Sticker2>();

    public int screenWidth;

    public int screenHeight;
    /**
     * 对外监听器，用于回调贴纸相关事件
     */
    public StickerLayout.OnStickerListener listener;

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    public static volatile StickerManager instance;

    /**
     * 双重校验锁-懒汉式
     * */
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
     * 添加一个贴纸到管理器中
     * */
    public void addSticker(Sticker2 sticker) {

        // contains uses equals, which none of the shown sticker classes override, so the same
        // object is added at most once; null is ignored.
        if (sticker != null && !stickers.contains(sticker)) {

            stickers.add(sticker);
        }
    }

    /**
     * Selects only the given instance and clears every other sticker. Passing null, or a sticker
     * not in the list, deselects all of them.
     */
    public void setSelectedSticker(Sticker2 sticker) {
        int count = stickers.size();
        for (int i = 0; i < count; i++) {

            Sticker2 it = stickers.get(i);
            if (sticker != null && it == sticker) {

                it.selected = true;
            } else {

                it.selected = false;
            }
        }
    }

    /**
     * 获取关闭按钮图标的宽度
     * */
    public int getCloseIconWidth() {

        // Uses the application-wide context; returns 0 when the icon can't be decoded.
        Bitmap bitmap = getCloseIcon(StoryApp.instance);
        if (bitmap == null || bitmap.isRecycled()) {

            return 0;
        }
        return bitmap.getWidth();
    }

    /**
     * 选中指定的贴纸，可选地通知监听器
     */
    public void selectSticker(Sticker2 sticker, boolean callback) {

        // With callback true and a listener set, the listener is cast to StoryStickerListener
        // before it is notified, so it has to be of that type.
        setSelectedSticker(sticker);

        if (callback) {

            if (listener != null) {

                ((StoryStickerListener) listener).onStickerDeselected();
            }
        }
    }

    /**
     * 取消所有贴纸的选中状态
     */
    public void clearSelection() {
        for (Sticker2 s : stickers) {
            s.selected = false;
        }
    }

    /**
     * Walks from the last-added sticker backwards, so the topmost one wins. Each touch is mapped
     * through the inverse matrix into local coordinates and tested against getBounds: a sticker
     * translated by (100,50) turns a touch at (130,70) into (30,20). If the matrix can't be
     * inverted, the inverse stays identity. A locked sticker under the touch does not end the
     * search, so an unlocked one beneath it can still be returned.
     */
    public Sticker2 findStickerAt(float x, float y) {
        float[] result2Pts = new float[2];
        float[] touchPts = new float[]{x, y};
        for (int i = stickers.size() - 1; i >= 0; i--) {

            Sticker2 s = stickers.get(i);
            Matrix inverse = new Matrix();
            s.matrix.invert(inverse);
            inverse.mapPoints(result2Pts, touchPts);
            if (s.getBounds().contains(result2Pts[0], result2Pts[1])) {

                if (!s.locked) {

                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Both icon getters decode a fresh bitmap from resources on every call, including each
     * getBounds, hit test and draw.
     */
    public Bitmap getRotateIcon(Context context) {

        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sticker_rotate);
    }

    public Bitmap getCloseIcon(Context context) {

        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_black_close);
    }

    /**
     * 移除所有贴纸
     **/
    public void removeAllStickers() {
        if (!AppUtils.TextViewHelper.isEmpty(stickers)) {
            stickers.clear();
        }
    }

    /**
     * Copies the snap state into the layout's guide flags and invalidates the layout only when a
     * flag actually changes.
     */
    public void updateLayoutFlags(boolean snapX, boolean snapY) {
        if (this.layoutRef == null) return;
        if (this.layoutRef.get() == null) return;
        StickerLayout layout = this.layoutRef.get();
        // Computed from the old flags before they are overwritten, so the 10 ms vibration fires
        // only when a guide turns on, not while it stays on or when it turns off.
        boolean vibrate = (!layout.showTopGuides && snapY) || (!layout.showSideGuides && snapX);
        if (layout.showSideGuides != snapX || snapY != layout.showTopGuides) {
            layout.showSideGuides = snapX;
            layout.showTopGuides = snapY;
            layout.postInvalidate();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) layout.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(10);
            }
        }
    }
}
