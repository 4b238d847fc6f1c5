package com.dorlera.Activities;

import android.view.View;

/**
 * Holds the double-tap guard that the screens call on their buttons.
 */
public class SplashActivity {

    /**
     * Disables the view at once and enables it again one second later, so a second tap in that
     * time does nothing.
     */
    public static void disablefor1sec(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }
}
