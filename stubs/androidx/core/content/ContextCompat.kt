// Stand-in for AndroidX core's ContextCompat (served only as an AAR).
package androidx.core.content

import android.content.Context

object ContextCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.resources.getColor(id, context.theme)
}
