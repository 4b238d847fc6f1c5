// Stand-in for the StartApp ads SDK, which can't be had here: no ads are shown, calls are logged.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i("StartAppSDK", "stand-in: init " + appId + ", return ads " + returnAdsEnabled);
    }
}
