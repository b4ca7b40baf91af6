// Stand-in for the calling SDK's call. No camera, renderer or signalling server is here: it keeps what
// it is given, logs each step, and tells the listener what happens to the call.
package p2p.call.sdk

import com.tst.vcp2plibrary.util.Logger
import p2p.call.sdk.data.config.CallConfig
import p2p.call.sdk.data.config.ViewParams
import p2p.call.sdk.data.entity.User

class P2PInterface(val config: CallConfig) {
    private val tag = "P2PInterface"
    private val me = User(config.authParams?.displayName ?: config.userId)

    init {
        Logger.log(tag, "start room ${config.roomId} as ${me.name} over ${config.iceServers.size} ICE servers")
        logViews(config.viewParams)
        config.listener.onUserJoined(true, me)
    }

    fun pause() = Logger.log(tag, "pause room ${config.roomId}")

    fun updateViewParams(viewParams: ViewParams) {
        config.viewParams = viewParams
        logViews(viewParams)
    }

    fun end() {
        Logger.log(tag, "end room ${config.roomId}")
        config.listener.onDisconnected()
    }

    private fun logViews(viewParams: ViewParams?) =
        Logger.log(tag, "views: preview ${viewParams?.preview?.id}, remote ${viewParams?.remoteViews?.map { it.id }}")
}
