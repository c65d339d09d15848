/*
 * Base for preference objects. Each subclass gets a private SharedPreferences file named after its
 * class's simple name, opened lazily through the context registered in KotprefContext. Touching
 * preferences before that registration throws IllegalStateException.
 */
package preference

import android.content.Context
import delegates.NullableStringPrefDelegate

abstract class KotprefModel {

    private val context by lazy {
        return@lazy KotprefContext.context
            ?: throw IllegalStateException("Kotpref has not been initialized.")
    }

    private val kotprefName = this::class.java.simpleName
    internal val kotprefPreference by lazy {
        KotprefPreferences(context.getSharedPreferences(kotprefName, Context.MODE_PRIVATE))
    }

    var inTransaction = false
    var clearTime = 0L

    var editor: KotprefPreferences.KotprefEditor? = null


    fun nullableStringPref(default: String? = null, key: String? = null, commit: Boolean = false) =
        NullableStringPrefDelegate(default, key, commit)

    /**
     * Empties this model's whole preference file. inTransaction is true while the clear runs, and
     * clearTime records when it happened.
     */
    fun clear() {
        inTransaction = true
        clearTime = System.currentTimeMillis()
        editor = kotprefPreference.KotprefEditor(kotprefPreference.edit())
        editor?.clear()
        editor!!.apply()
        inTransaction = false
    }
}
