package com.ixlenex.netfast.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlenex.netfast.R

/**
 * View binding for act_splash, written by hand as no Gradle generates it here.
 */
class ActSplashBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActSplashBinding {
            val root = inflater.inflate(R.layout.act_splash, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return ActSplashBinding(root)
        }
    }
}
