/*
 * Hides the soft keyboard by forwarding to HomeActivity.hideKeyboard.
 */
package app.editor;

import android.app.Activity;

import com.dorlera.Activities.HomeActivity;

public class KeyboardUtil {

    public static void hide(Activity activity) {
        HomeActivity.hideKeyboard(activity);
    }
}
