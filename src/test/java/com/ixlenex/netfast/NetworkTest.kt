/*
 * Robolectric tests of the Retrofit services in NetService and of DataSender against a local
 * StubServer, checking the path, body and headers each request reaches the server with. Suspend
 * calls are run with runBlocking; the stats report is sent in the background and awaited with
 * waitFor.
 */
package com.ixlenex.netfast

import com.common.ads.ad.DataSender
import com.ixlenex.netfast.network.NetService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val server: StubServer = serveDefault()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun adConfigIsAskedWithAJsonBody() {
        // The config answer's result arrives as a JSON string, not as a parsed object.
        val config = runBlocking { NetService.apiAd.loadAdConfig("YOUR_APP_ID") }
        assertEquals("{\"interval\":30}", config.result)
        assertEquals("/v1/app/mobile/conf", server.received.last().path)
        // The app id is sent as a JSON body.
        assertEquals("{\"appId\":\"YOUR_APP_ID\"}", server.received.last().body)
    }

    @Test
    fun vpnCallsSendTheirHeaders() {
        runBlocking { NetService.apiVpn.loadVpnInfo("us", "US") }
        val headers = server.received.last().headers
        // H001 to H006 carry fixed values, H002 empty; H006 holds the country passed as second
        // argument.
        assertEquals(listOf("com.example.vpnclient", "", "uuid-123", "imei-123", "en-US", "US"),
            (1..6).map { headers.getFirst("H00$it") })
        assertEquals("/app/api/v1/c03/c0001/us", server.received.last().path)
        assertEquals(2, runBlocking { NetService.apiVpn.loadVpnInfoList() }.result.size)
        // The list call sends no H006 header.
        assertEquals(null, server.received.last().headers.getFirst("H006"))
        // The server has no entry for "xx", so the call ends in a non-2xx answer, which Retrofit
        // throws as HttpException.
        assertThrows(HttpException::class.java) { runBlocking { NetService.apiVpn.loadVpnInfo("xx", "US") } }
    }

    @Test
    fun statsReportIsPosted() {
        DataSender.INSTANCE.sendData("app", "uuid", "google", 1, 2, 3, 4L)
        waitFor { server.reports.isNotEmpty() }
        // Fields appear in argument order, the last argument as date.
        assertEquals("{\"appId\":\"app\",\"uuid\":\"uuid\",\"adChannel\":\"google\",\"adRequestCount\":1," +
            "\"adShowCount\":2,\"adClickCount\":3,\"date\":4}", server.reports[0])
    }
}
