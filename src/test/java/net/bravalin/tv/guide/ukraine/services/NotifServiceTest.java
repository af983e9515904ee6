/*
 * Runs NotifService through Robolectric twice, then checks the latest toast, the one remaining
 * notification and its channel, and that tapping the notification starts SplashActivity.
 */
package net.bravalin.tv.guide.ukraine.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import net.bravalin.tv.guide.ukraine.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {
    @Test
    public void postsProgrammeNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Handling two intents shows that the second replaces the first: a size of one, read under
        // id 999, leaves only the "News" fields.
        for (String title : new String[]{"Film", "News"}) {
            Robolectric.buildIntentService(NotifService.class, new Intent().putExtra("title", title)
                    .putExtra("description", "20:00").putExtra("bigdescription", "Big")).handleIntent();
        }
        assertEquals("News", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getNotification(999);
        assertEquals("News", shadowOf(n).getContentTitle());
        assertEquals("20:00", shadowOf(n).getContentText());
        assertEquals("Big", shadowOf(n).getBigText());
        // A null result would mean the notification names a channel that was never created.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        // Sending the content intent simulates a tap, and Robolectric records the started activity
        // instead of launching it.
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class, shadowOf(started).getIntentClass());
        // Driving SplashActivity through its lifecycle with that intent checks it opens without
        // throwing.
        Robolectric.buildActivity(SplashActivity.class, started).setup();
    }
}
