// Stand-in for AndroidX data binding's DataBindingUtil (served only as an AAR): sets the layout and
// builds the binding class (databinding.*Binding) on the layout's root view.
package androidx.databinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    inline fun <reified T> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Builds T through its View constructor, whereas AndroidX uses generated mappers.
        return T::class.java.getConstructor(View::class.java).newInstance(root)
    }
}
