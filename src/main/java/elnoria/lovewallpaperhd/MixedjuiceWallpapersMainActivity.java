/*
 * Runs the launch screen. onCreate loads banner, interstitial, StartApp and MoPub ads, counts
 * launches to pick a rating or free-apps prompt, schedules a recurring notification alarm once,
 * and asks for storage permission. tap opens the wallpaper grid and, if a StartApp ad is ready,
 * shows it and stores startAppAdShown, which the grid screen reads to skip its own interstitial.
 * The back key shows this activity's interstitial on the first press and leaves on later presses.
 */
package elnoria.lovewallpaperhd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.mopub.mobileads.MoPubView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Calendar;

public class MixedjuiceWallpapersMainActivity extends Activity {
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Counts back presses for this instance only; it starts at 0 whenever the activity is created
     * again.
     */
    private int backPressCount;
    private PlusOneButton plusOneButton;
    /**
     * Reassigned by each initMoPub method, so after onCreate it refers only to the last icon view.
     */
    private MoPubView mopubView;
    private SharedPreferences runPrefs;
    /**
     * Same default preferences as runPrefs; the rating dialog writes rated through it, and
     * showPeriodicPrompt reads it through runPrefs.
     */
    private SharedPreferences ratingPrefs;
    public static int launchCounter = 0;
    private StartAppAd startAppAd = new StartAppAd(this);
    String message = null;
    private boolean active = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mehndidesign_activity_main);

        StartAppSDK.init(this,getResources().getString(R.string.startapp_dev_id), getResources().getString(R.string.startapp_app_id), true);
        StartAppAd.disableSplash();
        startAppAd.loadAd();

        getSharedPreferences("my_pref", MODE_PRIVATE);
        ratingPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        AppLovinSdk.initializeSdk(this);

          initMoPubRoundedIcon();
          // Must run before showPeriodicPrompt, because it assigns runPrefs and stores the count
          // that the prompt check reads.
          incrementRunCounter();
          initMoPubRoundedIconOne();
          showPeriodicPrompt();
          initMoPubRoundedIconTwo();

        plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

        bannerAd = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        bannerAd.loadAd(request);

        interstitialAd =new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
        // This activity's interstitial and the helper's static one load separately with the same
        // ad unit ID; this one is shown on back press, the helper's by the wallpaper grid screen.
        loadInterstitial();
        InterstitialAdHelper.loadInterstitial(this);

        SharedPreferences sp_alarmset = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so the alarm is scheduled on the first launch and never
        // again from here while this flag stays stored.
        boolean alarmSet = sp_alarmset.getBoolean("alarmset", false);

        if (!alarmSet) {
            SharedPreferences.Editor editor = sp_alarmset.edit();
            editor.putBoolean("alarmset",true);
            editor.commit();
            scheduleAlarm();
        }

        // Only WRITE is checked here; requestStoragePermission checks it again and asks for both
        // READ and WRITE under request code 1.
        if(ContextCompat.checkSelfPermission(MixedjuiceWallpapersMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestStoragePermission(MixedjuiceWallpapersMainActivity.this);
        }
    }

    public void setting_Button(View view){
        Intent i = new Intent(MixedjuiceWallpapersMainActivity.this, MixedjuiceSettingActivity.class);
        startActivity(i);
    }

    /**
     * Request code 0 and no flags, so a repeat call reuses the same PendingIntent and its schedule
     * replaces the earlier one.
     */
    public void scheduleAlarm(){
        Intent alert_intent = new Intent(MixedjuiceWallpapersMainActivity.this, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MixedjuiceWallpapersMainActivity.this, 0, alert_intent, 0);
        final AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Keeps today's date and sets the clock to 20:15 local time; seconds and milliseconds stay
        // as they were.
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 15);
        // The interval is three days. If 20:15 has already passed today, the trigger time is in
        // the past and the first alarm fires right away. Inexact delivery lets the system shift
        // each alarm.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),  3 * AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Adds one to the stored appRunCounter on every onCreate; the first launch stores 1.
     */
    private void incrementRunCounter() {
        runPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        int launchCounter = runPrefs.getInt("appRunCounter", 0);
        Editor editor = runPrefs.edit();
        editor.putInt("appRunCounter", launchCounter + 1);
        editor.commit();
    }

    /**
     * Rating takes priority. Examples: count 3 or 12 without rated shows the rating dialog; count
     * 4 or 8, or 12 after rating, shows the free-apps dialog; count 5, or 6 after rating, shows
     * nothing.
     */
    private void showPeriodicPrompt() {
        int rc = runPrefs.getInt("appRunCounter", 0);
        if ((rc % 3 == 0) && !runPrefs.getBoolean("rated", false)) {
            showRateDialog();
        } else if ((rc % 4 == 0)){
           showFreeAppsDialog();
        }
    }

    private static String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code 1 is matched in onRequestPermissionsResult; the array puts
     * READ_EXTERNAL_STORAGE first.
     */
    private void requestStoragePermission(Activity context) {
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, storagePermissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first result, the READ permission, is checked; an empty result array,
                // as when the request is interrupted, also shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void showFreeAppsDialog(){
        AlertDialog.Builder builder;

        // The two-argument builder with the Holo light panel theme exists only from API 11; older
        // versions use the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Panel);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setMessage("I'm sure, you would love these free apps, Give it a try!");
        builder.setPositiveButton("Let's Try", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://bit.ly/1SEZoZw")));
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.create().show();
    }

    @SuppressLint("NewApi")
    public  void showRateDialog(){
        // Any exception while building or showing the dialog is caught and ignored, so it never
        // reaches onCreate.
        try{
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Panel);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setIcon(R.drawable.icon);
            builder.setTitle(R.string.app_name);
            // Not cancelable, so back or an outside touch does not close it; the user must pick
            // one of the three buttons.
            builder.setMessage(
                    "We are constantly working to improve this app for you. \nIf you enjoy using "
                            + getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
                    .setCancelable(false)
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        // Leaves rated unset, so the prompt returns on a later launch whose count
                        // is a multiple of 3.
                        public void onClick(DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Needs Work",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    final int id) {
                                    // Opens an email chooser for feedback; rated stays false here
                                    // too, so the prompt can come back.
                                    Intent emailIntent = new Intent(
                                            android.content.Intent.ACTION_SEND);
                                    emailIntent.setType("message/rfc822");
                                    emailIntent.putExtra(
                                            android.content.Intent.EXTRA_EMAIL,
                                            new String[]{"feedback@example.com"});
                                    emailIntent
                                            .putExtra(
                                                    android.content.Intent.EXTRA_SUBJECT,
                                                    "Feedback for "
                                                            + getString(R.string.app_name));
                                    emailIntent
                                            .putExtra(
                                                    android.content.Intent.EXTRA_TEXT,
                                                    "");
                                    startActivity(Intent.createChooser(emailIntent,"Choose"));
                                    dialog.cancel();
                                }
                            }

                    ).setPositiveButton("Love It!",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, final int id) {
                                    // rated is committed before opening the store, so the prompt
                                    // stops even when no app handles the market link and the
                                    // ActivityNotFoundException is ignored.
                                    Editor editor = ratingPrefs.edit();
                                    editor.putBoolean("rated", true);
                                    editor.commit();
                                    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                    try {
                                        startActivity(market);
                                    } catch (ActivityNotFoundException e) {
                                    }
                                    dialog.cancel();
                                }
                            }
                    );
            AlertDialog alert = builder.create();
            alert.show();
        }catch (Exception e){
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows the interstitial only if it has loaded and keeps the user here; if
        // it has not loaded, nothing visible happens. Every later press runs the default back
        // handling.
        backPressCount++;
        if(backPressCount == 1){
            showInterstitial();
        }else{
            super.onBackPressed();
        }
    }

    public void loadInterstitial() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
        // Runs on every resume to point the button at this package's store page, with request code
        // 0.
        plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), 0);
    }

    public void tap(View view) {

        // Started for a result so onActivityResult runs when the grid closes; the slide plays
        // forward here and in reverse there.
        startActivityForResult(new Intent(this, MixedjuiceWallpapersWallpaper.class), 500);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A ready StartApp ad is shown over the grid and a new one requested. The flag is
        // committed in this same click handler, before the grid's onCreate can run on the main
        // thread, and tells that screen to skip its own interstitial.
        if(startAppAd.isReady()){
            startAppAd.showAd();
            startAppAd.loadAd();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("startAppAdShown", true);
            editor.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Each of the three methods binds a different layout view to its own ad unit ID and starts
     * loading it.
     */
    private void initMoPubRoundedIcon() {
        mopubView = (MoPubView) findViewById(R.id.moPub_Rounded_Icon);
        mopubView.setAdUnitId(getResources().getString(R.string.mopub_roundedIcon_id));
        mopubView.loadAd();
    }
    private void initMoPubRoundedIconOne() {
        mopubView = (MoPubView) findViewById(R.id.moPub_Rounded_Icon1);
        mopubView.setAdUnitId(getResources().getString(R.string.mopub_roundedIcon_id1));
        mopubView.loadAd();
    }

    private void initMoPubRoundedIconTwo() {
        mopubView = (MoPubView) findViewById(R.id.moPub_Rounded_Icon_Two);
        mopubView.setAdUnitId(getResources().getString(R.string.mopub_roundedIcon_id_two));
        mopubView.loadAd();
    }
}
