// Stand-in for Play services' Task (served only as an AAR): a listener runs on its executor, or on
// the main thread, once the task completes.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

class Task {
    private val listeners = ArrayList<Pair<Executor, OnCompleteListener>>()
    private var complete = false
    /**
     * Reads null before completion or after a failure, where Play services' getResult throws.
     */
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set

    val isSuccessful get() = complete && exception == null

    fun setResult(value: Any?) = finish { result = value }

    fun setException(e: Exception) = finish { exception = e }

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener): Task {
        synchronized(this) {
            if (!complete) {
                listeners.add(executor to listener)
                return this
            }
        }
        executor.execute { listener.onComplete(this) }
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener) =
        addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener)

    private fun finish(outcome: () -> Unit) {
        val waiting = synchronized(this) {
            check(!complete) { "Task is already complete" }
            outcome()
            complete = true
            listeners.toList().also { listeners.clear() }
        }
        waiting.forEach { (executor, listener) -> executor.execute { listener.onComplete(this) } }
    }
}
