/*
 * A Runnable that carries one of five jobs, chosen by the constructor that built it. Each
 * constructor stores a kind code and two untyped operands, and run() casts the operands back
 * according to that code. The jobs finish a scheduler job, hand a value to a once-only provider,
 * add a provider to a lazy set, deliver an event to a subscriber, and copy pushed text to the
 * clipboard.
 */
package tasks

import android.app.job.JobParameters
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.livinglifetechway.clippy.clipboard.ClipboardManagerService
import com.livinglifetechway.clippy.clipboard.fcm.MyFirebaseMessagingService
import components.LazyProviderSet
import components.OnceProvider
import events.Event
import events.EventSubscriber
import providers.ValueProvider

class DispatchTask : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val service = first as JobInfoSchedulerService
                // Passing false as wantsReschedule tells the scheduler the job is done and should
                // not run again.
                service.jobFinished(second as JobParameters?, false)
            }
            1 -> {
                val provider = first as OnceProvider
                val value = second as ValueProvider
                // Any delegate other than EMPTY means a value was already provided, so a second
                // delivery throws.
                if (provider.delegate !== OnceProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the value and take the waiting callback under the lock
                val callback = synchronized(provider) {
                    // Taking and nulling the waiting callback while setting the delegate, all
                    // under the provider's lock, keeps the swap atomic for other threads.
                    val pending = provider.pendingCallback
                    provider.pendingCallback = null
                    provider.delegate = value
                    pending
                }
                // The callback is invoked only after the lock is released.
                callback.onProvided(value)
            }
            2 -> {
                val set = first as LazyProviderSet
                val value = second as ValueProvider
                synchronized(set) {
                    // While values is null, providers are queued unresolved; once values exists,
                    // each provider is resolved with get() at once.
                    if (set.values == null) {
                        set.pendingProviders.add(value)
                    } else {
                        set.values.add(value.get())
                    }
                }
            }
            3 -> {
                // The subscriber is the entry's key; its value is not used here.
                val entry = first as Map.Entry<*, *>
                (entry.key as EventSubscriber).onEvent(second as Event)
            }
            else -> {
                val notification = first as Map<String, String>

                val service = second as MyFirebaseMessagingService

                // The text is stored in lastClipText before the clip is set. A missing
                // "clipboard_content" stores an empty string there, while the clip itself receives
                // null.
                ClipboardManagerService.lastClipText = notification["clipboard_content"] ?: ""
                val clipboardManager =
                    service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        "simple text", notification["clipboard_content"]
                    )
                )
            }
        }
    }

    /**
     * Their runtime types depend on kind, and run() relies on that pairing for every cast.
     */
    private var first: Any
    private var second: Any?
    private var kind = 0

    constructor(first: JobInfoSchedulerService, second: JobParameters?) {
        kind = 0
        this.first = first
        this.second = second
    }

    constructor(first: OnceProvider, second: ValueProvider) {
        kind = 1
        this.first = first
        this.second = second
    }

    constructor(first: LazyProviderSet, second: ValueProvider) {
        kind = 2
        this.first = first
        this.second = second
    }

    constructor(first: Map.Entry<Any, Any>, second: Event) {
        kind = 3
        this.first = first
        this.second = second
    }

    constructor(first: Map<String, String>, second: MyFirebaseMessagingService) {
        kind = 4
        this.first = first
        this.second = second
    }
}
