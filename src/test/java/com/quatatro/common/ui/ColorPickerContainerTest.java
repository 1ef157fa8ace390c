/*
 * Lays out a ColorPickerContainer at 480 by 300, draws its pick view once, then presses and lifts
 * on one pixel. While pressed, the colour under the finger is previewed; on lift it is selected
 * and passed to the listener as a change. The selected and close buttons confirm the colour and
 * report the close. A lift outside the palette selects 0.
 */
package com.quatatro.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.ids.Id;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerContainerTest {
    /**
     * Each listener call is logged as text, so the checks at the end also fix the order in which
     * the calls came.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void picksTheColourUnderTheFingerAndConfirmsIt() {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerContainer container = new ColorPickerContainer(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(480, 300));
        // Measuring and laying out by hand gives every view its real size at once, without waiting
        // for a layout pass.
        container.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 480, 300);
        container.setOnColorListener(new ColorPickerContainer.OnColorListener() {
            @Override
            public void onColorChanged(int color, boolean isFromMove) {
                calls.add("changed " + Integer.toHexString(color) + " " + isFromMove);
            }

            @Override
            public void onColorConfirmed(int color) {
                calls.add("confirmed " + Integer.toHexString(color));
            }

            @Override
            public void onCloseClick() {
                calls.add("close");
            }
        });
        ColorPickView pickView = container.colorPickView;
        // Drawn once into a throwaway bitmap of the view's size before colorBitmap is read, so the
        // palette has been rendered at that size.
        pickView.draw(new Canvas(Bitmap.createBitmap(pickView.getWidth(), pickView.getHeight(), Bitmap.Config.ARGB_8888)));

        // A point a third of the way across and halfway down lies inside the palette. Its pixel
        // must be non-zero, so the later check for 0 can tell a miss from a hit.
        int x = pickView.getWidth() / 3;
        int y = pickView.getHeight() / 2;
        int expected = pickView.colorBitmap.getPixel(x, y);
        assertNotEquals(0, expected);
        long now = SystemClock.uptimeMillis();
        // The down shows the preview. The up at the same spot hides it and stores the pixel under
        // the finger in selectedColor.
        pickView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(View.VISIBLE, container.previewLayout.getVisibility());
        pickView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.GONE, container.previewLayout.getVisibility());
        assertEquals(expected, container.selectedColor);

        container.findViewById(Id.selected_iv).performClick();
        container.findViewById(Id.close_iv).performClick();
        // The first call is the change from the lift, with isFromMove false for a press and lift
        // without a move; confirm and close follow in tap order.
        assertEquals("changed " + Integer.toHexString(expected) + " false", calls.get(0));
        assertEquals("confirmed " + Integer.toHexString(expected), calls.get(1));
        assertEquals("close", calls.get(2));

        // A lift past the palette's edge picks nothing.
        pickView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_DOWN, x, y, 0));
        // x is the width plus 5, just past the right edge, so no palette pixel lies under the
        // lift. selectedColor drops to 0 and a change with colour 0 is logged, printed in hex as a
        // single 0.
        pickView.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, pickView.getWidth() + 5, y, 0));
        assertEquals(0, container.selectedColor);
        assertTrue(calls.get(3).startsWith("changed 0 "));
    }
}
