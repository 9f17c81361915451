/*
 * Turns touches on a view into drag, pinch-scale and rotation by writing the view's pivot,
 * translation, scale and rotation. Every event first goes to a TransformGestureDetector whose
 * listener, on each scale step, builds an eight-float array that applyTransform consumes.
 * Single-pointer drags are handled in onTouch by tracking one active pointer and moving only while
 * the detector reports no gesture in progress. Subclasses supply prepareView, called on each event
 * while translation is enabled.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.solvolor.multiplephotoblender.touch.MyPoint;

import gesture.TransformGestureDetector;

public abstract class ScaleRotateListener implements View.OnTouchListener {
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    public boolean translateEnabled = true;

    /**
     * Bounds on the view's absolute scale, not on one step's factor.
     */
    public float maxScale = 10;//10x bigger
    public float minScale = 0.1f;//10x smaller

    private float lastTouchX;
    private float lastTouchY;
    /**
     * INVALID_POINTER_ID means no pointer is tracked. findPointerIndex then returns -1, so
     * ACTION_MOVE does nothing.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private TransformGestureDetector gestureDetector = new TransformGestureDetector(new TransformGestureDetector.Listener() {
        private MyPoint previousSpanVector = new MyPoint();
        private float startX, startY;

        @Override
        public boolean onScaleBegin(View view, TransformGestureDetector detector) {
            // Captured once per gesture: the start focus is both the pivot and the origin for
            // translation, and the span vector is the reference for rotation.
            startX = detector.getFocusX();
            startY = detector.getFocusY();
            previousSpanVector.set(detector.getSpanVector());
            return true;
        }

        @Override
        public void onScaleEnd(View view, TransformGestureDetector detector) {

        }

        @Override
        public boolean onScale(View view, TransformGestureDetector detector) {
            // Layout read by applyTransform: 0 rotation, 1 scale factor, 2 and 3 focus shift, 4
            // and 5 pivot, 6 and 7 scale bounds; a disabled transform passes its identity value, 0
            // or 1.
            applyTransform(view, new float[]{
                    rotateEnabled ? MyPoint.angleBetween(previousSpanVector, detector.getSpanVector()) : 0,//rotation
                    scaleEnabled ? detector.getScaleFactor() : 1,//scale
                    translateEnabled ? detector.getFocusX() - startX : 0,//translate moveX
                    translateEnabled ? detector.getFocusY() - startY : 0,//translate moveY
                    startX,//pivotX
                    startY,//pivotY
                    minScale,
                    maxScale
            });
            return false;
        }

    });

    public abstract void prepareView(View view);

    /**
     * Folds one wrap only, e.g. 190 becomes -170 and -200 becomes 160; inputs past ±540 are left
     * outside [-180, 180].
     */
    private float normalizeAngle(float angle) {
        if (angle > 180.0f)
            angle -= 360.0f;
        else if (angle < -180.0f)
            angle += 360.0f;
        return angle;
    }

    private void applyTransform(View view, float[] transform) {

        // The pivot is set first so scaling and rotation below happen about the gesture's start
        // focus.
        adjustPivot(view, transform[4], transform[5]);
        translateView(view, transform[2], transform[3]);

        // Scale is uniform and clamped, e.g. scaleX 8 times factor 1.5 gives 12, capped to
        // maxScale 10.
        float scaleFactor = Math.max(transform[6], Math.min(transform[7], view.getScaleX() * transform[1]));
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setRotation(normalizeAngle(view.getRotation() + transform[0]));
    }


    /**
     * Moving the pivot of a scaled or rotated view shifts it on screen, so local (0,0) is mapped
     * before and after the change and translation is moved back by the difference; at scale 1 with
     * no rotation the offset is zero.
     */
    private void adjustPivot(View view, float pivotX, float pivotY) {
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] prevPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(prevPoint);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] currPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(currPoint);

            float offsetY = currPoint[1] - prevPoint[1];
            float offsetX = currPoint[0] - prevPoint[0];

            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
    }

    /**
     * dx and dy are in the view's own frame; mapVectors applies the matrix's scale and rotation
     * but not its translation, so at scale 2 a 10 px local drag adds 20 to translationX.
     */
    private void translateView(View view, float dx, float dy) {
        float[] delta = new float[]{dx, dy};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event, even with translation off, so scale and rotation work
        // without dragging.
        gestureDetector.onTouchEvent(view, event);

        if (translateEnabled) {
            prepareView(view);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getX();
                    float y = event.getY();

                    // Remember where we started (for dragging)
                    lastTouchX = x;
                    lastTouchY = y;
                    // Save the ID of this pointer (for dragging)
                    activePointerId = event.getPointerId(0);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Find the index of the active pointer and fetch its position
                    final int pointerIndex =
                            event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {

                        final float x = event.getX(pointerIndex);
                        final float y = event.getY(pointerIndex);

                        // Only move if the gesture detector isn't processing a gesture.
                        if (!gestureDetector.isInProgress()) {
                            // Measured from the down point, not the last move: event coordinates
                            // are local to the view, which earlier moves already shifted, so a
                            // finger down at local x 100 now at 104 needs 4 more.
                            final float dx = x - lastTouchX;
                            final float dy = y - lastTouchY;

                            translateView(view, dx, dy);
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    // The lifting pointer's index sits in the action's upper bits; e.g. action
                    // 0x0106 gives index 1.
                    final int pointerIndex = (event.getAction() &
                            MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // The other pointer, index 1 if 0 lifted and 0 otherwise, becomes active,
                        // and the origin is reset to it so the next move does not jump by the
                        // distance between fingers.
                        lastTouchX = event.getX(newPointerIndex);
                        lastTouchY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }


}
