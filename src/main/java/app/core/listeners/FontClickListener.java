/*
 * On each tap, loads the font file named by StickerAssets.styleNames[position] from assets/style/
 * into the composer's preview and stores position on the activity.
 */
package app.core.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.core.utils.StickerAssets;

import com.dorlera.Activities.AddtextActivity;

/**
 * A font sample: sets the preview's typeface and the font index that Done sends.
 */
public class FontClickListener implements View.OnClickListener {
    public AddtextActivity activity;
    public int position;

    public FontClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A new Typeface is read from assets on every tap. position must index styleNames, which
        // gives 0 to 2 with its three names.
        AddtextActivity.previewTextView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "style/" + StickerAssets.styleNames[position]));
        activity.textStyleIndex = position;
    }
}
