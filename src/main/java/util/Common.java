/*
 * Static holder read and written by several screens. readMoreApps fills moreApps from a
 * tab-separated asset, and TextActivity stores the chosen text style for BlendActivity to read.
 * isNetworkAvailable asks ConnectivityManager whether an active network is connected. The fields
 * are plain statics, so each value lasts as long as the process and the last writer wins.
 */
package util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * State shared between the screens: the promoted apps of the exit dialog, and the colour and
 * typeface that the add-text screen hands back.
 */
public class Common {

    /**
     * Read from assets/more_apps.txt when the home screen is created.
     */
    public static List<MoreApp> moreApps;

    /**
     * Set by TextActivity's Done.
     */
    public static int textColor;
    public static Typeface textTypeface;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Each line of the file is one app: its name, icon URL and link, separated by tabs.
     */
    public static void readMoreApps(Context context) {
        List<MoreApp> apps = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("more_apps.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                apps.add(new MoreApp(fields[0], fields[1], fields[2]));
            }
        } catch (IOException e) {
            Log.w("Common", "more_apps.txt could not be read", e);
        }
        // Assigned after the try, so even when the file cannot be opened or fails partway,
        // moreApps becomes a list holding whatever lines were read before the error.
        moreApps = apps;
    }

    /**
     * Immutable row of the more-apps file; the package-private constructor keeps creation inside
     * util.
     */
    public static final class MoreApp {
        private final String name;
        private final String iconUrl;
        private final String url;

        MoreApp(String name, String iconUrl, String url) {
            this.name = name;
            this.iconUrl = iconUrl;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
