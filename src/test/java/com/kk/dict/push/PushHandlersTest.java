/*
 * Checks how messages pushed through the Umeng and JPush libraries become notifications and screen
 * launches. Custom payloads are JSON that names an Activity class and may add Title, Text and
 * extras such as news_id. A handler either posts a notification whose tap intent is a broadcast,
 * or starts the named screen with the extras copied over. Notifications are read from
 * Robolectric's shadow notification manager, and started screens from the shadow application after
 * the main looper has run its queued work.
 */
package com.kk.dict.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.kk.dict.provider.SettingsProvider;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {
    /**
     * The screen class named in each payload, expected back as the component of the started
     * activity.
     */
    private static final String SCREEN = "com.kk.dict.activity.NewsDetailActivity";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * All notifications posted so far in this test, as recorded by Robolectric's shadow of the
     * notification manager.
     */
    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        return shadow.getAllNotifications();
    }

    /**
     * Runs the work queued on the main thread first, so that a broadcast sent just before is
     * received, then takes the next started activity, or null if there is none.
     */
    private Intent openedScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void umengCustomMessageNotifiesAndItsTapOpensTheNamedScreen() {
        UMessage msg = new UMessage();
        // The title in this JSON becomes the notification's title, and news_id must reach the
        // screen that a tap opens.
        msg.custom = "{\"Activity\":\"" + SCREEN + "\",\"Title\":\"新闻\",\"Text\":\"今日一字\",\"news_id\":\"42\"}";
        new PushMessageHandler().dealWithCustomMessage(app, msg);

        Notification notification = notifications().get(0);
        assertEquals("新闻", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent's saved intent as a broadcast takes the same path as a tap;
        // it is expected to start the named screen with news_id copied from the payload.
        app.sendBroadcast(shadowOf(notification.contentIntent).getSavedIntent());
        Intent screen = openedScreen();
        assertEquals(SCREEN, screen.getComponent().getClassName());
        assertEquals("42", screen.getStringExtra("news_id"));
    }

    @Test
    public void umengNotificationIsShownOnlyWhenPushIsAllowedAndTheAppIsInTheBackground() {
        UMessage msg = new UMessage();
        msg.title = "新闻";
        msg.text = "今日一字";
        // With push off nothing is posted. With push on but the app in the foreground, still
        // nothing is posted.
        SettingsProvider.setSubscribeEnabled(app, false);
        new PushMessageHandler().dealWithNotificationMessage(app, msg);
        assertEquals(0, notifications().size());
        SettingsProvider.setSubscribeEnabled(app, true);
        new PushMessageHandler().dealWithNotificationMessage(app, msg);
        assertEquals(0, notifications().size());

        // A process entry for this app with importance IMPORTANCE_CACHED makes the handler see the
        // app in the background, and only then does a notification appear.
        ActivityManager.RunningAppProcessInfo background =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        new PushMessageHandler().dealWithNotificationMessage(app, msg);
        assertEquals(1, notifications().size());
    }

    @Test
    public void umengCustomMessageThatIsNoJsonShowsNothing() {
        UMessage msg = new UMessage();
        // Plain text instead of JSON is expected to be dropped, with no notification and no
        // exception.
        msg.custom = "open the app";
        new PushMessageHandler().dealWithCustomMessage(app, msg);
        assertEquals(0, notifications().size());
    }

    @Test
    public void umengNotificationWithCustomActionOpensTheNamedScreen() {
        UMessage msg = new UMessage();
        // NOTIFICATION_GO_CUSTOM makes the click handler read the custom JSON and start its screen
        // directly, with news_id "7".
        msg.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        msg.custom = "{\"Activity\":\"" + SCREEN + "\",\"news_id\":\"7\"}";
        new PushClickHandler().handleMessage(app, msg);
        Intent screen = openedScreen();
        assertEquals(SCREEN, screen.getComponent().getClassName());
        assertEquals("7", screen.getStringExtra("news_id"));
    }

    @Test
    public void jpushOpenedNotificationOpensTheNamedScreenWithItsExtras() {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.setPackage(app.getPackageName());
        // The payload travels in EXTRA_EXTRA, and setPackage limits the broadcast to this app's
        // receivers.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"Activity\":\"" + SCREEN + "\",\"news_id\":\"9\"}");
        app.sendBroadcast(opened);
        Intent screen = openedScreen();
        assertEquals(SCREEN, screen.getComponent().getClassName());
        assertEquals("9", screen.getStringExtra("news_id"));
    }

    @Test
    public void jpushOpenedNotificationWithoutExtrasOpensNothing() {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.setPackage(app.getPackageName());
        // An empty JSON object has no Activity key, so either no screen starts or the started
        // intent names no component.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{}");
        app.sendBroadcast(opened);
        Intent screen = openedScreen();
        assertTrue(screen == null || screen.getComponent() == null);
    }

    /**
     * Sends a JPush custom message whose extra JSON holds the screen, a title and the given
     * conditions. The conditions string must begin with a comma to keep the JSON valid. Idling the
     * looper lets the receiver run before the caller counts notifications.
     */
    private void jpushCustomMessage(String conditions) {
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        message.setPackage(app.getPackageName());
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "今日一字");
        message.putExtra(JPushInterface.EXTRA_EXTRA, "{\"Activity\":\"" + SCREEN + "\",\"Title\":\"新闻\"" + conditions + "}");
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jpushCustomMessageIsShownOnlyWhenVersionConditionsMatch() {
        // The message with the VLess condition posts no notification, while the next one, with
        // VEqual and VMore conditions, posts one.
        jpushCustomMessage(",\"VLess\":\"9999\"");
        assertEquals(0, notifications().size());
        jpushCustomMessage(",\"VEqual\":\"1, 3401\",\"VMore\":\"3401\"");
        assertEquals(1, notifications().size());
        // A custom message only posts a notification; no screen starts until it is tapped.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
