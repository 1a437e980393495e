package com.ixlenex.netfast

import android.os.Looper
import java.io.File
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stub.StubServer

/** Starts the stand-in server on the given data and points the JVM proxy at it. */
fun serve(data: String): StubServer {
    val file = File.createTempFile("data", ".json")
    file.deleteOnExit()
    file.writeText(data)
    return StubServer(file.toPath()).also {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", it.port().toString())
    }
}

fun serveDefault() = serve(File("stubs/data.json").readText())

/** Data for the app id that the splash asks with: its ad switch and positions. */
fun appData(ad: Int, vararg pos: String) =
    """{"apps":{"YOUR_APP_ID":{"ad":$ad,"pos":[${pos.joinToString()}],"config":"c"}}}"""

fun pos(adv: String, id: String, type: Int) = """{"adv":"$adv","pos_id":"$id","ad_type":$type}"""

/** Runs the main looper, without moving its clock, until done (network answers come in real time). */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        if (done()) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    fail("timed out")
}

fun logged(text: String) = ShadowLog.getLogs().count { it.msg == text }
