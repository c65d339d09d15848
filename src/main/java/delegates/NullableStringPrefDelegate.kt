package delegates

import android.content.SharedPreferences

class NullableStringPrefDelegate(val default: String?, key: String?, commit: Boolean) : PrefDelegate<String?>(key, commit) {
    override fun read(preferences: SharedPreferences, key: String): String? = preferences.getString(key, default)

    override fun write(editor: SharedPreferences.Editor, key: String, value: String?): SharedPreferences.Editor =
        editor.putString(key, value)
}
