/*
 * Supplies the composer's colour values: one shared list of eighteen solid colours and fourteen
 * gradient getters, one per gradient. The hex literals are Android ARGB ints with 0xFF in the top
 * byte, so every colour is fully opaque.
 */
package app.core.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The text composer's palettes: the solid colours of the colour strip and the gradients of the
 * multi-colour palette, each gradient's colours in the order its name gives.
 */
public class NetworkUtils {
    private static final ArrayList<Integer> COLORS = new ArrayList<>(Arrays.asList(
            Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            Color.BLUE, 0xFF03A9F4, Color.CYAN, 0xFF009688, Color.GREEN, 0xFF8BC34A, Color.YELLOW,
            0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548));

    /**
     * Returns the same list object on every call, so a caller that edits it changes the palette
     * for every later caller.
     */
    public static ArrayList<Integer> getColorList() {
        return COLORS;
    }

    /**
     * Each gradient getter builds a new array on every call, so a caller may change its copy
     * without affecting others. The rainbow has seven stops and every other gradient has two.
     */
    public static int[] getRainbowGradient() {
        return new int[]{Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF4B0082, 0xFF8F00FF};
    }

    public static int[] getYellowOrangeGradient() {
        return new int[]{Color.YELLOW, 0xFFFF9800};
    }

    public static int[] getRedBlueGradient() {
        return new int[]{Color.RED, Color.BLUE};
    }

    public static int[] getOrangePinkGradient() {
        return new int[]{0xFFFF9800, 0xFFE91E63};
    }

    public static int[] getTealGreyGradient() {
        return new int[]{0xFF009688, 0xFF9E9E9E};
    }

    public static int[] getCyanBlueGradient() {
        return new int[]{Color.CYAN, Color.BLUE};
    }

    public static int[] getYellowGreenGradient() {
        return new int[]{Color.YELLOW, Color.GREEN};
    }

    public static int[] getLightBlueGreenGradient() {
        return new int[]{0xFF03A9F4, 0xFF4CAF50};
    }

    public static int[] getDeepOrangeBlueGreyGradient() {
        return new int[]{0xFFFF5722, 0xFF607D8B};
    }

    public static int[] getDeepOrangePurpleGradient() {
        return new int[]{0xFFFF5722, 0xFF9C27B0};
    }

    public static int[] getTealPinkGradient() {
        return new int[]{0xFF009688, 0xFFE91E63};
    }

    public static int[] getPurpleOrangeGradient() {
        return new int[]{0xFF9C27B0, 0xFFFF9800};
    }

    public static int[] getTealLightBlueGradient() {
        return new int[]{0xFF009688, 0xFF03A9F4};
    }

    public static int[] getCyanLightGreenGradient() {
        return new int[]{Color.CYAN, 0xFF8BC34A};
    }
}
