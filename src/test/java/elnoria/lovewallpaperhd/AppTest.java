/*
 * Robolectric tests that launch the app as a launcher does and drive its screens, dialogs, alarms,
 * notifications and ads. The ad SDK stubs report loads through public flags and shows through log
 * lines tagged Ads. Helpers seed the default shared preferences before a launch, since the main
 * screen reads and updates counters and flags there. Each launch builds a fresh main activity and
 * stores it in main. Most checks then read what Robolectric's shadows recorded: started intents,
 * dialogs, toasts, alarms and logs.
 */
package elnoria.lovewallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.mopub.mobileads.MoPubView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import elnoria.lovewallpaperhd.adapter.WallpaperGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference store the app's screens use; tests write the run count and flags here
     * before launching and read the results back.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Set by launch to the newest main activity; a later launch replaces it, so its started
     * intents only show what that launch did.
     */
    private MixedjuiceWallpapersMainActivity main;

    @Before
    public void storageAllowed() {
        // Granted before every test so a launch does not stop to ask for storage; the permission
        // test denies it to cover that path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Resolves the intent the manifest offers a launcher, checks that it targets the main
     * activity, and runs create, start and resume through setup. Every call builds a new activity
     * and so counts as one more app run.
     */
    private ActivityController<MixedjuiceWallpapersMainActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MixedjuiceWallpapersMainActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<MixedjuiceWallpapersMainActivity> controller =
                Robolectric.buildActivity(MixedjuiceWallpapersMainActivity.class, launcher).setup();
        main = controller.get();
        return controller;
    }

    /**
     * Clicks every touchable Button whose label matches, ignoring case, then drains the main
     * looper so posted work such as started activities runs. When nothing matches, nothing is
     * clicked, and only later asserts fail.
     */
    private static void click(Activity activity, String text) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && text.equalsIgnoreCase(((Button) view).getText().toString())) view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the first word of each Ads log line, so the stubs' messages become AdMob, AppLovin or
     * StartApp. Two shows give "StartApp AdMob", and none gives an empty string. The log covers
     * the whole test unless it is cleared.
     */
    private static String shownAds() {
        StringBuilder shown = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) shown.append(item.msg.split(" ")[0]).append(' ');
        return shown.toString().trim();
    }

    /** Launches as the given run and returns the prompt that it shows, or null. */
    private AlertDialog prompt(int run, boolean rated) {
        // Clears earlier dialogs, so a null result means this launch showed none.
        ShadowAlertDialog.reset();
        // Stores one less than the wanted run because launching adds one: for run 3 it stores 2,
        // the launch makes it 3, and the assert after the launch checks this.
        prefs.edit().putInt("appRunCounter", run - 1).putBoolean("rated", rated).commit();
        launch();
        assertEquals(run, prefs.getInt("appRunCounter", 0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The positive label tells the prompts apart: "Love It!" is the rate prompt and "Let's Try"
     * the free-apps prompt; null means no dialog.
     */
    private String promptButton(int run, boolean rated) {
        AlertDialog dialog = prompt(run, rated);
        return dialog == null ? null : dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
    }

    /**
     * The banner and MoPub checks read the stubs' loaded flags, which only show that loadAd was
     * called.
     */
    @Test
    public void startShowsMainScreenWithItsAds() {
        launch();
        assertTrue(app instanceof MixedjuiceWallpapersMyApp);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(((AdView) main.findViewById(R.id.adView)).loaded);
        for (int id : new int[] {R.id.moPub_Rounded_Icon, R.id.moPub_Rounded_Icon1, R.id.moPub_Rounded_Icon_Two}) {
            assertTrue(((MoPubView) main.findViewById(id)).loaded);
        }
        assertEquals("https://play.google.com/store/apps/details?id=elnoria.lovewallpaperhd",
                ((PlusOneButton) main.findViewById(R.id.plus_one_button)).url);
    }

    /**
     * Each case rewrites both the counter and the rated flag, so the cases do not depend on their
     * order. Runs 3 and 12 show the rate prompt while not rated, and a rated user gets the
     * free-apps prompt at run 12 instead. Run 6 shows nothing once rated. Runs 4 and 8 show free
     * apps either way.
     */
    @Test
    public void runCounterPromptsRateThenFreeApps() {
        assertNull(promptButton(1, false));
        assertEquals("Love It!", promptButton(3, false));
        assertEquals("Let's Try", promptButton(4, false));
        assertNull(promptButton(6, true));
        assertEquals("Let's Try", promptButton(8, true));
        assertEquals("Love It!", promptButton(12, false));
        assertEquals("Let's Try", promptButton(12, true));
    }

    @Test
    public void rateDialogButtons() {
        AlertDialog rate = prompt(3, false);
        // Neutral starts a chooser that wraps an email intent of type message/rfc822.
        press(rate, AlertDialog.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Positive both records rated and opens the store page.
        press(rate, AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals("market://details?id=elnoria.lovewallpaperhd", shadowOf(main).getNextStartedActivity().getDataString());
        // Relaunching as run 6 writes rated back as false, so the last assert shows that Negative
        // leaves it unset rather than reading a leftover true.
        rate = prompt(6, false);
        press(rate, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(rate.isShowing());
        assertFalse(prefs.getBoolean("rated", false));
    }

    @Test
    public void freeAppsDialogButtons() {
        AlertDialog freeApps = prompt(4, false);
        press(freeApps, AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://bit.ly/1SEZoZw", shadowOf(main).getNextStartedActivity().getDataString());
        freeApps = prompt(8, false);
        // prompt launched a new main activity, so a null next intent shows that Negative started
        // nothing.
        press(freeApps, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(freeApps.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void firstLaunchOnlySchedulesReminderAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        launch();
        assertTrue(prefs.getBoolean("alarmset", false));
        // getNextScheduledAlarm also removes the alarm it returns, so the null after the second
        // launch means that launch scheduled nothing new.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Three days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms between repeats.
        assertEquals(3L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger is read in the default time zone, so 20:15 is local time.
        assertEquals(20, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, trigger.get(Calendar.MINUTE));
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        launch();
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void reminderNotificationDrawsFromAllMessagesAndOpensMainScreen() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> texts = new HashSet<>();
        // Each broadcast posts under id 0, so one notification keeps being replaced, as the final
        // size of 1 confirms.
        for (int i = 0; i < 300; i++) {
            app.sendBroadcast(new Intent(app, NotificationReceiver.class));
            shadowOf(Looper.getMainLooper()).idle();
            Notification notification = shadowOf(manager).getNotification(0);
            texts.add(notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("Love Wallpaper HD", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(MixedjuiceWallpapersMainActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        assertEquals(1, shadowOf(manager).size());
        // Equal sets require every message to turn up at least once in the 300 broadcasts and no
        // other text to appear.
        assertEquals(new HashSet<>(Arrays.asList(new NotificationReceiver().messages)), texts);
    }

    @Test
    public void storagePermissionRequestAndRefusal() {
        // Denied so that the launch asks; the request must use code 1 and name both READ and WRITE
        // storage.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        main.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(0, ShadowToast.shownToastCount());
        // An empty result array toasts just as a refusal does, so together with the denial below
        // the count reaches two.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[0]);
        main.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Storage permission not granted", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With WRITE granted, a fresh launch makes no request.
        launch();
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void wallpapersButtonOpensGridAfterStartAppAd() {
        launch();
        click(main, "Wallpapers");
        // The grid is opened for a result with code 500, and its return triggers the reverse slide
        // animations.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MixedjuiceWallpapersWallpaper.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(500, opened.requestCode);
        assertEquals(R.anim.slide_in_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(main).getPendingTransitionExitAnimationResourceId());
        assertEquals("StartApp", shownAds());
        // Exactly one StartApp ad shows and startAppAdShown is set; the ad rotation test shows
        // that opening the grid clears it again.
        assertTrue(prefs.getBoolean("startAppAdShown", false));
        // A cancelled result with no data still plays the slide-back animations.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals(R.anim.slide_in_left, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(main).getPendingTransitionExitAnimationResourceId());
    }

    private static MixedjuiceWallpapersWallpaper openGrid() {
        // Built without an intent, since the grid needs no extras.
        return Robolectric.buildActivity(MixedjuiceWallpapersWallpaper.class).setup().get();
    }

    @Test
    public void wallpaperGridShowsToolbarBannerAndWallpapers() {
        MixedjuiceWallpapersWallpaper grid = openGrid();
        ActionBar bar = grid.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(((AdView) grid.findViewById(R.id.adView)).loaded);
        ListAdapter adapter = ((GridView) grid.findViewById(R.id.gridview1)).getAdapter();
        assertTrue(adapter instanceof WallpaperGridAdapter);
        assertEquals(4, adapter.getCount());
        // Home works as up and must finish the grid.
        shadowOf(grid).clickMenuItem(android.R.id.home);
        assertTrue(grid.isFinishing());
    }

    /** Opens the grid and returns the full-screen ads that the opening showed. */
    private static String adsShownOpeningGrid() {
        // Cleared so only ads shown by this opening are returned.
        ShadowLog.clear();
        openGrid();
        return shownAds();
    }

    /**
     * The openings start with StartApp already counted as shown and with AdMob and AppLovin both
     * loaded. The first opening shows nothing and clears startAppAdShown. The second shows
     * AppLovin and sets show_interstitial. The third shows AdMob, leaves the interstitial reloaded
     * and clears the flag. With AppLovin emptied by hand the fourth shows AdMob, and with AdMob
     * emptied too the fifth shows nothing. No opening shows two ads.
     */
    @Test
    public void gridShowsAtMostOneAdPerOpening() {
        prefs.edit().putBoolean("startAppAdShown", true).commit();
        InterstitialAdHelper.loadInterstitial(app);
        AppLovinSdk.initializeSdk(app);
        assertEquals("", adsShownOpeningGrid());
        assertFalse(prefs.getBoolean("startAppAdShown", true));
        assertEquals("AppLovin", adsShownOpeningGrid());
        assertTrue(prefs.getBoolean("show_interstitial", false));
        assertEquals("AdMob", adsShownOpeningGrid());
        assertTrue(InterstitialAdHelper.isInterstitialReady());
        assertFalse(prefs.getBoolean("show_interstitial", true));
        AppLovinInterstitialAd.show(app);
        assertEquals("AdMob", adsShownOpeningGrid());
        InterstitialAdHelper.showInterstitial();
        assertEquals("", adsShownOpeningGrid());
        assertFalse(prefs.getBoolean("show_interstitial", true));
    }

    @Test
    public void gridTapOpensWallpaperThatCanBeSet() {
        MixedjuiceWallpapersWallpaper grid = openGrid();
        GridView gridView = grid.findViewById(R.id.gridview1);
        // Taps position 2, the third picture; its index travels on as extra "1".
        gridView.performItemClick(gridView.getChildAt(2), 2, 2);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(MixedjuiceWallpapersImageset.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("1", -1));
        MixedjuiceWallpapersImageset imageset = Robolectric.buildActivity(MixedjuiceWallpapersImageset.class, opened).setup().get();
        click(imageset, "Set as Wallpaper");
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // wallpaper3 being set while wallpaper1 is not shows the passed index was used, not the
        // extra's default of 0.
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wallpaper3));
        assertFalse(wallpapers.hasResourceWallpaper(R.drawable.wallpaper1));
    }

    @Test
    public void settingsOpensPrivacyPolicyKeptInWebView() {
        launch();
        click(main, "Settings");
        Intent settings = shadowOf(main).getNextStartedActivity();
        MixedjuiceSettingActivity setting = Robolectric.buildActivity(MixedjuiceSettingActivity.class, settings).setup().get();
        click(setting, "Privacy Policy");
        Intent web = shadowOf(setting).getNextStartedActivity();
        WebView webView = Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(R.id.webView1);
        assertEquals("http://apps.example/p/privacy-policy-facebookads-privacy.html", shadowOf(webView).getLastLoadedUrl());
        // Returning true while loading the URL in the same view keeps links inside the app's
        // WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://apps.example/next"));
        assertEquals("http://apps.example/next", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void firstBackPressShowsInterstitialAndStays() {
        ActivityController<MixedjuiceWallpapersMainActivity> controller = launch();
        // The first back press shows the AdMob interstitial instead of leaving; only the second
        // one finishes.
        main.onBackPressed();
        assertEquals("AdMob", shownAds());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        AdView banner = main.findViewById(R.id.adView);
        // Running the rest of the lifecycle shows that destroy reaches the banner, since the
        // stub's destroy clears loaded.
        controller.pause().stop().destroy();
        assertFalse(banner.loaded);
    }

    @Test
    public void sharedInterstitialIsLoadedByMainScreenAndEmptiedByShow() {
        // Showing first empties the shared interstitial whatever earlier code left in it, so the
        // first check starts from a known state.
        InterstitialAdHelper.showInterstitial();
        assertFalse(InterstitialAdHelper.isInterstitialReady());
        launch();
        assertTrue(InterstitialAdHelper.isInterstitialReady());
        InterstitialAdHelper.showInterstitial();
        assertFalse(InterstitialAdHelper.isInterstitialReady());
        // Loading again after a show makes the interstitial ready once more.
        InterstitialAdHelper.loadInterstitial(main);
        assertTrue(InterstitialAdHelper.isInterstitialReady());
    }
}
