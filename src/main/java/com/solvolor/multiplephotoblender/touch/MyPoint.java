/*
 * Adds in-place unit-length scaling and a signed degree angle between two vectors to the Android
 * float point.
 */
package com.solvolor.multiplephotoblender.touch;

import android.graphics.PointF;

public class MyPoint extends PointF {
    public MyPoint() {
    }

    /**
     * A zero-length vector divides by zero, giving NaN coordinates.
     */
    public void normalize() {
        float dist = (float) Math.sqrt(x * x + y * y);
        x = x / dist;
        y = y / dist;
    }

    /**
     * Normalizes both arguments in place; e.g. (1,0) to (0,1) gives 90.
     */
    public static float angleBetween(MyPoint v1, MyPoint v2) {
        v1.normalize();
        v2.normalize();

        double angle1 = Math.atan2(v1.y, v1.x);
        double angle2 = Math.atan2(v2.y, v2.x);

        return (float) ((angle2 - angle1) * (180 / Math.PI));
    }
}
