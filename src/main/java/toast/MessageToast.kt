/*
 * Builds toasts without showing them, so callers must call show. error always uses the long
 * duration.
 */
package toast

import android.content.Context
import android.widget.Toast

object MessageToast {
    fun success(context: Context, text: String, duration: Int): Toast = Toast.makeText(context, text, duration)

    fun error(context: Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
}
