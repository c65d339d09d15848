package databinding

import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import android.widget.Toolbar
import com.livinglifetechway.clippy.R

/**
 * The binding of layout activity_main: its views by id.
 */
class ActivityMainBinding(val root: View) {
    val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val appTitle = root.findViewById<TextView>(R.id.app_title)!!
    val extraMessage = root.findViewById<TextView>(R.id.extra_message)!!
    val syncMessage = root.findViewById<TextView>(R.id.sync_message)!!
    val syncSwitch = root.findViewById<Switch>(R.id.sync_switch)!!
    val primaryButton = root.findViewById<Button>(R.id.primary_button)!!
    val secondaryButton = root.findViewById<Button>(R.id.secondary_button)!!
}
