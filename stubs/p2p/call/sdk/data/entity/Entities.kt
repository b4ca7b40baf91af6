// Stand-ins for the calling SDK's call user and chat message.
package p2p.call.sdk.data.entity

class User(val name: String)

class Chat(val message: String)
