// Stand-ins for the calling SDK's call settings.
package p2p.call.sdk.data.config

import android.content.Context
import com.tst.vcp2plibrary.util.TSTVideoView
import org.webrtc.PeerConnection
import p2p.call.sdk.listener.CallListener

class CallConfig(val context: Context, val listener: CallListener, var roomId: String, val userId: String) {
    var authParams: AuthParams? = null
    var iceServers: List<PeerConnection.IceServer> = emptyList()
    var viewParams: ViewParams? = null
}

data class AuthParams(val token: String, val displayName: String, val domain: String)

data class ViewParams(val preview: TSTVideoView, val remoteViews: List<TSTVideoView>)
