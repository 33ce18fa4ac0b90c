/*
 * Drives BillingDetailsFragment through its form in four cases: values prefilled from a saved
 * profile, a blank-field validation that stops at the first error, a successful save whose request
 * and side effects are checked, and a save the server refuses. signIn() prepares the session as
 * the fragment reads it, by storing a profile fetched from the server and setting the isLoggedIn
 * preference. It needs the activity, so tests call it only after start().
 */
package billing

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.flashrooms.android.AppTest
import app.flashrooms.android.R
import app.flashrooms.android.network.ApiData
import app.repository.requests.LoginRepository
import app.repository.requests.UserProfileLoginRequest
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import services.ServiceProvider
import viewmodels.SharedViewModel

class BillingDetailsFragmentTest : AppTest() {
    private fun signIn() {
        val api = ServiceProvider.createService(ServiceProvider.apiClient())
        // runBlocking holds the test thread until the request returns, so the profile is stored
        // before any form opens.
        val profile = runBlocking { UserProfileLoginRequest(LoginRepository(api), "profile", "7")() }
        ApiData.getInstance().saveUserProfile(activity, Gson().toJson(profile))
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the fragment opened next sees isLoggedIn as true.
        activity.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).apply()
    }

    /**
     * With from_cart_screen false, the form's button reads "Save profile"; with true, as in the
     * validation test, it reads "CONTINUE".
     */
    private fun openForm() = open(BillingDetailsFragment(), bundleOf("from_cart_screen" to false))

    /**
     * requireView() throws IllegalStateException until the fragment's view exists. EditText is a
     * TextView, so the same lookup serves for reading and for writing fields.
     */
    private fun BillingDetailsFragment.field(id: Int) = requireView().findViewById<TextView>(id)

    /**
     * Fields are set in the order given, which matters wherever one field's change resets another.
     */
    private fun BillingDetailsFragment.fill(vararg values: Pair<Int, String>) = values.forEach { (id, text) -> field(id).text = text }

    @Test
    fun savedBillingIsSentAsCodesAndShowsOnReopen() {
        start()
        signIn()
        val form = openForm()
        // These values come from the profile that signIn() stored, not from typing.
        assertEquals("Ann", form.field(R.id.etFirstName).text.toString())
        assertEquals("United States", form.field(R.id.tvCountry).text.toString())
        assertEquals("New York", form.field(R.id.tvState).text.toString())
        assertEquals("Save profile", form.field(R.id.amsButton).text.toString())
        // Setting the country empties the state field, so the state can only be filled after it.
        form.fill(R.id.etCity to "Mumbai", R.id.tvCountry to "India")
        assertEquals("", form.field(R.id.tvState).text.toString())
        form.fill(R.id.tvState to "Karnataka")
        form.field(R.id.amsButton).performClick()
        // The fragment leaving the top of the stack marks the save as finished.
        waitFor { top() !is BillingDetailsFragment }
        val sent = server.lastRequest!!
        assertEquals("101", sent.getHeader("token"))
        // The form shows country and state names, but the saved body must carry the codes IN and
        // KA.
        assertEquals(listOf("IN", "KA"), Gson().fromJson(sent.body.readUtf8(), Map::class.java).let { listOf(it["billing_country"], it["billing_state"]) })
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        // A ViewModelProvider on the activity returns the activity-scoped SharedViewModel, the
        // same instance that the fragment set the flag on.
        assertEquals(true, ViewModelProvider(activity)[SharedViewModel::class.java].profileUpdated.value)
        // A fresh fragment shows the saved values, so what the form loads on open has been updated
        // by the save.
        val again = openForm()
        assertEquals("Mumbai", again.field(R.id.etCity).text.toString())
        assertEquals("India", again.field(R.id.tvCountry).text.toString())
        assertEquals("Karnataka", again.field(R.id.tvState).text.toString())
    }

    @Test
    fun firstBlankRequiredFieldShowsItsErrorAndNothingIsSent() {
        start()
        val form = open(BillingDetailsFragment(), bundleOf("from_cart_screen" to true))
        assertEquals("CONTINUE", form.field(R.id.amsButton).text.toString())
        form.fill(R.id.etFirstName to "Bo", R.id.etEmail to "bo@example.com")
        form.field(R.id.amsButton).performClick()
        // Only the first blank required field in form order gets an error. Last name is blank
        // while first name and email are filled.
        assertEquals("Last name required", form.field(R.id.etLastName).error)
        assertNull(form.field(R.id.etEmail).error)
        form.fill(R.id.etLastName to "Ng", R.id.etPhone to "555")
        form.field(R.id.amsButton).performClick()
        // The country error is set on its TextInputLayout wrapper, not on the text view, so it is
        // read from tilCountry.
        assertEquals("Country required", form.requireView().findViewById<TextInputLayout>(R.id.tilCountry).error)
        // Address one is also blank, but checking stopped at country, so it has no error.
        assertNull(form.field(R.id.etAddressOne).error)
        // The fixed pause gives any stray save time to reach the server. lastRequest is not null
        // because start() has already made requests.
        Thread.sleep(300)
        assertNotEquals("/edit-profile", server.lastRequest!!.path)
        assertEquals(form, top())
    }

    @Test
    fun refusedSaveShowsTheServersMessage() {
        start()
        signIn()
        val form = openForm()
        // The server refuses a billing email without '@' with status 400 and the message checked
        // below.
        form.fill(R.id.etEmail to "ann-at-example")
        form.field(R.id.amsButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please enter a valid billing email address", ShadowToast.getTextOfLatestToast())
        // The progress bar must be hidden again after the refusal, and the form stays on top.
        assertEquals(View.GONE, form.requireView().findViewById<View>(R.id.progressBar).visibility)
        assertEquals(form, top())
    }
}
