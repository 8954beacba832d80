/*
 * Runs one of three unrelated suspend tasks chosen by kind. The tasks are a timed zeroconf service
 * browse, a reachability probe of one host, and a suggestion upload with UI feedback. Each public
 * constructor fixes kind and stores its arguments in the untyped slots first to fifth, and run()
 * casts them back by slot. The slot order therefore has to match between each constructor and its
 * branch. Kinds 0 and 2 return Unit, and kind 1 returns the LanDevice it found or null.
 */
package app.scan

import android.widget.Toast
import app.callback.LambdaHolder
import app.feedback.SuggestionTask
import app.wifi.SquatterEventHandler
import com.google.android.material.textfield.TextInputEditText
import com.garlelor.base.activity.SuggestActivity
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.base.beans.CustomDialogBean
import com.garlelor.signal.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.InetAddress
import javax.jmdns.JmDNS
import java.util.concurrent.Semaphore

// kind selects the task run() performs: 0 = service discovery, 1 = host probe, 2 = suggestion upload
class ProbeCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) {
    /**
     * Fills the slots as semaphore, host index, prefix, MAC map, callback. The order differs from
     * the parameter list but matches branch 1.
     */
    constructor(
        semaphore: Semaphore,
        prefix: String,
        host: Int,
        existingMacs: Map<String, String>,
        onDevice: SquatterEventHandler,
    ) : this(1, semaphore, host, prefix, existingMacs, onDevice)

    /**
     * Owner goes in the first slot and address in the fourth, which is the order branch 0 reads
     * them in.
     */
    constructor(
        address: String?,
        owner: ServiceTypes,
        serviceTypes: List<String>,
        onServiceDiscovered: SquatterEventHandler,
    ) : this(0, owner, serviceTypes, onServiceDiscovered, address, null)

    /**
     * The fifth slot is left null because branch 2 reads only four slots.
     */
    constructor(
        activity: SuggestActivity,
        suggestionResult: Ref.ObjectRef<String>,
        content: String,
        etContent: TextInputEditText,
    ) : this(2, activity, suggestionResult, content, etContent, null)

    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? = when (kind) {
        0 -> {
            val owner = first as ServiceTypes
            val serviceTypes = second as List<String>
            val onServiceDiscovered = third as SquatterEventHandler
            val address = fourth as String?

            if (!address.isNullOrEmpty()) {
                try {
                    // The JmDNS instance is bound to the given address and kept on owner, so the
                    // finally block can close it.
                    owner.zeroconf = JmDNS.create(InetAddress.getByName(address))
                    for (type in serviceTypes) {
                        val listener = ServiceResolver(owner, onServiceDiscovered)
                        owner.zeroconf?.addServiceListener(type, listener)
                    }
                    // Listeners get 5 seconds to receive services before the instance is closed.
                    delay(5000L)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // errors while closing are ignored
                    try {
                        // zeroconf is still null here if create failed, so the safe call skips the
                        // close.
                        owner.zeroconf?.close()
                    } catch (_: Throwable) {
                    }
                }
            }
            Unit
        }

        1 -> {
            val limit = first as Semaphore
            val i = second as Int
            val domain = third as String
            val existingMacs = fourth as Map<String, String>
            val onDevice = fifth as SquatterEventHandler
            var result: LanDevice? = null

            try {
                limit.acquire()
                val ip = "$domain.$i"
                val addr = InetAddress.getByName(ip)
                if (addr.isReachable(2000)) {
                    // A lookup that gives back the IP string itself means the host has no name.
                    val host = if (addr.hostName == ip) null else addr.hostName
                    // The MAC comes from the table read before the sweep and is null for hosts
                    // missing from it.
                    val device = LanDevice(ip, existingMacs[ip], host, 0)
                    // The device is reported at once and also returned, so LanScanCoroutine can
                    // match it against the second table read.
                    onDevice(device)
                    result = device
                }
            } catch (_: Exception) {
            } finally {
                // Releases the permit whether or not the probe succeeded, freeing a slot for the
                // next host.
                limit.release()
            }

            // Stays null when the host was unreachable or any exception was swallowed above.
            result
        }

        else -> {
            val activity = first as SuggestActivity
            val suggestionResult = second as Ref.ObjectRef<String>
            val content = third as String
            val etContent = fourth as TextInputEditText
            activity.loadingDialog?.show()

            // The upload runs on the IO dispatcher, and its result is cast to String.
            val result = withContext(Dispatchers.IO) {
                SuggestionTask(content).run()
            } as String

            activity.loadingDialog?.dismiss()

            // Only the exact string "success" counts as success, and every other result opens the
            // failure dialog.
            if (result == "success") {
                // Writing into the shared Ref lets the caller see which content was sent.
                suggestionResult.element = content
                val message = activity.getString(R.string.suggest_success_tip)
                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            } else {
                val fragmentManager = activity.supportFragmentManager
                val params = CustomDialogBean(
                    activity.getString(R.string.suggest_failed),
                    activity.getString(R.string.suggest_failed_tip),
                    activity.getString(R.string.send_email),
                    null,
                )
                val callback = LambdaHolder(activity, 23, etContent)
                // With no fragment manager the failure dialog is skipped without any message.
                if (fragmentManager != null) {
                    val dialog = CustomDialog()
                    dialog.bean = params
                    dialog.listener = callback
                    dialog.show(fragmentManager, "custom_dialog")
                }
            }
            Unit
        }
    }
}
