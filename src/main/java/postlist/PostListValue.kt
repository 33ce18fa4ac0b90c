/*
 * Immutable model of one post row, with an optional description, image URL and date.
 */
package postlist

data class PostListValue(
    val id: Int,
    val description: String?,
    val imageUrl: String?,
    val isStarred: Boolean,
    val hasDate: Boolean,
    val date: String?
)
