/*
 * Tests ColorPicker's touch mapping on a picker laid out 400 px square, with its centre at (200,
 * 200). A touch inside the disc sets hue from its angle and saturation from its distance over the
 * radius, and a touch on the right half of the ring sets value. Any other touch leaves the colour
 * alone. The last case checks that a relayout at a new size redraws the ring at that size only.
 */
package com.solvolor.multiplephotoblender.utility;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    /**
     * For a 400 px picker: the disc has radius 116, the ring runs from 136 to 176.
     */
    private static ColorPicker picker() {
        ColorPicker picker = new ColorPicker(RuntimeEnvironment.getApplication());
        picker.layout(0, 0, 400, 400);
        return picker;
    }

    private static void touch(ColorPicker picker, int dx, int dy) {
        // Calls onTouchEvent directly with an ACTION_DOWN at the given offset from the centre,
        // without going through dispatch.
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200 + dx, 200 + dy, 0));
    }

    @Test
    public void theDiscSetsHueAndSaturationAndTheRightHalfRingSetsValue() {
        ColorPicker picker = picker();

        // 58 px straight below the centre: angle 90 degrees gives hue 270, half the radius gives
        // saturation 0.5; value stays 1.
        touch(picker, 0, 58);
        assertEquals(Color.HSVToColor(new float[]{270, 0.5f, 1}), picker.getColor());

        // Up and to the right at 45 degrees on the ring: value 0.25.
        touch(picker, 106, -106);
        assertEquals(Color.HSVToColor(new float[]{270, 0.5f, 0.25f}), picker.getColor());
    }

    @Test
    public void touchesOnTheLeftHalfOrBetweenDiscAndRingChangeNothing() {
        ColorPicker picker = picker();
        picker.setColor(Color.RED);

        // An offset of -150 lies on the ring, but in its left half. An offset of 126 falls in the
        // gap between radius 116 and 136.
        touch(picker, -150, 0);
        touch(picker, 126, 0);

        assertEquals(Color.RED, picker.getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewSizeDrawsTheRingAtThatSizeAlone() {
        ColorPicker picker = picker();
        picker.setColor(Color.RED);
        picker.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(bitmap));

        // The left half ring of the 200 px picker runs from 68 to 88 px left of its centre; the
        // one of the 400 px picker, from 136 to 176 px left of (200, 200), is gone.
        assertEquals(Color.RED, bitmap.getPixel(22, 100));
        // (44, 200) is 156 px left of (200, 200), on the old ring, and must be empty. (22, 100) is
        // 78 px left of the new centre (100, 100), on the new ring.
        assertEquals(0, bitmap.getPixel(44, 200));
    }
}
