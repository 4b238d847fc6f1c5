package app.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.core.listeners.PatternClickListener;

import com.dorlera.Activities.AddtextActivity;

/**
 * A text sticker drawn with the look chosen in the text composer: colour, font, and a pattern or
 * gradient fill, centred and fitted to the sticker's size.
 */
public class TextStickerView extends TextControlView {
    public String text = "";
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout, LinearLayout navigationMenu, LinearLayout frameLayout) {
        super(context, opacitySeekBar, opacityLayout, navigationMenu, frameLayout);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void settext(String text) {
        this.text = text;
        invalidate();
    }

    /** 0 means no colour was chosen in the composer: the text then stays its preview's opaque black. */
    public void settextcolor(int color) {
        textPaint.setColor(color == 0 ? Color.BLACK : color);
        invalidate();
    }

    public void settypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** The composer's pattern at this position of its pattern list, when enabled. */
    public void setPattern(int position, boolean enabled) {
        if (enabled) {
            textPaint.setShader(PatternClickListener.createShader(getResources(), position));
            invalidate();
        }
    }

    /** The composer's gradient of this index (0 to 13), drawn as the composer's preview draws it, when enabled. */
    public void setShader(int position, boolean enabled) {
        if (enabled) {
            textPaint.setShader(AddtextActivity.gradientShader(position));
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = getHeight() / 2f;
        textPaint.setTextSize(size);
        float width = textPaint.measureText(text);
        if (width > getWidth() * 0.9f) {
            textPaint.setTextSize(size * getWidth() * 0.9f / width);
        }
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        super.onDraw(canvas);
    }
}
