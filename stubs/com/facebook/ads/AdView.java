// Stand-in for Facebook's Audience Network SDK, which can't be had here: an empty banner view that
// takes the banner's height and logs its load.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(Math.round(adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        Log.i("AdView", "stand-in: no Facebook ad loaded for " + placementId);
    }
}
