/*
 * A full-screen photo editor that shows the image passed in the launching intent inside a square
 * editing area. It offers frame, texture and effect thumbnails in horizontal lists, a crop step
 * through CropImageActivity, a gallery picker, and text and image stickers returned by
 * AddtextActivity and SmileyActivity. Results return through onActivityResult by request code: 1
 * is the gallery pick, 203 the crop, 2 the text sticker and 3 the image sticker. The static view
 * references and flags are assigned in onCreate and passed to each sticker view, so the static
 * helpers must not run before onCreate. Saving deselects every layer, captures editFrame and
 * stickerContainer into StickerAssets.finalImage, and starts FinalActivity.
 */
package com.dorlera.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.KeyboardUtil;
import app.editor.activity.BaseActivity;
import app.editor.activity.EffectClickListener;
import app.editor.activity.FrameClickListener;
import app.editor.activity.TextStickerClickListener;
import app.editor.activity.TextureClickListener;
import app.editor.data.ApiConfig;
import app.editor.data.StickerAssets;
import app.editor.save.ImageSaver;
import app.editor.sticker.DeselectableLayer;
import app.editor.sticker.ImageStickerView;
import app.editor.sticker.TextControlView;
import app.editor.sticker.TextStickerView;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.dorlera.lives.R;

import java.util.ArrayList;

/**
 * Acts as its own click handler for the editor buttons and as the SaveListener of its ImageSaver.
 */
public class EditActivity extends BaseActivity implements View.OnClickListener, ImageSaver.SaveListener {
    /**
     * Holds only the most recently created text sticker; each new one replaces this reference,
     * while earlier ones stay in stickerContainer.
     */
    public static TextStickerView textSticker;
    /**
     * Static so the static deselect helpers can reach it; onCreate sets it, and each helper fails
     * with a NullPointerException before then.
     */
    public static RelativeLayout editLayout;
    /**
     * Parent of every text and image sticker; the deselect and refresh helpers walk its direct
     * children.
     */
    public static RelativeLayout stickerContainer;
    public static LinearLayout navigationMenu;
    public static LinearLayout texturesLayout;
    public static LinearLayout frameLayout;
    public static LinearLayout effectsLayout;
    /**
     * Opacity panel handed to each sticker view; tapping a sticker or the background hides it and
     * shows navigationMenu again.
     */
    public static LinearLayout opacityLayout;
    public static SeekBar opacitySeekBar;
    /**
     * Text sticker ids are taken from this counter by post-increment, so the first one gets 0. The
     * field is static and nothing shown resets it, so numbering continues across activity
     * instances in the same process.
     */
    public static int stickerIdCounter;
    /**
     * Each of these flags is set when its kind of sticker is added, and nothing shown clears them;
     * refreshOverlays does nothing until at least one of them is true.
     */
    public static boolean imageStickerAdded;
    public static boolean textStickerAdded;
    public static boolean stickerTouched;
    public ArrayList<Integer> effectItems = new ArrayList<>();
    public FrameAdapter frameAdapter;
    public FrameLayout editFrame;
    /**
     * Drawable ids for the frame list; index 0 is the no-frame image, so position 0 of
     * FrameAdapter loads it.
     */
    public ArrayList<Integer> frameShapes = new ArrayList<>();
    public ImageView galleryImage;
    public ImageView frameImage;
    public ImageView textureImage;
    public LinearLayout cropButton;
    public EffectAdapter effectAdapter;
    public LinearLayout frameNavButton;
    public LinearLayout stickerNavButton;
    public LinearLayout textNavButton;
    public LinearLayout imageEffectsButton;
    public ImageView backFrameButton;
    public ImageView backTexturesButton;
    public ImageView backEffectsButton;
    public int unusedIndex;
    public TextureAdapter textureAdapter;
    public ArrayList<Integer> textureItems = new ArrayList<>();
    public RecyclerView framesList;
    public RecyclerView effectsList;
    public RecyclerView texturesList;
    public LinearLayout textureBlendsButton;
    public LinearLayout galleryButton;
    /**
     * String form of the current image: the FINAL_URI extra at first, then the URI of each
     * successful crop.
     */
    public String imageUri;
    public ImageStickerView imageSticker;
    public ImageView cancelImage;
    public ImageView doneImage;
    public ImageSaver imageSaver;
    /**
     * Counts image sticker ids separately from stickerIdCounter, starting at 0, so an image
     * sticker and a text sticker can carry the same id.
     */
    public int imageStickerCounter = 0;

    /**
     * Builds a text sticker from the given style values and centres it in stickerContainer. Any
     * exception is printed and swallowed. For example, an out-of-range textTypefacePos fails at
     * the font lookup before addView, so no sticker appears.
     */
    public static void addTextSticker(final Context context, String text, int textColor, int textTypefacePos, int patternPos, boolean patternEnabled, int shaderPos, boolean shaderEnabled) {
        try {
            EditActivity.textSticker = new TextStickerView(context, EditActivity.opacitySeekBar, EditActivity.opacityLayout, EditActivity.navigationMenu, EditActivity.frameLayout);
            EditActivity.textSticker.settext(text);
            EditActivity.textSticker.settextcolor(textColor);
            // The font file is read from the assets folder "style/" under the name at
            // StickerAssets.fonts[textTypefacePos].
            EditActivity.textSticker.settypeface(Typeface.createFromAsset(context.getAssets(), "style/" + StickerAssets.fonts[textTypefacePos]));
            EditActivity.textSticker.setPattern(patternPos, patternEnabled);
            EditActivity.textSticker.setShader(shaderPos, shaderEnabled);

            // Both sizes are in pixels, so the sticker starts 400 by 250 px whatever the screen
            // density, centred by the rule below.
            RelativeLayout.LayoutParams textStickerParams = new RelativeLayout.LayoutParams(400, 250);
            textStickerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            EditActivity.stickerContainer.addView(EditActivity.textSticker, textStickerParams);
            EditActivity.textSticker.setId(stickerIdCounter++);
            EditActivity.textStickerAdded = true;
            // Runs after textStickerAdded is set so it is not skipped; it deselects all layers and
            // stickers, leaving none of them selected.
            refreshOverlays();

            EditActivity.textSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SplashActivity.disablefor1sec(view);
                    // A tap on the sticker closes an open opacity panel, restores the main menu
                    // and deselects all overlays.
                    EditActivity.stickerTouched = false;
                    if (EditActivity.opacityLayout.getVisibility() == View.VISIBLE) {
                        EditActivity.opacityLayout.setVisibility(View.GONE);
                        EditActivity.navigationMenu.setVisibility(View.VISIBLE);
                    }

                    refreshOverlays();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls deselect on each direct child of editLayout that implements DeselectableLayer; nested
     * views are not visited.
     */
    public static void deselectEditLayer() {
        for (int i = 0; i < EditActivity.editLayout.getChildCount(); i++) {
            if (EditActivity.editLayout.getChildAt(i) instanceof DeselectableLayer) {
                DeselectableLayer layer = (DeselectableLayer) EditActivity.editLayout.getChildAt(i);
                layer.deselect();
            }
        }
    }

    /**
     * Handles only ImageStickerView children; text stickers are reset through refreshTextControls.
     */
    public static void deselectStickers() {
        for (int i = 0; i < EditActivity.stickerContainer.getChildCount(); i++) {
            if (EditActivity.stickerContainer.getChildAt(i) instanceof ImageStickerView) {
                ImageStickerView stickerView = (ImageStickerView) EditActivity.stickerContainer.getChildAt(i);
                stickerView.deselect();
            }
        }
    }

    /**
     * Calls refresh on each TextControlView child of stickerContainer; an exception while walking
     * the children is printed and stops the loop early.
     */
    public static void refreshTextControls() {
        try {
            for (int i = 0; i < EditActivity.stickerContainer.getChildCount(); i++) {
                if (EditActivity.stickerContainer.getChildAt(i) instanceof TextControlView) {
                    TextControlView textControlView = (TextControlView) EditActivity.stickerContainer.getChildAt(i);
                    textControlView.refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every selection once any sticker exists; before the first sticker is added it has no
     * effect.
     */
    public static void refreshOverlays() {
        if (EditActivity.textStickerAdded || EditActivity.imageStickerAdded) {
            deselectEditLayer();
            deselectStickers();
            refreshTextControls();
        }
    }

    @Override
    public void onSave() {
        try {
            // finish only marks the activity as finishing; the rest of this method still runs
            // while the views are attached, so the capture below can read them.
            finish();
            deselectEditLayer();
            refreshTextControls();
            deselectStickers();
            // The layers are deselected first so the capture shows them unselected. The result is
            // kept in the static StickerAssets.finalImage before FinalActivity starts.
            StickerAssets.finalImage = StickerAssets.capture(editFrame, stickerContainer);
            startActivity(new Intent(EditActivity.this, FinalActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionResult(int requestCode) {
        // Only request code 200 opens the gallery; every other code is ignored.
        if (requestCode == 200)
            openGallery();
    }

    /**
     * Loads the frame drawable at position into frameImage. A position outside 0 to 10 throws
     * IndexOutOfBoundsException, which is caught and shown as a toast.
     */
    public final void loadFrameImage(int position) {
        try {
            Glide.with(this).load(frameShapes.get(position)).into(frameImage);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Same as loadFrameImage, but reads textureItems and loads into textureImage; position 0 is
     * the no-frame drawable.
     */
    public final void loadTextureImage(int position) {
        try {
            Glide.with(this).load(textureItems.get(position)).into(textureImage);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        CropImageView.CropResult result = null;
        // The gallery pick hands the chosen URI straight to startCrop, so the image is shown only
        // after a crop returns under code 203. A null data intent throws inside the try and is
        // printed.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    Log.e("IMageLoaded", String.valueOf(data.getData()));
                    startCrop(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // CropImageActivity returns a CropResult under the key read below; on success its URI
        // replaces imageUri and is loaded into galleryImage.
        if (requestCode == 203) {
            if (data != null)
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                imageUri = resultUri.toString();
                // load the cropped image into the gallery view
                Glide.with(this).load(resultUri).into(EditActivity.this.galleryImage);
            } else if (resultCode == 204) {
                // Result code 204 reports a crop error; the user sees only a generic toast.
                Exception error = result.getError();
                ToastUtil.show(getApplicationContext(), R.string.error_went_wrong);
            }

        }
        if (requestCode == 2) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK)
                    try {
                        startCrop(data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else if (resultCode == RESULT_OK) {
                // Missing extras fall back to defaults: color 0, the first font, pattern and
                // shader position 0, both disabled.
                String text = data.getStringExtra("TEXT");
                int textColor = data.getIntExtra("TEXT_COLOR", 0);
                int textTypefacePos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                int patternPos = data.getIntExtra("TEXT_PATTERN_POS", 0);
                boolean patternEnabled = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                int shaderPos = data.getIntExtra("TEXT_SHADER_POS", 0);
                boolean shaderEnabled = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                try {
                    // Builds the sticker the same way as addTextSticker, but its click handler is
                    // a TextStickerClickListener bound to this activity instead of the inline
                    // listener.
                    EditActivity.textSticker = new TextStickerView(EditActivity.this, EditActivity.opacitySeekBar, EditActivity.opacityLayout, EditActivity.navigationMenu, EditActivity.frameLayout);
                    EditActivity.textSticker.settext(text);
                    EditActivity.textSticker.settextcolor(textColor);
                    EditActivity.textSticker.settypeface(Typeface.createFromAsset(getAssets(), "style/" + StickerAssets.fonts[textTypefacePos]));
                    EditActivity.textSticker.setPattern(patternPos, patternEnabled);
                    EditActivity.textSticker.setShader(shaderPos, shaderEnabled);

                    RelativeLayout.LayoutParams textStickerParams = new RelativeLayout.LayoutParams(400, 250);
                    textStickerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    EditActivity.stickerContainer.addView(EditActivity.textSticker, textStickerParams);
                    EditActivity.textSticker.setId(stickerIdCounter++);
                    EditActivity.textStickerAdded = true;
                    refreshOverlays();
                    // The listener is attached after addView and refreshOverlays; an exception
                    // thrown earlier in the block leaves the sticker without it.
                    EditActivity.textSticker.setOnClickListener(new TextStickerClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Only category "1" maps to a drawable in ApiConfig.smileys. For any other value
                // resId stays null, unboxing it in getDrawable throws, the catch prints it, and no
                // sticker is added.
                String category = data.getStringExtra("CATAGORY_NAME");
                int position = data.getIntExtra("SELECT_SMILEY_POSITION", 0);
                try {
                    Integer resId = null;
                    if (category.equalsIgnoreCase("1")) {
                        resId = ApiConfig.smileys[position];
                    }
                    addImageSticker(ContextCompat.getDrawable(EditActivity.this.getApplicationContext(), resId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // navigationMenu and frameLayout are also registered with this handler, but no case
        // matches their ids, so their clicks do nothing.
        switch (v.getId()) {
            case R.id.btn_back_effects:
                KeyboardUtil.hide(EditActivity.this);
                // Leaving the effects or frame panel scrolls its list back to position 1; the
                // texture panel below scrolls back to 0.
                this.effectsList.scrollToPosition(1);
                EditActivity.effectsLayout.setVisibility(View.GONE);
                EditActivity.navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_frame:
                KeyboardUtil.hide(EditActivity.this);
                this.framesList.scrollToPosition(1);
                EditActivity.frameLayout.setVisibility(View.GONE);
                EditActivity.navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_textures:
                KeyboardUtil.hide(EditActivity.this);
                this.texturesList.scrollToPosition(0);
                EditActivity.texturesLayout.setVisibility(View.GONE);
                EditActivity.navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_frameNAVMENU:
                KeyboardUtil.hide(EditActivity.this);
                EditActivity.navigationMenu.setVisibility(View.GONE);
                EditActivity.frameLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_stickerNAVMENU:
                KeyboardUtil.hide(EditActivity.this);
                // The picked sticker comes back in onActivityResult under request code 3.
                startActivityForResult(new Intent(EditActivity.this.getApplicationContext(), SmileyActivity.class), 3);
                break;

            case R.id.btn_textNAVMENU:
                KeyboardUtil.hide(EditActivity.this);
                // Selections are cleared before AddtextActivity opens; the new text comes back
                // under request code 2.
                deselectEditLayer();
                deselectStickers();
                refreshTextControls();
                startActivityForResult(new Intent(EditActivity.this.getApplicationContext(), AddtextActivity.class), 2);
                break;

            case R.id.btncropimage:
                KeyboardUtil.hide(EditActivity.this);
                // Assumes galleryImage currently shows a BitmapDrawable; any other drawable type
                // makes this cast throw a ClassCastException.
                Bitmap image = ((BitmapDrawable) EditActivity.this.galleryImage.getDrawable()).getBitmap();
                // Writes the bitmap to MediaStore to get a content URI that the cropper can open;
                // each crop adds one more entry there.
                String path = MediaStore.Images.Media.insertImage(EditActivity.this.getContentResolver(), image, "", null);
                // insertImage returns null when the copy cannot be stored; the image stays as it is.
                if (path == null) {
                    ToastUtil.show(getApplicationContext(), R.string.error_went_wrong);
                    break;
                }
                Uri uri = Uri.parse(path);
                startCrop(uri);
                break;

            case R.id.btngalleryimage:
                KeyboardUtil.hide(EditActivity.this);
                openGallery();
                break;

            case R.id.btnimageeffects:
                KeyboardUtil.hide(EditActivity.this);
                EditActivity.navigationMenu.setVisibility(View.GONE);
                EditActivity.effectsLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btnimagetextureblends:
                KeyboardUtil.hide(EditActivity.this);
                EditActivity.navigationMenu.setVisibility(View.GONE);
                EditActivity.texturesLayout.setVisibility(View.VISIBLE);
                break;

            // Tapping the background closes the opacity panel, restores the main menu and
            // deselects every overlay.
            case R.id.relative_edit:
                KeyboardUtil.hide(EditActivity.this);
                EditActivity.opacityLayout.setVisibility(View.GONE);
                EditActivity.navigationMenu.setVisibility(View.VISIBLE);
                refreshOverlays();
                selectFrame(-1);
                break;

            case R.id.relative_stickerview:
                KeyboardUtil.hide(EditActivity.this);
                // Deselects only image stickers; text stickers and edit layers keep their state.
                deselectStickers();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full-screen flags are set before setContentView, together with the layout inflation on
        // the next line.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        // The activity, which implements ImageSaver.SaveListener, is passed to the saver that the
        // done button uses.
        this.imageSaver = new ImageSaver(this);

        this.galleryImage = (ImageView) findViewById(R.id.galleryimage);
        this.textureImage = (ImageView) findViewById(R.id.imagetexture);
        this.frameImage = (ImageView) findViewById(R.id.imageFrame);
        this.backTexturesButton = (ImageView) findViewById(R.id.btn_back_textures);
        this.backTexturesButton.setOnClickListener(this);
        this.backEffectsButton = (ImageView) findViewById(R.id.btn_back_effects);
        this.backEffectsButton.setOnClickListener(this);
        EditActivity.texturesLayout = (LinearLayout) findViewById(R.id.layout_textures);
        EditActivity.effectsLayout = (LinearLayout) findViewById(R.id.layout_effects);
        EditActivity.editLayout = (RelativeLayout) findViewById(R.id.relative_edit);
        this.editFrame = (FrameLayout) findViewById(R.id.relative_editFrame);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Only the width is used: it sets both sides of the editing frame below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dispWidth = displayMetrics.widthPixels;
        this.textureBlendsButton = (LinearLayout) findViewById(R.id.btnimagetextureblends);
        this.textureBlendsButton.setOnClickListener(this);
        this.imageEffectsButton = (LinearLayout) findViewById(R.id.btnimageeffects);
        this.galleryButton = (LinearLayout) findViewById(R.id.btngalleryimage);
        this.cropButton = (LinearLayout) findViewById(R.id.btncropimage);
        this.cropButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.imageEffectsButton.setOnClickListener(this);
        // square editing area as wide as the screen
        this.editFrame.getLayoutParams().height = dispWidth;
        // requestLayout applies the changed width and height, which were written straight into the
        // existing params.
        this.editFrame.getLayoutParams().width = dispWidth;
        this.editFrame.requestLayout();
        EditActivity.stickerContainer = (RelativeLayout) findViewById(R.id.relative_stickerview);
        this.framesList = (RecyclerView) findViewById(R.id.recyclerViewFrame);
        this.effectsList = (RecyclerView) findViewById(R.id.recyclerViewEffects);
        this.texturesList = (RecyclerView) findViewById(R.id.recyclerViewTextures);
        EditActivity.navigationMenu = (LinearLayout) findViewById(R.id.layout_navigation_menu);
        EditActivity.frameLayout = (LinearLayout) findViewById(R.id.layout_frame);
        EditActivity.opacityLayout = (LinearLayout) findViewById(R.id.layout_opacity_shape);
        this.frameNavButton = (LinearLayout) findViewById(R.id.btn_frameNAVMENU);
        this.stickerNavButton = (LinearLayout) findViewById(R.id.btn_stickerNAVMENU);
        this.textNavButton = (LinearLayout) findViewById(R.id.btn_textNAVMENU);
        this.backFrameButton = (ImageView) findViewById(R.id.btn_back_frame);
        EditActivity.opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_opacity_shape);
        this.frameNavButton.setOnClickListener(this);
        this.stickerNavButton.setOnClickListener(this);
        this.textNavButton.setOnClickListener(this);
        this.backFrameButton.setOnClickListener(this);
        EditActivity.navigationMenu.setOnClickListener(this);
        EditActivity.frameLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        // The three lists are filled before the adapters are built because each adapter keeps a
        // reference to its list, not a copy.
        this.frameShapes.add(R.drawable.noframes);
        this.frameShapes.add(R.drawable.customshape1);
        this.frameShapes.add(R.drawable.customshape2);
        this.frameShapes.add(R.drawable.customshape3);
        this.frameShapes.add(R.drawable.customshape4);
        this.frameShapes.add(R.drawable.customshape5);
        this.frameShapes.add(R.drawable.customshape6);
        this.frameShapes.add(R.drawable.customshape7);
        this.frameShapes.add(R.drawable.customshape8);
        this.frameShapes.add(R.drawable.customshape9);
        this.frameShapes.add(R.drawable.customshape10);
        // Texture position 0 reuses the no-frame drawable as its "none" entry.
        this.textureItems.add(R.drawable.noframes);
        this.textureItems.add(R.drawable.textures1);
        this.textureItems.add(R.drawable.textures2);
        this.textureItems.add(R.drawable.textures3);
        this.textureItems.add(R.drawable.textures4);
        this.textureItems.add(R.drawable.textures5);
        this.textureItems.add(R.drawable.textures6);
        this.textureItems.add(R.drawable.textures7);
        this.textureItems.add(R.drawable.textures8);
        this.textureItems.add(R.drawable.textures9);
        this.textureItems.add(R.drawable.textures10);
        // Seventeen entries: the original at index 0, then effects 1 to 16.
        this.effectItems.add(R.drawable.effectoriginal);
        this.effectItems.add(R.drawable.effect1);
        this.effectItems.add(R.drawable.effect2);
        this.effectItems.add(R.drawable.effect3);
        this.effectItems.add(R.drawable.effect4);
        this.effectItems.add(R.drawable.effect5);
        this.effectItems.add(R.drawable.effect6);
        this.effectItems.add(R.drawable.effect7);
        this.effectItems.add(R.drawable.effect8);
        this.effectItems.add(R.drawable.effect9);
        this.effectItems.add(R.drawable.effect10);
        this.effectItems.add(R.drawable.effect11);
        this.effectItems.add(R.drawable.effect12);
        this.effectItems.add(R.drawable.effect13);
        this.effectItems.add(R.drawable.effect14);
        this.effectItems.add(R.drawable.effect15);
        this.effectItems.add(R.drawable.effect16);
        doneImage = (ImageView) findViewById(R.id.doneimage);
        cancelImage = (ImageView) findViewById(R.id.cancelimage);


        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            Intent intent = getIntent();
            if (intent != null) {
                // The FINAL_URI extra is both stored and loaded; if it is absent, imageUri stays
                // null until a crop succeeds.
                this.imageUri = intent.getStringExtra("FINAL_URI");
                Glide.with(this).load(intent.getStringExtra("FINAL_URI")).into(galleryImage);
                // The lists were filled just above, so these size checks pass and all three
                // adapters are created.
                if (this.frameShapes.size() != 0) {
                    this.frameAdapter = new FrameAdapter(this);
                    this.framesList.setAdapter(this.frameAdapter);
                }
                if (this.textureItems.size() != 0) {
                    this.textureAdapter = new TextureAdapter(this);
                    this.texturesList.setAdapter(this.textureAdapter);
                }
                if (this.effectItems.size() != 0) {
                    this.effectAdapter = new EffectAdapter(this);
                    this.effectsList.setAdapter(this.effectAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each list gets its own horizontal manager, because a LayoutManager can be attached to
        // only one RecyclerView.
        LinearLayoutManager textureLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        this.texturesList.setLayoutManager(textureLayoutManager);
        this.framesList.setLayoutManager(frameLayoutManager);
        this.effectsList.setLayoutManager(effectLayoutManager);


        doneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and starts the save; the capture and the move to
                // FinalActivity happen in onSave.
                SplashActivity.disablefor1sec(doneImage);
                KeyboardUtil.hide(EditActivity.this);
                try {
                    imageSaver.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // StickerAssets.frames is static; frameShapes is cleared only when that shared list is
        // non-empty, and textureItems and effectItems are not cleared.
        if (StickerAssets.frames.size() != 0) {
            StickerAssets.frames.clear();
            this.frameShapes.clear();
        }
    }


    public final void openGallery() {
        try {
            // Opens the system picker for images; the choice comes back under request code 1.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            startActivityForResult(pickPhoto, 1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    public void selectFrame(final int position) {
    }

    /**
     * Opens CropImageActivity with guidelines on. The source URI and options travel inside a
     * nested bundle under the cropper's extra keys, and the result arrives under request code 203.
     */
    public void startCrop(Uri imageUri) {
        CropImageOptions cropOptions = new CropImageOptions();
        cropOptions.guidelines = CropImageView.Guidelines.ON;
        cropOptions.validate();
        cropOptions.validate();

        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    @Override
    public void onSelectionChanged(int size) {

    }

    /**
     * Adds an image sticker with RelativeLayout's default wrap_content params and no position
     * rules, so it starts at the container's top-left. Its id comes from imageStickerCounter, and
     * refreshOverlays then deselects everything. Exceptions are printed and swallowed.
     */
    public final void addImageSticker(Drawable drawable) {
        try {
            EditActivity.this.imageSticker = new ImageStickerView(EditActivity.this, drawable, EditActivity.opacitySeekBar, EditActivity.navigationMenu, EditActivity.opacityLayout, EditActivity.frameLayout);
            EditActivity.this.stickerContainer.addView(EditActivity.this.imageSticker);
            EditActivity.this.imageStickerAdded = true;
            EditActivity.this.imageSticker.setId(EditActivity.this.imageStickerCounter++);
            refreshOverlays();

            EditActivity.this.imageSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the text sticker's inline handler, without the one-second disable.
                    EditActivity.stickerTouched = false;
                    if (EditActivity.opacityLayout.getVisibility() == View.VISIBLE) {
                        EditActivity.opacityLayout.setVisibility(View.GONE);
                        EditActivity.navigationMenu.setVisibility(View.VISIBLE);
                    }

                    refreshOverlays();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the texture thumbnails from textureItems, using the shared gallery_frame_row
     * layout.
     */
    public class TextureAdapter extends RecyclerView.Adapter {
        public ArrayList<Integer> items;
        public Context context;

        public TextureAdapter(Context context) {
            this.context = context;
            items = EditActivity.this.textureItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.gallery_frame_row, viewGroup, false);
            return new TextureHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            TextureHolder textureHolder = (TextureHolder) viewHolder;
            int textureImage = items.get(i);
            Glide.with(context)
                    .load(textureImage)
                    .into(textureHolder.imageView);

            // Listener to take action on item click
            textureHolder.itemView.setOnClickListener(new TextureClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the thumbnail ImageView so binding does not search for it each time.
         */
        public class TextureHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public TextureHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    /**
     * Same pattern as TextureAdapter, over frameShapes, with a FrameClickListener for each row.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        public ArrayList<Integer> items;
        public Context context;

        public FrameAdapter(Context context) {
            this.context = context;
            items = EditActivity.this.frameShapes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.gallery_frame_row, viewGroup, false);
            return new FrameHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            FrameHolder frameHolder = (FrameHolder) viewHolder;
            int image = items.get(i);
            Glide.with(context)
                    .load(image)
                    .into(frameHolder.imageView);

            // Listener to take action on item click
            frameHolder.itemView.setOnClickListener(new FrameClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class FrameHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    /**
     * Same pattern as TextureAdapter, over the seventeen effectItems, with an EffectClickListener
     * for each row.
     */
    public class EffectAdapter extends RecyclerView.Adapter {
        public ArrayList<Integer> items;
        public Context context;

        public EffectAdapter(Context context) {
            this.context = context;
            items = EditActivity.this.effectItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.gallery_frame_row, viewGroup, false);
            return new EffectHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            EffectHolder effectHolder = (EffectHolder) viewHolder;
            int effectImage = items.get(i);
            Glide.with(context)
                    .load(effectImage)
                    .into(effectHolder.imageView);

            // Listener to take action on item click
            effectHolder.itemView.setOnClickListener(new EffectClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the same gallery_frame_imageview as the other two holders, since all three inflate
         * one layout.
         */
        public class EffectHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public EffectHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }
}
