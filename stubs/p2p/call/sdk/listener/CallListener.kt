// Stand-in for the calling SDK's listener of call events.
package p2p.call.sdk.listener

import p2p.call.sdk.data.entity.Chat
import p2p.call.sdk.data.entity.User

interface CallListener {
    fun onUserJoined(joined: Boolean, user: User?)
    fun onUserStatusChanged(shouldStart: Boolean, user: User?)
    fun onChat(chat: Chat?)
    fun onDisconnected()
}
