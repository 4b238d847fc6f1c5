/*
 * Holds one pattern's drawable resource id, which is decoded when the pattern is applied.
 */
package app.core.models;

public class PatternItem {
    public int drawableId;

    public PatternItem(int drawableId) {
        this.drawableId = drawableId;
    }
}
