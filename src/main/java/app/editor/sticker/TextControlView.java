/*
 * An abstract StickerView for text layers. Its refresh() only clears the selection, which removes
 * the frame and leaves the opacity panel as it is.
 */
package app.editor.sticker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A text layer of the editor.
 */
public abstract class TextControlView extends StickerView {

    public TextControlView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout, LinearLayout navigationMenu, LinearLayout frameLayout) {
        super(context, opacitySeekBar, opacityLayout, navigationMenu, frameLayout);
    }

    /** Drops the selection. */
    public void refresh() {
        deselect();
    }
}
