// Stand-in for Flutter's MethodCall: the method's name in a, its arguments by key in a(key).
package f.a.d.a;

import java.util.Map;

public class MethodCall {
    public final String a;
    private final Map<String, Object> arguments;

    public MethodCall(String method, Map<String, Object> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    public Object a(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
