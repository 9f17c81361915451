/*
 * Keeps every layer as a child of one FrameLayout: picked images are decoded to fit it and wrapped
 * in ErasableView, and returned text becomes a TextView styled from Common. All layers share
 * moveListener, whose prepareView records the last touched layer in selectedLayer. The brush bar,
 * Erase, Undo and Redo then act on that layer only if it is an ErasableView. Image picking and
 * text entry leave through startActivityForResult and come back in onActivityResult, told apart by
 * the two request codes. Saving renders the FrameLayout into a bitmap of its own size and
 * compresses it to a timestamped file in getSavedFolder.
 */
package com.solvolor.multiplephotoblender.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvolor.multiplephotoblender.R;
import com.solvolor.multiplephotoblender.view.ErasableView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.touch.ScaleRotateListener;
import util.Common;

/**
 * Blend screen. Photos and texts are layers stacked in one area; a touch selects a layer and
 * moves, scales or rotates it, and Erase lets the finger erase the selected photo instead. Save
 * writes the area as a PNG into the folder that SavedActivity lists.
 */
public class BlendActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes sent with startActivityForResult; onActivityResult compares them to tell the
     * image picker's result from TextActivity's.
     */
    static final int PICK_PHOTOS = 1;
    static final int ADD_TEXT = 2;

    /**
     * Holds the layers as children; a later child draws over earlier ones, so the newest layer is
     * on top, and save renders this view.
     */
    FrameLayout blendArea;

    /**
     * Its progress is the erase brush size, passed to setCurDist whenever it changes and again
     * when erasing is switched on.
     */
    SeekBar brushSize;

    /**
     * The layer touched or added last. Erase, Undo, Redo and the brush size act on it.
     */
    View selectedLayer;

    /**
     * The layer that the finger erases, or null while the layers move.
     */
    ErasableView erasingLayer;

    /**
     * The one move listener of every layer. A touch makes its layer the selected one.
     */
    final ScaleRotateListener moveListener = new ScaleRotateListener() {
        @Override
        public void prepareView(View view) {
            // The touched view arrives as the argument, so one shared listener still tells the
            // layers apart.
            selectedLayer = view;
        }
    };

    /**
     * Where blends are saved and where SavedActivity reads them.
     */
    public static File getSavedFolder(Context context) {
        // Both screens call this, so the place blends are written and the place they are listed
        // always stay the same folder.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blend);

        blendArea = findViewById(R.id.blend_area);
        brushSize = findViewById(R.id.brush_size);

        // Moving the bar resizes the brush of a selected photo at once, even while erasing is off;
        // the instanceof check ignores text layers and an empty selection.
        brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (selectedLayer instanceof ErasableView) {
                    ((ErasableView) selectedLayer).setCurDist(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // All six buttons share onClick, which tells them apart by view id.
        findViewById(R.id.photos_button).setOnClickListener(this);
        findViewById(R.id.erase_button).setOnClickListener(this);
        findViewById(R.id.undo_button).setOnClickListener(this);
        findViewById(R.id.redo_button).setOnClickListener(this);
        findViewById(R.id.text_button).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.photos_button) {
            // EXTRA_ALLOW_MULTIPLE lets the picker return several images; onActivityResult handles
            // both the multi-item ClipData form and the single-Uri form.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(i, PICK_PHOTOS);
        } else if (id == R.id.erase_button) {
            toggleErase();
        } else if (id == R.id.undo_button) {
            // Undo and Redo reach only a selected ErasableView; with a text layer or nothing
            // selected the click does nothing.
            if (selectedLayer instanceof ErasableView) {
                ((ErasableView) selectedLayer).undo();
            }
        } else if (id == R.id.redo_button) {
            if (selectedLayer instanceof ErasableView) {
                ((ErasableView) selectedLayer).redo();
            }
        } else if (id == R.id.text_button) {
            // TextActivity returns the text in the "TADA" extra, while its colour and typeface
            // come back through Common's static fields.
            startActivityForResult(new Intent(this, TextActivity.class), ADD_TEXT);
        } else if (id == R.id.save_button) {
            save();
        }
    }

    /**
     * On: the selected photo takes the finger for erasing. Off: it gets the move listener back.
     */
    private void toggleErase() {
        // Off is decided by erasingLayer, not by the selection, so the layer erasing began on is
        // the one handed back even if another layer has been selected since.
        if (erasingLayer != null) {
            erasingLayer.setTouchListener(false);
            erasingLayer.setOnTouchListener(moveListener);
            erasingLayer = null;
        } else if (selectedLayer instanceof ErasableView) {
            erasingLayer = (ErasableView) selectedLayer;
            // The brush size is copied from the bar before erasing starts, so the first stroke
            // already uses the bar's current value.
            erasingLayer.setCurDist(brushSize.getProgress());
            erasingLayer.setTouchListener(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or TextActivity, or a result without an Intent, adds nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == PICK_PHOTOS) {
            // Several picked images arrive as ClipData items, while a single one may come only as
            // getData; items are added in order, so the last one ends on top and selected.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addPhoto(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addPhoto(data.getData());
            }
        } else if (requestCode == ADD_TEXT) {
            // TextActivity hands back "" from back and Up: nothing is added then.
            String text = data.getStringExtra("TADA");
            // A missing extra (null) is skipped just like the empty string.
            if (text != null && text.length() != 0) {
                TextView layer = new TextView(this);
                layer.setText(text);
                // setTextSize(float) takes scaled sp, so the text follows the system font size.
                layer.setTextSize(40);
                layer.setTextColor(Common.textColor);
                layer.setTypeface(Common.textTypeface);
                addLayer(layer);
            }
        }
    }

    private void addPhoto(Uri uri) {
        // The limit is the area's current size in pixels, so a photo never starts larger than the
        // area.
        Bitmap bitmap = decode(uri, blendArea.getWidth(), blendArea.getHeight());
        if (bitmap == null) {
            Toast.makeText(this, "The photo could not be opened", Toast.LENGTH_SHORT).show();
            return;
        }
        ErasableView layer = new ErasableView(this);
        layer.setImageBitmap(bitmap);
        addLayer(layer);
    }

    private void addLayer(View layer) {
        // Each layer gets the shared listener, wraps its content, is centred and becomes the
        // selection, so the brush, Erase, Undo and Redo act on it next.
        layer.setOnTouchListener(moveListener);
        blendArea.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        selectedLayer = layer;
    }

    /**
     * Decodes the image no larger than maxWidth x maxHeight, so that the layer shows it at its
     * own size and a finger on the layer is the same pixel of the bitmap. Null when it can't be
     * read.
     */
    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        try {
            // The first pass reads only outWidth and outHeight; the stream is opened a second time
            // because that pass has already consumed the first one.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Halved while the image stays at least as large as the area, then scaled to fit.
            options.inSampleSize = 1;
            // Example: a 4000 x 3000 image for a 1000 x 1000 area: 2000 x 1500 still covers the
            // area, 1000 x 750 does not, so inSampleSize stops at 2 and decoding gives 2000 x
            // 1500.
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // Also reached when the Uri cannot be opened, since openInputStream reports that as a
            // FileNotFoundException.
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // Continuing the example, scale is min(1000/2000, 1000/1500) = 0.5, giving 1000 x 750;
        // smaller images keep their size because only scale < 1 resizes.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale < 1) {
            // Math.max keeps each side at least 1 pixel, since a very thin image could otherwise
            // round down to 0, which createScaledBitmap rejects.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private void save() {
        // The bitmap matches the area's size and draw renders every layer with its translation,
        // scale and rotation; whatever lies outside the area is cut off.
        Bitmap bitmap = Bitmap.createBitmap(blendArea.getWidth(), blendArea.getHeight(),
                Bitmap.Config.ARGB_8888);
        blendArea.draw(new Canvas(bitmap));

        // The millisecond timestamp gives each save its own name, and the .png ending is what
        // SavedActivity's filter looks for.
        File file = new File(getSavedFolder(this), "blend_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved " + file.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failed open or write only shows a toast; the rendered bitmap is dropped.
            Toast.makeText(this, "The blend could not be saved", Toast.LENGTH_SHORT).show();
        }
    }
}
