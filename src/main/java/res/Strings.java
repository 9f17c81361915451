package res;

import com.solvolor.multiplephotoblender.R;

/**
 * String ids, pointing at the R that aapt makes.
 */
public final class Strings {
    public static final int banner_ad_unit_id = R.string.banner_ad_unit_id;
    public static final int interstitial_ad_unit_id = R.string.interstitial_ad_unit_id;
}
