// Stand-in for Play services' TaskExecutors (served only as an AAR), under its shipped short name:
// a runs each command on the main thread.
package u3

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object f_2 {
    @JvmField
    val a = Executor { Handler(Looper.getMainLooper()).post(it) }
}
