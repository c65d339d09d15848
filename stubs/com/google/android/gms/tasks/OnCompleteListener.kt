// Stand-in for Play services' OnCompleteListener (served only as an AAR).
package com.google.android.gms.tasks

fun interface OnCompleteListener {
    fun onComplete(task: Task)
}
