/*
 * Shows one native ad, taken from either the Facebook Audience Network SDK or the Google Mobile
 * Ads SDK, depending on the platform of the position chosen in load. The Facebook path adds a
 * NativeAdLayout container and starts a NativeAd load. When the listener sees that same ad loaded,
 * it makes the view visible and has inflateAd build and bind the ad_native_fb layout inside that
 * container. The Google path inflates a template layout, loads a UnifiedNativeAd, hands it to the
 * TemplateView and reports request, load, show and click events to StatisticAd. The latest ad of
 * each kind is kept in a field so that destroy can release it.
 */
package com.common.ads.ad

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.common.ads.Position
import com.common.ads.R
import com.common.ads.nativeview.TemplateView
import com.common.ads.utils.T
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned as soon as fbAd creates the ad, before it loads, so destroy can also release a
     * request that is still pending.
     */
    private var fbNativeAd: NativeAd? = null
    /**
     * Assigned only once a Google ad has been delivered, not when it is requested.
     */
    private var ggNativeAd: UnifiedNativeAd? = null
    /**
     * Either field may still be null if its path was never used, or if the Google ad has not
     * arrived yet.
     */
    fun destroy() {
        if (fbNativeAd != null) {
            fbNativeAd!!.destroy()
        }
        if (ggNativeAd != null) {
            ggNativeAd!!.destroy()
        }
    }

    fun fbAd(adId: String) {
        // Each load gets its own container, which inflateAd fills.
        val adContainer: NativeAdLayout = NativeAdLayout(getContext())
        adContainer.setId(R.id.native_ad_container)
        addView(adContainer)
        T.log("FB -> native_ad: request")
        val nativeAd = NativeAd(context, adId)
        fbNativeAd = nativeAd
        val adListener: NativeAdListener = object : NativeAdListener {

            override fun onAdLoaded(ad: com.facebook.ads.Ad) {
                // Identity check against the ad this call created, so events for any other ad are
                // ignored.
                if (nativeAd != ad) {
                    return
                }
                T.log("FB -> native_ad: loaded")
                // Visibility changes only on a successful load; onError leaves the view as it was.
                visibility = VISIBLE
                // Requires the view to have been created with an Activity context, otherwise this
                // cast throws ClassCastException.
                inflateAd(context as Activity, nativeAd, adContainer)
            }

            override fun onError(ad: com.facebook.ads.Ad, adError: AdError) {
                T.log("FB -> native_ad: error: ${adError.errorMessage}")
            }

            override fun onAdClicked(ad: com.facebook.ads.Ad) {
                // native ad is clicked
                Log.e(TAG, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: com.facebook.ads.Ad) {
                // native ad impression is logged
                Log.e(TAG, "Native ad impression logged!")
            }

            override fun onMediaDownloaded(ad: com.facebook.ads.Ad) {
                if (nativeAd != ad) {
                    return
                }
                T.log("FB -> native_ad: onMediaDownloaded")
            }
        }
        // The listener is attached through the load config, and loadAd returns before any callback
        // fires.
        val loadAdConfig = nativeAd.buildLoadAdConfig()
            .withAdListener(adListener)
            .build()
        nativeAd.loadAd(loadAdConfig)
    }

    fun ggAd(adId: String) {
        val inflater: LayoutInflater = LayoutInflater.from(getContext())
        // The template is inflated and attached directly into this FrameLayout, and findViewById
        // below depends on that.
        inflater.inflate(R.layout.ad_gg_template_view, this)
        // The request is counted before loading starts, so failed loads are included in the
        // request count.
        StatisticAd.request()
        T.log("native_ad: request")
        val template = findViewById<TemplateView>(R.id.template)
        val builder = AdLoader.Builder(context, adId)
        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            // A show is counted as soon as the ad is delivered and bound to the template.
            override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
                StatisticAd.show()
                T.log("native_ad: show")
                ggNativeAd = nativeAd
                visibility = VISIBLE
                template.setNativeAd(nativeAd)
            }
        })
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                // A failure changes no counter and no visibility.
                T.log("native_ad: error: ${loadAdError?.message}")
            }

            override fun onAdLoaded() {
                StatisticAd.load()
                T.log("native_ad: loaded")
            }

            override fun onAdClicked() {
                StatisticAd.click()
            }

            override fun onAdOpened() {}
        }).build()
        adLoader.loadAd(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build())
    }

    /**
     * Nothing is requested if the position is null or its adv matches neither platform constant.
     */
    fun load(ads: List<Position?>?) {
        val position = Ad.selectAd(Ad.mainNativeAd)
        if (position != null) {
            when (position.adv) {
                Constant.PLATFORM_FB -> fbAd(position.pos_id)
                Constant.PLATFORM_GG -> ggAd(position.pos_id)
            }
        }
    }

    /**
     * Only changes visibility; it does not load an ad.
     */
    fun show() {
        visibility = VISIBLE
    }

    /**
     * Must run on the main thread with the loaded ad, because it builds views and adds them to the
     * container.
     */
    private fun inflateAd(activity: Activity, nativeAd: NativeAd, adContainer: NativeAdLayout) {
        T.log("FB -> native_ad: show")
        // Drops any earlier view registration of this ad before it is bound to the new layout.
        nativeAd.unregisterView()
        val inflater = LayoutInflater.from(activity)
        // Inflated with attachToRoot false and then added explicitly, which gives a typed
        // LinearLayout reference.
        val adView = inflater.inflate(R.layout.ad_native_fb, adContainer, false) as LinearLayout
        adContainer.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(
            activity,
            nativeAd,
            adContainer
        )
        // The ad view's own choices container is emptied before the options view is added.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val adIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext =
            adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel =
            adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction =
            adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.setText(nativeAd.advertiserName)
        nativeAdBody.setText(nativeAd.adBodyText)
        nativeAdSocialContext.setText(nativeAd.adSocialContext)
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.setText(nativeAd.adCallToAction)
        sponsoredLabel.setText(nativeAd.sponsoredTranslation)

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            adView,
            nativeAdMedia,
            adIcon,
            clickableViews
        )
    }

    companion object {
        private const val TAG = "NativeView"
    }
}
