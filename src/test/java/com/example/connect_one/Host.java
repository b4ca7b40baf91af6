package com.example.connect_one;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the host's part for the app under Robolectric: Android's and the Flutter side's. */
final class Host {
    /** The camera granted or not, and MeetingService delivered to whoever binds it. */
    static MeetingService meetingService(boolean cameraGranted) {
        Application app = RuntimeEnvironment.getApplication();
        if (cameraGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        MeetingService service = Robolectric.buildService(MeetingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MeetingService.class), service.onBind(null));
        return service;
    }

    /** A call of the Flutter side on the app's channel. */
    static void call(MainActivity main, String method, String room, MethodChannel.Result result) {
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("samples.flutter.dev/battery", method,
                Collections.singletonMap("room", room), result);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
