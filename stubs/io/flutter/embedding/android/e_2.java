// Stand-in for Flutter's Android embedding activity (FlutterActivity), which hosts the Flutter UI.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.b_2;

public class e_2 extends Activity {
    private b_2 flutterEngine;

    /** Makes the engine and has it configured, as the real activity does when it is created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new b_2(this);
        x(flutterEngine);
    }

    /** Configures the engine: a subclass sets up its channels here. */
    public void x(b_2 flutterEngine) {
    }

    public b_2 getFlutterEngine() {
        return flutterEngine;
    }
}
