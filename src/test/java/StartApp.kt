/*
 * A runnable walk through the app under Robolectric. It starts from the launcher intent and builds
 * each activity that the previous one starts, printing what each shows. At the sign-in screen it
 * types the email from the system property and hands the result back to the activity that asked
 * for it. The walk ends when nothing further is started, or at sign-in when no email is given. The
 * fields toasts and dialog remember what has already been printed, so show reports only new toasts
 * and dialogs.
 */
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.firebase.ui.auth.KickoffActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app from its launcher, as Android would, against the API stand-in. With -Demail=…
 * it signs that email in at the sign-in screen. Prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * The number of toasts seen so far. show prints a toast only when ShadowToast's count has
     * grown past it.
     */
    private var toasts = 0
    private var dialog: Dialog? = null

    @Test
    fun start() {
        Host.server
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var caller: Activity? = null
        // Each turn builds the activity named by intent. The loop is left only through a return.
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            show(activity)
            if (activity is KickoffActivity) {
                val email = System.getProperty("email") ?: return println("(no -Demail: stopped at sign-in)")
                // The first EditText and the first Button are the sign-in screen's email field and
                // its Sign in button, in the order KickoffActivity adds them.
                views(activity.window.decorView).filterIsInstance<EditText>().first().setText(email)
                views(activity.window.decorView).filterIsInstance<Button>().first().performClick()
                println("-> signed in as $email")
                val result = shadowOf(activity)
                // The result goes back with the intent that opened the sign-in screen, and the
                // caller is shown again because handling the result can change what it displays.
                shadowOf(caller).receiveResult(intent, result.resultCode, result.resultIntent)
                show(caller!!)
            }
            // The caller's queue is read first because, after a result, the caller starts the next
            // screen. When neither activity started one, the walk is over.
            val next = shadowOf(caller ?: activity).nextStartedActivityForResult
                ?: shadowOf(activity).nextStartedActivityForResult ?: return
            // Robolectric also records a plain startActivity here, with request code -1. So only a
            // start for result makes this activity the caller to which the next screen's result
            // goes.
            caller = if (next.requestCode >= 0) activity else null
            intent = next.intent
        }
    }

    /** Prints the activity's name and the texts it shows, with new dialogs and toasts, once it is settled. */
    private fun show(activity: Activity) {
        // Runs 100 rounds of Host.await followed by a 10 ms sleep, at least a second in all,
        // before anything is printed.
        repeat(100) { Host.await { true }; Thread.sleep(10) }
        println("== " + activity.javaClass.simpleName)
        views(activity.window.decorView).forEach(::print)
        val latest = ShadowDialog.getLatestDialog()
        if (latest != null && latest != dialog) {
            dialog = latest
            println("  dialog:")
            views(latest.window!!.decorView).forEach(::print)
        }
        val shown = ShadowToast.shownToastCount()
        if (shown > toasts) println("  toast: " + ShadowToast.getTextOfLatestToast())
        toasts = shown
    }

    private fun print(view: View) {
        // Buttons, switches and edit fields are TextViews too, so they pass this filter. Hidden
        // views and blank texts are skipped.
        if (view !is TextView || view.visibility != View.VISIBLE) return
        // The subclasses are checked first. A checked switch labelled Sync prints "Sync: on", and
        // an empty field with the hint Email prints "[Email] ".
        val text = when (view) {
            is CompoundButton -> "${view.text}: " + if (view.isChecked) "on" else "off"
            is EditText -> "[${view.hint}] ${view.text}"
            else -> view.text.toString()
        }
        if (text.isNotBlank()) println("  $text")
    }

    /**
     * Walks the tree depth first, putting each group before its children.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)
}
