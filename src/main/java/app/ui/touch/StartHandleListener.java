/*
 * Drag listener for the start handle of a music trim view; it mirrors the end-handle listener but
 * moves leftOffset. onMove keeps leftOffset at zero or above and at least one left-handle width
 * before rightOffset. It returns the delta actually applied. onRelease reports the range as ratios
 * to the TrimRangeListener on the UI thread.
 */
package app.ui.touch;

import com.quatatro.common.ui.MovableImageView;
import com.brilano.storymaker.widgets.MusicTrimView;

import app.trim.listener.TrimRangeListener;

public class StartHandleListener implements MovableImageView.OnMoveReleaseListener {
    public final MusicTrimView trimView;
    public StartHandleListener(MusicTrimView trimView){
        this.trimView=trimView;
    }

    @Override
    public void onMoveStart() {
        if (trimView.downListener != null) {
            trimView.downListener.onTrimDown();
        }
    }

    @Override
    public void onRelease() {
        if (trimView.changeListener != null) {
            float start = trimView.offsetToRatio(trimView.leftOffset);
            float end;
            if (trimView.edgeEnable) {
                end = trimView.offsetToRatio(trimView.rightOffset + trimView.rightCrop.getMeasuredWidth());
            } else {
                // Without edgeEnable, the end ratio subtracts the left handle's width from
                // rightOffset; with it, the right handle's width is added instead.
                end = trimView.offsetToRatio(trimView.rightOffset - trimView.leftCrop.getMeasuredWidth());
            }
            // changeListener must be a TrimRangeListener, or this cast throws ClassCastException.
            TrimRangeListener listener = (TrimRangeListener) trimView.changeListener;
            listener.activity.runOnUiThread(() -> listener.onChanged(start, end));
        }
    }

    @Override
    public float onMove(float offset) {
        float _start = trimView.leftOffset;
        float _end = trimView.rightOffset;
        boolean isMoveLeft = MusicTrimView.moveLeftCrop(trimView,offset);
        if (!isMoveLeft){
            MusicTrimView.notifyTrimChanged(trimView);
            // When moveLeftCrop declines the move, listeners are still notified, and
            // Integer.MIN_VALUE, widened to float, is returned in place of a delta.
            return Integer.MIN_VALUE;
        }

        float oldLeftOffset = trimView.leftOffset;
        if (offset < 0) {
            trimView.leftOffset += offset;

            if (trimView.leftOffset < 0) {
                trimView.leftOffset = 0;
            }
            // Clamping to zero comes first and the right limit second, so the right limit wins
            // when rightOffset is smaller than one handle width.
            if (trimView.leftOffset + trimView.leftCrop.getMeasuredWidth() > trimView.rightOffset) {
                trimView.leftOffset = trimView.rightOffset - trimView.leftCrop.getMeasuredWidth();
            }
            trimView.requestLayout();
            offset = trimView.leftOffset - oldLeftOffset;
        } else {
            trimView.leftOffset += offset;
            // Moving right needs no zero clamp; for example, with rightOffset 200, a width of 40
            // and leftOffset 150, an offset of 20 gives 170, clamped to 160, so 10 is returned.
            if (trimView.leftOffset + trimView.leftCrop.getMeasuredWidth() > trimView.rightOffset) {
                trimView.leftOffset = trimView.rightOffset - trimView.leftCrop.getMeasuredWidth();
            }
            trimView.requestLayout();
            offset = trimView.leftOffset - oldLeftOffset;
        }

        // Listeners are notified, and a relayout is requested, once for each offset that differs
        // from its value on entry.
        if (_start != trimView.leftOffset) {
            MusicTrimView.notifyTrimChanged(trimView);
            trimView.requestLayout();
        }
        if (_end != trimView.rightOffset) {
            MusicTrimView.notifyTrimChanged(trimView);
            trimView.requestLayout();
        }

        // The caller receives the clamped delta, which can be smaller than the requested offset or
        // zero.
        return offset;
    }
}
