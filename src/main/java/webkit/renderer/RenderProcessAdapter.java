/*
 * Wraps a WebView renderer as androidx.webkit.WebViewRenderProcess, from either a framework
 * android.webkit.WebViewRenderProcess or a support-library boundary interface reached through an
 * InvocationHandler. Each source maps to one adapter: forProcess caches adapters by process in a
 * weak map, and forHandler lets the boundary object hold its own peer. terminate uses the
 * framework process when the framework supports the feature, else the boundary interface when
 * WebView supports it, and throws otherwise.
 */
package webkit.renderer;

import android.annotation.SuppressLint;
import android.webkit.WebViewRenderProcess;

import androidx.webkit.internal.WebViewFeatureInternal;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

/**
 * Boundary interface adapter for RenderProcess.
 */
public class RenderProcessAdapter extends androidx.webkit.WebViewRenderProcess {


    /**
     * Weak keys let an entry drop once its process is unreachable; the adapter holds the process
     * only weakly, so it does not keep its own key alive.
     */
    private static WeakHashMap<WebViewRenderProcess, RenderProcessAdapter> peersByProcess =
            new WeakHashMap<WebViewRenderProcess, RenderProcessAdapter>();

    /**
     * Set only by the boundary constructor; null for adapters built from a framework process.
     */
    private WebViewRendererBoundaryInterface boundary;

    /**
     * Set only by the process constructor; null for adapters built from a boundary interface.
     */
    private WeakReference<WebViewRenderProcess> processRef;


    public RenderProcessAdapter(WebViewRenderProcess process) {
        this.processRef = new WeakReference<WebViewRenderProcess>(process);
    }

    public RenderProcessAdapter(
            WebViewRendererBoundaryInterface rendererBoundaryInterface) {
        this.boundary = rendererBoundaryInterface;
    }

    /**
     * Returns the peer for the given process, creating it on first use.
     */
    public static RenderProcessAdapter forProcess(WebViewRenderProcess process) {
        // Tie the lifecycle of the peer object to that of the process
        // instance.
        RenderProcessAdapter peer = peersByProcess.get(process);
        if (peer == null) {
            peer = new RenderProcessAdapter(process);
            peersByProcess.put(process, peer);
        }
        return peer;
    }

    /**
     * Returns the peer of the boundary interface behind the given handler, creating it on first use.
     */
    public static RenderProcessAdapter forHandler(InvocationHandler handler) {
        final WebViewRendererBoundaryInterface rendererBoundaryInterface =
                org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewRendererBoundaryInterface.class, handler);
        return (RenderProcessAdapter) rendererBoundaryInterface.getOrCreatePeer(
                new Callable<Object>() {
                    @Override
                    public Object call() {
                        // The factory passed to getOrCreatePeer; it builds an adapter around the
                        // same boundary interface.
                        return new RenderProcessAdapter(rendererBoundaryInterface);
                    }
                });
    }

    @Override
    @SuppressLint("NewApi")
    public boolean terminate() {
        boolean result = false;
        if (WebViewFeatureInternal.WEB_VIEW_RENDERER_TERMINATE.isSupportedByFramework()) {
            WebViewRenderProcess process = processRef.get();
            // The weak reference is cleared once the process is collected, and terminate then
            // returns false.
            if (process != null) {
                result = process.terminate();
            }
        } else if (WebViewFeatureInternal.WEB_VIEW_RENDERER_TERMINATE.isSupportedByWebView()) {
            result = boundary.terminate();
        } else {
            // Neither the framework nor the WebView supports terminate, so an
            // UnsupportedOperationException is thrown.
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        return result;
    }
}
