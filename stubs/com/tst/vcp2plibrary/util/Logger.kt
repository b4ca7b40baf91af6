// Stand-in for the calling SDK's logger: it writes to Android's log.
package com.tst.vcp2plibrary.util

import android.util.Log

class Logger {
    companion object {
        fun log(tag: String, message: String) = Log.i(tag, message)
        fun debug(tag: String, message: String) = Log.d(tag, message)
        fun warn(tag: String, message: String) = Log.w(tag, message)
    }
}
