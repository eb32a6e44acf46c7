/*
 * Feeds hand-built RemoteMessages straight into MyFirebaseMessagingService and reads back what
 * Robolectric's NotificationManager recorded. The gcm.n keys carry a message's notification part,
 * and "user" is a data field. The tests check the shown title and text and that the notification's
 * channel exists. They also check that tapping opens MainActivity with that user's id as an extra.
 */
package com.alnotor.addme.common.util.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnotor.addme.AppTest;
import com.alnotor.addme.view.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.signatic.sfriends.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A push message shows a notification that opens the main screen with the message's user. */
public class PushTest extends AppTest {

    @Test
    public void aMessageShowsANotificationThatOpensTheMainScreenWithItsUser() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Someone liked you");
        message.putString("gcm.n.body", "Emma liked your profile");
        message.putString("user", "1");

        // setupService takes the service through creation, then onMessageReceived is called on the
        // test thread, so its notification is recorded by the time the call returns.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertNotNull("its channel exists", manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Someone liked you", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Emma liked your profile", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow exposes the intent the PendingIntent wraps, which is what a tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("user"));
    }

    @Test
    public void aLaterDataOnlyMessageReplacesTheNotificationAndOpensItsOwnUser() {
        Bundle first = new Bundle();
        first.putString("gcm.n.e", "1");
        first.putString("gcm.n.body", "Emma liked your profile");
        first.putString("user", "1");
        Bundle dataOnly = new Bundle();
        dataOnly.putString("user", "2");

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(first));
        // The second message has no notification keys and names a different user.
        service.onMessageReceived(new RemoteMessage(dataOnly));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Still one notification: the second message replaced the first. It took the app name as
        // title, having none of its own, and now opens user 2.
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.app_name), shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("2", shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("user"));
    }
}
