/*
 * Binds paged post items to RecyclerView rows. Each row uses a grid or list layout, chosen once
 * when the adapter is built. onCreateViewHolder inflates that layout, and PostViewHolder looks up
 * the row's child views once. onBindViewHolder fills those views from the PostListValue at the
 * position and sends row clicks to onItemClick. PostDiffCallback lets the paging adapter match
 * items by id and spot changed content when new pages arrive.
 */
package postlist

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.flashrooms.android.R

import utils.ImageLoader

import java.text.DateFormat
import java.text.SimpleDateFormat

class PostListAdapter(
    private val context: Context,
    private val isGrid: Boolean,
    private val onItemClick: (PostListValue) -> Unit
) : PagingDataAdapter<PostListValue, PostListAdapter.PostViewHolder>(PostDiffCallback.instance) {

    //To initialize ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        // viewType is ignored and isGrid never changes, so every row this adapter creates uses the
        // same layout.
        return if (isGrid) {
            PostViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.menu_post_grid,
                    parent, false
                )
            )
        } else {
            PostViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.menu_post_list,
                    parent, false
                )
            )
        }
    }


    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // This expects a loaded item at the position. getItem returns null for a placeholder, and
        // casting that null to the non-null type throws.
        val postListValue: PostListValue = getItem(position) as PostListValue
        // The listener is set again on every bind, replacing the old one, so a recycled holder
        // reports the item it now shows rather than its earlier one.
        holder.itemLayout.setOnClickListener {
            onItemClick.invoke(
                postListValue
            )
        }
        // The description is read as HTML, so tags become styled text. The null branch clears text
        // left over from a recycled row.
        if (postListValue.description != null) {
            holder.postDescription.text =
                Html.fromHtml(postListValue.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            holder.postDescription.text = null
        }
        val strImageUrl = postListValue.imageUrl
        Log.v("Base Library", "ImageUrl ------ $strImageUrl")
        if (strImageUrl != null) {
            // The image is only loaded when a URL is present; otherwise the view is cleared so a
            // recycled holder does not keep the previous row's image.
            ImageLoader.load(context, strImageUrl, holder.postImage, 0)
        } else {
            holder.postImage.tag = null
            holder.postImage.setImageDrawable(null)
        }

        //show/hide post star
        if (postListValue.isStarred) {
            // GONE also frees the star's layout space, unlike INVISIBLE.
            holder.postStar.visibility = View.VISIBLE
        } else {
            holder.postStar.visibility = View.GONE
        }

        //show/hide and set values to post date
        if (postListValue.hasDate) {
            try {
                var strDate: String? = postListValue.date
                if (strDate != null && strDate.isNotEmpty()) {

                    try {
                        // Each Z is replaced with +0000 so the Z pattern letter, which expects a
                        // numeric offset, accepts a UTC suffix. The parsed instant is printed as
                        // day, short month name and year with a trailing space, in the device's
                        // default time zone and locale. The shown day can therefore differ from
                        // the day in the source text.
                        val sdfinput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        val date = sdfinput.parse(strDate.replace("Z", "+0000"))
                        val dateFormat: DateFormat = SimpleDateFormat("d MMM yyyy ")
                        strDate = if (date != null) dateFormat.format(date) else null
                    } catch (ep: Exception) {
                        // This fallback handles values without milliseconds. DateFormat.parse need
                        // not consume the whole string, so any offset after the seconds is ignored
                        // and the time is read in the default zone.
                        try {
                            val sdfinput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            val date = sdfinput.parse(strDate!!.replace("Z", "+0000"))
                            val dateFormat: DateFormat = SimpleDateFormat("d MMM yyyy ")
                            strDate = if (date != null) dateFormat.format(date) else null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // strDate here holds the formatted date, the raw text if both parses failed, or
                // null/empty when no date was given. hasDate alone decides that the view is shown.
                holder.postDate.visibility = View.VISIBLE
                holder.postDate.text = strDate
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.postDate.visibility = View.GONE
        }
    }

    /**
     * Child views are found once per holder instead of on every bind. Both row layouts must
     * contain all five ids, because a missing one gives null to a non-null property and throws at
     * construction.
     */
    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val postDescription: TextView = itemView.findViewById(R.id.postDescView)
        val postDate: TextView = itemView.findViewById(R.id.postDateView)
        val postImage: ImageView = itemView.findViewById(R.id.postImageView)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.grid_view_items)
        val postStar: ImageView = itemView.findViewById(R.id.img_post_star)
    }

    /**
     * Items count as the same row when their ids match. A row is rebound only when equals reports
     * different content.
     */
    class PostDiffCallback : DiffUtil.ItemCallback<PostListValue>() {

        override fun areContentsTheSame(oldItem: PostListValue, newItem: PostListValue): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: PostListValue, newItem: PostListValue): Boolean {
            return oldItem.id == newItem.id
        }

        companion object {
            /**
             * The callback keeps no state, so one shared instance serves every adapter.
             */
            val instance = PostDiffCallback()
        }
    }
}
