/*
 * Robolectric tests of SplashActivity's timing: when MainActivity opens with the ad switch off, on
 * a failed switch call, after an open or interstitial ad, after an ad that fails to load, and with
 * no usable position. Each case starts a fresh server on its own data and a fresh activity;
 * network answers arrive in real time through waitFor, while the main looper's clock is moved by
 * hand so each delay can be checked to the millisecond.
 */
package com.ixlenex.netfast

import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import com.ixlenex.netfast.ui.page.SplashActivity
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private var server: StubServer? = null
    private lateinit var controller: ActivityController<SplashActivity>
    private lateinit var splash: SplashActivity

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Stops the previous server before starting one on new data, so the JVM proxy only reaches the
     * new one.
     */
    private fun start(data: String) {
        server?.stop()
        server = serve(data)
        // Cleared so waitFor sees this launch's switch answer, not an earlier one.
        App.adSwitch = null
        // Log counts in each case start from zero.
        ShadowLog.clear()
        controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash = controller.get()
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun started() = shadowOf(splash).nextStartedActivity?.component?.className

    /** Asserts that MainActivity opens exactly after the given time, and only once. */
    private fun mainAfter(millis: Long) {
        // With millis 3000: at 2999 ms nothing has started, at 3000 MainActivity has; 0 skips the
        // first check, meaning at once.
        if (millis > 0) {
            idleFor(millis - 1)
            assertNull(started())
        }
        idleFor(1)
        assertEquals(MainActivity::class.java.name, started())
        // Five more seconds with no second start shows MainActivity opens only once.
        idleFor(5000)
        assertNull(started())
    }

    @Test
    fun switchOffOpensMainAfterTheSplash() {
        start(appData(0))
        assertNotEquals(0, splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
        waitFor { App.adSwitch != null }
        assertEquals(0, App.adSwitch.ad)
        // With the switch off, MainActivity opens 4000 ms after the switch answer.
        mainAfter(3000 + 1000)
    }

    @Test
    fun failedSwitchOpensMainAfterOneSecond() {
        start("""{"apps":{}}""")
        // No entry for the app id gives HTTP 404, and MainActivity follows after 1000 ms.
        waitFor { ShadowLog.getLogs().any { it.msg.startsWith("onCreate: HTTP 404") } }
        mainAfter(1000)
    }

    @Test
    fun openAdIsShownThenMainOpens() {
        for ((position, shown) in listOf(
            pos("google", "g-open", 1) to "open_ad: close",
            pos("google", "g-inter", 3) to "inter_ad: show",
            pos("FB", "fb-inter", 3) to "FB -> inter_ad: show"
        )) {
            start(appData(1, position))
            waitFor { App.adSwitch != null }
            // The ad is shown once the 3000 ms splash time has passed.
            idleFor(3000)
            waitFor { logged("onAdClosed: ") == 1 }
            assertEquals(1, logged(shown))
            // MainActivity opens as soon as the ad closes.
            mainAfter(0)
        }
    }

    @Test
    fun openAdThatDoesNotLoadGivesWayAfterThreeSeconds() {
        start(appData(1, pos("google", "", 1)))
        waitFor { App.adSwitch != null }
        idleFor(3000)
        // A blank unit id fails to load; MainActivity still waits a further 3000 ms.
        waitFor { logged("open_ad: error: No fill: blank ad unit id") == 1 }
        mainAfter(3000)
    }

    @Test
    fun noPositionOrUnlistedPairOpensMainAtOnce() {
        // No position at all, or a Facebook position of type 1, both skip the ad and open
        // MainActivity at once.
        for (data in listOf(appData(1), appData(1, pos("FB", "fb-open", 1)))) {
            start(data)
            waitFor { App.adSwitch != null }
            idleFor(3000)
            waitFor { shadowOf(splash).peekNextStartedActivity() != null }
            mainAfter(0)
        }
    }

    @Test
    fun homeIsSwallowedAndBackFinishes() {
        start(appData(0))
        // Home is consumed and the splash keeps running.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)))
        assertFalse(splash.isFinishing)
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Back, pressed and released, finishes the splash.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun leavingBeforeNavigationOpensNothing() {
        start(appData(0))
        waitFor { App.adSwitch != null }
        // Leaving after the switch answered cancels the pending navigation.
        controller.pause().stop().destroy()
        // A switch call that has no answer yet is cancelled by leaving.
        server?.stop()
        // A socket that listens but never answers keeps the switch call pending while the second
        // splash is destroyed.
        ServerSocket(0).use {
            System.setProperty("http.proxyPort", it.localPort.toString())
            controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            controller.pause().stop().destroy()
        }
        idleFor(5000)
        // Neither splash opens anything afterwards.
        assertNull(started())
    }
}
