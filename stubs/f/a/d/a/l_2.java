// Stand-in for Flutter's plugin registry, with the callback that registers plugins.
package f.a.d.a;

public class l_2 {
    public interface c_2 {
        void j(l_2 registry);
    }
}
