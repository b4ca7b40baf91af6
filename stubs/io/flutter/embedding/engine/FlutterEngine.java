// Stand-in for Flutter's engine (FlutterEngine). The Dart runtime is not here: the engine holds the
// messenger that carries the channels' calls and the plugins registered with it.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public static final class DartExecutor {
        private final BinaryMessenger messenger = new BinaryMessenger();

        public BinaryMessenger getBinaryMessenger() {
            return messenger;
        }
    }

    public static final class Plugins {
        public void add(Object plugin) {
            Log.v("FlutterEngine", "Adding plugin: " + plugin.getClass().getName());
        }
    }
}
