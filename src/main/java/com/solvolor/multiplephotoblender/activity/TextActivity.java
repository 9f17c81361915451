/*
 * Lets the user type a short text and style it, showing it live in a preview. A horizontal row of
 * font samples built from the asset paths in fontPaths, a row of color swatches and a color picker
 * dialog each change the preview's typeface or color, tracked in selectedTypeface and textColor.
 * Done copies the color and typeface into Common's static fields and returns the preview text in
 * the TADA extra of the launching intent with RESULT_OK; back returns that extra set to an empty
 * string, also with RESULT_OK.
 */
package com.solvolor.multiplephotoblender.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvolor.multiplephotoblender.R;

import util.ColorPickerDialog;
import util.Common;

public class TextActivity extends AppCompatActivity {


    HorizontalScrollView fontScroll;

    LinearLayout fontLayout;

    HorizontalScrollView colorScroll;

    LinearLayout colorLayout;

    RelativeLayout colorPickerButton;

    /**
     * Hex color strings for the swatches; set in onCreate before populateColors, and read again by
     * index when a swatch is tapped.
     */
    private String[] colors;

    TextView previewText;
    EditText textInput;

    /**
     * textColor is the value Done publishes; textStyle is set to Typeface.NORMAL in onCreate and
     * nothing here changes it.
     */
    int textColor,textStyle;

    /**
     * Null until a font is tapped while text is present; applying a null typeface falls back to
     * the default font.
     */
    Typeface selectedTypeface;

    int screenWidth, screenHeight;

    /**
     * Last color reported by the picker dialog and its starting color on the next open; it starts
     * at 0, and swatch taps do not change it.
     */
    int pickedColor;

    Menu optionsMenu;
    MenuItem doneMenuItem;


    /**
     * Asset paths for the fonts; each entry's index is also the index bindFontClick uses, so this
     * order decides which sample maps to which font.
     */
    String[] fontPaths={
            "fonts/Beyond Wonderland.ttf",
            "fonts/BrushScriptStd.otf",
            "fonts/FancyPantsNF.otf",
            "fonts/Fiddums Family.ttf",
            "fonts/Fortunaschwein_complete.ttf",
            "fonts/FUNDR__.TTF",
            "fonts/HoboStd.otf",
            "fonts/hotpizza.ttf",
            "fonts/micross.ttf",
            "fonts/NuevaStd-Bold.otf",
            "fonts/NuevaStd-BoldCond.otf",
            "fonts/NuevaStd-BoldCondItalic.otf",
            "fonts/NuevaStd-Cond.otf",
            "fonts/NuevaStd-CondItalic.otf",
            "fonts/NuevaStd-Italic.otf",
            "fonts/Road_Rage.otf",
            "fonts/Scratch X.ttf",
            "fonts/segoepr.ttf",
            "fonts/segoeprb.ttf",
            "fonts/TEXAT BOLD PERSONAL USE__.otf",
            "fonts/Trumpit.otf"};


    /**
     * Rebuilds the font row from scratch: each entry is a list_item showing "ABC" in its own font,
     * one twelfth of the screen height tall (160 px on a 1920 px screen), with a transparent
     * background.
     */
    void populateFonts(String[] fonts) {
        fontLayout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        for (int i=0; i<fonts.length; i++) {

            View rowView = inflater.inflate(R.layout.list_item, null);


            RelativeLayout backLayout = rowView.findViewById(R.id.item_background);
            RelativeLayout.LayoutParams linLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            linLayoutParam.height = screenHeight/12;
            linLayoutParam.setMargins(10,3,10,3);

            backLayout.setLayoutParams(linLayoutParam);

            TextView txtTitle = rowView.findViewById(R.id.item_title);

            txtTitle.setText("ABC");

            txtTitle.setTextSize(15);
            txtTitle.setTextColor(getResources().getColor(R.color.font_sample));
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(),fonts[i]));

            backLayout.setBackgroundColor(Color.TRANSPARENT);

            bindFontClick(rowView, i);
            fontLayout.addView(rowView);

        }

    }


    /**
     * Looks up the font by index in fontPaths, not in the array passed to populateFonts, so the
     * two agree only when populateFonts receives fontPaths, as onCreate does. The tap is ignored
     * while the preview is empty, so a font picked before typing is not remembered.
     */
    private void bindFontClick(View view, final int index) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (previewText.getText().toString().length()!=0) {

                    selectedTypeface = Typeface.createFromAsset(getAssets(), fontPaths[index]);

                    previewText.setTypeface(selectedTypeface, textStyle);
                }
            }
        });
    }


    /**
     * Rebuilds the swatch row: each swatch is a square one twelfth of the screen height per side,
     * filled with its parsed color, with the title text hidden so only the color shows.
     */
    void populateColors(String[] colors) {
        colorLayout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        for (int i = 0; i<colors.length; i++) {

            View rowView = inflater.inflate(R.layout.list_item, null);

            RelativeLayout backLayout = rowView.findViewById(R.id.item_background);

            RelativeLayout.LayoutParams linLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            linLayoutParam.width = screenHeight/12;
            linLayoutParam.height = screenHeight/12;
            linLayoutParam.setMargins(3,3,3,3);

            backLayout.setLayoutParams(linLayoutParam);

            TextView txtTitle = rowView.findViewById(R.id.item_title);

            txtTitle.setVisibility(View.GONE);

            backLayout.setBackgroundColor(Color.parseColor(colors[i]));

            // The listener goes on the colored background view rather than the row, and reads the
            // colors field by index.
            bindColorClick(backLayout, i);
            colorLayout.addView(rowView);
        }

    }

    private void bindColorClick(View view, final int index) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textColor = Color.parseColor(colors[index]);
                previewText.setTextColor(textColor);
            }
        });
    }

    /**
     * Opens the picker at the last picked color; every change is applied at once to textColor and
     * the preview, so closing the dialog needs no further step.
     */
    private void showColorPicker() {

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, pickedColor, new ColorPickerDialog.OnColorListener() {
            @Override
            public void onColorChanged(int color) {

                pickedColor = color;
                textColor = color;
                previewText.setTextColor(pickedColor);
            }

            @Override
            public void onColorChosen(int color, Boolean okColor) {

            }

        });
        colorPickerDialog.show();

    }

    /**
     * Returns an empty TADA extra with RESULT_OK, so the caller gets a result with no text instead
     * of a cancellation; Common's style fields are left unchanged.
     */
    @Override
    public void onBackPressed() {

        getIntent().putExtra("TADA", "");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_text);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Add Text");
        getSupportActionBar().setElevation(0);

        fontScroll = findViewById(R.id.font_scroll);
        fontLayout = findViewById(R.id.font_layout);

        colorScroll = findViewById(R.id.color_scroll);
        colorLayout = findViewById(R.id.color_layout);

        colorPickerButton = findViewById(R.id.color_picker_button);
        colorPickerButton.getLayoutParams().width = screenHeight/12;
        colorPickerButton.getLayoutParams().height = screenHeight/12;

        colorPickerButton.setBackgroundResource(R.drawable.color_picker);

        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker();
            }
        });


        colors=new String[]{"#b1bc20",
                "#71c9ca",
                "#f47b1e",
                "#f02e25",
                "#ee028b",
                "#00a4e4",
                "#ffd004",
                "#ff5d04",
                "#ec407a",
                "#ab46bc",
                "#26c7db",
                "#ffc928",
                "#9ccc66"};

        populateFonts(fontPaths);

        populateColors(colors);

        // Default dark text color, used until a swatch or the picker changes it.
        textColor = Color.parseColor("#31394C");
        textStyle = Typeface.NORMAL;


        previewText = findViewById(R.id.preview_text);

        previewText.setText("");
        previewText.setTextColor(textColor);
        // selectedTypeface is still null at this point, so the preview starts in the default font.
        previewText.setTypeface(selectedTypeface);

        textInput = findViewById(R.id.text_input);

        // Copies the input into the preview on every change, applying the current typeface and
        // style.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("char", ""+s.toString());
                // Clearing the input empties the preview and resets its typeface to the default.
                if (s.toString().length()==0) {
                    previewText.setText("");
                    previewText.setTypeface(Typeface.DEFAULT);
                } else {
                    previewText.setText("" + s.toString());
                    previewText.setTypeface(selectedTypeface, textStyle);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
        );


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_text, menu);
        optionsMenu = menu;
        doneMenuItem = optionsMenu.findItem(R.id.menu_done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Publishes the style through Common's static fields and the text through the intent
        // before finishing.
        if (item.getItemId() == R.id.menu_done) {

            Common.textColor = textColor;
            Common.textTypeface = selectedTypeface;

            getIntent().putExtra("TADA", previewText.getText().toString());
            setResult(RESULT_OK, getIntent());
            finish();

        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

}
