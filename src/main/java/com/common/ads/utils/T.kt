package com.common.ads.utils

import android.util.Log

/**
 * The ad library's log: every line goes to Android's log under the tag "T".
 */
class T {
    companion object {
        fun log(msg: String) {
            Log.d("T", msg)
        }
    }
}
