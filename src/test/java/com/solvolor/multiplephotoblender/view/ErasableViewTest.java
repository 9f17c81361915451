/*
 * Exercises ErasableView's erase strokes and its undo and redo on a 200 by 120 green photo. stroke
 * drags a horizontal line across the view at a given y, then draws the view onto a throwaway
 * canvas. alphaAt reads the alpha of the pixel at x 100 on that row from the view's own bitmap
 * drawable. Alpha 0 means erased and 255 means the green is intact. Drawing is what makes strokes
 * show in that bitmap, which is why stroke and the redo case draw before reading.
 */
package com.solvolor.multiplephotoblender.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErasableViewTest {

    private static void stroke(ErasableView view, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 190, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 190, y, 0));
        view.draw(new Canvas(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888)));
    }

    private static int alphaAt(ErasableView view, float y) {
        return Color.alpha(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(100, (int) y));
    }

    /** A green 200 x 120 photo, laid out at that size, with erasing on. */
    private static ErasableView prepare(ErasableView view) {
        Bitmap photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        view.setImageBitmap(photo);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 120);
        view.setTouchListener(true);
        return view;
    }

    @Test
    public void aNewStrokeAfterAnUndoDropsTheRedo() {
        ErasableView view = prepare(new ErasableView(RuntimeEnvironment.getApplication()));
        stroke(view, 20);
        stroke(view, 60);
        // After strokes at 20 and 60, undo takes back the one at 60. The new stroke at 100 then
        // clears the redo history, so redo restores nothing and row 60 stays opaque.
        view.undo();
        assertEquals(0, alphaAt(view, 20));
        assertEquals(255, alphaAt(view, 60));

        stroke(view, 100);
        view.redo();
        view.draw(new Canvas(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888)));
        assertEquals(0, alphaAt(view, 20));
        assertEquals(255, alphaAt(view, 60));
        assertEquals(0, alphaAt(view, 100));
    }

    @Test
    public void aViewMadeFromALayoutErasesToo() {
        // This is the two-argument constructor, given a null attribute set; inflating the view
        // from a layout uses a constructor of this form.
        ErasableView view = prepare(new ErasableView(RuntimeEnvironment.getApplication(), null));
        stroke(view, 20);
        assertEquals(0, alphaAt(view, 20));
    }
}
