package com.ixlenex.netfast.ui.page

import kotlin.jvm.internal.Ref

// Returns the current flag value and clears it, so only the first call yields true.
class ConsumeFlagAction(private val flag: Ref.BooleanRef) : () -> Boolean {
    override fun invoke(): Boolean {
        // Read before clearing; swapped, every call would return false.
        val value = flag.element
        flag.element = false
        return value
    }
}
