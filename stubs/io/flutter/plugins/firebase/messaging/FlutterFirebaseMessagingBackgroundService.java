// Stand-in for the Firebase messaging plugin's background service. No messaging server is here:
// onBackgroundMessage() is what a message that comes in the background sets off.
package io.flutter.plugins.firebase.messaging;

import io.flutter.plugin.common.PluginRegistry;

public class FlutterFirebaseMessagingBackgroundService {
    private static PluginRegistry.PluginRegistrantCallback pluginRegistrantCallback;

    public static void setPluginRegistrant(PluginRegistry.PluginRegistrantCallback callback) {
        pluginRegistrantCallback = callback;
    }

    /** Has the app register its plugins, as the real service does before it hands a message on. */
    public static void onBackgroundMessage() {
        if (pluginRegistrantCallback != null) {
            pluginRegistrantCallback.registerWith(new PluginRegistry());
        }
    }
}
