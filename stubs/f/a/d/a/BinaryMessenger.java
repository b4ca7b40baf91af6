// Stand-in for Flutter's binary messenger. send() plays the Flutter (Dart) side: it delivers a
// method call to the handler set for its channel.
package f.a.d.a;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, j_2.MethodCallHandler> handlers = new HashMap<>();

    void setHandler(String channel, j_2.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, String method, Map<String, Object> arguments, j_2.d_2 result) {
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), result);
    }
}
