/*
 * Checks the text-entry screen. Typing into textInput mirrors into previewText, and the font row
 * (21 children) and the colour row restyle the preview. The done menu item returns the text as the
 * TADA extra with RESULT_OK and leaves the colour and typeface in Common.textColor and
 * Common.textTypeface, while Back and Up return an empty text. The colour picker cases open the
 * picker's AlertDialog, find the ColorPicker by walking the dialog's view tree, and touch it to
 * check that the preview follows live.
 */
package com.solvolor.multiplephotoblender.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solvolor.multiplephotoblender.R;
import com.solvolor.multiplephotoblender.utility.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import util.Common;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private static TextActivity start() {
        return Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    /**
     * Idles the main looper after the click so the dialog's pending work has run before its decor
     * view is searched.
     */
    private static ColorPicker openPicker(TextActivity activity) {
        activity.colorPickerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
    }

    /**
     * Searches the view tree depth first and returns the first ColorPicker, or null when none lies
     * under view.
     */
    private static ColorPicker find(View view) {
        if (view instanceof ColorPicker) {
            return (ColorPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPicker picker = find(((ViewGroup) view).getChildAt(i));
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    /**
     * Sends only an ACTION_DOWN through dispatchTouchEvent, with no UP after it. The cases show
     * that a down alone is enough for the picker to take a colour.
     */
    private static void touch(ColorPicker picker, float x, float y) {
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void doneReturnsTheTypedTextInItsFontAndColour() {
        TextActivity activity = start();
        assertEquals(21, activity.fontLayout.getChildCount());

        // A font chosen before any text is typed leaves selectedTypeface null. The same index
        // chosen after typing sets it and applies it to the preview.
        activity.fontLayout.getChildAt(3).performClick();
        assertNull(activity.selectedTypeface);

        activity.textInput.setText("Hello");
        assertEquals("Hello", activity.previewText.getText().toString());
        activity.fontLayout.getChildAt(3).performClick();
        assertNotNull(activity.selectedTypeface);
        assertSame(activity.selectedTypeface, activity.previewText.getTypeface());

        activity.colorLayout.getChildAt(2).performClick();
        assertEquals(Color.parseColor("#f47b1e"), activity.previewText.getCurrentTextColor());

        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Hello", shadowOf(activity).getResultIntent().getStringExtra("TADA"));
        assertEquals(Color.parseColor("#f47b1e"), Common.textColor);
        assertSame(activity.selectedTypeface, Common.textTypeface);
    }

    @Test
    public void clearingTheInputReturnsAnEmptyText() {
        TextActivity activity = start();
        activity.textInput.setText("Hello");
        activity.textInput.setText("");
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("TADA"));
    }

    @Test
    public void backAndUpReturnAnEmptyText() {
        TextActivity activity = start();
        activity.textInput.setText("Hello");
        // Back and Up each run on their own fresh activity, and both discard the typed text.
        activity.onBackPressed();
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("TADA"));

        activity = start();
        activity.textInput.setText("Hello");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("TADA"));
    }

    @Test
    public void thePickerColoursThePreviewLiveAndReopensOnThatColour() {
        TextActivity activity = start();
        activity.textInput.setText("Hello");
        ColorPicker picker = openPicker(activity);
        // Touch points are set from the picker's laid-out width, with size / 2 as the centre. If
        // the radii scale as ColorPickerTest shows, then on a 400 px picker the point (360, 200)
        // lies 160 px out, inside the ring's 136 to 176, and (240, 240) lies about 57 px out,
        // inside the disc's 116.
        int size = picker.getWidth();
        // The picker first opens on colour 0, black: the ring's right half lifts its value, then
        // the disc gives it a hue.
        touch(picker, size - size / 10, size / 2);
        int grey = activity.previewText.getCurrentTextColor();
        touch(picker, size / 2 + size / 10, size / 2 + size / 10);
        int picked = activity.previewText.getCurrentTextColor();
        assertNotEquals(grey, picked);
        assertEquals(picker.getColor(), picked);

        // Dismissing and reopening makes the picker start on the picked colour instead of black.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals(picked, openPicker(activity).getColor());
    }
}
