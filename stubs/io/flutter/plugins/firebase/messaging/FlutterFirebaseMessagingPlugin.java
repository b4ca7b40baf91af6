// Stand-in for the Firebase messaging plugin that GeneratedPluginRegistrant registers.
package io.flutter.plugins.firebase.messaging;

public class FlutterFirebaseMessagingPlugin {
}
