/*
 * One end-to-end test drives BlendActivity under Robolectric with native graphics. It answers the
 * photo picker with two generated PNGs, drags and erases a layer, adds text and saves. Results go
 * in through ShadowActivity.receiveResult and are read back from the package-private fields
 * blendArea and selectedLayer. alphaAt checks erase strokes pixel by pixel.
 */
package com.solvolor.multiplephotoblender.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvolor.multiplephotoblender.R;
import com.solvolor.multiplephotoblender.view.ErasableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import util.Common;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendActivityTest {

    /**
     * Writes a solid-colour PNG into the cache folder and returns its file Uri, so decode can open
     * it through the content resolver.
     */
    private Uri photo(BlendActivity activity, String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void touch(View view, int action, float x, float y) {
        // A single-pointer event at (x, y) in the receiving view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The layer's bitmap after a draw, which applies its erase strokes. */
    private static int alphaAt(ErasableView layer, int x, int y) {
        // The throwaway canvas only triggers drawing; the pixel is read from the layer's own
        // drawable bitmap.
        layer.draw(new Canvas(Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888)));
        return Color.alpha(((BitmapDrawable) layer.getDrawable()).getBitmap().getPixel(x, y));
    }

    private ShadowActivity.IntentForResult click(BlendActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next intent started for a result, or null if the click started none.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void photosAreLayeredMovedErasedTextedAndSaved() throws Exception {
        BlendActivity activity = Robolectric.buildActivity(BlendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = click(activity, R.id.photos_button);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent picked = new Intent();
        // Red is 2000 pixels wide, more than the area, so decode scales it to the area's width;
        // blue keeps its 100 x 80.
        ClipData clip = ClipData.newRawUri("photos", photo(activity, "red.png", 2000, 160, Color.RED));
        clip.addItem(new ClipData.Item(photo(activity, "blue.png", 100, 80, Color.BLUE)));
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        // Both picks become layers in ClipData order, so blue is child 1 and on top.
        assertEquals(2, activity.blendArea.getChildCount());
        ErasableView red = (ErasableView) activity.blendArea.getChildAt(0);
        ErasableView blue = (ErasableView) activity.blendArea.getChildAt(1);
        assertEquals(activity.blendArea.getWidth(), red.getWidth());
        assertEquals(100, blue.getWidth());

        // A drag on the top layer selects and moves it.
        activity.selectedLayer = red;
        float centerX = activity.blendArea.getWidth() / 2f, centerY = activity.blendArea.getHeight() / 2f;
        // Red was selected first so that assertSame proves the touch changed the selection; the
        // area's centre lies on blue, the topmost layer, and the 30-pixel drag becomes its
        // translation.
        touch(activity.blendArea, MotionEvent.ACTION_DOWN, centerX, centerY);
        touch(activity.blendArea, MotionEvent.ACTION_MOVE, centerX + 30, centerY);
        touch(activity.blendArea, MotionEvent.ACTION_UP, centerX + 30, centerY);
        assertSame(blue, activity.selectedLayer);
        assertEquals(30, blue.getTranslationX(), 0.01);

        // Erase now applies to blue, the selected layer.
        click(activity, R.id.erase_button);
        // Touches go straight to blue in its own coordinates: a stroke along y = 40 from x = 10 to
        // 90 passes over pixel (50, 40).
        touch(blue, MotionEvent.ACTION_DOWN, 10, 40);
        touch(blue, MotionEvent.ACTION_MOVE, 90, 40);
        touch(blue, MotionEvent.ACTION_UP, 90, 40);
        assertEquals(0, alphaAt(blue, 50, 40));
        // Undo brings the pixel back to full alpha, and Redo clears it again.
        click(activity, R.id.undo_button);
        assertEquals(255, alphaAt(blue, 50, 40));
        click(activity, R.id.redo_button);
        assertEquals(0, alphaAt(blue, 50, 40));

        ShadowActivity.IntentForResult text = click(activity, R.id.text_button);
        assertEquals(TextActivity.class.getName(), text.intent.getComponent().getClassName());
        // Set here the way TextActivity's Done would set it; the new label must pick it up.
        Common.textColor = Color.MAGENTA;
        // An empty text adds no layer, so the count stays at 2.
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK, new Intent().putExtra("TADA", ""));
        assertEquals(2, activity.blendArea.getChildCount());
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK, new Intent().putExtra("TADA", "Hi"));
        TextView label = (TextView) activity.blendArea.getChildAt(2);
        assertEquals("Hi", label.getText().toString());
        assertEquals(Color.MAGENTA, label.getCurrentTextColor());

        click(activity, R.id.save_button);
        // Exactly one file is in the save folder, and it decodes at the area's own size.
        File[] saved = BlendActivity.getSavedFolder(activity).listFiles();
        assertEquals(1, saved.length);
        Bitmap blend = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(blend);
        assertEquals(activity.blendArea.getWidth(), blend.getWidth());
        assertEquals(activity.blendArea.getHeight(), blend.getHeight());
    }
}
