/*
 * Lets the user pick a sub-range of a music clip by dragging two handles, leftCrop and rightCrop,
 * along a strip, with shaded views covering the parts outside the selection. Handle positions live
 * in leftOffset and rightOffset as pixel offsets. moveLeftCrop and moveRightCrop take a drag delta
 * and refuse or clamp moves that would push a handle past the strip ends or make the selection
 * narrower than getMaxWidth, requesting a layout when an offset changes. onMeasure then sizes the
 * shadows from the offsets, and onLayout places handles and shadows. notifyTrimChanged turns the
 * offsets into start and end times and pushes them to the trim screen and its PlayTrackView.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quatatro.common.ui.MovableView;
import com.brilano.storymaker.R;
import com.brilano.storymaker.views.story.trim.TrimActivity;

import app.trim.listener.TrimRangeListener;
import app.ui.touch.EndHandleListener;
import app.ui.touch.StartHandleListener;

import app.story.core.AttrIds;

public class MusicTrimView extends FrameLayout {

	public interface OnDownListener{
		void onTrimDown();
	}
	public interface OnChangedListener{
		void onChanged(float start, float end);
	}

	/**
	 * totalDuration is the clip length and trimDuration the required selection length, both in the
	 * same units. A trimDuration of zero or less lifts every span limit in the move methods.
	 */
	public int totalDuration;
	public int trimDuration;

	public MovableView leftCrop;
	public MovableView rightCrop;
	public View leftShadow;
	public View selectedShadow;
	public View rightShadow;

	public int shadowColor;
	public OnChangedListener changeListener;
	public boolean edgeEnable;

	public int fullWidth = 0;
	public int selectedWidth = 0;
	public int maxRightOffset;
	public  OnDownListener  downListener;

	public float leftOffset = 0;
	/**
	 * -1 marks "not yet measured": the first onMeasure replaces it so the right handle starts at
	 * the far right end of the strip.
	 */
	public float rightOffset = -1;


	public MusicTrimView(Context context) {
		this(context, null);
	}

	public MusicTrimView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MusicTrimView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Index 1 of the styled attributes holds the shadow colour (fully transparent by default)
		// and index 0 the edge flag; the array is recycled once both are read.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.MusicTrimView);
		shadowColor = a.getColor(1, 0x00000000);
		edgeEnable = a.getBoolean(0, false);
		a.recycle();

		LayoutInflater.from(getContext()).inflate(R.layout.view_music_trim, this, true);
		leftCrop = (MovableView)findViewById(R.id.left_crop);
		rightCrop = (MovableView)findViewById(R.id.right_crop);
		selectedShadow = findViewById(R.id.selected_shadow);
		leftShadow = findViewById(R.id.left_shadow);
		rightShadow = findViewById(R.id.right_shadow);
		leftShadow.setBackgroundColor(shadowColor);
		rightShadow.setBackgroundColor(shadowColor);
		// Each handle's move events go to a listener constructed with this view.
		leftCrop.setOnMoveEventListener(new StartHandleListener(this));
		rightCrop.setOnMoveEventListener(new EndHandleListener(this));
	}

	/**
	 * Converts a pixel offset into a fraction of the usable strip: the whole selected area when
	 * edges are enabled, otherwise that width minus both handle widths. For example, width 1000
	 * with 40-pixel handles and edges disabled gives 460 / 920 = 0.5.
	 */
	public final float offsetToRatio(float offset) {
		return offset / (edgeEnable ? selectedWidth : selectedWidth - leftCrop.getMeasuredWidth() - rightCrop.getMeasuredWidth());
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int cropWidth = leftCrop.getMeasuredWidth();
		selectedWidth = selectedShadow.getMeasuredWidth();
		if (fullWidth <= 0) {
			fullWidth = selectedWidth;
		}

		if (rightOffset < 0) {
			rightOffset = selectedShadow.getMeasuredWidth() - cropWidth;
		}

		// The left shadow is exactly as wide as leftOffset, covering everything left of the left
		// handle.
		leftShadow.measure(MeasureSpec.makeMeasureSpec((int) leftOffset, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(leftShadow.getMeasuredHeight(), MeasureSpec.EXACTLY));
		// The right shadow covers from the right handle's far edge to the strip end, plus one
		// pixel. For example, width 1000, handle 40 and rightOffset 960 give 1; a handle further
		// right yields a negative width, which is clamped to 0.
		int shadowWidth = (int) (selectedShadow.getMeasuredWidth() - rightOffset - cropWidth + 1);
		if (shadowWidth < 0) {
			shadowWidth = 0;
		}
		rightShadow.measure(MeasureSpec.makeMeasureSpec(shadowWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rightShadow.getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The right handle may not start further right than the view width minus its own width,
		// nor beyond the selected area's width.
		maxRightOffset = right - left - rightCrop.getWidth();
		if (maxRightOffset > selectedWidth) {
			maxRightOffset = selectedWidth;
		}
		leftCrop.layout((int) leftOffset, leftCrop.getTop(), (int) leftOffset + leftCrop.getWidth(), leftCrop.getBottom());
		rightCrop.layout((int) rightOffset, rightCrop.getTop(), (int) rightOffset + rightCrop.getWidth(), rightCrop.getBottom());
		leftShadow.layout(0, leftShadow.getTop(), 0 + leftShadow.getMeasuredWidth(), leftShadow.getBottom());

		int shadowWidth = rightShadow.getMeasuredWidth();
		// The selected area's right edge is read before it is re-laid out, so the right shadow is
		// anchored to the edge from the normal frame layout rather than to the new selection.
		int selectedShadowRight = selectedShadow.getRight();
		// The selected area spans from the left handle's start to the right handle's end.
		selectedShadow.layout((int)leftOffset, leftCrop.getTop(), (int)rightOffset + rightCrop.getWidth(), leftCrop.getBottom());
		rightShadow.layout(selectedShadowRight - shadowWidth - 1, leftShadow.getTop(), selectedShadowRight, leftShadow.getBottom());
	}

	// Returns false when the move is blocked, after clamping the offset where needed.
	public static boolean moveLeftCrop(MusicTrimView player, float x) {
		int trimDuration = player.trimDuration;
		boolean canMove = true;
		// With no trim length set, every move is allowed; with a trim length not shorter than the
		// whole clip, every move is refused.
		if (trimDuration > 0) {
			if (trimDuration < player.totalDuration) {
				float leftOffset = player.leftOffset;
				float rightOffset = player.rightOffset;
				float newOffset = x + leftOffset;
				// A move that would reach or cross the strip start snaps the handle to 0 and is
				// refused.
				if (!(newOffset <= 0)) {
					float maxWidth = player.getMaxWidth();
					// For example, rightOffset 600, leftOffset 250, maxWidth 300 and x 100 give a
					// 250-pixel span, so the move is refused and leftOffset is clamped to 600 -
					// 300 = 300.
					canMove = rightOffset - newOffset >= maxWidth;
					if (!canMove) {
						float clamped = Math.max(0.0F, player.rightOffset - maxWidth);
						if (clamped != player.leftOffset) {
							player.leftOffset = clamped;
							player.requestLayout();
						}
						player.requestLayout();
					}
					return canMove;
				}
				if (leftOffset != 0) {
					player.leftOffset = 0;
					player.requestLayout();
				}
			}
			canMove = false;
		}
		return canMove;
	}

	// Returns false when the move is blocked, after clamping the offset where needed.
	public static boolean moveRightCrop(MusicTrimView player, float x) {
		int trimDuration = player.trimDuration;
		boolean canMove = true;
		if (trimDuration > 0) {
			if (trimDuration < player.totalDuration) {
				float leftOffset = player.leftOffset;
				float newOffset = player.rightOffset + x;
				// A move that would put the right handle's end at or past the view's right edge
				// snaps it flush to that edge and is refused.
				if (!(newOffset + player.rightCrop.getWidth() >= player.getMeasuredWidth())) {
					float maxWidth = player.getMaxWidth();
					canMove = newOffset - leftOffset >= maxWidth;
					if (!canMove) {
						// The clamp keeps the span at exactly maxWidth but never lets the handle
						// leave the view.
						float clamped = Math.min(maxWidth + player.leftOffset, player.getWidth() - player.rightCrop.getWidth());
						if (player.rightOffset != clamped) {
							player.rightOffset = clamped;
							player.requestLayout();
						}
					}
					return canMove;
				}
				if (player.rightOffset != player.getMeasuredWidth() - player.rightCrop.getWidth()) {
					player.rightOffset = player.getMeasuredWidth() - player.rightCrop.getWidth();
					player.requestLayout();
				}
			}
			canMove = false;
		}
		return canMove;
	}

	/**
	 * The result serves as the smallest span, in pixels between the two offsets, that the move
	 * methods accept. With edges disabled, it adds the left handle width to the handle-free width
	 * scaled by trimDuration / totalDuration. For example, width 1000, 40-pixel handles and a trim
	 * of 15000 out of 60000 give 40 + 920 * 0.25 = 270.
	 */
	private int getMaxWidth() {
		if (trimDuration <= 0) {
			return 0;
		}
		int majorWidth = getMeasuredWidth();
		if (edgeEnable) {
			return (int) ((float) (majorWidth * trimDuration) / totalDuration) - rightCrop.getWidth();
		} else {
			majorWidth -= leftCrop.getWidth() + rightCrop.getWidth();
			return leftCrop.getWidth() + (int) ((float) (majorWidth * trimDuration) / totalDuration);
		}
	}

	/**
	 * Runs only when a change listener is set, and that listener must be a TrimRangeListener
	 * because it is cast directly. The ratios are scaled by the activity's trim view
	 * totalDuration; for example, ratios 0.25 and 0.5 of 60000 give 15000 and 30000.
	 */
	public static void notifyTrimChanged(MusicTrimView player) {
		if (player.changeListener != null) {
			float leftRatio = player.offsetToRatio(player.leftOffset);
			float rightRatio;
			if (player.edgeEnable) {
				rightRatio = player.offsetToRatio(player.rightOffset + player.rightCrop.getWidth());
			} else {
				rightRatio = player.offsetToRatio(player.rightOffset - player.leftCrop.getWidth());
			}
			TrimRangeListener listener = (TrimRangeListener) player.changeListener;
			TrimActivity activity = listener.activity;
			float duration = activity.musicTrimView.totalDuration;
			int start = (int) (leftRatio * duration);
			int end = (int) (rightRatio * duration);
			// The activity receives the span length, never less than 1000; a 400 span is passed as
			// 1000.
			activity.update(Math.max(end - start, 1000));
			PlayTrackView playTrackView = listener.activity.playTrackView;
			playTrackView.trimStart = start;
			playTrackView.trimEnd = end;
			// Progress is reset to the new start, and the thumb is moved and redrawn only when its
			// pixel position actually changes.
			playTrackView.progress = start;
			int position = playTrackView.computeProgressX();
			if (playTrackView.thumbPosition != position) {
				playTrackView.thumbPosition = position;
				playTrackView.postInvalidate();
			}
		}
	}

	public void setEdgeEnable(boolean edgeEnable) {
		this.edgeEnable = edgeEnable;
	}

	public void setOnChangedListener(OnChangedListener changeListener) {
		this.changeListener = changeListener;
	}
	public void setOnDownListener(OnDownListener downListener) { this.downListener = downListener; }
}
