/*
 * Drives one shared ScaleRotateListener with synthetic multi-pointer events and reads the result
 * from the view's translation, scale and rotation. Each case builds a fresh view with layer(), so
 * earlier transforms do not carry over. Flags and maxScale set on the listener stay in effect for
 * the rest of that test. JUnit creates a new instance per test, so each test starts from the
 * defaults.
 */
package app.touch;

import static org.junit.Assert.assertEquals;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A 200 x 200 view at the top left of its parent; events go through the parent, in its
 * coordinates, as on the blend screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleRotateListenerTest {

    /**
     * Pointer index 1 is packed into the action, which marks the second finger as the one going
     * down.
     */
    private static final int SECOND_DOWN =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    private final ScaleRotateListener listener = new ScaleRotateListener() {
        @Override
        public void prepareView(View view) {
        }
    };

    private FrameLayout parent;

    /**
     * The parent is measured and laid out at 1000 x 1000, which places the 200 x 200 view at (0,
     * 0) to (200, 200), so parent coordinates hit it.
     */
    private View layer() {
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(parent.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(200, 200));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
        view.setOnTouchListener(listener);
        return view;
    }

    /** One event with a pointer for each x, y pair, dispatched through the parent. */
    private void send(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the index, so pointer i keeps the same id in every event.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** Two fingers down at (80, 100) and (120, 100), then moved to the given places. */
    private void twoFingers(float x0, float y0, float x1, float y1) {
        send(MotionEvent.ACTION_DOWN, 80, 100);
        // Starting span: from (80, 100) to (120, 100) is 40 pixels.
        send(SECOND_DOWN, 80, 100, 120, 100);
        send(MotionEvent.ACTION_MOVE, x0, y0, x1, y1);
    }

    @Test
    public void oneFingerDragsTheView() {
        View view = layer();
        send(MotionEvent.ACTION_DOWN, 100, 100);
        // The translation is the total finger movement from the down point: (160 - 100, 130 - 100)
        // = (60, 30).
        send(MotionEvent.ACTION_MOVE, 150, 130);
        send(MotionEvent.ACTION_MOVE, 160, 130);
        assertEquals(60, view.getTranslationX(), 0.01);
        assertEquals(30, view.getTranslationY(), 0.01);

        listener.translateEnabled = false;
        view = layer();
        send(MotionEvent.ACTION_DOWN, 100, 100);
        send(MotionEvent.ACTION_MOVE, 150, 130);
        assertEquals(0, view.getTranslationX(), 0.01);
    }

    @Test
    public void spreadingTwoFingersScalesUpWithinTheLimits() {
        View view = layer();
        // The span goes from 40 to 80, a factor of 2.
        twoFingers(60, 100, 140, 100);
        assertEquals(2, view.getScaleX(), 0.01);
        assertEquals(2, view.getScaleY(), 0.01);

        // The same factor of 2 is clamped to maxScale.
        listener.maxScale = 1.5f;
        view = layer();
        twoFingers(60, 100, 140, 100);
        assertEquals(1.5, view.getScaleX(), 0.01);

        // maxScale is still 1.5 here, but with scaling off the scale stays at its starting value
        // of 1.
        listener.scaleEnabled = false;
        view = layer();
        twoFingers(60, 100, 140, 100);
        assertEquals(1, view.getScaleX(), 0.01);
    }

    @Test
    public void twistingTwoFingersRotatesByTheTwist() {
        View view = layer();
        // The pointer vector turns from (40, 0) to (0, 40), a quarter turn, so the rotation is 90
        // degrees.
        twoFingers(100, 80, 100, 120);
        assertEquals(90, view.getRotation(), 0.01);

        listener.rotateEnabled = false;
        view = layer();
        twoFingers(100, 80, 100, 120);
        assertEquals(0, view.getRotation(), 0.01);
    }
}
