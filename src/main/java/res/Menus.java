package res;

import com.solvolor.multiplephotoblender.R;

/**
 * Menu ids, pointing at the R that aapt makes.
 */
public final class Menus {
    public static final int menu_start = R.menu.menu_start;
    public static final int menu_text = R.menu.menu_text;
}
