/*
 * Checks two things: forProcess gives one adapter per render process, and the adapter's terminate
 * reaches that process's terminate.
 */
package webkit.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebViewRenderProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderProcessAdapterTest {
    /**
     * Counts terminate calls and reports success, so no real renderer process is needed.
     */
    static class Renderer extends WebViewRenderProcess {
        int terminated;

        @Override
        public boolean terminate() {
            terminated++;
            return true;
        }
    }

    @Test
    public void oneAdapterPerProcessTerminatesThroughTheFramework() {
        Renderer renderer = new Renderer();
        RenderProcessAdapter adapter = RenderProcessAdapter.forProcess(renderer);
        assertSame(adapter, RenderProcessAdapter.forProcess(renderer));

        assertTrue(adapter.terminate());
        assertEquals(1, renderer.terminated);
    }
}
