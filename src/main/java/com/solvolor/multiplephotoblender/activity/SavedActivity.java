/*
 * Lists the PNG files in BlendActivity's save folder, sorts them by last-modified time in
 * descending order, and adds one full-width ImageView per file to the layout's LinearLayout.
 */
package com.solvolor.multiplephotoblender.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solvolor.multiplephotoblender.R;

import java.io.File;
import java.util.Arrays;

/**
 * Saved screen: the blends that BlendActivity saved, newest first, in a scrolling list.
 */
public class SavedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved);

        LinearLayout savedList = findViewById(R.id.saved_list);

        File[] files = BlendActivity.getSavedFolder(this).listFiles((dir, name) -> name.endsWith(".png"));
        // listFiles returns null when the folder is missing or cannot be read, and the list then
        // stays empty.
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        for (File file : files) {
            ImageView image = new ImageView(this);
            // With adjustViewBounds, a full-width ImageView with wrapped height takes on the
            // image's proportions.
            image.setAdjustViewBounds(true);
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            savedList.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
