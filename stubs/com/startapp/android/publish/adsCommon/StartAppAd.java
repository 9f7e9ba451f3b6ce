// Stand-in for StartApp's full-screen ad (ad service, not rebuilt): no network, a load makes it
// ready, show logs it and empties it. The constructor leaves the context alone, as the main
// activity builds one before it is attached.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /**
     * Empty here; StartApp's call turns off its splash ad.
     */
    public static void disableSplash() {
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        Log.i("Ads", "StartApp ad shown");
        ready = false;
        return true;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
