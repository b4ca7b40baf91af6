// Stand-in for the calling SDK's video view. No video renderer is here: it is a plain view.
package com.tst.vcp2plibrary.util

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TSTVideoView(context: Context, attrs: AttributeSet?) : View(context, attrs)
