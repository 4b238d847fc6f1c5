package app.core.listeners;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import app.core.utils.StickerAssets;

import com.dorlera.Activities.AddtextActivity;

/**
 * A pattern thumbnail: fills the preview's text with that pattern. Its index is sent by Done as
 * the pattern position (textFontIndex).
 */
public class PatternClickListener implements View.OnClickListener {
    public AddtextActivity activity;
    public int position;

    public PatternClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /** The pattern at this position of StickerAssets.patternList, repeated in both directions. */
    public static Shader createShader(Resources res, int position) {
        return new BitmapShader(BitmapFactory.decodeResource(res, StickerAssets.patternList.get(position).drawableId),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    @Override
    public void onClick(View view) {
        AddtextActivity.previewTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, AddtextActivity.previewTextView.getPaint());
        AddtextActivity.previewTextView.getPaint().setShader(createShader(activity.getResources(), position));
        AddtextActivity.previewTextView.invalidate();
        activity.patternApplied = true;
        activity.gradientApplied = false;
        activity.textFontIndex = position;
    }
}
