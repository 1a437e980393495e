/*
 * Robolectric tests of MainActivity's native ad: Facebook and Google texts shown, clicks counted,
 * clicks dropped after destroy, a second load on the same view, and blank unit ids that leave the
 * view hidden. Positions are set through Ad.deal before each activity is built, since MainActivity
 * reads Ad.mainNativeAd in onCreate; looper idling lets the posted load answers arrive.
 */
package com.ixlenex.netfast

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.common.ads.Position
import com.common.ads.SimpleInterAd
import com.common.ads.ad.Ad
import com.common.ads.ad.NativeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server: StubServer = serveDefault()

    @After
    fun stop() {
        server.stop()
    }

    /**
     * MainActivity sets the NativeView as its content view, so it is the content frame's first
     * child.
     */
    private fun nativeView(main: MainActivity): View = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun nativeAdShowsItsTextsAndCountsClicks() {
        Ad.deal(listOf(Position("FB", "fb-native", 5)))
        val fb = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the posted Facebook load answer, which makes the view visible.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, nativeView(fb.get()).visibility)
        val title = fb.get().findViewById<TextView>(R.id.native_ad_title)
        // The Facebook SDK builds the advertiser name as "Advertiser " plus the placement id.
        assertEquals("Advertiser fb-native", title.text.toString())
        title.performClick()
        assertEquals(1, logged("Native ad clicked!"))
        // Destroy unregisters the clickable views, so the later click logs nothing and the count
        // stays 1.
        fb.destroy()
        title.performClick()
        assertEquals(1, logged("Native ad clicked!"))
        val twice = nativeView(Robolectric.buildActivity(MainActivity::class.java).setup().get()) as NativeView
        twice.fbAd("fb-native-2")
        shadowOf(Looper.getMainLooper()).idle()
        val second = twice.getChildAt(1) as ViewGroup
        // After a second load on the same view, its second child holds exactly one ad view,
        // showing the new id's texts.
        assertEquals(1, second.childCount)
        assertEquals("Advertiser fb-native-2", second.findViewById<TextView>(R.id.native_ad_title).text.toString())

        Ad.deal(listOf(Position("google", "gg-native", 5)))
        val google = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, nativeView(google).visibility)
        assertEquals("Ad gg-native", google.findViewById<TextView>(R.id.native_ad_title).text.toString())
        google.findViewById<View>(R.id.native_ad_call_to_action).performClick()
        val counts = google.getSharedPreferences("StatisticAd", Context.MODE_PRIVATE)
        // The Google load, show and click each moved one counter in the preferences that
        // StatisticAd keeps.
        assertEquals(listOf(1, 1, 1, 1), listOf("requestCount", "loadCount", "showCount", "clickCount").map { counts.getInt(it, 0) })
    }

    @Test
    fun blankUnitIdsFail() {
        for (adv in listOf("FB", "google")) {
            // A space and an empty string are both blank, so native and interstitial loads fail
            // for both networks.
            Ad.deal(listOf(Position(adv, " ", 5)))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            SimpleInterAd.INSTANCE.load(RuntimeEnvironment.getApplication(), Position(adv, "", 3))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, nativeView(main).visibility)
        }
        // logged matches whole messages, so each of these four error lines is counted apart, once
        // per network.
        assertEquals(1, logged("FB -> native_ad: error: No fill: blank placement id"))
        assertEquals(1, logged("native_ad: error: No fill: blank ad unit id"))
        assertEquals(1, logged("error: No fill: blank placement id"))
        assertEquals(1, logged("error: No fill: blank ad unit id"))
    }
}
