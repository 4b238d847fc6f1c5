/*
 * Draws one Drawable stretched over the whole view, with StickerView's selection frame painted on
 * top.
 */
package app.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * An image sticker: the drawable at its own size unless its layout gives it another.
 */
public class ImageStickerView extends StickerView {
    public Drawable drawable;

    public ImageStickerView(Context context, Drawable drawable, SeekBar opacitySeekBar, LinearLayout navigationMenu, LinearLayout opacityLayout, LinearLayout frameLayout) {
        // This constructor takes the menu before the opacity panel, while StickerView takes the
        // panel first. The call reorders the arguments to match.
        super(context, opacitySeekBar, opacityLayout, navigationMenu, frameLayout);
        this.drawable = drawable;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the intrinsic size unless the parent's spec is exact, or is an upper
        // limit smaller than that size.
        setMeasuredDimension(resolveSize(drawable.getIntrinsicWidth(), widthMeasureSpec),
                resolveSize(drawable.getIntrinsicHeight(), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bounds are set on every draw so the drawable follows the current size. super.onDraw
        // runs last so the frame lies over the image.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        super.onDraw(canvas);
    }
}
