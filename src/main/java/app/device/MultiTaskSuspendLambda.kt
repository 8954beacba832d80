/*
 * Dispatches on case to one of several suspending screen jobs: testing each web page in a speed
 * list in turn, resetting a traceroute screen and running the trace, filling in the router name on
 * the Wi-Fi screen, or calling a stored suspend function. Each screen job reads or changes views
 * in the caller's context and moves only the blocking work into withContext(Dispatchers.IO), so
 * views are updated before and after the background step. The page test hands its current item to
 * SignalSuspendLambda case 1 through a shared Ref.ObjectRef, whose element that code reads and
 * writes the speed into.
 */
package app.device

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.garlelor.signal.R
import com.garlelor.signal.network.webSpeed.WebSpeedActivity
import com.garlelor.signal.network.webSpeed.WebSpeedBean
import com.garlelor.signal.tracroute.TraceHistoryBean
import com.garlelor.signal.tracroute.TraceLog
import com.garlelor.signal.ui.wifi.TraceRouteActivity
import com.garlelor.signal.ui.wifi.WifiFragment

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs one of several coroutine bodies, chosen by [case]. */
class MultiTaskSuspendLambda(
    private val case: Int,
    private var first: Any?,
    private var second: Any?,
) {

    /**
     * Cases 1, 3 and 4 finish with Unit; case 5 and every other number return whatever the suspend
     * function held in first returns.
     */
    suspend fun invokeSuspend(obj: Any?): Any? {
        return when (case) {
            1 -> {
                val activity = (second as WebSpeedActivity)
                val adapter = activity.adapter
                val current = Ref.ObjectRef<WebSpeedBean?>()
                // Test the pages one after another until none is left unloaded.
                while (true) {
                    // Each pass picks the first item not yet loaded; because a finished item gets
                    // isLoad set, the loop ends once every item has been tested, one page at a
                    // time in list order.
                    current.element = run {
                        adapter.items.firstOrNull { webSpeed ->
                            !(webSpeed.isLoad)
                        }
                    }

                    if (current.element == null) {
                        break
                    }
                    (current.element as WebSpeedBean).isLoading = true
                    // isLoading is set and the row redrawn before the request, so the row can show
                    // progress while the IO step runs.
                    adapter.notifyItemChanged(adapter.itemPosition(current.element))

                    withContext(Dispatchers.IO) {
                        // Writes the measured time into current.element.speed, in seconds or -1.0
                        // on failure, then waits one second before returning.
                        SignalSuspendLambda(1, current).invokeSuspend(Unit)
                    }
                    (current.element as WebSpeedBean).isLoad = true
                    (current.element as WebSpeedBean).isLoading = false
                    // Redraws the row with its measured speed once both flags are updated.
                    adapter.notifyItemChanged(adapter.itemPosition(current.element))
                }
                Unit
            }

            3 -> {
                val target = (second as String)
                (first as TraceRouteActivity).run {
                    copyBtn.visibility = View.GONE
                    lines.clear()
                    val curveView = delayCurveView
                    curveView.maxCount = 10
                    curveView.maxDelay = 16.0f
                    val xAxisValues = curveView.xAxisValues
                    xAxisValues.clear()
                    curveView.delayValues.clear()
                    // The range end is exclusive, so the x axis gets the labels 1 through 9.
                    for (i in 1 until 10) {
                        xAxisValues.add(i)
                    }
                    curveView.spacing = curveView.dpToPx(30)
                    curveView.invalidate()
                    curveView.requestLayout()
                    innerDiagnosisLevelView.visibility = View.INVISIBLE
                    outerDiagnosisLevelView.visibility = View.INVISIBLE
                    innerAvgDelayTime.text = getString(R.string.default_value)
                    innerAvgDelayTime.setTextColor(ContextCompat.getColor(this, R.color.text_color))
                    outerAvgDelayTime.text = getString(R.string.default_value)
                    outerAvgDelayTime.setTextColor(ContextCompat.getColor(this, R.color.text_color))
                    startBtn.icon = progressIndicatorDrawable
                    startBtn.text = getString(R.string.stop_trace)
                    val history = TraceHistoryBean()
                    history.traceLink = target
                    history.traceTime = System.currentTimeMillis()
                    viewModel.insert(history)
                    // Clears earlier results and leaves one route-tracing status row at the top.
                    traceAdapter.submitList(emptyList())
                    traceAdapter.add(
                        TraceLog(
                            0, 0,
                            getString(R.string.tools_traceroute_route_tracing), "",
                            false
                        )
                    )
                    // The soft keyboard is hidden only when some view has focus; with no focused
                    // view, currentFocus is null and the step is skipped.
                    currentFocus?.windowToken?.let { windowToken ->
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(windowToken, 0)
                    }
                    // traceRoute blocks, so it runs on IO; this suspends until the whole trace
                    // returns.
                    withContext(Dispatchers.IO) {
                        traceRoute(target)
                    }
                    // Reached only after traceRoute returns normally, so the copy button stays
                    // hidden while the trace runs and also if it throws.
                    copyBtn.visibility = View.VISIBLE
                }
                Unit
            }

            4 -> {
                val fragment = (second as WifiFragment)
                val nameView = fragment.deviceRouterName
                // IP and MAC are read from the views before switching to IO, so only the
                // router-name lookup runs in the background; the result is set on the view after
                // withContext resumes in the caller's context.
                val gatewayIp = fragment.deviceRouterIp.text.toString()
                val gatewayMac = fragment.deviceRouterMac.text.toString()
                val connectedInfo = fragment.connectedInfo
                nameView.text = withContext(Dispatchers.IO) {
                    connectedInfo.findRouterName(gatewayIp, gatewayMac)
                }
                Unit
            }

            // first holds a suspend function: case 5 passes second to it as is, while any other
            // unmatched case unwraps second as a Ref.ObjectRef and passes its element.
            5 -> (first as suspend (Any?) -> Any?).invoke(second)

            else -> (first as suspend (Any?) -> Any?).invoke(
                (second as Ref.ObjectRef<*>).element
            )
        }
    }
}
