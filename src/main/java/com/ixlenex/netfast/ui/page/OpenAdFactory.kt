/*
 * Builds a BaseOpenAd for a context and placement id, picking the concrete ad class by the kind
 * fixed at construction; the companion keeps one shared factory per kind.
 */
package com.ixlenex.netfast.ui.page

import android.content.Context

import com.common.ads.ad.BaseOpenAd
import com.common.ads.ad.facebook.OpAdFBInter
import com.common.ads.ad.google.OpAdGG
import com.common.ads.ad.google.OpAdGGInter

class OpenAdFactory(private val kind: Int) : (Context, String) -> BaseOpenAd {
    override fun invoke(ctx: Context, id: String): BaseOpenAd {
        // Any kind other than 0, 1 or 2 throws NullPointerException, and only when invoked, not
        // when constructed.
        return when (kind) {
            0 -> OpAdGG(ctx, id)
            1 -> OpAdGGInter(ctx, id)
            2 -> OpAdFBInter(ctx, id)
            else -> throw NullPointerException()
        }
    }

    companion object {
        val ggOpenAdFactory = OpenAdFactory(0)  //google open ad
        val ggInterAdFactory = OpenAdFactory(1) //google interstitial ad
        val fbInterAdFactory = OpenAdFactory(2) //facebook interstitial ad
    }
}
