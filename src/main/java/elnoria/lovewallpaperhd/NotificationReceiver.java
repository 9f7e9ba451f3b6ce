/*
 * Posts a notification each time the broadcast arrives, such as from the repeating alarm the
 * launch screen schedules. The text is a random entry of messages, shown as the content text and
 * in full through the big-text style. Tapping it opens the launch screen and dismisses the
 * notification, and the default notification sound plays.
 */
package elnoria.lovewallpaperhd;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {

    public final String[] messages = {
        "Share with your love ones new mesmerising love emoji",
        "Enjoy this season of love by getting free bunch of cutest romantic stickers",
        "Give your chat more romance ",
        "Let's share these beautiful love stickers",
        "Make your chat more loving by sending these emoji, Let's start now",
        "Do romance on social chat with love stickers, It's so easy now",
        "Bored with the traditional emoticons now it's time to get the new trendy emoticons",
        "Time for Most exciting and cutest love Stickers for your chat",
        "Make chat a heart felting and melodies experience by sharing these Romantic stickers, and have a great time",
        "Get here the Latest collection of Love Emoticons ever",
        "Share New Love Stickers - Valentine Week over social media"
   };

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }

    private void showNotification(Context context){
        // Request code 0 and no flags, so every notification reuses the same PendingIntent to the
        // launch screen.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, new Intent(context, MixedjuiceWallpapersMainActivity.class), 0);
        Uri sounduri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String ticker = messages[randomIndex()];
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(ticker);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(context.getString(R.string.app_name)).setContentText(ticker).setStyle(style).setSound(sounduri).setSmallIcon(R.drawable.icon).setContentIntent(pendingNotificationIntent).setAutoCancel(true);
        Notification notification = builder.build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes a new notification replace one still shown instead of stacking.
        mNotificationManager.notify(0, notification);
   }

    /**
     * Chooses any entry of messages.
     */
    private int randomIndex(){
        // The bound is exclusive, so with the 11 messages the index runs from 0 to 10; a new
        // Random is built on each call.
        return new Random().nextInt(messages.length);
    }

}
