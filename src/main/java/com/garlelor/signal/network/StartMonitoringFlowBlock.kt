/*
 * Emits without end while the coroutine's Job is active, each emission suspending through the
 * caller's per-second work.
 */
package com.garlelor.signal.network

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * 开始网络监控流
 */
internal suspend fun FlowCollector<Unit>.startMonitoringFlowBlock() {
    while (coroutineContext[Job]?.isActive ?: true) {
        emit(Unit)
    }
}
