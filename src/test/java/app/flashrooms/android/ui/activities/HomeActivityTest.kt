/*
 * Runs HomeActivity end to end against ShopServer. On a normal start, the site id, the country
 * list and the dashboard rows come from the server's data, and a dashboard row leads to its post
 * and back again. With the server stopped, the start must show a toast and add no fragment.
 */
package app.flashrooms.android.ui.activities

import app.flashrooms.android.AppTest
import app.flashrooms.android.network.ApiData
import billing.DashboardFragment
import billing.PostDetailFragment
import config.AppConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HomeActivityTest : AppTest() {
    @Test
    fun startShowsTheDashboardWhoseItemOpensItsPost() {
        start()
        assertEquals("101", AppConfigHolder.defaultData?.getSiteId())
        assertEquals("India", ApiData.getInstance().getCountries(activity)[1].name)
        val dashboard = top() as DashboardFragment
        assertEquals(listOf("Summer Sale & more", "New arrivals"), texts(dashboard.binding.list))
        dashboard.binding.list.getChildAt(0).performClick()
        // The navigation after the click is asynchronous, so the test polls instead of reading
        // top() at once.
        waitFor { top() is PostDetailFragment }
        assertEquals("Summer Sale & more", heading((top() as PostDetailFragment).binding.amsTitleBar))
        back((top() as PostDetailFragment).binding.amsTitleBar)
        waitFor { top() is DashboardFragment }
    }

    @Test
    fun startWithTheServerDownSaysSo() {
        // The server is stopped before launch so that the very first requests fail.
        server.stop()
        launch()
        // The failure toast appears only after the failed call posts back, so the test waits for
        // it.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server unreachable"))
        // No fragment is added, so top() would give null here.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
