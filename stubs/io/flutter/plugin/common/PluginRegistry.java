// Stand-in for Flutter's plugin registry, with the callback that registers plugins.
package io.flutter.plugin.common;

public class PluginRegistry {
    public interface PluginRegistrantCallback {
        void registerWith(PluginRegistry registry);
    }
}
