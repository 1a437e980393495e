package com.common.ads

/**
 * One ad placement from the ad holder: the network ("FB" or "google"), its unit id and its
 * Constant.TYPE_* kind.
 */
data class Position(val adv: String, val pos_id: String, val ad_type: Int)
