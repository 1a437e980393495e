package com.ixlenex.netfast

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/**
 * The start, not a test (stubs/start runs it): the stand-in server answers on a free loopback
 * port from the data file in -Ddata, the JVM proxy points at it, and the launcher activity runs
 * under Robolectric, driven by the main looper and the clock. Each screen is printed and saved
 * as target/<screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    companion object {
        private lateinit var server: StubServer

        /** Up before the app is created, as App.onCreate may already send a report. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = serve(File(System.getProperty("data", "stubs/data.json")).readText())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        repeat(100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                picture(activity)
                activity = launch(next)
            }
        }
        picture(activity)
        server.stop()
    }

    private fun launch(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("screen: ${type.simpleName}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun picture(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $file")
    }
}
