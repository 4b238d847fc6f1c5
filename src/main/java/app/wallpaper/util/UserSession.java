package app.wallpaper.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in SharedPreferences. The getters are static and read the preferences
 * of the last UserSession made, so a screen makes one before it reads them.
 */
public class UserSession {
    public static final String PREF_NAME = "UserSession";
    public static Activity currentActivity;
    private static SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSession() {
        return preferences.getBoolean("loggedIn", false);
    }

    public static String getUserId() {
        return preferences.getString("userId", "0");
    }

    public static String getName() {
        return preferences.getString("name", "");
    }

    public static String getEmail() {
        return preferences.getString("email", "");
    }

    /** Never null: a missing picture (or one set to null, which removes it) reads as "". */
    public static String getImage() {
        return preferences.getString("image", "");
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean("loggedIn", loggedIn).apply();
    }

    public void setUserId(String userId) {
        preferences.edit().putString("userId", userId).apply();
    }

    public void setName(String name) {
        preferences.edit().putString("name", name).apply();
    }

    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    public void setAccountType(String accountType) {
        preferences.edit().putString("accountType", accountType).apply();
    }

    public void setImage(String image) {
        preferences.edit().putString("image", image).apply();
    }
}
