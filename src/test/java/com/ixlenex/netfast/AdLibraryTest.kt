/*
 * Robolectric tests of the ad library against a local StubServer: interstitial load, show and
 * reload cycles for both networks, the daily counters that StatisticAd keeps in the "StatisticAd"
 * preferences and uploads, the show cap that drops Google positions, and how long an open ad stays
 * usable. SDK answers arrive as tasks posted to the main looper, so each step that loads runs the
 * looper before asserting; uploads travel in real time and are awaited with waitFor.
 */
package com.ixlenex.netfast

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.common.ads.Position
import com.common.ads.SimpleInterAd
import com.common.ads.ad.Ad
import com.common.ads.ad.AdCallback
import com.common.ads.ad.AdException
import com.common.ads.ad.StatisticAd
import com.common.ads.ad.facebook.InterAdFB
import com.common.ads.ad.google.InterAdGG
import com.common.ads.ad.google.OpAdGG
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class AdLibraryTest {
    /**
     * Started as each test instance is built, which also points the JVM proxy at it.
     */
    private val server: StubServer = serveDefault()
    private val context = RuntimeEnvironment.getApplication()
    private val counts = context.getSharedPreferences("StatisticAd", Context.MODE_PRIVATE)

    @After
    fun stop() {
        server.stop()
        // capsDropGooglePositions lowers the cap to 1; restoring it keeps Google positions
        // selectable in later tests.
        StatisticAd.show_count_max = Int.MAX_VALUE
    }

    /**
     * Runs queued main-looper tasks without moving the clock, which is enough for load answers
     * posted with no delay.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialShowsAndTheNextLoadShowsItself() {
        // Each network paired with the exact log line its interstitial writes when shown.
        for ((adv, shown) in listOf("FB" to "FB -> inter_ad: show", "google" to "inter_ad: show")) {
            SimpleInterAd.INSTANCE.load(context, Position(adv, "$adv-inter", 3))
            idle()
            assertTrue(SimpleInterAd.INSTANCE.ad.isLoaded)
            SimpleInterAd.INSTANCE.show()
            idle()
            assertEquals(1, logged(shown))
            // A shown interstitial counts as no longer loaded until it loads again.
            assertFalse(SimpleInterAd.INSTANCE.ad.isLoaded)
            // Reloading the same ad shows it by itself once the load answers, giving the second
            // show line.
            SimpleInterAd.INSTANCE.ad.loadAd()
            idle()
            assertEquals(2, logged(shown))
        }
        // Two networks, each shown twice, so four closes.
        assertEquals(4, logged("close inter ad"))

        val fb = InterAdFB(context, "fb")
        fb.loadAd()
        idle()
        assertTrue(fb.isAvailable)
        fb.show()
        assertFalse(fb.isAvailable)

        val google = InterAdGG(context, "gg")
        google.loadAd()
        // The Google interstitial reports loading from the call until its answer is run on the
        // looper.
        assertTrue(google.isLoading)
        idle()
        assertFalse(google.isLoading)
    }

    @Test
    fun countersUploadTheOldDayAndReset() {
        StatisticAd.request()
        StatisticAd.load()
        StatisticAd.show()
        StatisticAd.click()
        val names = listOf("requestCount", "loadCount", "showCount", "clickCount")
        // Each of the four calls adds one to its own counter.
        assertEquals(listOf(1, 1, 1, 1), names.map { counts.getInt(it, 0) })

        // now() is a day number: a report's date is that number times OneDay, as the next lines
        // check.
        val yesterday = StatisticAd.now() - 1
        StatisticAd.date = yesterday
        // With the stored day one behind, this show first uploads the old counts, then resets them
        // and counts itself, so locally only showCount is 1 and the date becomes today.
        StatisticAd.show()
        val day = yesterday * StatisticAd.OneDay
        waitFor { server.reports.any { it.contains("\"date\":$day") } }
        val report = JsonParser.parseString(server.reports.last { it.contains("\"date\":$day") }).asJsonObject
        // The report carries request, show and click counts, each 1 here; the load count is not
        // among the fields checked.
        assertEquals(listOf(1, 1, 1), listOf("adRequestCount", "adShowCount", "adClickCount").map { report[it].asInt })
        assertEquals(listOf(0, 0, 1, 0), names.map { counts.getInt(it, 0) })
        assertEquals(StatisticAd.now(), counts.getLong("date", 0))

        val before = (yesterday - 1) * StatisticAd.OneDay
        // A stored day older than today makes loadLocal upload those stored counts; the showCount
        // of 1 from the show above appears in that report.
        counts.edit().putLong("date", yesterday - 1).commit()
        StatisticAd.loadLocal()
        waitFor { server.reports.any { it.contains("\"date\":$before") } }
        assertTrue(server.reports.last { it.contains("\"date\":$before") }.contains("\"adShowCount\":1"))
    }

    @Test
    fun capsDropGooglePositions() {
        val google = Position("google", "g", 3)
        val fb = Position("FB", "f", 3)
        // Type 3 lands in openAds, 5 in mainNativeAd and 2 in neither, order kept.
        Ad.deal(listOf(google, Position("google", "n", 5), fb, Position("FB", "x", 2)))
        assertEquals(listOf(google, fb), Ad.openAds)
        assertEquals(listOf("n"), Ad.mainNativeAd.map { it.pos_id })
        StatisticAd.show_count_max = 1
        assertSame(google, Ad.selectAd(Ad.openAds))
        // One show reaches the cap of 1, so Google positions are filtered out and the Facebook one
        // comes first; a list of only Google gives null.
        StatisticAd.show()
        assertSame(fb, Ad.selectAd(Ad.openAds))
        assertNull(Ad.selectAd(listOf(google)))
    }

    @Test
    fun openAdIsKeptFourHours() {
        val ad = OpAdGG(context, "g-open")
        var loads = 0
        ad.adListener = object : AdCallback {
            override fun onAdClosed() {}

            override fun onAdFailedToLoad(adException: AdException?) {}

            override fun onAdLoaded() {
                loads++
            }
        }
        ad.loadAd()
        idle()
        assertTrue(ad.isAvailable)
        // Loading again while the ad is available reports loaded once more at once, with no idle,
        // and sends no new request.
        ad.loadAd()
        assertEquals(2, loads)
        assertEquals(1, counts.getInt("requestCount", 0))
        // Moving loadTime back 4 × 3,600,000 ms, four hours, makes the ad unavailable, so the next
        // load sends a second request.
        ad.loadTime = System.currentTimeMillis() - 4 * 3600000
        assertFalse(ad.isAvailable)
        ad.loadAd()
        idle()
        assertEquals(2, counts.getInt("requestCount", 0))
        assertTrue(ad.isAvailable)
        ad.show(Robolectric.buildActivity(Activity::class.java).get())
        // Showing consumes the ad.
        assertFalse(ad.isAvailable)
    }
}
