// Stand-in for the StartApp ads SDK, which can't be had here: no ads are shown, calls are logged.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "stand-in: no ad shown");
    }
}
