package res;

import com.solvolor.multiplephotoblender.R;

/**
 * Colour ids, pointing at the R that aapt makes.
 */
public final class Colors {
    public static final int font_sample = R.color.font_sample;
}
