/*
 * Shows the wallpaper grid and may show one interstitial each time the screen is created. If the
 * launch screen just showed a StartApp ad, no ad is shown. Otherwise the show_interstitial flag
 * flips on each creation, alternating between two fallback chains. startAppAdShown is cleared at
 * the end in every case. Tapping a cell opens the image viewer for that position.
 */
package elnoria.lovewallpaperhd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import elnoria.lovewallpaperhd.adapter.WallpaperGridAdapter;

public class MixedjuiceWallpapersWallpaper extends AppCompatActivity {
    private Toolbar toolbar;
    private AdView bannerAd;
    private StartAppAd startAppAd;
    private SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mehndidesign_activity_wallpaper);
        setupToolbar();
        setupBannerAd();

          GridView gridview1 = (GridView) findViewById(R.id.gridview1);
          gridview1.setAdapter(new WallpaperGridAdapter(this));
          gridview1.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent intent = new Intent(MixedjuiceWallpapersWallpaper.this, MixedjuiceWallpapersImageset.class);

                // The tapped grid position goes to MixedjuiceWallpapersImageset under the extra
                // key "1".
                intent.putExtra("1", position);

                startActivity(intent);
            }
        });

        startAppAd = new StartAppAd(this);
        prefs= PreferenceManager.getDefaultSharedPreferences(this);

            // Set by the launch screen's tap just before opening this screen; when true, this
            // creation shows no ad and leaves show_interstitial unchanged.
            if (prefs.getBoolean("startAppAdShown", false)) {

            } else {
                // Example with no StartApp ad from the launch screen: the first creation finds
                // false, stores true and tries AppLovin, then the helper, then StartApp; the next
                // finds true, stores false and tries the helper, then StartApp.
                if (prefs.getBoolean("show_interstitial", false)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("show_interstitial", false);
                    editor.commit();

                    if (InterstitialAdHelper.isInterstitialReady()) {
                        // Showing clears the helper's ad, so a new one is loaded right away for a
                        // later creation.
                        InterstitialAdHelper.showInterstitial();
                        InterstitialAdHelper.loadInterstitial(MixedjuiceWallpapersWallpaper.this);
                    } else if (startAppAd.isReady()) {
                        startAppAd.loadAd();
                        startAppAd.showAd();
                    }
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("show_interstitial", true);
                    editor.commit();

                    // AppLovin is tried only on this branch; the first ready source wins and the
                    // rest are skipped.
                    if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                        AppLovinInterstitialAd.show(this);
                    } else if (InterstitialAdHelper.isInterstitialReady()) {
                        InterstitialAdHelper.showInterstitial();
                        InterstitialAdHelper.loadInterstitial(MixedjuiceWallpapersWallpaper.this);
                    }else if (startAppAd.isReady()) {
                        startAppAd.loadAd();
                        startAppAd.showAd();
                    }
                }
            }
                    // Runs on every path, so one StartApp ad on the launch screen suppresses the
                    // interstitial here for just one creation.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("startAppAdShown", false);
                    editor.commit();
        AppLovinSdk.initializeSdk(this);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the activity that started
            // it.
            case android.R.id.home:
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    private void setupBannerAd() {
        bannerAd = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        bannerAd.loadAd(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(bannerAd != null) bannerAd.resume();
    }

    @Override
    public void onPause() {
        if(bannerAd != null) bannerAd.pause();
        super.onPause();
    }
}
