/*
 * Fills the screen with a NativeView, loads it with the native positions last stored by Ad.deal,
 * and destroys that view before the activity itself goes.
 */
package com.ixlenex.netfast

import android.os.Bundle
import android.view.View
import app.base.ui.BaseActivity
import com.common.ads.ad.Ad
import com.common.ads.ad.NativeView

/**
 * The main screen: the main native ad, shown once it arrives.
 */
class MainActivity : BaseActivity() {
    private lateinit var nativeView: NativeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nativeView = NativeView(this)
        // Hidden at first; MainActivityTest shows it stays GONE when every position fails to load.
        nativeView.visibility = View.GONE
        setContentView(nativeView)
        nativeView.load(Ad.mainNativeAd)
    }

    override fun onDestroy() {
        nativeView.destroy()
        super.onDestroy()
    }
}
