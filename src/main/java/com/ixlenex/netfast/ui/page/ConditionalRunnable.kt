/*
 * Wraps a Runnable so each run executes it only while the supplied condition returns true.
 */
package com.ixlenex.netfast.ui.page

class ConditionalRunnable(
    private val condition: () -> Boolean,
    private val action: Runnable
) : Runnable {
    override fun run() {
        if (condition()) {
            action.run()
        }
    }
}
