/*
 * Tests the push service by calling its callbacks directly. The cases are token storage, a data
 * message becoming a notification and the text PushActivity shows, and a message without data
 * posting nothing. PushActivity reads the last title and message from static fields of the
 * service, so the second test builds it only after onMessageReceived.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import kr.ac.jbu.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void onlyTheFirstTokenIsStored() {
        service.onNewToken("first-token");
        // A second token arrives but does not replace the stored one.
        service.onNewToken("second-token");

        assertEquals("first-token", S_Preference.getString(context, "pushToken"));
    }

    @Test
    public void dataMessageIsNotifiedAndShownOnThePushScreen() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("title", "학사 공지");
        data.put("message", "모바일 신분증이 갱신되었습니다");

        // A message whose data map carries "title" and "message".
        service.onMessageReceived(new RemoteMessage("sender", data, null));

        // The notification uses id 1 and the DefaultNoti channel. Its content intent opens
        // LoginActivity.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("DefaultNoti", notification.getChannelId());
        assertEquals("학사 공지", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("모바일 신분증이 갱신되었습니다", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Built without an intent, so idno is null. The texts come from the static fields the
        // message above set.
        PushActivity push = Robolectric.buildActivity(PushActivity.class).setup().get();
        assertEquals("학사 공지", ((TextView) push.findViewById(R.id.push_title)).getText().toString());
        assertEquals("모바일 신분증이 갱신되었습니다", ((TextView) push.findViewById(R.id.push_message)).getText().toString());
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        // An empty data map with only a body leaves id 1 unposted.
        service.onMessageReceived(new RemoteMessage("sender", new HashMap<String, String>(), "body only"));

        assertNull(shadowOf(notifications).getNotification(1));
    }
}
