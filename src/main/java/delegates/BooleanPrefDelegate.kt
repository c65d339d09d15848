package delegates

import android.content.SharedPreferences

class BooleanPrefDelegate(val default: Boolean, key: String?, commit: Boolean) : PrefDelegate<Boolean>(key, commit) {
    override fun read(preferences: SharedPreferences, key: String): Boolean = preferences.getBoolean(key, default)

    override fun write(editor: SharedPreferences.Editor, key: String, value: Boolean): SharedPreferences.Editor =
        editor.putBoolean(key, value)
}
