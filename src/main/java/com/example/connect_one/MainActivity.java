package com.example.connect_one;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import f.a.d.a.j_2;
import f.a.d.a.l_2;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.android.e_2;
import io.flutter.embedding.engine.b_2;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

public final class MainActivity extends e_2 implements l_2.c_2 {
    private final String channelName = "samples.flutter.dev/battery";
    private j_2.d_2 pendingResult;

    @Override
    public void j(l_2 l) {
        GeneratedPluginRegistrant.registerWith(new b_2(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 9898) {
            if (pendingResult != null) {
                pendingResult.success("Video Finish");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FlutterFirebaseMessagingBackgroundService.n(this);
    }

    @Override
    public void x(b_2 flutterEngine) {
        super.x(flutterEngine);
        new j_2(flutterEngine.h().i(), this.channelName).e((call, result) -> {
            if (Intrinsics.areEqual(call.a, "test")) {
                this.pendingResult = result;
                String roomId = (String) call.a("room");

                Log.e("ROOM_ID", String.valueOf(roomId));
                startActivityForResult(new Intent(this, P2PActivity.class).putExtra("roomId",roomId), 9898);
            } else if(Intrinsics.areEqual(call.a, "end")){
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
