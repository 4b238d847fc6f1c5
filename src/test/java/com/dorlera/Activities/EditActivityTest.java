/*
 * Drives EditActivity through Robolectric with a 200x100 blue PNG passed as FINAL_URI. It covers
 * the square editing frame, the frame, texture and effect panels, the gallery and crop round trips
 * through CropImageActivity, smiley and text stickers with selection, dragging and opacity, and
 * saving to FinalActivity. Images load asynchronously, so the loaded helper sleeps and idles the
 * main looper until an ImageView shows a new drawable. The editor keeps its panels and sticker
 * state in static fields, so setUp clears the sticker flags before building a fresh activity.
 */
package com.dorlera.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.editor.activity.EffectClickListener;
import app.editor.data.ApiConfig;
import app.editor.data.StickerAssets;
import app.editor.sticker.ImageStickerView;
import app.editor.sticker.TextStickerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make bitmap decoding, drawing and pixel reads real, and the size and pixel
 * assertions depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private File photo;
    private EditActivity activity;

    @Before
    public void setUp() throws Exception {
        // Static flags outlive a single test, so they are cleared before each new editor is built.
        EditActivity.textStickerAdded = false;
        EditActivity.imageStickerAdded = false;
        // At 200x100 the image is twice as wide as tall, which lets the tests tell the original
        // apart from a square crop.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo's file path goes in as FINAL_URI, and the editor loads it into galleryImage.
        activity = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("FINAL_URI", photo.getPath())).setup().get();
    }

    private static Drawable loaded(ImageView view, Drawable before) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round so
        // posted work lands. It stops once the view shows a drawable other than before, and the
        // assertion fails if none arrives.
        for (int i = 0; i < 500 && (view.getDrawable() == null || view.getDrawable() == before); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() != null && view.getDrawable() != before);
        return view.getDrawable();
    }

    private ShadowActivity.IntentForResult next(Class<?> screen, int requestCode) {
        // Takes the next Intent started for a result and checks both its target class and its
        // request code.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        return request;
    }

    private static ShadowActivity crop(Intent request) {
        // Running CropImageActivity on the request makes it crop and set its result, which the
        // tests then feed back to the editor.
        return shadowOf(Robolectric.buildActivity(CropImageActivity.class, request).setup().get());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, which is enough for the views' touch
        // handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view) {
        // A down and an up at the same point with no move count as a tap. Each tap toggles a
        // sticker's selection.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    private View row(ViewGroup list, int position) {
        // Idling lets the RecyclerView lay out, so a position maps to a child view.
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(position);
    }

    @Test
    public void opensTheImageInAScreenWideSquare() throws Exception {
        Drawable image = loaded(activity.galleryImage, null);
        // The loaded drawable keeps the 2:1 shape of the 200x100 source, so opening does not crop
        // it.
        assertEquals(2 * image.getIntrinsicHeight(), image.getIntrinsicWidth());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // editFrame is a square as wide as the screen.
        assertEquals(screenWidth, activity.editFrame.getWidth());
        assertEquals(screenWidth, activity.editFrame.getHeight());
        // Expected list sizes: 11 frames, 11 textures and 17 effects.
        assertEquals(11, activity.framesList.getAdapter().getItemCount());
        assertEquals(11, activity.texturesList.getAdapter().getItemCount());
        assertEquals(17, activity.effectsList.getAdapter().getItemCount());
    }

    @Test
    public void framePanelPutsAShapeOverTheImage() throws Exception {
        activity.frameNavButton.performClick();
        // Opening a panel hides the bottom navigation menu, and the panel's back button restores
        // it.
        assertEquals(View.GONE, EditActivity.navigationMenu.getVisibility());
        assertEquals(View.VISIBLE, EditActivity.frameLayout.getVisibility());
        row(activity.framesList, 3).performClick();
        Drawable frame = loaded(activity.frameImage, null);
        // Row 0 after row 3 must replace the frame drawable, so the helper waits for one other
        // than frame.
        row(activity.framesList, 0).performClick();
        loaded(activity.frameImage, frame);
        activity.backFrameButton.performClick();
        assertEquals(View.VISIBLE, EditActivity.navigationMenu.getVisibility());
        assertEquals(View.GONE, EditActivity.frameLayout.getVisibility());
    }

    @Test
    public void texturePanelPutsATextureOverTheImage() throws Exception {
        activity.textureBlendsButton.performClick();
        assertEquals(View.GONE, EditActivity.navigationMenu.getVisibility());
        assertEquals(View.VISIBLE, EditActivity.texturesLayout.getVisibility());
        row(activity.texturesList, 2).performClick();
        loaded(activity.textureImage, null);
        activity.backTexturesButton.performClick();
        assertEquals(View.VISIBLE, EditActivity.navigationMenu.getVisibility());
        assertEquals(View.GONE, EditActivity.texturesLayout.getVisibility());
    }

    @Test
    public void effectPanelFiltersTheImage() {
        activity.imageEffectsButton.performClick();
        assertEquals(View.GONE, EditActivity.navigationMenu.getVisibility());
        assertEquals(View.VISIBLE, EditActivity.effectsLayout.getVisibility());
        // Effect 5 sets a ColorMatrixColorFilter on the image, and effect 0 clears the filter to
        // null.
        row(activity.effectsList, 5).performClick();
        assertTrue(activity.galleryImage.getColorFilter() instanceof ColorMatrixColorFilter);
        row(activity.effectsList, 0).performClick();
        assertNull(activity.galleryImage.getColorFilter());
        activity.backEffectsButton.performClick();
        assertEquals(View.VISIBLE, EditActivity.navigationMenu.getVisibility());
        assertEquals(View.GONE, EditActivity.effectsLayout.getVisibility());
    }

    @Test
    public void effectsAreSixteenDifferentFilters() {
        Set<String> matrices = new HashSet<>();
        // Indices 0 to 16 give 17 matrices, all distinct. Index 0 equals the identity ColorMatrix,
        // leaving sixteen real filters.
        for (int i = 0; i <= 16; i++) {
            matrices.add(java.util.Arrays.toString(EffectClickListener.effectMatrix(i).getArray()));
        }
        assertEquals(17, matrices.size());
        assertEquals(java.util.Arrays.toString(new android.graphics.ColorMatrix().getArray()),
                java.util.Arrays.toString(EffectClickListener.effectMatrix(0).getArray()));
    }

    @Test
    public void galleryImageGoesThroughTheCropper() throws Exception {
        Drawable before = loaded(activity.galleryImage, null);
        // The gallery button starts ACTION_PICK with request code 1. Returning the photo Uri must
        // lead straight to a crop request whose bundle holds that Uri as the source.
        activity.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult request = next(CropImageActivity.class, 203);
        Bundle bundle = request.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        assertEquals(Uri.fromFile(photo), bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
        ShadowActivity cropper = crop(request.intent);
        // Feeding the cropper's own result back replaces the image with a square one.
        shadowOf(activity).receiveResult(request.intent, cropper.getResultCode(), cropper.getResultIntent());
        Drawable cropped = loaded(activity.galleryImage, before);
        assertEquals(cropped.getIntrinsicHeight(), cropped.getIntrinsicWidth());
    }

    @Test
    public void cropCutsASquareAndAnErrorKeepsTheImage() throws Exception {
        Drawable before = loaded(activity.galleryImage, null);
        // Writing to the first MediaStore image Uri throws. The test expects the first crop press
        // to start nothing and the second to start the cropper.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
            throw new SecurityException("no storage");
        });
        activity.cropButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.cropButton.performClick();
        ShadowActivity.IntentForResult request = next(CropImageActivity.class, 203);
        ShadowActivity cropper = crop(request.intent);
        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        // The crop result is a square whose side equals the height of the loaded image, its
        // shorter side.
        CropImage.ActivityResult result = cropper.getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        Bitmap square = BitmapFactory.decodeFile(result.getUri().getPath());
        int side = ((BitmapDrawable) before).getBitmap().getHeight();
        assertEquals(side, square.getWidth());
        assertEquals(side, square.getHeight());

        // Result code 204 with an error leaves galleryImage holding the same drawable object. A
        // later OK result still applies.
        shadowOf(activity).receiveResult(request.intent, 204, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(null, new Exception("no"))));
        assertSame(before, activity.galleryImage.getDrawable());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, cropper.getResultIntent());
        Drawable cropped = loaded(activity.galleryImage, before);
        assertEquals(cropped.getIntrinsicHeight(), cropped.getIntrinsicWidth());
    }

    @Test
    public void cropperReportsAnUnreadableSource() {
        // A missing file makes the cropper return 204 with an error and no Uri.
        activity.startCrop(Uri.fromFile(new File(photo.getParent(), "missing.png")));
        ShadowActivity cropper = crop(next(CropImageActivity.class, 203).intent);
        assertEquals(204, cropper.getResultCode());
        CropImage.ActivityResult result = cropper.getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        assertNull(result.getUri());
        assertNotNull(result.getError());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tappedSmileyBecomesAnImageSticker() {
        activity.stickerNavButton.performClick();
        ShadowActivity.IntentForResult request = next(SmileyActivity.class, 3);
        SmileyActivity smileys = Robolectric.buildActivity(SmileyActivity.class, request.intent).setup().get();
        // The content view's first child is SmileyActivity's ScrollView, and its first child is
        // the GridLayout holding the images.
        ViewGroup grid = (ViewGroup) ((ViewGroup) smileys.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < ApiConfig.smileys.length; i++) {
            assertTrue(((ViewGroup) grid.getChildAt(0)).getChildAt(i).getRight() <= grid.getWidth());
        }
        ((ViewGroup) grid.getChildAt(0)).getChildAt(2).performClick();
        Intent result = shadowOf(smileys).getResultIntent();
        assertEquals("1", result.getStringExtra("CATAGORY_NAME"));
        assertEquals(2, result.getIntExtra("SELECT_SMILEY_POSITION", -1));
        shadowOf(activity).receiveResult(request.intent, shadowOf(smileys).getResultCode(), result);
        ImageStickerView sticker = (ImageStickerView) EditActivity.stickerContainer.getChildAt(0);
        assertEquals(ContextCompat.getDrawable(activity, ApiConfig.smileys[2]).getIntrinsicWidth(), sticker.drawable.getIntrinsicWidth());
    }

    @Test
    public void touchedStickerIsSelectedDraggedAndFaded() {
        EditActivity.addTextSticker(activity, "Hi", Color.RED, 0, 0, false, 0, false);
        TextStickerView text = EditActivity.textSticker;
        activity.addImageSticker(ContextCompat.getDrawable(activity, ApiConfig.smileys[0]));
        ImageStickerView image = activity.imageSticker;
        shadowOf(getMainLooper()).idle();

        // A tap selects the sticker, shows the opacity panel and hides the navigation and frame
        // panels.
        tap(text);
        assertTrue(text.isSelected());
        assertEquals(View.VISIBLE, EditActivity.opacityLayout.getVisibility());
        assertEquals(View.GONE, EditActivity.navigationMenu.getVisibility());
        assertEquals(View.GONE, EditActivity.frameLayout.getVisibility());
        // Opacity progress 40 becomes alpha 0.4 on the selected sticker.
        EditActivity.opacitySeekBar.setProgress(40);
        assertEquals(0.4f, text.getAlpha(), 0.001f);
        // Dragging from (5,5) to (55,35) moves the sticker by (50,30) and keeps it selected.
        touch(text, MotionEvent.ACTION_DOWN, 5, 5);
        touch(text, MotionEvent.ACTION_MOVE, 55, 35);
        touch(text, MotionEvent.ACTION_UP, 55, 35);
        assertEquals(50f, text.getTranslationX(), 0.001f);
        assertEquals(30f, text.getTranslationY(), 0.001f);
        assertEquals(View.VISIBLE, EditActivity.opacityLayout.getVisibility());

        // A second tap deselects the sticker and brings back the navigation menu.
        tap(text);
        assertEquals(View.GONE, EditActivity.opacityLayout.getVisibility());
        assertEquals(View.VISIBLE, EditActivity.navigationMenu.getVisibility());
        assertFalse(text.isSelected());

        tap(image);
        assertTrue(image.isSelected());
        EditActivity.opacitySeekBar.setProgress(70);
        assertEquals(0.7f, image.getAlpha(), 0.001f);
        // Changing opacity for the image leaves the text at 0.4, so the seek bar acts only on the
        // current selection.
        assertEquals(0.4f, text.getAlpha(), 0.001f);
        // Clicking the edit layout's background deselects every sticker and closes the opacity
        // panel.
        EditActivity.editLayout.performClick();
        assertEquals(View.GONE, EditActivity.opacityLayout.getVisibility());
        assertEquals(View.VISIBLE, EditActivity.navigationMenu.getVisibility());
        assertFalse(image.isSelected() || text.isSelected());
    }

    @Test
    public void doneSavesTheFrameWithItsStickers() throws Exception {
        loaded(activity.galleryImage, null);
        activity.addImageSticker(ContextCompat.getDrawable(activity, ApiConfig.smileys[0]));
        shadowOf(getMainLooper()).idle();
        // Done renders editFrame with its stickers into StickerAssets.finalImage, starts
        // FinalActivity and finishes.
        activity.doneImage.performClick();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), intent.getComponent().getClassName());
        Bitmap saved = StickerAssets.finalImage;
        assertEquals(activity.editFrame.getWidth(), saved.getWidth());
        assertEquals(activity.editFrame.getHeight(), saved.getHeight());
        Bitmap smiley = ((BitmapDrawable) activity.imageSticker.drawable).getBitmap();
        // The saved pixel at half the sticker's width on both axes must equal the smiley bitmap's
        // centre pixel, which shows the sticker was drawn into the saved image.
        int half = activity.imageSticker.getWidth() / 2;
        assertEquals(smiley.getPixel(smiley.getWidth() / 2, smiley.getHeight() / 2), saved.getPixel(half, half));

        FinalActivity finalActivity = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
        // FinalActivity shows that same bitmap object, and the query expects exactly one image in
        // MediaStore.
        assertSame(saved, ((BitmapDrawable) finalActivity.finalImage.getDrawable()).getBitmap());
        assertEquals(1, finalActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void cancelLeavesTheEditor() {
        // Cancel finishes the editor.
        activity.cancelImage.performClick();
        assertTrue(activity.isFinishing());
    }
}
