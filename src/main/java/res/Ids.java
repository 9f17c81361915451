package res;

import com.solvolor.multiplephotoblender.R;

/**
 * View and menu item ids, pointing at the R that aapt makes.
 */
public final class Ids {
    public static final int main_layout = R.id.main_layout;
    public static final int blend_button = R.id.blend_button;
    public static final int saved_button = R.id.saved_button;
    public static final int more_apps_button = R.id.more_apps_button;
    public static final int ad_container = R.id.ad_container;

    public static final int exit_dialog_layout = R.id.exit_dialog_layout;
    public static final int exit_header = R.id.exit_header;
    public static final int exit_close = R.id.exit_close;
    public static final int exit_apps_layout = R.id.exit_apps_layout;
    public static final int app_icon_1 = R.id.app_icon_1;
    public static final int app_icon_2 = R.id.app_icon_2;
    public static final int app_icon_3 = R.id.app_icon_3;
    public static final int app_icon_4 = R.id.app_icon_4;
    public static final int app_name_1 = R.id.app_name_1;
    public static final int app_name_2 = R.id.app_name_2;
    public static final int app_name_3 = R.id.app_name_3;
    public static final int app_name_4 = R.id.app_name_4;
    public static final int exit_footer = R.id.exit_footer;
    public static final int exit_button = R.id.exit_button;

    public static final int menu_rate = R.id.menu_rate;
    public static final int menu_privacy = R.id.menu_privacy;
    public static final int menu_done = R.id.menu_done;

    public static final int text_input = R.id.text_input;
    public static final int preview_text = R.id.preview_text;
    public static final int font_scroll = R.id.font_scroll;
    public static final int font_layout = R.id.font_layout;
    public static final int color_scroll = R.id.color_scroll;
    public static final int color_layout = R.id.color_layout;
    public static final int color_picker_button = R.id.color_picker_button;
    public static final int item_background = R.id.item_background;
    public static final int item_title = R.id.item_title;

    public static final int blend_area = R.id.blend_area;
    public static final int brush_size = R.id.brush_size;
    public static final int photos_button = R.id.photos_button;
    public static final int erase_button = R.id.erase_button;
    public static final int undo_button = R.id.undo_button;
    public static final int redo_button = R.id.redo_button;
    public static final int text_button = R.id.text_button;
    public static final int save_button = R.id.save_button;

    public static final int saved_list = R.id.saved_list;
}
