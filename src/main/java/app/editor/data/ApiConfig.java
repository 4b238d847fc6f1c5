package app.editor.data;

import com.dorlera.lives.R;

public class ApiConfig {
    /** The smiley stickers; SmileyActivity returns a position in this array. */
    public static int[] smileys = {R.drawable.smiley1, R.drawable.smiley2, R.drawable.smiley3,
            R.drawable.smiley4, R.drawable.smiley5, R.drawable.smiley6};
}
