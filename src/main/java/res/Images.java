package res;

import com.solvolor.multiplephotoblender.R;

/**
 * Image ids, pointing at the R that aapt makes.
 */
public final class Images {
    public static final int placeholder = R.drawable.placeholder;
}
