// Stand-in for Facebook Login, a sign-in service that is not rebuilt here: log-out is logged.
package com.facebook.login;

import android.util.Log;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        Log.i("LoginManager", "stand-in: Facebook log-out");
    }
}
