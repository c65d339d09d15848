package databinding

import android.view.View

/**
 * The binding of layout activity_login, which binds no view of its own.
 */
class ActivityLoginBinding(val root: View)
