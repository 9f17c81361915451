/*
 * Turns MotionEvents, fed one at a time to onTouchEvent, into calls on a Listener. It stores the
 * latest focus, span and pointer vector in fields that the listener reads back through the getters
 * during each call. read always measures pointers 0 and 1, so a third finger plays no part.
 * inProgress is both the state of the gesture and the value onTouchEvent returns to the caller.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import com.solvolor.multiplephotoblender.touch.MyPoint;

/**
 * Two-finger gesture detector: focus, span and the vector between the first two pointers. A
 * gesture begins when a second pointer goes down and ends when a pointer lifts or the gesture is
 * cancelled. As with the platform's scale detector, the previous span moves on only when
 * onScale returns true, so getScaleFactor is measured from the last accepted step.
 */
public class TransformGestureDetector {

    /**
     * If onScaleBegin returns false, the detector stays idle: onScale and onScaleEnd are not
     * called until a later pointer-down is accepted.
     */
    public interface Listener {
        boolean onScaleBegin(View view, TransformGestureDetector detector);

        boolean onScale(View view, TransformGestureDetector detector);

        void onScaleEnd(View view, TransformGestureDetector detector);
    }

    private final Listener listener;

    private boolean inProgress;

    private float focusX, focusY;

    private float vectorX, vectorY;

    private float span, previousSpan;

    public TransformGestureDetector(Listener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first extra pointer starts a gesture; further pointer-downs while one
                // is in progress change nothing.
                if (!inProgress && event.getPointerCount() >= 2) {
                    read(event);
                    // The base span is set when the gesture starts, so the first onScale measures
                    // from where the fingers went down.
                    previousSpan = span;
                    inProgress = listener.onScaleBegin(view, this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    read(event);
                    // Example: fingers 40 apart at the start and 80 apart now give getScaleFactor
                    // 2; if onScale returns false the base stays at 40.
                    if (listener.onScale(view, this)) {
                        previousSpan = span;
                    }
                }
                break;

            // Any pointer lifting ends the gesture, even if two others remain down, and a new
            // pointer-down is needed to start again.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onScaleEnd(view, this);
                }
                break;
        }
        return inProgress;
    }

    private void read(MotionEvent event) {
        float x0 = event.getX(0), y0 = event.getY(0);
        float x1 = event.getX(1), y1 = event.getY(1);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        vectorX = x1 - x0;
        vectorY = y1 - y0;
        span = (float) Math.hypot(vectorX, vectorY);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * The current span over the previous one; 1 while the previous span is zero.
     */
    public float getScaleFactor() {
        return previousSpan > 0 ? span / previousSpan : 1;
    }

    /**
     * The vector from the first pointer to the second, as a new object at each call, since
     * MyPoint.angleBetween normalizes its arguments in place.
     */
    public MyPoint getSpanVector() {
        MyPoint point = new MyPoint();
        point.set(vectorX, vectorY);
        return point;
    }
}
