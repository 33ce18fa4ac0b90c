/*
 * Asserts nothing itself: start() either reaches the dashboard or fails by timing out, and the row
 * texts are then printed joined by " | ".
 */
package app.flashrooms.android

import billing.DashboardFragment
import org.junit.Test

/**
 * The README's start: HomeActivity under Robolectric against the shop server's stand-in running on
 * this machine; prints what the dashboard shows. Run by name only.
 */
class StartApp : AppTest() {
    @Test
    fun startsAndShowsTheDashboard() {
        start()
        println("Dashboard: " + texts((top() as DashboardFragment).binding.list).joinToString(" | "))
    }
}
