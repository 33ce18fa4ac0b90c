/*
 * Loads images on a new thread for each call with one shared OkHttp client, and hands the bitmap
 * to the main thread.
 */
package utils

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request
import services.ServiceProvider
import java.net.URL
import kotlin.concurrent.thread

object ImageLoader {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    /**
     * Shows the placeholder (0 for none), then the image at url, relative to the server's address,
     * once it has been fetched. A failed fetch leaves the placeholder.
     */
    fun load(context: Context, url: String, imageView: ImageView, placeholder: Int) {
        if (placeholder != 0) imageView.setImageResource(placeholder)
        // The tag marks the latest request for this view, so a view that has since been asked for
        // another url keeps that image.
        imageView.tag = url
        thread {
            val bitmap = runCatching {
                // A relative url is resolved against baseUrl and an absolute one is used as it is.
                // A refused call or an unreadable body fails into null through runCatching.
                client.newCall(Request.Builder().url(URL(URL(ServiceProvider.baseUrl), url)).build()).execute()
                    .use { BitmapFactory.decodeStream(it.body!!.byteStream()) }
            }.getOrNull()
            // A null from decodeStream, for data that is not an image, is treated like a failed
            // fetch.
            if (bitmap != null) main.post { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
        }
    }
}
