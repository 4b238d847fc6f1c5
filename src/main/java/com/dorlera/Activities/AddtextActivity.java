/*
 * Runs the add-text screen, where the user types a line of text or browses template quotes, then
 * styles it with a font, a solid color, a gradient or a pattern before Done hands the result to
 * EditActivity.addTextSticker. onCreate binds the views and fills the preview. It reads the
 * tblLoveQuotes table into the quote list and builds the font, color and pattern strips, giving
 * each strip view a listener that carries its position. onClick toggles which panel shows and sets
 * the gradient flag and index before applyGradient draws it, while setSolidTextColor removes a
 * gradient or pattern by clearing the paint's shader. currentText and the two static views live
 * beyond any one instance, and onDestroy releases the views only while they still belong to this
 * screen.
 */
package com.dorlera.Activities;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.adapters.QuoteAdapter;
import app.core.database.QuotesDatabase;
import app.core.listeners.ColorClickListener;
import app.core.listeners.FontClickListener;
import app.core.listeners.PatternClickListener;
import app.core.models.PatternItem;
import app.core.utils.NetworkUtils;
import app.core.utils.StickerAssets;

import com.dorlera.lives.R;

import java.util.ArrayList;

/**
 * The activity is its own click listener: every button registered in bindViews arrives at onClick,
 * which tells them apart by view id.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This starts as "hello" and is static, so it outlives the activity. Each new screen sets it to
     * the text its preview opens with, then the dialog's OK button changes it. It is what Done
     * sends.
     */
    public static String currentText = "hello";
    /**
     * These two views are static, so each new instance overwrites them. Anything holding them
     * afterwards reaches the views of the most recently created screen, until it is destroyed.
     */
    public static RecyclerView messagesRecyclerView;
    public static TextView previewTextView;
    /**
     * Read from the intent extra "id", with 0 as the default. Only the value 1 makes onCreate load
     * the "texttosend" extra into the preview; any other value keeps the text the layout gives it.
     */
    public int launchId;
    public ImageView addNewTextButton;
    public ImageView backColorPlatterButton;
    public ImageView backMultiColorPlatterButton;
    public ImageView cyanBlueColorButton;
    public ImageView cyanLightGreenColorButton;
    public LinearLayout colorPlatteLayout;
    public HorizontalScrollView colorScrollView;
    public EditText addTextEditText;
    public ImageView dpOrangeBlueGreyColorButton;
    public ImageView dpOrangePurpleColorButton;
    /**
     * True while the preview's paint is meant to carry a gradient shader. The gradient buttons set
     * it before calling applyGradient, which does nothing while it is false, and setSolidTextColor
     * clears it.
     */
    public boolean gradientApplied = false;
    /**
     * Selects the gradient that gradientShader builds, from 0 to 13. It keeps its last value after
     * a solid color clears gradientApplied, so Done may send an earlier index together with a
     * false flag.
     */
    public int gradientIndex = 0;
    public ImageView ltBlueGreenColorButton;
    public LinearLayout multiColorPlatteLayout;
    public ImageView multiColorSelectButton;
    public ImageView orangePinkColorButton;
    public ImageView purpleOrangeColorButton;
    public ImageView rainbowColorButton;
    public ImageView redBlueColorButton;
    public HorizontalScrollView patternScrollView;
    /**
     * Cleared by setSolidTextColor together with the paint's shader. No code in this class sets it
     * to true, and Done sends it as it stands.
     */
    public boolean patternApplied = false;
    public ImageView setColorButton;
    public ImageView setPatternButton;
    public ImageView setStyleButton;
    public HorizontalScrollView styleScrollView;
    public ImageView tealGreyColorButton;
    public ImageView tealLightBlueColorButton;
    public ImageView tealPinkColorButton;
    public Toolbar toolbar;
    public ImageView textTemplatesButton;
    /**
     * The last solid color picked. It stays 0, the int default, until setSolidTextColor runs, and
     * Done sends it either way.
     */
    public int textColor;
    /**
     * Neither this index nor textFontIndex is assigned in this class; Done passes both to
     * EditActivity as they stand.
     */
    public int textStyleIndex;
    public int textFontIndex;
    public ImageView yellowGreenColorButton;
    public ImageView yellowOrangeColorButton;

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling, so the screen closes even when that
        // handling uses the press for something else.
        super.onBackPressed();
        finish();
    }

    /**
     * Looks up every view the screen uses and registers the activity as click listener on the
     * gradient buttons, the palette navigation buttons and the text tool buttons, so all of them
     * reach onClick. It leaves the template list showing and the preview hidden, and onCreate
     * reverses that right after. The two static views are assigned here, so each call replaces
     * whatever an earlier screen left in them.
     */
    public final void bindViews() {
        messagesRecyclerView = findViewById(R.id.recviewmessages);
        toolbar = findViewById(R.id.addtext_toolbar);
        colorPlatteLayout = findViewById(R.id.layout_colorplatteADDTEXT);
        multiColorPlatteLayout = findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPlatterButton = findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMultiColorPlatterButton = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multiColorSelectButton = findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColorButton = findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColorButton = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColorButton = findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColorButton = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColorButton = findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColorButton = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColorButton = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColorButton = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColorButton = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleColorButton = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkColorButton = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeColorButton = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueColorButton = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenColorButton = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);
        rainbowColorButton.setOnClickListener(this);
        yellowOrangeColorButton.setOnClickListener(this);
        redBlueColorButton.setOnClickListener(this);
        orangePinkColorButton.setOnClickListener(this);
        tealGreyColorButton.setOnClickListener(this);
        cyanBlueColorButton.setOnClickListener(this);
        yellowGreenColorButton.setOnClickListener(this);
        ltBlueGreenColorButton.setOnClickListener(this);
        dpOrangeBlueGreyColorButton.setOnClickListener(this);
        dpOrangePurpleColorButton.setOnClickListener(this);
        tealPinkColorButton.setOnClickListener(this);
        purpleOrangeColorButton.setOnClickListener(this);
        tealLightBlueColorButton.setOnClickListener(this);
        cyanLightGreenColorButton.setOnClickListener(this);
        addNewTextButton = findViewById(R.id.btn_addnewtext);
        textTemplatesButton = findViewById(R.id.btn_textetmplates);
        setStyleButton = findViewById(R.id.btn_setstyletext);
        setColorButton = findViewById(R.id.btn_setcolortext);
        setPatternButton = findViewById(R.id.btn_setpatterntext);
        previewTextView = findViewById(R.id.txt_previewtext);
        patternScrollView = findViewById(R.id.hscrollview_pattern);
        colorScrollView = findViewById(R.id.hscrollview_color);
        styleScrollView = findViewById(R.id.hscrollview_style);
        previewTextView.setVisibility(View.GONE);
        messagesRecyclerView.setVisibility(View.VISIBLE);
        addNewTextButton.setOnClickListener(this);
        textTemplatesButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPlatterButton.setOnClickListener(this);
        backMultiColorPlatterButton.setOnClickListener(this);
        multiColorSelectButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        bindViews();
        launchId = getIntent().getIntExtra("id", 0);
       // Both branches end with the preview shown and the quote list hidden. They differ only in
       // that launchId 1 replaces the layout's text with the "texttosend" extra.
       if(launchId == 1) {
            String stickerEditString= getIntent().getStringExtra("texttosend");
            bindViews();
            previewTextView.setText(stickerEditString);
            previewTextView.setVisibility(View.VISIBLE);
            messagesRecyclerView.setVisibility(View.GONE);
        } else {
            previewTextView.setVisibility(View.VISIBLE);
            messagesRecyclerView.setVisibility(View.GONE);
       }
        // Done sends the text the preview opens with, not one left over from an earlier screen.
        currentText = previewTextView.getText().toString();

        // Load the template quotes from the local database
        if (QuotesDatabase.instance == null) {
            // The database object is created once and kept on the static instance, so later
            // screens reuse it.
            QuotesDatabase.instance = new QuotesDatabase(this);
        }
        QuotesDatabase quotesDatabase = QuotesDatabase.instance;
        // A connection is opened on every onCreate and closed again once the quotes are read, so
        // no connection stays open while the screen runs.
        quotesDatabase.database = quotesDatabase.openHelper.getWritableDatabase();
        ArrayList<String> getAllQuotes = new ArrayList();
        Cursor rs = quotesDatabase.database.rawQuery("SELECT * FROM tblLoveQuotes", null);
        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and the list stays empty.
        rs.moveToFirst();
        while (!rs.isAfterLast()) {
            // Column index 2 is the third column in the table's own order, because the query
            // selects every column. Rows arrive in whatever order the query returns them, since it
            // has no ORDER BY.
            getAllQuotes.add(rs.getString(2));
            rs.moveToNext();
        }
        rs.close();
        SQLiteDatabase database = quotesDatabase.database;
        if (database != null) {
            database.close();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        messagesRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets this activity and the quote list. The list is built once here and is
        // not reloaded while the screen is open.
        QuoteAdapter quoteAdapter = new QuoteAdapter(this, getAllQuotes);
        messagesRecyclerView.setAdapter(quoteAdapter);

        // Builds one sample "Text" view for each font name in StickerAssets.styleNames, each drawn
        // in that font loaded from the assets folder style/. Each listener gets the loop index, so
        // a font's position in styleNames is the index it reports. Any exception, such as a
        // missing font file, drops the whole strip, because addView runs only after the loop
        // finishes.
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            for (int i = 0; i < StickerAssets.styleNames.length; i++) {
                TextView textView = new TextView(this);
                linearLayout.addView(textView);
                textView.setText("Text");
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(24.0f);
               textView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + StickerAssets.styleNames[i]));
                textView.setPadding(20, 8, 20, 8);
                linearLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setOnClickListener(new FontClickListener(this, i));
            }
            styleScrollView.addView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Swatches appear only when NetworkUtils.getColorList() is non-empty. Each one is the
        // img_color drawable tinted by multiplying its pixels with the swatch color, so any white
        // area of the drawable shows the color itself.
        try {
            if (!NetworkUtils.getColorList().isEmpty()) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < NetworkUtils.getColorList().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    // The view id is the list position, and the tag holds the color itself as an
                    // Integer. The color listener can read the tag back.
                    imageView.setId(i);
                    imageView.setTag(NetworkUtils.getColorList().get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.img_color);
                    imageView.setColorFilter(new PorterDuffColorFilter(NetworkUtils.getColorList().get(i), PorterDuff.Mode.MULTIPLY));
                    linearLayout.addView(imageView);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    imageView.setOnClickListener(new ColorClickListener(this));
                }
                colorScrollView.addView(linearLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // StickerAssets.patternList is static, so it is filled only on the first screen in the
            // process and later screens reuse it. Its order fixes the index each pattern view
            // passes to PatternClickListener, with pattern1 at index 0 and pattern52 at index 51.
            if (StickerAssets.patternList.isEmpty()) {
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern1));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern2));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern3));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern4));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern5));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern6));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern7));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern8));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern9));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern10));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern11));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern12));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern13));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern14));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern15));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern16));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern17));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern18));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern19));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern20));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern21));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern22));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern23));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern24));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern25));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern26));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern27));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern28));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern29));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern30));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern31));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern32));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern33));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern34));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern35));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern36));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern37));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern38));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern39));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern40));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern41));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern42));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern43));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern44));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern45));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern46));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern47));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern48));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern49));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern50));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern51));
                StickerAssets.patternList.add(new PatternItem(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As with the fonts, an exception while decoding any thumbnail leaves the whole pattern
        // strip out.
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < StickerAssets.patternList.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each thumbnail is decoded through decodeSampledBitmap with a 90 by 90 request,
                // then shown in a 100 by 100 pixel slot, cropped to fill it.
                imageView.setImageBitmap(StickerAssets.decodeSampledBitmap(getResources(), StickerAssets.patternList.get(i).drawableId, 90, 90));
                linearLayout.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                imageView.setOnClickListener(new PatternClickListener(this, i));
            }
            patternScrollView.addView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toolbar becomes the action bar so that the Done item from onCreateOptionsMenu
        // appears on it.
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD TEXT");
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            // The back arrow closes the screen directly without sending anything, the same as the
            // back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddtextActivity.this.finish();
                }
            });
        }
        // The preview starts in the first font. This line is outside every try block, so
        // styleNames needs at least one entry or onCreate throws.
        previewTextView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + StickerAssets.styleNames[0]));
    }

    @Override
    public void onClick(View view) {
        // The palette navigation cases move between the single-color and multi-color palettes only
        // when the palette being left is showing. The gradient cases store the flag and index
        // before drawing. The tool cases toggle one panel and hide the others.
        switch (view.getId()) {
            case R.id.btn_backcolorplatterADDTEXT:
                colorPlatteLayout.setVisibility(View.GONE);
                return;
            case R.id.btn_backmulticolorplatterADDTEXT:
                if(multiColorPlatteLayout.getVisibility() == View.VISIBLE){
                multiColorPlatteLayout.setVisibility(View.GONE);
                colorPlatteLayout.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.btn_multicolorcolorselectADDTEXT:
                if (colorPlatteLayout.getVisibility() == View.VISIBLE) {
                    colorPlatteLayout.setVisibility(View.GONE);
                    multiColorPlatteLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
                // The index is what gradientShader maps to a color array, so case order and index
                // order differ: teal-grey is index 4 although its case comes last. gradientApplied
                // must be set first, because applyGradient skips its work while it is false.
                case R.id.btn_rainbowcolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 0;
                applyGradient(0);
                return;
                case R.id.btn_yelloworangecolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 1;
                applyGradient(1);
                return;
                case R.id.btn_redbluecolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 2;
                applyGradient(2);
                return;
                case R.id.btn_orangepinkcolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 3;
                applyGradient(3);
                return;
                case R.id.btn_cyanbluecolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 5;
                applyGradient(5);
                return;
                case R.id.btn_yellowgreencolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 6;
                applyGradient(6);
                return;
                case R.id.btn_ltbluegreencolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 7;
                applyGradient(7);
                return;
                case R.id.btn_dporangebluegreycolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 8;
                applyGradient(8);
                return;
                case R.id.btn_dporangepurplecolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 9;
                applyGradient(9);
                return;
                case R.id.btn_tealpinkcolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 10;
                applyGradient(10);
                return;
                case R.id.btn_purpleorangecolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 11;
                applyGradient(11);
                return;
                case R.id.btn_teallightbluecolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 12;
                applyGradient(12);
                return;
                case R.id.btn_cyanlightgreencolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 13;
                applyGradient(13);
                return;
                case R.id.btn_tealgreycolorADDTEXT:
                gradientApplied = true;
                gradientIndex = 4;
                applyGradient(4);
                return;
            // Shows the preview before the dialog opens, so the typed text is visible as soon as
            // OK sets it.
            case R.id.btn_addnewtext:
                previewTextView.setVisibility(View.VISIBLE);
                messagesRecyclerView.setVisibility(View.GONE);
                showAddTextDialog();
                return;
            // Only swaps what is visible. The preview keeps its text and styling for when it is
            // shown again.
            case R.id.btn_textetmplates:
                previewTextView.setVisibility(View.GONE);
                messagesRecyclerView.setVisibility(View.VISIBLE);
                return;
            // Toggles the single-color palette and hides the pattern and style strips. Unlike the
            // pattern and style cases, it leaves the multi-color palette's visibility as it is.
            case R.id.btn_setcolortext:
                if (colorPlatteLayout.getVisibility() == View.GONE) {
                    colorPlatteLayout.setVisibility(View.VISIBLE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                    return;
                }
                colorPlatteLayout.setVisibility(View.GONE);
                patternScrollView.setVisibility(View.GONE);
                styleScrollView.setVisibility(View.GONE);
                return;
            case R.id.btn_setpatterntext:
                if (patternScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.VISIBLE);
                    colorPlatteLayout.setVisibility(View.GONE);
                    multiColorPlatteLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                    return;
                }
                patternScrollView.setVisibility(View.GONE);
                colorPlatteLayout.setVisibility(View.GONE);
                multiColorPlatteLayout.setVisibility(View.GONE);
                styleScrollView.setVisibility(View.GONE);
                return;
            case R.id.btn_setstyletext:
                if (styleScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatteLayout.setVisibility(View.GONE);
                    multiColorPlatteLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.VISIBLE);
                    return;
                }
                styleScrollView.setVisibility(View.GONE);
                colorPlatteLayout.setVisibility(View.GONE);
                multiColorPlatteLayout.setVisibility(View.GONE);
                patternScrollView.setVisibility(View.GONE);
                return;
            // Views with any other id fall through, and nothing changes.
            default:
        }
    }

    /**
     * Sets the preview text and keeps the current text when given an empty string. A null argument
     * throws inside the try and is only printed.
     */
    public final void setPreviewText(String str) {
        try {
            if (str.equals("")) {
                previewTextView.setText(previewTextView.getText().toString());
            } else {
                previewTextView.setText(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog with a single text field. Each call inflates a new field and stores it in
     * addTextEditText, so the OK listener reads the field of the dialog opened most recently.
     */
    public final void showAddTextDialog() {
        try {
            View inflate = LayoutInflater.from(this).inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            builder.setTitle("Add New Text");
            builder.setView(inflate);
            addTextEditText = inflate.findViewById(R.id.edt_addtext);
            addTextEditText.requestFocus();
            addTextEditText.setHint("Enter Text");
            addTextEditText.setTextColor(Color.parseColor("#4d6571"));
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String text = addTextEditText.getText().toString();
                    // An empty entry marks the field with an error and opens a new dialog to ask
                    // again. OK therefore never stores an empty string, and previewTextView and
                    // currentText keep their old values.
                    if (text.equals("")) {
                        addTextEditText.setError("* Text Required");
                        showAddTextDialog();
                    } else {
                        // The paint's shader is not touched, so a gradient or pattern already on
                        // the preview carries over to the new text.
                        previewTextView.setText(text);
                        currentText = text;
                    }
                }
            };
            builder.setPositiveButton("OK", okListener);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Cancel leaves both the preview text and currentText as they were.
                    dialogInterface.dismiss();
                }
            };
            builder.setNegativeButton("CANCEL", cancelListener);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that applies a solid color to the given screen. It only delegates to
     * setSolidTextColor.
     */
    public static void applyTextColor(AddtextActivity addtextActivity, int i) {
        addtextActivity.setSolidTextColor(i);
    }

    public final void setSolidTextColor(int i) {
        try {
            // A paint shader takes the place of the text color when drawing, so the shader is set
            // to null to remove a gradient or pattern. Both flags are then cleared so Done reports
            // a plain color. Without a gradient or pattern, only the color and textColor change.
            if (gradientApplied || patternApplied) {
                previewTextView.getPaint().setShader(null);
                previewTextView.setTextColor(i);
                textColor = i;
                gradientApplied = false;
               patternApplied = false;
                return;
            }
            previewTextView.setTextColor(i);
            textColor = i;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The gradient of this index, as the preview and the editor's text sticker draw it. */
    public static Shader gradientShader(final int index) {
        // An index outside 0 to 13 leaves this empty array in place. LinearGradient throws
        // IllegalArgumentException for fewer than two colors, so such an index never yields a
        // shader.
        int[] gradient = new int[0];
        if (index == 0) {
            gradient = NetworkUtils.getRainbowGradient();
        } else if (index == 1) {
            gradient = NetworkUtils.getYellowOrangeGradient();
        } else if (index == 2) {
            gradient = NetworkUtils.getRedBlueGradient();
        } else if (index == 3) {
            gradient = NetworkUtils.getOrangePinkGradient();
        } else if (index == 4) {
            gradient = NetworkUtils.getTealGreyGradient();
        } else if (index == 5) {
            gradient = NetworkUtils.getCyanBlueGradient();
        } else if (index == 6) {
            gradient = NetworkUtils.getYellowGreenGradient();
        } else if (index == 7) {
            gradient = NetworkUtils.getLightBlueGreenGradient();
        } else if (index == 8) {
            gradient = NetworkUtils.getDeepOrangeBlueGreyGradient();
        } else if (index == 9) {
            gradient = NetworkUtils.getDeepOrangePurpleGradient();
        } else if (index == 10) {
            gradient = NetworkUtils.getTealPinkGradient();
        } else if (index == 11) {
            gradient = NetworkUtils.getPurpleOrangeGradient();
        } else if (index == 12) {
            gradient = NetworkUtils.getTealLightBlueGradient();
        } else if (index == 13) {
            gradient = NetworkUtils.getCyanLightGreenGradient();
        }

        // The gradient runs down the y axis from 0 to 150, with evenly spaced stops because the
        // positions are null. With three colors, for example, the stops sit at 0, 75 and 150. Past
        // 150 the MIRROR mode reflects it, so taller text sees the colors run back.
        Shader linearGradient = new LinearGradient(0.0F, 0.0F, 0.0F, 150.0F, gradient, null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        matrix.setRotate(180.0F);
        linearGradient.setLocalMatrix(matrix);
        return linearGradient;
    }

    /**
     * Builds the shader for index and puts it on the preview's paint, but only when
     * gradientApplied is already true. patternApplied is left as it is. Exceptions, such as an
     * index gradientShader rejects, are printed and leave the preview unchanged.
     */
    public void applyGradient(final int index) {
        try {
            if (this.gradientApplied) {
                Shader linearGradient = gradientShader(index);
                // The text is drawn in software with its paint, and the shader
                // is set on that paint afterwards.
                this.previewTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, this.previewTextView.getPaint());
                // Setting the preview's own text again makes the view lay out and redraw, and the
                // shader set on the next line is in place by the time that draw happens.
                this.setPreviewText( this.previewTextView.getText().toString());
                this.previewTextView.getPaint().setShader(linearGradient);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu that holds the Done item, addtext_done.
        getMenuInflater().inflate(R.menu.addtext_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than Done go to the default handling. The toolbar's back arrow has its own
        // listener in onCreate.
        if (menuItem.getItemId() != R.id.addtext_done) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Sends the current state to EditActivity, then closes.
        EditActivity.addTextSticker(getApplicationContext(), currentText, textColor, textStyleIndex,textFontIndex, patternApplied, gradientIndex, gradientApplied);
        // The screen finishes once the values are handed over, and onDestroy then releases the
        // static views.
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the static views if they are still this screen's, so it can be freed.
        if (previewTextView != null && previewTextView.getContext() == this) {
            // bindViews assigns both statics together, so the preview's context check covers both.
            // Views from a newer screen fail the check and are left in place.
            previewTextView = null;
            messagesRecyclerView = null;
        }
    }

    @Override
    public void onResume() {
        // Only the default lifecycle work happens here. The text and styling live in fields and in
        // the static currentText, and nothing is saved on resume or pause.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
