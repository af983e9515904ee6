/*
 * Builds and posts a system notification about a programme from the title, description and
 * bigdescription string extras of each intent it handles, and shows the title as a toast first.
 * IntentService runs onHandleIntent on a worker thread, and tapping the notification opens
 * SplashActivity.
 */
package net.bravalin.tv.guide.ukraine.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.ukraine.R;
import net.bravalin.tv.guide.ukraine.SplashActivity;

public class NotifService extends IntentService {


    /**
     * IntentService needs a name for its worker thread, so the no-argument constructor passes a
     * fixed one.
     */
    public NotifService(){

        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Toast.makeText(getApplicationContext(),
                intent.getStringExtra("title"),Toast.LENGTH_SHORT).show();

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The builder and the channel created for Android O and later must share this id, or the
        // notification has no channel there.
        String channelId = "programme_notification";
        NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(this, channelId);
        mBuilder.setLargeIcon(icon);
        mBuilder.setSmallIcon(R.drawable.ic_onair_gt);
        mBuilder.setContentTitle(intent.getStringExtra("title"));
        mBuilder.setContentText(intent.getStringExtra("description"));
        mBuilder.setAutoCancel(true);

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(intent.getStringExtra("bigdescription")));

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // The request code is the current time masked to 28 bits, so it stays a non-negative int.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int)(System.currentTimeMillis()&0xfffffff), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, and creating one again with the same id
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyMgr.createNotificationChannel(new NotificationChannel(channelId,
                    "Programmes", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With the fixed id 999, each new notification replaces the one shown before instead of
        // stacking.
        mNotifyMgr.notify(999, mBuilder.build());


    }
}
