/*
 * Runs as a test but serves as a launcher: it builds the chosen activity, lets the main looper and
 * background work run for about two seconds of real time, then draws the whole window into a
 * bitmap, saves it as PNG and walks the view tree for its texts. The screen size comes from the
 * qualifiers, 360 by 640 dp, and native graphics mode makes the drawing produce real pixels.
 */
package com.dorlera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlera.Activities.EditActivity;
import com.dorlera.Activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): opens HomeActivity as the launcher does, or with
 * -Dscreen=edit -Dimage=FILE the editor on that image, writes a picture of the screen to
 * target/&lt;screen&gt;.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartScreen {

    @Test
    public void start() throws Exception {
        boolean edit = "edit".equals(System.getProperty("screen"));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (edit) {
            // Without -Dimage this extra is null.
            intent.putExtra("FINAL_URI", System.getProperty("image"));
        }
        Activity activity = edit
                ? Robolectric.buildActivity(EditActivity.class, intent).setup().get()
                : Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Real sleeps, 200 × 10 ms, give threads off the main looper time to finish and post their
        // results before the picture is taken.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder does not exist.
        String file = "target/" + (edit ? "edit" : "home") + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " written to " + file + "; it shows:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with everything under it; the rest is visited
        // depth-first in child index order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
