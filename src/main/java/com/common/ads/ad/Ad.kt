package com.common.ads.ad

import com.common.ads.Position

/**
 * The positions that the ad holder gave, sorted by where they are shown.
 */
object Ad {
    var openAds: List<Position> = emptyList()
    var mainNativeAd: List<Position> = emptyList()

    fun deal(pos: List<Position>) {
        openAds = pos.filter { it.ad_type == Constant.TYPE_OPEN || it.ad_type == Constant.TYPE_INTER }
        mainNativeAd = pos.filter { it.ad_type == Constant.TYPE_NATIVE }
    }

    // The first position left once the caps on Google ads are applied, or null.
    fun selectAd(ads: List<Position>): Position? = StatisticAd.filterGg(ads).firstOrNull()
}
