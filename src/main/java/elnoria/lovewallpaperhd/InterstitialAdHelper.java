/*
 * Keeps one process-wide interstitial ad in a static field, so one screen can load it and another
 * can show it; each load replaces the previous ad.
 */
package elnoria.lovewallpaperhd;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {

    private static InterstitialAd interstitial;

    public static void loadInterstitial(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.interestial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public static boolean isInterstitialReady() {
        return interstitial != null && interstitial.isLoaded();
    }

    public static void showInterstitial() {
        if (interstitial != null) {
            interstitial.show();
            // Dropping the ad after showing it makes isInterstitialReady false until the next
            // loadInterstitial.
            interstitial = null;
        }
    }
}
