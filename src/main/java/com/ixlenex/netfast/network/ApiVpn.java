/*
 * Retrofit interface with two suspend POST calls for VPN server data. One fetches info for a
 * single path parameter and a country code, and the other fetches the whole node list. Both send
 * the same fixed headers H001 to H005, which are declared separately on each method.
 */
package com.ixlenex.netfast.network;

import com.ixlenex.netfast.bean.BaseRequestBean;
import com.ixlenex.netfast.bean.VpnInfo;
import com.ixlenex.netfast.bean.VpnNodeInfo;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiVpn {
    @Headers({
        "H001:com.example.vpnclient",
        "H002: ",
        "H003:uuid-123",
        "H004:imei-123",
        "H005:en-US"
    })
    @POST("/app/api/v1/c03/c0001/{parm}")
    Object loadVpnInfo(
        @Path("parm") String parm,
        @Header("H006") String countryCode,
        Continuation<? super BaseRequestBean<VpnInfo>> continuation
    );

    @Headers({
        "H001:com.example.vpnclient",
        "H002: ",
        "H003:uuid-123",
        "H004:imei-123",
        "H005:en-US"
    })
    @POST("/app/api/v1/c03/c0001")
    Object loadVpnInfoList(Continuation<? super BaseRequestBean<List<VpnNodeInfo>>> continuation);
}
