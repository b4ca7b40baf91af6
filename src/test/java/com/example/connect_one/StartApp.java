/*
 * Runs one call end to end and prints each step. The steps are the "test" call, the screen it
 * opens, the service's foreground notification, then "end". After "end", the screen's result code
 * goes back to MainActivity so the "test" call replies.
 */
package com.example.connect_one;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app under Robolectric, makes the Flutter side's calls "test" (for -Droom)
 * and "end", and plays Android's part. The README's start command runs it; `mvn test` does not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Sends Robolectric's log, including the app's own lines, to standard output as well.
        ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity started");
        call(main, "test", System.getProperty("room", "room42"));
        // The service is wired to bindService before the screen is built, because building the
        // screen binds it.
        MeetingService service = Host.meetingService(true);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        System.out.println("P2PActivity opened for room " + request.getStringExtra("roomId"));
        P2PActivity screen = Robolectric.buildActivity(P2PActivity.class, request).setup().get();
        Host.idle(0);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("notification on " + notification.getChannelId() + ": "
                + notification.extras.get(Notification.EXTRA_TITLE) + " / " + notification.extras.get(Notification.EXTRA_TEXT));

        call(main, "end", null);
        Host.idle(300);
        // Hands the screen's own result code back, so the held "test" call answers and its result
        // is printed.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), null);
    }

    private static void call(MainActivity main, String method, String room) {
        System.out.println("channel call " + method + (room == null ? "" : " room " + room));
        Host.call(main, method, room, reply -> System.out.println("channel call " + method + " result: \"" + reply + "\""));
    }
}
