package res;

import com.solvolor.multiplephotoblender.R;

/**
 * Drawable ids, pointing at the R that aapt makes.
 */
public final class Drawables {
    public static final int color_picker = R.drawable.color_picker;
}
