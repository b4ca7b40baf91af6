/*
 * Drives MainActivity through its Flutter channel under Robolectric. A "test" call must open
 * P2PActivity for a result and reply only once that result comes back. An "end" call must reply
 * with an empty string, and when a call screen is open it must finish that screen. A background
 * message must register the plugins with an engine.
 */
package com.example.connect_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<Object> replies = new ArrayList<>();
    /**
     * setup() runs create, start and resume. FlutterActivity's onCreate has therefore made the
     * engine and called configureFlutterEngine before any channel call.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void testOpensTheCallScreenAndAnswersWhenItFinishes() {
        Host.call(main, "test", "room42", replies::add);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(P2PActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("room42", started.intent.getStringExtra("roomId"));
        assertEquals(9898, started.requestCode);
        // The reply to "test" is held back: nothing arrives until the call screen returns.
        assertEquals(List.of(), replies);

        // receiveResult finds the request code this intent was started with and delivers result
        // code 9898 with null data. That is what lets the held "test" call answer.
        shadowOf(main).receiveResult(started.intent, 9898, null);
        assertEquals(List.of("Video Finish"), replies);
    }

    @Test
    public void endAnswersEmptyWithoutACallScreenAndEndsAnOpenOne() {
        Host.call(main, "end", null, replies::add);
        assertEquals(List.of(""), replies);

        Host.meetingService(true);
        List<Object> startReplies = new ArrayList<>();
        Host.call(main, "test", "room42", startReplies::add);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<P2PActivity> screen = Robolectric.buildActivity(P2PActivity.class, request).setup();
        // Idles the main looper so the pending service connection reaches the screen before "end"
        // is sent.
        Host.idle(0);
        Host.call(main, "end", null, replies::add);
        // The screen finishes 300 ms after the end and leaves result code 9898.
        Host.idle(300);
        assertEquals(9898, shadowOf(screen.get()).getResultCode());
        shadowOf(main).receiveResult(request, 9898, null);
        assertEquals(List.of("Video Finish"), startReplies);
        // Both "end" calls reply with an empty string, whether or not a screen was open.
        assertEquals(List.of("", ""), replies);

        // Once the screen is destroyed, "end" finds no screen and still answers empty.
        screen.destroy();
        replies.clear();
        Host.call(main, "end", null, replies::add);
        assertEquals(List.of(""), replies);
    }

    @Test
    public void backgroundMessageRegistersThePluginsWithANewEngine() {
        FlutterFirebaseMessagingBackgroundService.onBackgroundMessage();
        assertTrue(ShadowLog.getLogsForTag("FlutterEngine").stream().anyMatch(log -> log.msg.equals(
                "Adding plugin: io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin")));
    }
}
