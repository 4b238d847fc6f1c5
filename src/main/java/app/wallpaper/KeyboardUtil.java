/*
 * Hides the soft keyboard by forwarding to HomeActivity.hideKeyboard.
 */
package app.wallpaper;

import android.app.Activity;

import com.dorlera.Activities.HomeActivity;

public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        HomeActivity.hideKeyboard(activity);
    }
}
