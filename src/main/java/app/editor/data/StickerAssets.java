package app.editor.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class StickerAssets {
    /** The composer's font list: the font index it sends reads this same array. */
    public static String[] fonts = app.core.utils.StickerAssets.styleNames;
    public static ArrayList<Integer> frames = new ArrayList<>();
    /** The last saved image, handed from the editor to FinalActivity. */
    public static Bitmap finalImage;

    /**
     * Draws the edit frame and, over it, the sticker layer at its place relative to the frame,
     * into one bitmap of the frame's size.
     */
    public static Bitmap capture(FrameLayout editFrame, RelativeLayout stickerContainer) {
        Bitmap bitmap = Bitmap.createBitmap(editFrame.getWidth(), editFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editFrame.draw(canvas);
        canvas.translate(stickerContainer.getLeft() - editFrame.getLeft(), stickerContainer.getTop() - editFrame.getTop());
        stickerContainer.draw(canvas);
        return bitmap;
    }
}
