/*
 * Base view for movable stickers. On touch down, a sticker selects itself unless the opacity panel
 * is already open: it clears the selection of every DeselectableLayer sibling, shows the panel,
 * hides the navigation and frame menus, and takes over the panel's seek bar so it drives this
 * view's alpha. Moves beyond the touch slop drag the view by changing its translation. A tap while
 * the panel was already open is turned into performClick. While selected, the view draws a white
 * frame over its content.
 */
package app.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * What text and image stickers share: a touch selects the sticker (a frame is drawn round it),
 * deselects the other stickers beside it and opens the opacity panel in place of the menus; a drag
 * moves it; the panel's seek bar then sets its opacity. A tap while the panel is already open is
 * handed on as a click, whose listener closes the panel.
 */
public abstract class StickerView extends View implements DeselectableLayer {
    public SeekBar opacitySeekBar;
    public LinearLayout opacityLayout;
    public LinearLayout navigationMenu;
    public LinearLayout frameLayout;
    /**
     * A 3px white stroke for the selection frame, set up once in the constructor.
     */
    private final Paint framePaint = new Paint();
    /**
     * The distance in pixels a finger must move before the gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates of the down event and the translation at that moment. Deltas are
     * taken in raw coordinates, so moving the view during the drag does not change them.
     */
    private float downX, downY, startX, startY;
    /**
     * panelWasOpen is read at touch down, before select() opens the panel. dragged stays true for
     * the rest of the gesture once it is set.
     */
    private boolean dragged, panelWasOpen;

    public StickerView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout, LinearLayout navigationMenu, LinearLayout frameLayout) {
        super(context);
        this.opacitySeekBar = opacitySeekBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.frameLayout = frameLayout;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void deselect() {
        setSelected(false);
    }

    /** Selects this sticker alone and opens the opacity panel for it. */
    public void select() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // This loop also clears this view's own selection, since it is one of the parent's
            // children.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof DeselectableLayer) {
                    ((DeselectableLayer) parent.getChildAt(i)).deselect();
                }
            }
        }
        // Set after the loop, so the loop's deselect of this view does not undo it.
        setSelected(true);
        opacityLayout.setVisibility(VISIBLE);
        navigationMenu.setVisibility(GONE);
        frameLayout.setVisibility(GONE);
        // The old listener belongs to the previously selected sticker. Removing it first stops the
        // setProgress below from setting that sticker's alpha to this one's value.
        opacitySeekBar.setOnSeekBarChangeListener(null);
        // For example, alpha 0.5 with a maximum of 100 gives progress 50.
        opacitySeekBar.setProgress(Math.round(getAlpha() * opacitySeekBar.getMax()));
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 25 of a maximum of 100 sets alpha to 0.25.
                setAlpha(progress / (float) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragged = false;
                // When the panel is already open, a touch does not select this sticker. Its only
                // possible effect is the click on release.
                panelWasOpen = opacityLayout.getVisibility() == VISIBLE;
                if (!panelWasOpen) {
                    select();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // With a slop of 8, a move of (5, 6) is 7.8 away and not a drag, while (6, 6) is
                // 8.49 away and starts one. After that, every move follows the finger, even back
                // inside the slop.
                if (dragged || Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a tap that did not drag, and began with the panel open, becomes a click.
                if (!dragged && panelWasOpen) {
                    performClick();
                }
                return true;
            // Every event is consumed. Returning true on down is what keeps the later move and up
            // events coming to this view.
            default:
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // The 1.5px inset is half the stroke width, so the whole stroke lies inside the view.
            canvas.drawRect(1.5f, 1.5f, getWidth() - 1.5f, getHeight() - 1.5f, framePaint);
        }
    }
}
