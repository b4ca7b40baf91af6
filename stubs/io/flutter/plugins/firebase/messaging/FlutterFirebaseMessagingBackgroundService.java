// Stand-in for the Firebase messaging plugin's background service. No messaging server is here:
// onBackgroundMessage() is what a message that comes in the background sets off.
package io.flutter.plugins.firebase.messaging;

import f.a.d.a.l_2;

public class FlutterFirebaseMessagingBackgroundService {
    private static l_2.c_2 pluginRegistrantCallback;

    public static void n(l_2.c_2 callback) {
        pluginRegistrantCallback = callback;
    }

    /** Has the app register its plugins, as the real service does before it hands a message on. */
    public static void onBackgroundMessage() {
        if (pluginRegistrantCallback != null) {
            pluginRegistrantCallback.j(new l_2());
        }
    }
}
