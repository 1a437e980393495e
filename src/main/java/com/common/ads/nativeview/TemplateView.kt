package com.common.ads.nativeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.common.ads.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Shows a Google native ad: its headline, body and call to action, the last registered with the
 * SDK's native ad view so that a click reaches the ad's listener.
 */
class TemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.ad_gg_template, this)
    }

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        val adView = findViewById<UnifiedNativeAdView>(R.id.native_ad_view)
        val callToAction = findViewById<Button>(R.id.native_ad_call_to_action)
        findViewById<TextView>(R.id.native_ad_title).text = nativeAd.headline
        findViewById<TextView>(R.id.native_ad_body).text = nativeAd.body
        callToAction.text = nativeAd.callToAction
        adView.setCallToActionView(callToAction)
        adView.setNativeAd(nativeAd)
    }
}
