// Stand-in for AppLovin's interstitial (ad service, not rebuilt): show logs it and empties the preloaded ad.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static boolean isAdReadyToDisplay(Context context) {
        return AppLovinSdk.interstitialReady;
    }

    public static void show(Context context) {
        Log.i("Ads", "AppLovin interstitial shown");
        AppLovinSdk.interstitialReady = false;
    }
}
