/*
 * Discards each value; the reading and one-second wait happen upstream in onEach.
 */
package com.garlelor.signal.network

import kotlinx.coroutines.flow.FlowCollector

class StartMonitoringCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }

}
