package delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import preference.KotprefModel

/**
 * A property kept in the model's preferences under [key], or the property's name when it is null.
 * A write commits when [commit] is true and applies otherwise.
 */
abstract class PrefDelegate<T>(private val key: String?, private val commit: Boolean) : ReadWriteProperty<KotprefModel, T> {
    abstract fun read(preferences: SharedPreferences, key: String): T

    abstract fun write(editor: SharedPreferences.Editor, key: String, value: T): SharedPreferences.Editor

    override fun getValue(thisRef: KotprefModel, property: KProperty<*>): T =
        read(thisRef.kotprefPreference, key ?: property.name)

    override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: T) {
        val editor = write(thisRef.kotprefPreference.edit(), key ?: property.name, value)
        if (commit) editor.commit() else editor.apply()
    }
}
