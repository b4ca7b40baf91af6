/*
 * Connects a Flutter method channel to a native call screen. A "test" call opens P2PActivity for
 * the given room and keeps the channel result until that activity returns with request code 9898,
 * so Dart waits for the whole call. An "end" call asks any live P2PActivity to run its end action
 * and replies at once. The activity also registers itself so the Firebase messaging background
 * service can register plugins through registerWith.
 */
package com.example.connect_one;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

public final class MainActivity extends FlutterActivity implements PluginRegistry.PluginRegistrantCallback {
    /**
     * Must match the channel name used on the Dart side, or calls from Flutter never reach this
     * handler.
     */
    private final String channelName = "samples.flutter.dev/battery";
    /**
     * Holds the result of the latest "test" call, which is answered in onActivityResult; a newer
     * "test" call replaces it.
     */
    private MethodChannel.Result pendingResult;

    @Override
    public void registerWith(PluginRegistry registry) {
        GeneratedPluginRegistrant.registerWith(new FlutterEngine(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9898 is the request code passed to startActivityForResult for P2PActivity, and the reply
        // is sent whatever resultCode the activity returned.
        if(requestCode == 9898) {
            if (pendingResult != null) {
                pendingResult.success("Video Finish");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes this activity the registrant the background messaging service calls, which leads
        // to registerWith.
        FlutterFirebaseMessagingBackgroundService.setPluginRegistrant(this);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.channelName).setMethodCallHandler((call, result) -> {
            if ("test".equals(call.method)) {
                // The result is not answered here; it waits until P2PActivity finishes.
                this.pendingResult = result;
                String roomId = call.argument("room");

                Log.e("ROOM_ID", String.valueOf(roomId));
                startActivityForResult(new Intent(this, P2PActivity.class).putExtra("roomId",roomId), 9898);
            } else if("end".equals(call.method)){
                // Both branches reply with an empty string, so Dart gets the same answer whether
                // or not a call screen was open.
                if (P2PActivity.Companion.getInstance() == null) {
                    result.success("");
                } else {
                    P2PActivity activity = P2PActivity.Companion.getInstance();
                    if (activity != null) {
                        activity.clickBindingStart();
                    }
                    result.success("");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
