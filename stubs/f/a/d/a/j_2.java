// Stand-in for Flutter's MethodChannel: a named channel on a messenger, whose handler gets the calls.
package f.a.d.a;

public class j_2 {
    private final BinaryMessenger messenger;
    private final String name;

    public j_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void e(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, d_2 result);
    }

    /** The reply to one call. */
    public interface d_2 {
        void success(Object result);
    }
}
