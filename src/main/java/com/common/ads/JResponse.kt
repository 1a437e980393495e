package com.common.ads

/**
 * The ad holder's answer: {"result": {"pos": [...]}}.
 */
class JResponse(val result: Result) {
    class Result(val pos: List<Position>)
}
