/*
 * Checks the paged post list: both server pages load into one adapter holding 12 items, and a
 * single view holder is bound to different positions to see how each post field is shown.
 * openPosts() creates that holder itself through onCreateViewHolder, so the tests bind rows
 * directly without any scrolling. Binding the same holder again and again also checks that each
 * bind resets what the previous post set.
 */
package postlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flashrooms.android.AppTest
import billing.PostDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class PostListTest : AppTest() {
    private fun openPosts(): Pair<PostListFragment, PostListAdapter.PostViewHolder> {
        start()
        val posts = open(PostListFragment())
        // 12 items take both pages, so this wait also covers the load of the second page.
        waitFor { posts.adapter.itemCount == 12 }
        // The cast requires the fragment's root view to be the RecyclerView itself; view type 0 is
        // passed.
        return posts to posts.adapter.onCreateViewHolder(posts.view as RecyclerView, 0)
    }

    @Test
    fun postsOfBothPagesShowAndATapOpensOne() {
        val (posts, row) = openPosts()
        assertEquals((1..12).toList(), posts.adapter.snapshot().items.map { it.id })
        posts.adapter.onBindViewHolder(row, 1)
        assertEquals("Post 2", row.postDescription.text.toString().trim())
        assertEquals(View.VISIBLE, row.postStar.visibility)
        // The image arrives asynchronously after the bind.
        waitFor { row.postImage.drawable != null }
        // Position 2 must clear the text and image that position 1 left in the same holder.
        posts.adapter.onBindViewHolder(row, 2)
        assertEquals("", row.postDescription.text.toString())
        assertEquals(null, row.postImage.drawable)
        posts.adapter.onBindViewHolder(row, 3)
        assertEquals(View.GONE, row.postStar.visibility)
        assertEquals(View.GONE, row.postDate.visibility)
        // The click opens the post bound last, position 3, whose heading is "Post 4".
        row.itemLayout.performClick()
        waitFor { top() is PostDetailFragment }
        assertEquals("Post 4", heading((top() as PostDetailFragment).binding.amsTitleBar))
    }

    @Test
    fun datesShowInBothFormsAndAsGivenWhenNeitherParses() {
        val (posts, row) = openPosts()
        // Each position is bound and its date read straight away, before the next bind overwrites
        // it. "last spring" parses in neither format and must be shown as given.
        val shown = listOf(0, 1, 2).map { posts.adapter.onBindViewHolder(row, it); row.postDate.text.toString() }
        assertEquals(listOf("1 Mar 2026 ", "2 Mar 2026 ", "last spring"), shown)
    }
}
