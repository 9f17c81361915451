/*
 * Wraps a ColorPicker in an AlertDialog and reports to a single OnColorListener. The subclassed
 * onTouchEvent compares the colour before and after each touch and calls onColorChanged only when
 * it differs. Each button reports the picker's current colour, with a Boolean that tells OK from
 * Cancel.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;

import com.solvolor.multiplephotoblender.utility.ColorPicker;

/**
 * A dialog holding a {@link ColorPicker}. Every change of colour under the finger is reported at
 * once through onColorChanged; OK and Cancel report the colour with true and false.
 */
public class ColorPickerDialog {

    public interface OnColorListener {
        void onColorChanged(int color);

        void onColorChosen(int color, Boolean okColor);
    }

    private final AlertDialog dialog;

    public ColorPickerDialog(Context context, int initialColor, final OnColorListener listener) {
        final ColorPicker picker = new ColorPicker(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int before = getColor();
                boolean handled = super.onTouchEvent(event);
                if (getColor() != before) {
                    listener.onColorChanged(getColor());
                }
                return handled;
            }
        };
        // Set before the dialog exists and outside any touch, so the initial colour is never
        // reported through onColorChanged.
        picker.setColor(initialColor);

        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton("OK", (d, which) -> listener.onColorChosen(picker.getColor(), true))
                .setNegativeButton("Cancel", (d, which) -> listener.onColorChosen(picker.getColor(), false))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
