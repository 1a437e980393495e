/*
 * Retrofit interface with three form-encoded POST calls that fetch ad configuration, the ad switch
 * and ad holder data for an app id. Each method is a Kotlin suspend function seen from Java: it
 * takes a Continuation and returns Object, so it has to be called from a coroutine.
 */
package com.ixlenex.netfast.network;

import com.ixlenex.netfast.bean.AdSwitchBean;
import com.ixlenex.netfast.bean.BaseRequestBean;
import com.common.ads.JResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiAd {

    @FormUrlEncoded
    @POST("/v1/app/mobile/conf?m=1")
    Object loadAdConfig(@Field("appId") String appId, Continuation<? super BaseRequestBean<String>> continuation);

    /**
     * The only call that also sends channel, package name and package version alongside the app
     * id.
     */
    @FormUrlEncoded
    @POST("/v2/app/conf?m=1")
    Object loadAdSwitch(@Field("appId") String appId, @Field("channel") String channel, @Field("pkgName") String pkgName,
            @Field("pkgVersion") String pkgVersion, Continuation<? super BaseRequestBean<AdSwitchBean>> continuation);

    @FormUrlEncoded
    @POST("/v1/sdk/cfg?m=1")
    Object loadAdHolder(@Field("appId") String appId, Continuation<? super JResponse> continuation);
}
