package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;

/**
 * Registers the app's Flutter plugins with an engine. In a Flutter app the Flutter tool generates it.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new FlutterFirebaseMessagingPlugin());
    }
}
