// Stand-in for Play services' Task (served only as an AAR), under its shipped short name:
// r(executor, listener) runs the listener on that executor once the task completes, b(listener) on
// the main thread.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

class j_2 {
    private val listeners = ArrayList<Pair<Executor, OnCompleteListener>>()
    private var complete = false
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set

    val isSuccessful get() = complete && exception == null

    fun setResult(value: Any?) = finish { result = value }

    fun setException(e: Exception) = finish { exception = e }

    fun r(executor: Executor, listener: OnCompleteListener): j_2 {
        synchronized(this) {
            if (!complete) {
                listeners.add(executor to listener)
                return this
            }
        }
        executor.execute { listener.onComplete(this) }
        return this
    }

    fun b(listener: OnCompleteListener) = r(u3.f_2.a, listener)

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
