package com.dorlera.Utilities;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.wallpaper.util.UserSession;

/**
 * The application object: gives the screens one shared instance for event tracking and logout.
 */
public class AppController extends Application {
    public static final String TAG = "AppController";
    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * No analytics service is linked to this build, so the event is written to the log only.
     */
    public void trackEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    /**
     * Removes everything the user session stored.
     */
    public void handleLogout(Context context) {
        context.getSharedPreferences(UserSession.PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
