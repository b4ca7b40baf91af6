/*
 * Tests P2PActivity with MeetingService bound under Robolectric. Opening a screen for room42 binds
 * the service, which posts a foreground notification and builds the call's config from the
 * screen's views. The camera permission gates that setup. Ending by button or by a double back
 * press finishes the screen 300 ms later with result code 9898. Private fields are read by
 * reflection, so renaming p2pInterface or binding breaks these tests.
 */
package com.example.connect_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.example.connect_one.databinding.P2pBinding;
import com.example.connect_one.databinding.VideoViewsBinding;
import com.vazhuthakkad.connect_one.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import p2p.call.sdk.P2PInterface;
import p2p.call.sdk.data.config.CallConfig;

@RunWith(RobolectricTestRunner.class)
public class P2PActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openCallScreen. It is the same instance Host hands to any bindService for
     * MeetingService.
     */
    private MeetingService service;

    private ActivityController<P2PActivity> openCallScreen(boolean cameraGranted) {
        service = Host.meetingService(cameraGranted);
        ActivityController<P2PActivity> screen = Robolectric.buildActivity(P2PActivity.class,
                new Intent(app, P2PActivity.class).putExtra("roomId", "room42")).setup();
        // Runs what is due on the main looper without moving time, so the posted service
        // connection is delivered and the call is set up.
        Host.idle(0);
        return screen;
    }

    private CallConfig callConfig() {
        // Reads the service's private p2pInterface field. P2PInterface keeps the CallConfig it was
        // built with.
        return ((P2PInterface) ReflectionHelpers.getField(service, "p2pInterface")).getConfig();
    }

    private static VideoViewsBinding views(P2PActivity activity) {
        return ReflectionHelpers.<P2pBinding>getField(activity, "binding").singleInclude;
    }

    private int bindings() {
        // Counts the service connections still bound to the application: 0 before setup, 1 after
        // it.
        return shadowOf(app).getBoundServiceConnections().size();
    }

    @Test
    public void bindingStartsTheCallWithItsNotificationAndConfig() {
        P2PActivity activity = openCallScreen(true).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("com.connectone.shopkeeper", notification.getChannelId());
        assertEquals(app.getString(R.string.on_going_call), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.tap_to_return), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        CallConfig config = callConfig();
        assertEquals("room42", config.getRoomId());
        // The user id is TokenGenerator.myId, while the display name is the room id.
        assertEquals(TokenGenerator.myId, config.getUserId());
        assertEquals("room42", config.getAuthParams().getDisplayName());
        // The domain is Meeting's fixed domain, the same value the token carries as domainid.
        assertEquals("asd", config.getAuthParams().getDomain());
        // Seven ICE servers are configured, so adding or removing one changes this count.
        assertEquals(7, config.getIceServers().size());
        VideoViewsBinding views = views(activity);
        assertSame(views.preview, config.getViewParams().getPreview());
        assertEquals(List.of(views.firstVideo, views.secondVideo, views.thirdVideo), config.getViewParams().getRemoteViews());
        // P2PInterface calls onUserJoined(true, ...) while it starts. This exact MeetingService
        // line, spacing included, shows the listener was wired.
        assertTrue(ShadowLog.getLogsForTag("MeetingService").stream()
                .anyMatch(log -> log.msg.equals("onUser  room42  joined true ")));
    }

    @Test
    public void cameraPermissionIsAskedAndSetupGoesOnOnlyWhenGranted() {
        P2PActivity activity = openCallScreen(false).get();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] camera = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // An empty grant array, as when the request is cancelled, and a denial (-1,
        // PERMISSION_DENIED) both leave the service unbound.
        activity.onRequestPermissionsResult(100, camera, new int[0]);
        activity.onRequestPermissionsResult(100, camera, new int[] {-1});
        assertEquals(0, bindings());

        // 0 is PERMISSION_GRANTED, and only then is the service bound.
        activity.onRequestPermissionsResult(100, camera, new int[] {0});
        Host.idle(0);
        assertEquals(1, bindings());
        assertEquals("room42", callConfig().getRoomId());
        activity.clickBindingStart();
        Host.idle(300);
        assertEquals(9898, shadowOf(activity).getResultCode());
    }

    @Test
    public void endButtonEndsTheCallAndFinishesAfter300Ms() {
        P2PActivity activity = openCallScreen(true).get();
        activity.clickBindingStart();
        assertTrue(shadowOf(service).isForegroundStopped());
        // At 299 ms the screen is still open. The 300th millisecond runs the delayed finish.
        Host.idle(299);
        assertFalse(activity.isFinishing());
        Host.idle(1);
        assertTrue(activity.isFinishing());
        assertEquals(9898, shadowOf(activity).getResultCode());
    }

    @Test
    public void secondBackPressWithin2000MsLeaves() {
        P2PActivity activity = openCallScreen(true).get();
        activity.onBackPressed();
        assertEquals("Please Press Again to exit meeting", ShadowToast.getTextOfLatestToast());
        // A press exactly 2000 ms after the first counts as a new first press and only shows the
        // toast again.
        Host.idle(2000);
        activity.onBackPressed();
        assertEquals(2, shadowOf(app).getShownToasts().size());

        activity.onBackPressed();
        assertTrue(shadowOf(service).isForegroundStopped());
        Host.idle(300);
        assertTrue(activity.isFinishing());
        assertEquals(9898, shadowOf(activity).getResultCode());
    }

    @Test
    public void backPressWhileNotBoundIsTheNormalBack() {
        P2PActivity activity = openCallScreen(false).get();
        // While unbound, back presses fall through to Activity's own back, which finishes with
        // RESULT_CANCELED.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void pausedCallPausesAndARecreatedScreenHandsItsNewViewsWithoutBinding() {
        ActivityController<P2PActivity> screen = openCallScreen(true);
        screen.pause();
        assertTrue(ShadowLog.getLogsForTag("P2PInterface").stream().anyMatch(log -> log.msg.equals("pause room room42")));

        // recreate() destroys and rebuilds the activity. The service stays bound just once, and
        // the call's preview becomes the new activity's view.
        screen.recreate();
        Host.idle(0);
        assertEquals(1, bindings());
        assertSame(views(screen.get()).preview, callConfig().getViewParams().getPreview());
    }
}
