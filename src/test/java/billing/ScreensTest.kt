/*
 * Checks several billing screens, each opened over the dashboard with open(): coupon entry, a
 * product and its related products, a selection list, and blog categories. The tests read results
 * back through each fragment's binding and public state, the activity-scoped SharedViewModel,
 * ShadowToast, and the server's last request.
 */
package billing

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.flashrooms.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import viewmodels.SharedViewModel

class ScreensTest : AppTest() {
    /**
     * Types the code and presses the button as a user would, so the fragment's own validation and
     * request follow from the click.
     */
    private fun CouponFragment.apply(code: String) {
        binding.couponInput.setText(code)
        binding.amsButton.performClick()
    }

    @Test
    fun couponAppliesOnceAndAnEmptyFieldAsksForOne() {
        start()
        val coupon = open(CouponFragment())
        coupon.apply("SAVE10")
        // Waiting on the stored items, not the rows, ensures SAVE10 is recorded before the second
        // code goes out.
        waitFor { coupon.coupons.items.size == 1 }
        coupon.apply("FREESHIP")
        waitFor { coupon.binding.list.childCount == 2 }
        // ShopServer answers /coupons/{code} with the matching coupon, and otherwise with a 404
        // and a message.
        assertEquals("/coupons/FREESHIP", server.lastRequest!!.path)
        // A repeated code and an empty field are both refused without any request, so their toasts
        // are checked at once, with no wait.
        coupon.apply("SAVE10")
        assertEquals("Coupon Already Applied", ShadowToast.getTextOfLatestToast())
        coupon.apply("")
        assertEquals("Please enter a coupon code", ShadowToast.getTextOfLatestToast())
        // The pause gives a stray request time to arrive; the last path must still be the FREESHIP
        // lookup.
        Thread.sleep(300)
        assertEquals("/coupons/FREESHIP", server.lastRequest!!.path)
        assertEquals(listOf("SAVE10", "FREESHIP"), texts(coupon.binding.list))
    }

    @Test
    fun unknownCouponShowsTheServersMessage() {
        start()
        val coupon = open(CouponFragment())
        coupon.apply("NOPE")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The toast shows the server's 404 message unchanged, and nothing is added to the items.
        assertEquals("Coupon \"NOPE\" does not exist!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, coupon.coupons.items.size)
    }

    @Test
    fun relatedProductOpensItsOwnScreen() {
        start()
        // product_id is put into the bundle as an Int.
        val first = open(ProductFragment(), bundleOf("product_id" to 1))
        waitFor { first.binding.list.childCount == 2 }
        first.binding.list.getChildAt(0).performClick()
        // top() != first shows that the click added a new ProductFragment instead of reusing the
        // first one. The rest of the condition waits until the new fragment's related list has
        // loaded.
        waitFor { top() != first && (top() as ProductFragment).binding.list.childCount == 2 }
        val second = top() as ProductFragment
        assertEquals("Garden Suite", heading(second.binding.amsTitleBar))
        assertEquals(listOf("Deluxe Room", "Sea View Room"), texts(second.binding.list))
        back(second.binding.amsTitleBar)
        // Going back must restore the very first instance, not a new one.
        waitFor { top() == first }
    }

    @Test
    fun chosenTextIsSeenBelow() {
        start()
        val choices = arrayListOf("Small", "Medium", "Large")
        // choices is an ArrayList, so bundleOf stores it as a Serializable.
        val selection = open(SelectionFragment(), bundleOf("title" to "Size", "choices" to choices))
        selection.binding.list.getChildAt(1).performClick()
        // Picking the second row closes the selection screen and publishes "Medium" through the
        // SharedViewModel.
        waitFor { top() is DashboardFragment }
        assertEquals("Medium", ViewModelProvider(activity)[SharedViewModel::class.java].selected.value)
    }

    @Test
    fun blogCategoriesShowInOrder() {
        start()
        val blog = open(BlogCategoriesFragment())
        waitFor { blog.categories.size == 3 }
        assertEquals(listOf("News", "Guides", "Offers"), texts(blog.binding.list))
        // parent and termId are held as strings.
        assertEquals("12", blog.categories[1].parent)
        assertEquals("13", blog.categories[1].termId)
        // ivTimeout stays hidden when the categories load.
        assertEquals(View.GONE, blog.binding.ivTimeout.visibility)
    }
}
