import app.suppress.ThrowableSuppressor
import collections.MapUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import components.LazyProviderSet
import components.OnceProvider
import events.Event
import events.EventSubscriber
import java.util.AbstractMap.SimpleEntry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import providers.ValueProvider
import tasks.DispatchTask
import util.Pair
import util.Result
import util.SynchronizedLazyImpl
import util.Version

/** Jobs 14 to 16: preferences, DispatchTask kinds 0 to 3 and the utility calls. */
@RunWith(RobolectricTestRunner::class)
class CallsTest {
    @Test
    fun prefsAreWrittenReadBackAndCleared() {
        MyPrefs.apiKey = "key"
        MyPrefs.isClipSyncOn = true
        assertEquals("key", MyPrefs.apiKey)
        assertTrue(MyPrefs.isClipSyncOn)
        MyPrefs.clear()
        assertNull(MyPrefs.apiKey)
        assertFalse(MyPrefs.isClipSyncOn)
    }

    @Test
    fun dispatchTaskKinds() {
        val job = Robolectric.setupService(JobInfoSchedulerService::class.java)
        DispatchTask(job, null).run()
        assertTrue(shadowOf(job).isJobFinished)
        assertFalse(shadowOf(job).isRescheduleNeeded)

        val provider = OnceProvider()
        val provided = mutableListOf<Any?>()
        provider.pendingCallback = OnceProvider.Callback { provided.add(it.get()) }
        val value = ValueProvider { "v" }
        DispatchTask(provider, value).run()
        assertEquals(listOf("v"), provided)
        assertSame(value, provider.delegate)
        assertNull(provider.pendingCallback)
        assertThrows(IllegalStateException::class.java) { DispatchTask(provider, value).run() }

        val set = LazyProviderSet()
        DispatchTask(set, value).run()
        assertEquals(setOf(value), set.pendingProviders)
        set.values = HashSet()
        DispatchTask(set, value).run()
        assertEquals(setOf("v"), set.values)

        val event = Event("e")
        val events = mutableListOf<Event>()
        DispatchTask(SimpleEntry<Any, Any>(EventSubscriber { events.add(it) }, "not the subscriber"), event).run()
        assertEquals(listOf(event), events)
    }

    @Test
    fun utilityCallsFollowTheirRules() {
        val map = mutableMapOf("a" to 0)
        assertSame(map, MapUtils.putPairsInto(listOf(Pair("a", 1), Pair("b", 2), Pair("a", 3)), map))
        assertEquals(mapOf("a" to 3, "b" to 2), map)

        val failure = IllegalStateException()
        assertSame(failure, Result.exceptionOrNull(Result.Failure(failure)))
        assertNull(Result.exceptionOrNull("value"))

        var runs = 0
        val lazy = SynchronizedLazyImpl({ if (++runs == 1) throw IllegalStateException() else "ready" }, null, 0)
        assertThrows(IllegalStateException::class.java) { lazy.value }
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        assertEquals("ready", lazy.value)
        assertEquals("ready", lazy.value)
        assertEquals(2, runs)

        assertEquals(67072, Version(1, 6, 0).packedValue)
        assertTrue(Version(1, 6, 0) > Version(1, 5, 255))
        assertThrows(IllegalArgumentException::class.java) { Version(1, 256, 0) }

        val error = Exception()
        val other = Exception()
        ThrowableSuppressor().suppress(error, other)
        ThrowableSuppressor().suppress(error, error)
        assertArrayEquals(arrayOf(other), error.suppressed)
    }
}
