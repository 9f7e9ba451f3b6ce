// Stand-in for the AppLovin SDK (ad service, not rebuilt): initialising it preloads one interstitial.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static boolean interstitialReady;

    public static void initializeSdk(Context context) {
        interstitialReady = true;
    }
}
