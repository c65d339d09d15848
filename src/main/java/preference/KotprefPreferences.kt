package preference

import android.content.SharedPreferences

/**
 * The model's preferences file; KotprefEditor edits it.
 */
class KotprefPreferences(preferences: SharedPreferences) : SharedPreferences by preferences {
    inner class KotprefEditor(editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor
}
