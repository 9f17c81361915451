/*
 * Checks that the saved screen lists the PNG files found in BlendActivity's saved folder, one
 * ImageView per file in saved_list, newest modification time first. Each case writes real PNGs
 * through save and then builds a fresh SavedActivity through savedList, so each build lists the
 * folder as it stands at that moment. Native graphics mode lets the compressed images decode with
 * their true widths.
 */
package com.solvolor.multiplephotoblender.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvolor.multiplephotoblender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedActivityTest {

    /**
     * Writes a blank PNG of the given width and height 10 into the saved folder, then sets its
     * modification time. The width tells the files apart and the time sets each file's place in
     * the list.
     */
    private static void save(String name, int width, long modified) throws Exception {
        File file = new File(BlendActivity.getSavedFolder(RuntimeEnvironment.getApplication()), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
    }

    private static LinearLayout savedList() {
        return Robolectric.buildActivity(SavedActivity.class).setup().get().findViewById(R.id.saved_list);
    }

    @Test
    public void theSavedBlendsAreListedNewestFirst() throws Exception {
        assertEquals(0, savedList().getChildCount());

        save("blend_1.png", 20, 1_000_000L);
        save("blend_2.png", 30, 2_000_000L);
        LinearLayout list = savedList();

        assertEquals(2, list.getChildCount());
        Bitmap first = ((BitmapDrawable) ((ImageView) list.getChildAt(0)).getDrawable()).getBitmap();
        // blend_2 carries the later time, 2,000,000 ms against 1,000,000, and the 30 px width, so
        // a first child 30 px wide shows the newer file leads.
        assertEquals(30, first.getWidth());
    }
}
