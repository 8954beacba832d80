/*
 * Flow collector whose emit throws NullPointerException on the first value it receives.
 */
package androidx.room.coroutines

import kotlinx.coroutines.flow.FlowCollector

public class CreateFlowCollector<T> : FlowCollector<T> {
  override suspend fun emit(value: T) {
    throw NullPointerException()
  }
}
