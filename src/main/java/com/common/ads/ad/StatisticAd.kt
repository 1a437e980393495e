/*
 * Keeps per-day counts of native ad requests, loads, shows and clicks in a process-wide object and
 * persists them to SharedPreferences named after the class. init must run before loadLocal, save
 * or any counter method, because these dereference the stored Application. Every counter method
 * first calls resetIfNeed, which uploads the previous day's counts through DataSender and zeroes
 * them when the day number changes. isAvailable and filterGg compare the show and click counts
 * with their caps so that Google positions are dropped once either cap is reached.
 */
package com.common.ads.ad

import android.app.Application
import android.content.Context
import com.common.ads.Position
import com.common.ads.utils.T

object StatisticAd {
    /**
     * Milliseconds per day, 86,400,000.
     */
    const val OneDay = 24 * 60 * 60 * 1000
    private var context: Application? = null
    private var requestCount = 0
    private var loadCount = 0
    private var showCount = 0
    private var clickCount = 0
    var appId = ""
    var channel = ""
    var uuid = ""
    /**
     * Both caps default to Int.MAX_VALUE, so isAvailable stays true until they are set lower.
     */
    var show_count_max = Int.MAX_VALUE
    var click_count_max = Int.MAX_VALUE
    var date = now()

    private fun reset() {
        requestCount = 0
        loadCount = 0
        showCount = 0
        clickCount = 0
        save()
    }

    // On a new day, upload the previous day's counts and start counting again.
    private fun resetIfNeed() {
        val now = now()
        if (date == now) {
            return
        }
        // The counters still hold the old day's values here; for example, date 19000 gives
        // startTime 19000 * 86,400,000 ms.
        sendData(appId, uuid, channel, date * OneDay)
        // date is updated before reset, so the save inside reset stores the new day with zeroed
        // counts.
        date = now
        reset()
    }

    fun click() {
        resetIfNeed()
        clickCount++
        save()
    }

    fun filterGg(positions: List<Position>): List<Position> {
        return if (isAvailable()) {
            positions
        } else positions.filter {
            it.adv != Constant.PLATFORM_GG
        }
    }

    fun init(context: Context) {
        StatisticAd.context = context.applicationContext as Application
    }

    fun isAvailable(): Boolean {
        // Strict comparison: with show_count_max 3, ads are available while showCount is 0 to 2
        // and unavailable from 3.
        return show_count_max > showCount && click_count_max > clickCount
    }

    fun load() {
        resetIfNeed()
        loadCount++
        save()
    }

    fun loadLocal() {
        val local = context!!.getSharedPreferences(
            StatisticAd::class.java.simpleName, Context.MODE_PRIVATE
        )
        requestCount = local.getInt("requestCount", 0)
        loadCount = local.getInt("loadCount", 0)
        showCount = local.getInt("showCount", 0)
        clickCount = local.getInt("clickCount", 0)
        // A missing date reads as 0. If the stored day is not today, its counts are uploaded and
        // reset for today.
        date = local.getLong("date", 0)
        if (date == now()) {
            return
        }
        resetIfNeed()
    }

    // Days since the epoch.
    fun now(): Long {
        // Integer division floors the time to whole UTC days.
        return System.currentTimeMillis() / OneDay
    }

    fun request() {
        resetIfNeed()
        requestCount++
        save()
    }

    fun save() {
        val local = context!!.getSharedPreferences(
            StatisticAd::class.java.simpleName, Context.MODE_PRIVATE
        )
        // apply writes asynchronously.
        local.edit().putLong("date", date)
            .putInt("requestCount", requestCount)
            .putInt("loadCount", loadCount)
            .putInt("showCount", showCount)
            .putInt("clickCount", clickCount)
            .apply()
    }

    fun sendData(
        appId: String,
        uuid: String,
        channel: String,
        startTime: Long
    ) {
        // Any exception from the upload is caught, so resetIfNeed still updates the date and
        // resets the counts.
        try {
            DataSender.INSTANCE.sendData(
                appId,
                uuid,
                channel,
                requestCount,
                showCount,
                clickCount,
                startTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
            T.log("upload error ${e.message}")
        }
    }

    fun show() {
        resetIfNeed()
        showCount++
        save()
    }
}
