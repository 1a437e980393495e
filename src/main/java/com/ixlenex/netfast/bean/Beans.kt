package com.ixlenex.netfast.bean

/** Every answer of the app's servers: {"result": ...}. */
class BaseRequestBean<T>(val result: T)

/** The ad switch: ads are shown when ad is 1. */
class AdSwitchBean(val ad: Int)

class VpnInfo

class VpnNodeInfo
