package preference

import android.content.Context

/**
 * A helper class which holds application's [Context].
 * [Context] instance can be registered by calling [initialize] method
 * with application context as a param.
 */
object KotprefContext {
    var context: Context? = null
        private set

    /** Initialize Kotpref  */
    fun initialize(ctx: Context) {
        // Keeps only the application context, so a short-lived Activity or Service is never
        // retained.
        context = ctx.applicationContext
    }
}
