package app.editor.activity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import com.dorlera.Activities.EditActivity;

/**
 * An effect thumbnail: position 0 brings back the original look, 1 to 16 each put a different
 * colour filter on the edited image.
 */
public class EffectClickListener implements View.OnClickListener {
    public EditActivity.EffectAdapter adapter;
    public int position;

    public EffectClickListener(EditActivity.EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** The colour matrix of effect 1 to 16; any other position gives the identity. */
    public static ColorMatrix effectMatrix(int position) {
        ColorMatrix matrix = new ColorMatrix();
        switch (position) {
            case 1: matrix.setSaturation(0f); break;                        // grey
            case 2: matrix.setSaturation(0f);                               // sepia
                matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0})); break;
            case 3: matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break; // negative
            case 4: matrix.setSaturation(2f); break;                        // vivid
            case 5: matrix.setSaturation(0.4f); break;                      // faded
            case 6: matrix.setScale(1.3f, 1.3f, 1.3f, 1f); break;           // bright
            case 7: matrix.setScale(0.6f, 0.6f, 0.6f, 1f); break;           // dark
            case 8: matrix.set(new float[]{1.6f, 0, 0, 0, -77, 0, 1.6f, 0, 0, -77, 0, 0, 1.6f, 0, -77, 0, 0, 0, 1, 0}); break; // contrast
            case 9: matrix.setScale(1.4f, 0.8f, 0.8f, 1f); break;           // red
            case 10: matrix.setScale(0.8f, 1.4f, 0.8f, 1f); break;          // green
            case 11: matrix.setScale(0.8f, 0.8f, 1.4f, 1f); break;          // blue
            case 12: matrix.setScale(1.2f, 1.05f, 0.8f, 1f); break;         // warm
            case 13: matrix.setScale(0.8f, 1.05f, 1.2f, 1f); break;         // cool
            case 14: matrix.set(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}); break; // red and blue swapped
            case 15: matrix.set(new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}); break; // channels turned
            case 16: matrix.setRotate(0, 90f); break;                       // red turned towards green
            default:
        }
        return matrix;
    }

    @Override
    public void onClick(View view) {
        EditActivity editActivity = (EditActivity) adapter.context;
        if (position == 0) {
            editActivity.galleryImage.clearColorFilter();
        } else {
            editActivity.galleryImage.setColorFilter(new ColorMatrixColorFilter(effectMatrix(position)));
        }
    }
}
