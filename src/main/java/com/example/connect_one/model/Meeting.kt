package com.example.connect_one.model

/** A call's room as the app joins it. Its domain is the domain id that TokenGenerator signs into the token. */
class Meeting(val roomId: String, val displayName: String, val bandwidth: Int) {
    val domain: String
        get() = "asd"
}
