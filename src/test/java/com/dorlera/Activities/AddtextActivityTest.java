/*
 * Drives AddtextActivity through Robolectric. It checks the opening state taken from the launch
 * Intent, the template list, the new-text dialog, the font, colour, gradient and pattern strips,
 * and that Done hands a text sticker to EditActivity. The activity keeps the preview, the template
 * list and the current text in static fields, so setUp resets currentText and the QuotesDatabase
 * singleton before each test to stop state carrying over. Two further tests call QuotesDatabase
 * and StickerAssets.decodeSampledBitmap directly.
 */
package com.dorlera.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.database.QuotesDatabase;
import app.core.utils.NetworkUtils;
import app.core.utils.StickerAssets;
import app.editor.sticker.TextStickerView;

import com.dorlera.lives.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddtextActivityTest {
    /**
     * Gradient button ids in index order: the i-th entry must set gradientIndex to i. Reordering
     * this array or the buttons breaks eachGradientButtonSendsItsOwnIndex.
     */
    private static final int[] GRADIENT_BUTTONS = {R.id.btn_rainbowcolorADDTEXT, R.id.btn_yelloworangecolorADDTEXT,
            R.id.btn_redbluecolorADDTEXT, R.id.btn_orangepinkcolorADDTEXT, R.id.btn_tealgreycolorADDTEXT,
            R.id.btn_cyanbluecolorADDTEXT, R.id.btn_yellowgreencolorADDTEXT, R.id.btn_ltbluegreencolorADDTEXT,
            R.id.btn_dporangebluegreycolorADDTEXT, R.id.btn_dporangepurplecolorADDTEXT, R.id.btn_tealpinkcolorADDTEXT,
            R.id.btn_purpleorangecolorADDTEXT, R.id.btn_teallightbluecolorADDTEXT, R.id.btn_cyanlightgreencolorADDTEXT};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing the static singleton makes each test build a fresh QuotesDatabase instead of
        // reusing one left by an earlier test.
        QuotesDatabase.instance = null;
        // A known starting text. Tests that open without a texttosend extra expect "hello" to
        // survive a rejected dialog and an empty setPreviewText call.
        AddtextActivity.currentText = "hello";
    }

    private static AddtextActivity open(Intent intent) {
        // setup() runs the lifecycle through resume and makes the activity visible, so clicks,
        // menus and adapters behave as they do on screen.
        return Robolectric.buildActivity(AddtextActivity.class, intent).setup().get();
    }

    private static ViewGroup strip(HorizontalScrollView scrollView) {
        // Each picker scroll view holds a single container whose children are the choices. Child i
        // is the i-th font, colour or pattern.
        return (ViewGroup) scrollView.getChildAt(0);
    }

    private static AlertDialog dialog() {
        // ShadowDialog returns the most recently shown dialog, so after the dialog is rebuilt this
        // gives the new one rather than the one that was clicked.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithPreviewTemplatesAndPickers() {
        // The texttosend extra seeds both the preview and the static currentText.
        AddtextActivity activity = open(new Intent().putExtra("id", 1).putExtra("texttosend", "edit me"));
        assertEquals("edit me", AddtextActivity.previewTextView.getText().toString());
        assertEquals("edit me", AddtextActivity.currentText);
        assertEquals(View.VISIBLE, AddtextActivity.previewTextView.getVisibility());
        assertEquals(View.GONE, AddtextActivity.messagesRecyclerView.getVisibility());
        // One template row for each entry of QuotesDatabase.TEMPLATE_QUOTES, but the list starts
        // hidden behind the preview.
        assertEquals(QuotesDatabase.TEMPLATE_QUOTES.length, AddtextActivity.messagesRecyclerView.getAdapter().getItemCount());
        ViewGroup fonts = strip(activity.styleScrollView);
        assertEquals(StickerAssets.styleNames.length, fonts.getChildCount());
        assertEquals("Text", ((TextView) fonts.getChildAt(0)).getText().toString());
        assertNotNull(((TextView) fonts.getChildAt(2)).getTypeface());
        // Colour swatch i is tinted with colour i of NetworkUtils.getColorList() through a
        // MULTIPLY filter. Index 3 is checked as a sample.
        assertEquals(NetworkUtils.getColorList().size(), strip(activity.colorScrollView).getChildCount());
        assertEquals(new PorterDuffColorFilter(NetworkUtils.getColorList().get(3), PorterDuff.Mode.MULTIPLY),
                ((ImageView) strip(activity.colorScrollView).getChildAt(3)).getColorFilter());
        // The test expects 52 pattern thumbnails in the strip.
        assertEquals(52, strip(activity.patternScrollView).getChildCount());
        assertEquals("ADD TEXT", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.colorPlatteLayout.getVisibility());
        assertEquals(View.GONE, activity.styleScrollView.getVisibility());
        // Clicks each ImageButton child of the toolbar; at least one of them finishes the
        // activity, as the assertion below checks.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void templateTapBecomesTheText() {
        AddtextActivity activity = open(new Intent());
        activity.textTemplatesButton.performClick();
        assertEquals(View.VISIBLE, AddtextActivity.messagesRecyclerView.getVisibility());
        assertEquals(View.GONE, AddtextActivity.previewTextView.getVisibility());
        // Idling the main looper lets the RecyclerView lay out, so its rows exist as children
        // before one is clicked.
        shadowOf(getMainLooper()).idle();
        // Tapping row 1 copies TEMPLATE_QUOTES[1] into the preview and currentText, then swaps the
        // list back for the preview.
        AddtextActivity.messagesRecyclerView.getChildAt(1).performClick();
        assertEquals(QuotesDatabase.TEMPLATE_QUOTES[1], AddtextActivity.previewTextView.getText().toString());
        assertEquals(QuotesDatabase.TEMPLATE_QUOTES[1], AddtextActivity.currentText);
        assertEquals(View.VISIBLE, AddtextActivity.previewTextView.getVisibility());
        assertEquals(View.GONE, AddtextActivity.messagesRecyclerView.getVisibility());
    }

    @Test
    public void newTextDialogRequiresText() {
        AddtextActivity activity = open(new Intent());
        activity.addNewTextButton.performClick();
        AlertDialog first = dialog();
        assertTrue(first.isShowing());
        EditText field = first.findViewById(R.id.edt_addtext);
        // Pressing OK with an empty field sets the "* Text Required" error. A new dialog is left
        // showing instead of the first, and currentText keeps "hello".
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("* Text Required", field.getError().toString());
        assertTrue(dialog() != first && dialog().isShowing());
        assertEquals("hello", AddtextActivity.currentText);

        // Cancel closes the dialog without touching the preview text.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("hello", AddtextActivity.previewTextView.getText().toString());

        // Second round: with text entered, OK copies it to the preview and currentText and closes
        // the dialog.
        activity.addNewTextButton.performClick();
        ((EditText) dialog().findViewById(R.id.edt_addtext)).setText("Happy day");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Happy day", AddtextActivity.previewTextView.getText().toString());
        assertEquals("Happy day", AddtextActivity.currentText);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void fontStripTogglesAndSetsFont() {
        AddtextActivity activity = open(new Intent());
        // Opening the colour palette first shows that the style button hides it, so the two panels
        // never show together.
        activity.setColorButton.performClick();
        activity.setStyleButton.performClick();
        assertEquals(View.VISIBLE, activity.styleScrollView.getVisibility());
        assertEquals(View.GONE, activity.colorPlatteLayout.getVisibility());
        // Font 2 sets textStyleIndex to 2 and gives the preview the typeface of its thumbnail.
        // Font 0's typeface differs, which proves the typeface actually changed.
        strip(activity.styleScrollView).getChildAt(2).performClick();
        assertEquals(2, activity.textStyleIndex);
        assertEquals(((TextView) strip(activity.styleScrollView).getChildAt(2)).getTypeface(), AddtextActivity.previewTextView.getTypeface());
        assertNotEquals(((TextView) strip(activity.styleScrollView).getChildAt(0)).getTypeface(), AddtextActivity.previewTextView.getTypeface());
        activity.setStyleButton.performClick();
        assertEquals(View.GONE, activity.styleScrollView.getVisibility());
    }

    @Test
    public void solidColourClearsGradientAndPattern() {
        AddtextActivity activity = open(new Intent());
        activity.setColorButton.performClick();
        assertEquals(View.VISIBLE, activity.colorPlatteLayout.getVisibility());
        // A gradient is applied first so that the solid colour below has a shader to clear.
        activity.multiColorSelectButton.performClick();
        activity.rainbowColorButton.performClick();
        assertTrue(AddtextActivity.previewTextView.getPaint().getShader() instanceof LinearGradient);
        activity.backMultiColorPlatterButton.performClick();
        // Solid colour 3 drops the shader, sets both the text colour and textColor to colour 3,
        // and clears gradientApplied and patternApplied.
        strip(activity.colorScrollView).getChildAt(3).performClick();
        assertNull(AddtextActivity.previewTextView.getPaint().getShader());
        assertEquals((int) NetworkUtils.getColorList().get(3), AddtextActivity.previewTextView.getCurrentTextColor());
        assertEquals((int) NetworkUtils.getColorList().get(3), activity.textColor);
        assertFalse(activity.gradientApplied || activity.patternApplied);
        activity.setColorButton.performClick();
        assertEquals(View.GONE, activity.colorPlatteLayout.getVisibility());
    }

    @Test
    public void eachGradientButtonSendsItsOwnIndex() {
        AddtextActivity activity = open(new Intent());
        // While the colour palette is closed, the multi-colour button leaves the gradient panel
        // hidden. Once the palette is open, the button replaces it with the gradient panel.
        activity.multiColorSelectButton.performClick();
        assertEquals(View.GONE, activity.multiColorPlatteLayout.getVisibility());
        activity.setColorButton.performClick();
        activity.multiColorSelectButton.performClick();
        assertEquals(View.VISIBLE, activity.multiColorPlatteLayout.getVisibility());
        assertEquals(View.GONE, activity.colorPlatteLayout.getVisibility());
        Shader previous = null;
        // Each button must install a new LinearGradient object, not the previous one, set
        // gradientIndex to its position and mark gradientApplied.
        for (int i = 0; i < GRADIENT_BUTTONS.length; i++) {
            activity.findViewById(GRADIENT_BUTTONS[i]).performClick();
            Shader shader = AddtextActivity.previewTextView.getPaint().getShader();
            assertTrue(shader instanceof LinearGradient && shader != previous);
            assertEquals(i, activity.gradientIndex);
            assertTrue(activity.gradientApplied);
            previous = shader;
        }
        // Back returns from the gradient panel to the solid palette.
        activity.backMultiColorPlatterButton.performClick();
        assertEquals(View.GONE, activity.multiColorPlatteLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.colorPlatteLayout.getVisibility());
    }

    @Test
    public void gradientRules() {
        AddtextActivity activity = open(new Intent());
        // With gradientApplied false, applyGradient leaves the preview without a shader.
        activity.applyGradient(3);
        assertNull(AddtextActivity.previewTextView.getPaint().getShader());
        activity.gradientApplied = true;
        activity.applyGradient(3);
        Shader shader = AddtextActivity.previewTextView.getPaint().getShader();
        // Index 14 is one past the last of the 14 gradient buttons (indices 0 to 13). The test
        // expects the shader set by index 3 to stay as the same object.
        activity.applyGradient(14);
        assertSame(shader, AddtextActivity.previewTextView.getPaint().getShader());
        // An empty string is ignored, so the preview keeps "hello".
        activity.setPreviewText("");
        assertEquals("hello", AddtextActivity.previewTextView.getText().toString());
    }

    @Test
    public void patternFillsTheText() {
        AddtextActivity activity = open(new Intent());
        activity.setPatternButton.performClick();
        assertEquals(View.VISIBLE, activity.patternScrollView.getVisibility());
        // The gradient flag is set first to show that choosing a pattern clears it.
        activity.gradientApplied = true;
        // Pattern 7 fills the text through a BitmapShader, sets patternApplied, clears
        // gradientApplied and stores 7 in textFontIndex.
        strip(activity.patternScrollView).getChildAt(7).performClick();
        assertTrue(AddtextActivity.previewTextView.getPaint().getShader() instanceof BitmapShader);
        assertTrue(activity.patternApplied);
        assertFalse(activity.gradientApplied);
        assertEquals(7, activity.textFontIndex);
        activity.setPatternButton.performClick();
        assertEquals(View.GONE, activity.patternScrollView.getVisibility());
    }

    /**
     * Native graphics make drawing real, so the rendered sticker's pixels can be counted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneAddsTheStickerToTheEditor() {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, new Intent()).setup().get();
        // The editor's text button starts AddtextActivity for a result with request code 2.
        // Opening the activity with that Intent gives the same round trip the editor uses.
        editor.textNavButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        AddtextActivity activity = open(request.intent);
        // Font 1 and pattern 4 are chosen so the sticker must carry both a typeface and a
        // BitmapShader.
        strip(activity.styleScrollView).getChildAt(1).performClick();
        strip(activity.patternScrollView).getChildAt(4).performClick();
        AddtextActivity.currentText = "Sticker";
        // Done finishes the activity. The sticker shows up in EditActivity.stickerContainer once
        // the main looper has run.
        shadowOf(activity).clickMenuItem(R.id.addtext_done);
        assertTrue(activity.isFinishing());

        shadowOf(getMainLooper()).idle();
        RelativeLayout container = EditActivity.stickerContainer;
        // The newest sticker is the last child of the container.
        TextStickerView sticker = (TextStickerView) container.getChildAt(container.getChildCount() - 1);
        assertEquals("Sticker", sticker.text);
        assertTrue(sticker.textPaint.getShader() instanceof BitmapShader);
        assertNotNull(sticker.textPaint.getTypeface());
        // The sticker's centre must match the container's centre, with both computed by integer
        // halving.
        assertEquals(container.getWidth() / 2, (sticker.getLeft() + sticker.getRight()) / 2);
        assertEquals(container.getHeight() / 2, (sticker.getTop() + sticker.getBottom()) / 2);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        int visible = 0;
        // Counts pixels with any alpha. More than 500 shows the pattern-filled text was actually
        // drawn, not just an empty view of the right size.
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                visible += Color.alpha(drawn.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        assertTrue(visible > 500);
    }

    @Test
    public void quotesDatabaseIsFilledOnceAndReadFromItsThirdColumn() {
        QuotesDatabase database = new QuotesDatabase(context);
        // Opening a writable database creates and fills the table. A second instance then reads
        // it, and a row count equal to TEMPLATE_QUOTES.length shows no row was added twice.
        database.openHelper.getWritableDatabase().close();
        Cursor cursor = new QuotesDatabase(context).openHelper.getReadableDatabase().rawQuery("SELECT * FROM tblLoveQuotes", null);
        assertEquals(QuotesDatabase.TEMPLATE_QUOTES.length, cursor.getCount());
        cursor.moveToLast();
        // Column index 2 of the last row holds the last template quote.
        assertEquals(QuotesDatabase.TEMPLATE_QUOTES[QuotesDatabase.TEMPLATE_QUOTES.length - 1], cursor.getString(2));
        cursor.close();
    }

    @Test
    public void decodeSampledBitmapKeepsAtLeastTheRequestedSize() {
        // Per the assertions, sampling shrinks the width by powers of two without dropping below
        // the request. 96x96 keeps full width, 40x40 gives half and 20x24 gives a quarter.
        Bitmap full = StickerAssets.decodeSampledBitmap(context.getResources(), R.drawable.smiley1, 96, 96);
        Bitmap half = StickerAssets.decodeSampledBitmap(context.getResources(), R.drawable.smiley1, 40, 40);
        Bitmap quarter = StickerAssets.decodeSampledBitmap(context.getResources(), R.drawable.smiley1, 20, 24);
        assertEquals(full.getWidth() / 2, half.getWidth());
        assertEquals(full.getWidth() / 4, quarter.getWidth());
    }
}
