/*
 * Drag listener for the end handle of a music trim view. onMoveStart forwards to the view's down
 * listener. onMove shifts rightOffset by the drag delta within limits and returns the delta
 * actually applied. onRelease converts both offsets to ratios and hands them to the view's
 * TrimRangeListener on the UI thread.
 */
package app.ui.touch;

import com.quatatro.common.ui.MovableImageView;
import com.brilano.storymaker.widgets.MusicTrimView;

import app.trim.listener.TrimRangeListener;

public class EndHandleListener implements MovableImageView.OnMoveReleaseListener {
    public final MusicTrimView trimView;
    public EndHandleListener(MusicTrimView trimView){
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
            float startFt = trimView.offsetToRatio(trimView.leftOffset);
            float endFt;
            if (trimView.edgeEnable) {
                // With edgeEnable, the end is measured at the right handle's outer edge; otherwise
                // the left handle's width is subtracted from rightOffset.
                endFt = trimView.offsetToRatio(trimView.rightOffset + trimView.rightCrop.getMeasuredWidth());
            } else {
                endFt = trimView.offsetToRatio(trimView.rightOffset - trimView.leftCrop.getMeasuredWidth());
            }
            // changeListener must be a TrimRangeListener, or this cast throws ClassCastException.
            TrimRangeListener listener = (TrimRangeListener) trimView.changeListener;
            listener.activity.runOnUiThread(() -> listener.onChanged(startFt, endFt));
        }
    }

    @Override
    public float onMove(float offset) {
        float _start = trimView.leftOffset;
        float _end = trimView.rightOffset;
        boolean isMoveRight = MusicTrimView.moveRightCrop(trimView,offset);
        if (!isMoveRight) {
            MusicTrimView.notifyTrimChanged(trimView);
            // When moveRightCrop declines the move, listeners are still notified, and
            // Integer.MIN_VALUE, widened to float, is returned in place of a delta.
            return Integer.MIN_VALUE;
        }

        float oldRightOffset = trimView.rightOffset;
        if (offset < 0) {
            trimView.rightOffset += offset;
            // 右扫描框越界
            if (trimView.rightOffset - trimView.leftOffset < trimView.leftCrop.getMeasuredWidth()) {
                // For example, with leftOffset 100, a handle width of 40 and rightOffset 150, an
                // offset of -30 gives 120; this is clamped to 140, so -10 is returned.
                trimView.rightOffset = trimView.leftOffset + trimView.leftCrop.getMeasuredWidth();
            }
            trimView.requestLayout();
            offset = trimView.rightOffset - oldRightOffset;
        } else {
            trimView.rightOffset += offset;
            // 右扫描框越界
            if (trimView.rightOffset > trimView.maxRightOffset) {
                trimView.rightOffset = trimView.maxRightOffset;
            }
            // The minimum-gap check runs after the maxRightOffset cap, so it wins when
            // maxRightOffset lies less than one handle width past leftOffset.
            if (trimView.rightOffset - trimView.leftOffset < trimView.leftCrop.getMeasuredWidth()) {
                trimView.rightOffset = trimView.leftOffset + trimView.leftCrop.getMeasuredWidth();
            }
            trimView.requestLayout();
            offset = trimView.rightOffset - oldRightOffset;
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

        return offset;
    }
}
