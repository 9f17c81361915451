package res;

import com.solvolor.multiplephotoblender.R;

/**
 * Layout ids, pointing at the R that aapt makes.
 */
public final class Layouts {
    public static final int activity_start = R.layout.activity_start;
    public static final int exit_dialog = R.layout.exit_dialog;
    public static final int activity_text = R.layout.activity_text;
    public static final int list_item = R.layout.list_item;
    public static final int activity_blend = R.layout.activity_blend;
    public static final int activity_saved = R.layout.activity_saved;
}
