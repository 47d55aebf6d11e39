package com.lordalor.lcbsj.cn

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import androidx.core.content.FileProvider
import com.luck.picture.lib.utils.DoubleUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.Scheduler
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import server.StandInServer

/**
 * The app under Robolectric, its host here, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: StandInServer by lazy { StandInServer() }

        /** The requests under way: each counts from its subscription until it has handed its answer to the main looper. */
        private val underWay = AtomicInteger()
        private val appThreadName = Regex("Thread-\\d+")
        private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

        /** Rx's io scheduler, on which BaseData runs every request, counting the requests under way. */
        private val io: Scheduler = Schedulers.from { task ->
            underWay.incrementAndGet()
            pool.execute { try { task.run() } finally { underWay.decrementAndGet() } }
        }
    }

    /** The clock of Rx's computation scheduler, on which Click lets one tap of a view through every two seconds. */
    val clock = TestScheduler()

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        server.clear()
        System.setProperty("lcbsj.baseUrl", server.baseUrl())
        // Robolectric never destroys an earlier test's screens: forget them, their subscriptions, the
        // events and clicks they saw and the file roots of their data folders, as a new process would
        (ActivityUtils.javaClass.getDeclaredField("activities").apply { isAccessible = true }.get(ActivityUtils) as MutableList<*>).clear()
        val bus = EventBus.getDefault()
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>)
            .keys.toList().forEach { bus.unregister(it) }
        bus.removeAllStickyEvents()
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        RxJavaPlugins.reset()
        RxJavaPlugins.setIoSchedulerHandler { io }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    /**
     * Runs what the main looper holds until the condition holds and the app is done: no request under
     * way, no thread of the app's own still running, and nothing left for the main looper to run.
     */
    fun waitFor(what: String = "the condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // In this order: a thread of the app's counts its request before it ends, and a request hands
            // its answer to the main looper before it stops counting.
            if (!appThreadRunning() && underWay.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle && condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** A thread the app started itself (a download, the Alipay SDK's payment) that has not ended yet. */
    private fun appThreadRunning() = Thread.getAllStackTraces().any { (thread, stack) ->
        thread.name.matches(appThreadName) && (stack.isEmpty() || stack.any { it.className.startsWith("com.lordalor.lcbsj.cn.") })
    }

    /** Waits until the path was requested (count times) and the app has handled the answers. */
    fun request(path: String, count: Int = 1): StandInServer.Request {
        waitFor(path) { server.requests(path).size >= count }
        return server.last(path)!!
    }

    /** Lets the two seconds of Click's guard pass on the app's clock, so a view takes a tap again. */
    fun later() = clock.advanceTimeBy(2, TimeUnit.SECONDS)

    /** A tap after Click's guard has let time pass. */
    fun tap(view: View) {
        later()
        click(view)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A pull on the list, as SwipeRefreshLayout reports it. */
    fun pull(view: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        view.isRefreshing = true
        (listener.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The screen the app started last, started as Android would. */
    fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no screen was started", intent)
        assertEquals(cls.name, intent.component?.className)
        return start(cls, intent)
    }

    /** The dialog fragment of this class the activity shows. */
    fun <T : DialogFragment> dialog(activity: FragmentActivity, cls: Class<T>): T? {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Every text the view tree shows, in order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
