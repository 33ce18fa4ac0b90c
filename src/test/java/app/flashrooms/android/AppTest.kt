/*
 * Base for the app's Robolectric tests, run against a local ShopServer that each test instance
 * starts on a free port as it is built. Tests must call launch() or start() before anything else,
 * because top(), open() and the view helpers all read the activity field that launch() sets. From
 * then on, open() and waitFor() drive the paused main looper until the app's asynchronous work has
 * settled. texts(), heading() and back() read views by their position.
 */
package app.flashrooms.android

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.flashrooms.android.ui.activities.HomeActivity
import billing.DashboardFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.ShopServer
import java.time.Duration

/**
 * The app started as a user starts it, against the shop server's stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server. The
     * server is already running, with the shop.url property set, before the test body launches the
     * activity.
     */
    protected val server = ShopServer().start()
    protected lateinit var activity: HomeActivity

    @After
    fun stopServer() = server.stop()

    protected fun launch() {
        // setup() drives the activity through create, start and resume before get() returns it.
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    protected fun start() {
        launch()
        // If the first load fails, the dashboard never becomes the top fragment, so this wait
        // throws "timed out".
        waitFor { top() is DashboardFragment }
    }

    /**
     * Returns null while the manager holds no fragment, as after a failed start.
     */
    protected fun top() = activity.supportFragmentManager.fragments.lastOrNull()

    protected fun <F : Fragment> open(fragment: F, arguments: Bundle? = null): F {
        fragment.arguments = arguments
        activity.openFragment(fragment)
        // The fragment counts as open only once it is resumed, since the transaction runs later on
        // the main looper.
        waitFor { fragment.isResumed }
        return fragment
    }

    /**
     * Polls for at most 10 s of wall-clock time, and check() throws IllegalStateException("timed
     * out") once that time is up. A condition that is already true returns at once, with no
     * idling.
     */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Advances the paused main looper by 20 ms, which runs the tasks posted by then. The
            // short sleep that follows gives background threads, such as calls to the server, time
            // to post their results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * Every child must be a TextView or a ClassCastException follows; a group with no children
     * gives an empty list.
     */
    protected fun texts(list: ViewGroup) = list.children.map { (it as TextView).text.toString() }.toList()

    /**
     * Index 1 is the heading and index 0 the back control, because AMSTitleBar's init adds them in
     * that order.
     */
    protected fun heading(titleBar: AMSTitleBar) = (titleBar.getChildAt(1) as TextView).text.toString()

    protected fun back(titleBar: AMSTitleBar) = titleBar.getChildAt(0).performClick()
}
