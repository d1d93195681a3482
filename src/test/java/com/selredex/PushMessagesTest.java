/*
 * Robolectric tests of push handling in MyFirebaseMessagingService and of the token request the
 * main menu makes. deliver builds the service and passes it a RemoteMessage made from a Bundle,
 * the form in which messages arrive; a data message must run MyWorker, and a notification message
 * must post one notification whose large icon is downloaded from the image address. The image
 * tests serve or refuse that download on the loopback address, so no outside network is used.
 */
package com.selredex;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.selredex.activities.LogoFrevoStudiosActivity;
import com.selredex.service.MyFirebaseMessagingService;
import com.selredex.service.MyWorker;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands a message to the service as Google Play services would. */
    private void deliver(Bundle message) {
        // These fill the sender and message id fields of the RemoteMessage.
        message.putString("from", "123456789012");
        message.putString("google.message_id", "1");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
    }

    private Notification notificationWithImage(String imageAddress) {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        // Title, body and image use the notification keys that RemoteMessage reads a notification
        // from.
        message.putString("gcm.n.title", "New stages");
        message.putString("gcm.n.body", "Come and play");
        message.putString("gcm.n.image", imageAddress);
        deliver(message);

        // Exactly one notification must be posted, with the body as big text and a tap that opens
        // the logo screen, the launcher activity.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New stages", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Come and play", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        assertEquals(LogoFrevoStudiosActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification;
    }

    @Test
    public void dataMessageRunsTheWorker() throws Exception {
        AppHost.createProviders();
        // A synchronous WorkManager, so that the worker has run when the message is handled.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // setDelegate makes WorkManager.getInstance return this instance, so the work the service
        // enqueues runs on the calling thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));

        Bundle message = new Bundle();
        // A data-only message: a stage field and no notification keys.
        message.putString("stage", "19");
        deliver(message);
        shadowOf(Looper.getMainLooper()).idle();

        // WorkManager tags each request with its worker's class name, so this finds the work the
        // message enqueued.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        // The worker ends in SUCCEEDED and posts no notification.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationShowsTheDownloadedImage() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/icon_game.png"));
        // Port 0 lets the system pick a free port; the server answers with the app's own icon as
        // the image.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        try {
            Notification notification = notificationWithImage("http://127.0.0.1:" + server.getAddress().getPort() + "/image.png");
            assertNotNull(notification.getLargeIcon());
        } finally {
            // stop(0) closes the server at once, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void notificationWithoutImageWhenTheDownloadFails() throws Exception {
        int port;
        // Opening and closing a socket on port 0 yields a port that was free a moment ago, so the
        // download is refused and the notification must have no large icon.
        try (ServerSocket unused = new ServerSocket(0)) {
            port = unused.getLocalPort();
        }
        assertNull(notificationWithImage("http://127.0.0.1:" + port + "/image.png").getLargeIcon());
    }

    @Test
    public void newTokenIsTaken() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");

        // The service logs the new token under the MyFirebaseMsgService tag, the only effect this
        // test can see.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(log -> log.msg.equals("Refreshed token: token-1")));
    }

    @Test
    public void mainMenuRequestsTheTokenAndEnablesAutoInit() throws Exception {
        Activity menu = AppHost.follow(AppHost.launchApp());

        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        // No Google Play services here: the request fails, and the menu goes on.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        // Waits up to 200 × 50 ms, ten seconds, idling the main looper each time so that callbacks
        // posted there run.
        for (int i = 0; i < 200 && !token.isComplete(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(token.isComplete());
        assertFalse(token.isSuccessful());
        assertFalse(menu.isFinishing());
    }
}
